/*
 * Holds the views of one row in the likes list and turns taps into LikeItemListener calls. The
 * constructor looks up each child view by id and makes itself the click handler of both the follow
 * ripple and the whole row. onClick tells the two apart by view id. The adapter reads the
 * package-private view fields directly when it binds a row.
 */
package app.likes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;

public class LikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
       CircleImageView profileImage;
        RelativeLayout itemLayout;
        TextView nameText;
        TextView descText;
        TextView followingText;
        RippleView followRipple;
        View onlineStatus;
        TextView expertTag;
        GamificationUserProfileStrip gamificationStrip;
        /**
         * Receives every row click. It is set once in the constructor, and the adapter passes the
         * same listener to every row it creates.
         */
        private LikeItemListener listener;


    public LikeViewHolder(View itemView, LikeItemListener listener) {
        super(itemView);
            this.listener = listener;
            profileImage = (CircleImageView)itemView.findViewById(ViewIds.ivLikByUserPic);
            itemLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlParentLIkeItem);
            nameText = (TextView)itemView.findViewById(ViewIds.tvLikByUserName);
            descText = (TextView)itemView.findViewById(ViewIds.tvLikeByUserDesc);
            followingText = (TextView) itemView.findViewById(ViewIds.tvFollowingLike);
            followRipple = (RippleView)itemView.findViewById(ViewIds.rippleFollowOnLike);
            onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);
            expertTag = (TextView)itemView.findViewById(ViewIds.tvExpertTag);
            gamificationStrip = (GamificationUserProfileStrip)itemView.findViewById(ViewIds.gamificationStripforMemoryActionUser);

            followRipple.setOnClickListener(this);
            itemLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == ViewIds.rippleFollowOnLike) {
                // The follow click is not reported at once: a completion listener is registered on
                // the ripple, and the position is read only when it completes, so it reflects the
                // row's position at that moment.
                followRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        listener.onFollowButtonClicked(getAdapterPosition());
                    }
                });
            } else if (id == ViewIds.rlParentLIkeItem) {
                // Tapping anywhere on the row reports the callback named for the profile picture.
                listener.onLikeByUserPicClicked(getAdapterPosition());
            }
        }
    }
