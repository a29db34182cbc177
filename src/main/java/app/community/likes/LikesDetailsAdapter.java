/*
 * Shows, one row each, the users listed for a discussion action. It casts each item to
 * DiscussionCountActionModel. setArrayList supplies the list, onCreateViewHolder inflates a row
 * and wraps it in a LikeViewHolder wired to the listener, and bindLikeRow fills the row. The list
 * reference is stored, not copied, and getLikesList returns the same object. A caller that changes
 * it must trigger a refresh itself.
 */
package app.community.likes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.address.ImageLoader;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.discussion.DiscussionCountActionModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LikesDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Passed as the last argument of every image load this adapter makes.
     */
    private final String tag = "AdapterLikesDetails";
    private ArrayList likesList;
    private Context context;
    private LikeActionListener listener;
    private UserProfileManager contextHelper;

    public LikesDetailsAdapter(Context mContext, LikeActionListener listener) {
        this.context = mContext;
        this.listener = listener;
        contextHelper = UserProfileManager.getInstance(mContext);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so the adapter can be attached before setArrayList is
        // called.
        if (likesList != null && likesList.size() > 0) {
            return likesList.size();
        } else
            return 0;
    }

    public ArrayList getLikesList() {
        return likesList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates LikeViewHolder.
        bindLikeRow((LikeViewHolder) holder, position);
    }

   /**
    * Every list item must be a DiscussionCountActionModel; anything else throws ClassCastException
    * on the first cast below.
    */
   public void bindLikeRow(LikeViewHolder holder, final int position) {
       holder.userName.setText(((DiscussionCountActionModel) likesList.get(position)).getUserName());
       holder.userDesc.setText(((DiscussionCountActionModel) likesList.get(position)).getUserDesc());
        holder.gamificationStrip.setUserLead(((DiscussionCountActionModel) likesList.get(position)).getUserLeadBy());
        holder.gamificationStrip.setUserRank(((DiscussionCountActionModel) likesList.get(position)).getUserRank());
        holder.gamificationStrip.setUserTopBadge(((DiscussionCountActionModel)likesList.get(position)).getTopBadgesList());

        int placeHolderId;

        // Compared case-insensitively: "Male" gives the father icon, "FEMALE" the mother icon, and
        // anything else the default. A null gender throws NullPointerException here.
        if (((DiscussionCountActionModel) likesList.get(position)).getUserGender().equalsIgnoreCase("male")) placeHolderId = DrawableIds.ic_comm_father_large_new;
        else if (((DiscussionCountActionModel) likesList.get(position)).getUserGender().equalsIgnoreCase("female")) placeHolderId = DrawableIds.ic_comm_mother_large_new;
        else placeHolderId = DrawableIds.community_profile_default_user;

        // The WeakReference is made and dereferenced in the same expression, so ImageLoader
        // receives the ImageView itself.
        ImageLoader.loadBitmap(((DiscussionCountActionModel) likesList.get(position)).getUserPhoto(),
                new WeakReference<>(holder.profilePic).get(), placeHolderId, tag);

        // Only UserType.EXPERT shows the tag. Both branches set visibility because recycled rows
        // keep whatever an earlier binding left.
        if (((DiscussionCountActionModel) likesList.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }

        // Only the value 1 shows the online dot; 0 or any other number hides it.
        if (((DiscussionCountActionModel) likesList.get(position)).getIs_specialist_available() == 1) {
            holder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.onlineStatus.setVisibility(View.GONE);
        }

        // Any value other than 0 takes the Following branch, not just 1. Background, text colour
        // and label are all reset on each bind, so recycled rows don't keep the old style.
        if (((DiscussionCountActionModel) likesList.get(position)).getIs_following()==0) {
            //if is_flollowing=0 then button will be Follow
            AppUtils.setBackgroundResource(context,holder.followButton, DrawableIds.rounded_rect_gray300);
            holder. followButton.setTextColor(ContextCompat.getColor(context, ColorResources.gray400));
            holder. followButton.setText(context.getResources().getString(StringIds.follow));
        } else {
            //if is_flollowing=1 then button will be Following
            AppUtils.setBackgroundResource(context,holder.followButton, DrawableIds.rounded_rect_comm_pink);
            holder. followButton.setTextColor(ContextCompat.getColor(context, ColorResources.comm_pink));
            holder. followButton.setText(context.getResources().getString(StringIds.following));
        }

        // On the current user's own row the whole follow ripple is hidden, which also removes its
        // click path.
        if (((DiscussionCountActionModel) likesList.get(position)).isMySelf()) {
            holder.followRipple.setVisibility(View.GONE);
        } else {
            holder.followRipple.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View likeView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.discussion_action_user_row, parent, false);
        LikeViewHolder likeViewHolder = new LikeViewHolder(likeView, listener);
        return likeViewHolder;
    }

    /**
     * Replaces the stored reference and redraws all rows. Passing null empties the list, since
     * getItemCount then returns 0.
     */
    public void setArrayList(ArrayList mLikesList) {
        this.likesList = mLikesList;
        notifyDataSetChanged();
    }
}
