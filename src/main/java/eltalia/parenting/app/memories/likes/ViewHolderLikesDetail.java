/*
 * RecyclerView row holder that looks up the row's views once and turns taps into adapter callbacks
 * by position. The constructor finds each view by its ViewIds entry and registers the holder as
 * click listener on the ripple button and the row's parent layout. onClick then routes to
 * IMemoriesLikeAdapterClik, which receives only the adapter position and must map it back to its
 * own data.
 */
package eltalia.parenting.app.memories.likes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import app.resources2.ViewIds;

public class ViewHolderLikesDetail extends RecyclerView.ViewHolder implements View.OnClickListener {

    CircleImageView ivLikByUserPic;
    RelativeLayout rlParentLIkeItem;
    TextView tvLikByUserName;
    TextView tvLikeByUserDesc;
    TextView tvFollowingLike;
    RippleView rippleFollowOnLike;
    private MemoriesLikesInterface.IMemoriesLikeAdapterClik adapterClik;
    View viewOnlineStatus;
    TextView tvExpertTag;
    GamificationUserProfileStrip gamificationStripforMemoryActionUser;

    public ViewHolderLikesDetail(View itemView, MemoriesLikesInterface.IMemoriesLikeAdapterClik adapterClik) {
        super(itemView);
        this.adapterClik = adapterClik;
        this.ivLikByUserPic = itemView.findViewById(ViewIds.ivLikByUserPic);
        this.rlParentLIkeItem = itemView.findViewById(ViewIds.rlParentLIkeItem);
        this.tvLikByUserName = itemView.findViewById(ViewIds.tvLikByUserName);
        this.tvLikeByUserDesc = itemView.findViewById(ViewIds.tvLikeByUserDesc);
        this.tvFollowingLike = itemView.findViewById(ViewIds.tvFollowingLike);
        this.rippleFollowOnLike = itemView.findViewById(ViewIds.rippleFollowOnLike);
        this.viewOnlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);
        tvExpertTag = itemView.findViewById(ViewIds.tvExpertTag);
        gamificationStripforMemoryActionUser = itemView.findViewById(ViewIds.gamificationStripforMemoryActionUser);
        // Only these two views get this holder as listener, so onClick only ever sees these two
        // ids.
        rippleFollowOnLike.setOnClickListener(this);
        rlParentLIkeItem.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == ViewIds.rippleFollowOnLike) {
            // The follow callback is not sent on the tap itself: a completion listener is set here
            // and calls the adapter only when the ripple animation finishes.
            rippleFollowOnLike.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    adapterClik.onFollowButtonClicked(getAdapterPosition());
                }
            });
        } else if (view.getId() == ViewIds.rlParentLIkeItem) {
            // getAdapterPosition can be RecyclerView.NO_POSITION while the row is being removed or
            // rebound, and that value is passed on unchanged.
            adapterClik.onLikeByUserPicClicked(getAdapterPosition());

        }
    }

}
