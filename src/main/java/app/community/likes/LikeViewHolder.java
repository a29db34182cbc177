/*
 * Holds the views of one row in the likes list and turns clicks on them into listener calls that
 * carry the row's adapter position. The fields are package-private, so the adapter in this package
 * fills them in directly. Clicks on the profile picture area or the user details report a profile
 * click. A click on the follow ripple reports a follow click only once the ripple completes.
 */
package app.community.likes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;

import app.resources2.ViewIds;

public class LikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    ImageView profilePic;
    RelativeLayout likeItemLayout;
    TextView userName;
    TextView userDesc;
    TextView followButton;
    RippleView followRipple;
    View onlineStatus;
    TextView expertTag;
    GamificationUserProfileStrip gamificationStrip;

    private LikeActionListener listener;

    /**
     * Every view is looked up once here. All four click targets share this holder as their
     * listener, and onClick tells them apart by view id.
     */
    public LikeViewHolder(View mView, LikeActionListener listener) {
        super(mView);
        this.listener=listener;

        profilePic = (ImageView) mView.findViewById(ViewIds.ivLikByUserPic);
        likeItemLayout = (RelativeLayout) mView.findViewById(ViewIds.rlParentLIkeItem);
        userName = (TextView) mView.findViewById(ViewIds.tvLikByUserName);
        userDesc = (TextView) mView.findViewById(ViewIds.tvLikeByUserDesc);
        followButton = (TextView) mView.findViewById(ViewIds.tvFollowingLike);
        followRipple=(RippleView)mView.findViewById(ViewIds.rippleFollowOnLike);
        onlineStatus=mView.findViewById(ViewIds.viewOnlineStatus);
        expertTag = (TextView) mView.findViewById(ViewIds.tvExpertTag);
        gamificationStrip=(GamificationUserProfileStrip) mView.findViewById(ViewIds.gamificationStripforDiscussionActionUser);
        mView.findViewById(ViewIds.rlProfilePic).setOnClickListener(this);
        mView.findViewById(ViewIds.llUserDetail).setOnClickListener(this);
        followRipple.setOnClickListener(this);
        likeItemLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == ViewIds.rippleFollowOnLike) {
            // Registers a completion listener on each follow click, so the follow callback fires
            // after the ripple animation rather than at once. getAdapterPosition is read when the
            // ripple completes. If the row has been detached by then, it returns
            // RecyclerView.NO_POSITION (-1).
            followRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    listener.onFollowButtonClicked(getAdapterPosition());
                }
            });

        } else if (i == ViewIds.rlProfilePic || i == ViewIds.llUserDetail) {
            // The profile picture and user-details areas both lead to the same profile callback,
            // sent at once with no ripple delay.
            listener.onProfileClicked(getAdapterPosition());
        }
    }
}
