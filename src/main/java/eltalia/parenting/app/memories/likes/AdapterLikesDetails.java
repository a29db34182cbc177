/*
 * Shows one row per AllModel entry, each with the user's name and description, their rank and
 * badge strip, a gender-based profile picture, an expert tag, an online dot and a Follow/Following
 * button. The list must be handed in through setArrayList before any row appears, because the
 * adapter reports zero items while its list is null. Every row is inflated from
 * memorylikespost_row. The IMemoriesLikeAdapterClik given to the constructor is passed to each
 * view holder, so clicks on the picture or the follow button reach the caller.
 */
package eltalia.parenting.app.memories.likes;

import app.address.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.SessionData;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.app.memories.likes.MemoriesLikesInterface.IMemoriesLikeAdapterClik;
import eltalia.parenting.app.memories.likes.models.AllModel;

import java.util.List;

public class AdapterLikesDetails extends RecyclerView.Adapter<ViewHolderLikesDetail> {
    /**
     * Passed to ImageLoader.loadBitmap with every picture load.
     */
    private final String TAG = "AdapterLikesDetails";
    private Context mContext;
    /**
     * Stays null until setArrayList is called, and onBindViewHolder reads from it directly.
     */
    private List<AllModel> listLikeModel;
    private IMemoriesLikeAdapterClik adapterClik;
    private UserProfileManager profileData;

    public AdapterLikesDetails(Context aContext, IMemoriesLikeAdapterClik adapterClik) {
        mContext = aContext;
        this.adapterClik = adapterClik;
        profileData = UserProfileManager.getInstance(aContext);

    }

    /**
     * Returns zero for both a null list and an empty one, so the view asks for no rows until real
     * data is set.
     */
    @Override
    public int getItemCount() {
        if (listLikeModel != null && listLikeModel.size() > 0) {
            return listLikeModel.size();
        }
        return 0;
    }

    /**
     * Returns the adapter's own list reference, so changes the caller makes to it change what the
     * adapter binds.
     */
    public List<AllModel> getLikesDetailList() {
        return listLikeModel;
    }

    /**
     * Keeps the caller's list by reference, and notifyDataSetChanged makes every visible row bind
     * again from it.
     */
    public void setArrayList(List<AllModel> likesDetailList) {
        listLikeModel = likesDetailList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderLikesDetail onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Uses attachToRoot false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.memorylikespost_row, viewGroup, false);
        // Each holder gets the same click callback from the constructor.
        return new ViewHolderLikesDetail(view, adapterClik);
    }

    @Override
    public void onBindViewHolder(ViewHolderLikesDetail holder, int position) {

        // Each call reads its value again from the list at this position, and the visibility
        // branches below set both states so that a recycled row takes this entry's values.
        holder.tvLikByUserName.setText(listLikeModel.get(position).getUserName());
        holder.tvLikeByUserDesc.setText(listLikeModel.get(position).getUserDesc());

        holder.gamificationStripforMemoryActionUser.setUserRank(listLikeModel.get(position).getRank());
        // setUserLead is skipped when the entry has no badges, while rank and top badges are
        // always set.
        if (listLikeModel.get(position).getBadges() != null) {
            holder.gamificationStripforMemoryActionUser.setUserLead(listLikeModel.get(position).getBadges());
        }
        holder.gamificationStripforMemoryActionUser.setUserTopBadgeList(listLikeModel.get(position).getTopBadges());
        // Gender "0" is father, "1" is mother, anything else falls back to the default picture
        int badgePic = listLikeModel.get(position).getUserGender().equals("")
                ? DrawableIds.community_profile_default_user
                : (Integer.parseInt(listLikeModel.get(position).getUserGender()) == 0)
                ? DrawableIds.ic_comm_father_large_new
                : (Integer.parseInt(listLikeModel.get(position).getUserGender()) == 1)
                ? DrawableIds.ic_comm_mother_large_new
                : DrawableIds.community_profile_default_user;

        // The URL and the drawable chosen above by gender are handed to the loader together for
        // this row's image view.
        ImageLoader.loadBitmap(listLikeModel.get(position).getUserpic(), holder.ivLikByUserPic, badgePic, TAG);

        if (listLikeModel.get(position).getIsSpecialist()) {
            holder.tvExpertTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvExpertTag.setVisibility(View.GONE);
        }

        if (listLikeModel.get(position).getIsSpecialistAvailable()) {
            holder.viewOnlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.viewOnlineStatus.setVisibility(View.GONE);
        }

        // getDimension returns pixels already scaled for the screen density, and the int cast
        // truncates them: 2dp at density 2.75 gives 5.5, which becomes 5 px.
        int left = (int) mContext.getResources().getDimension(DimenIds.margin2dp);
        int top = (int) mContext.getResources().getDimension(DimenIds.margin4dp);
        int right = (int) mContext.getResources().getDimension(DimenIds.margin2dp);
        int bottom = (int) mContext.getResources().getDimension(DimenIds.margin4dp);

        // Whether the creator's id is in SessionData.colorList decides between the grey Follow
        // style and the pink Following style.
        if (!SessionData.colorList.contains(listLikeModel.get(position).getLikeCreaterid())) {
            holder.tvFollowingLike.setTextColor(ContextCompat.getColor(mContext, ColorResources.gray600));
            holder.tvFollowingLike.setText(mContext.getString(StringIds.follow));
            holder.tvFollowingLike.setBackground(ContextCompat.getDrawable(mContext, DrawableIds.rounded_rect_follow_btn));
            // Padding is applied after setBackground in both branches, because a new background
            // drawable can replace the view's padding with its own.
            holder.tvFollowingLike.setPadding(left, top, right, bottom);
        } else {
            holder.tvFollowingLike.setBackground(ContextCompat.getDrawable(mContext, DrawableIds.rounded_rect_pink_reaction));
            holder.tvFollowingLike.setPadding(left, top, right, bottom);
            holder.tvFollowingLike.setTextColor(ContextCompat.getColor(mContext, ColorResources.comm_pink));
            holder.tvFollowingLike.setText(mContext.getString(StringIds.following));

        }

        // Hides the follow button when the row belongs to the stored community user, comparing the
        // ids case-insensitively, since no one follows themselves.
        if (listLikeModel.get(position).getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            holder.rippleFollowOnLike.setVisibility(View.GONE);

        } else
            holder.rippleFollowOnLike.setVisibility(View.VISIBLE);

    }
}
