/*
 * Binds a list of MemoriesLikeModel entries into the same memorylikespost_row rows and the same
 * ViewHolderLikesDetail as the AllModel adapter. Gender here is already an int. Expert status
 * comes from comparing against MyProfileDetailPage.UserType.EXPERT, and the follow button is
 * styled through AppUtils.setBackgroundResource with no padding change. As with the other adapter,
 * nothing shows until setArrayList supplies a list, and row clicks go to the
 * IMemoriesLikeAdapterClik given to the constructor.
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
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.memories.likes.MemoriesLikesInterface.IMemoriesLikeAdapterClik;
import eltalia.parenting.network.model.memories.MemoriesLikeModel;

import java.util.ArrayList;

public class AdapterOnlyLikesDetails extends RecyclerView.Adapter<ViewHolderLikesDetail> {
    private final String TAG = "AdapterLikesDetails";
    private Context mContext;
    /**
     * Null until setArrayList is called, and it is the same reference the caller passed in.
     */
    private ArrayList<MemoriesLikeModel> listLikeModel;
    private IMemoriesLikeAdapterClik adapterClik;
    private UserProfileManager profileData;

    public AdapterOnlyLikesDetails(Context aContext, IMemoriesLikeAdapterClik adapterClik) {
        mContext = aContext;
        this.adapterClik = adapterClik;
        profileData = UserProfileManager.getInstance(aContext);

    }

    @Override
    public int getItemCount() {
        // Null or empty both give zero rows.
        if (listLikeModel != null && listLikeModel.size() > 0) {
            return listLikeModel.size();
        }
        return 0;
    }

    public ArrayList<MemoriesLikeModel> getLikesDetailList() {
        return listLikeModel;
    }

    /**
     * Stores the list without copying it and asks every row to bind again.
     */
    public void setArrayList(ArrayList<MemoriesLikeModel> likesDetailList) {
        listLikeModel = likesDetailList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolderLikesDetail onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, because RecyclerView attaches the row to its parent itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.memorylikespost_row, viewGroup, false);
        return new ViewHolderLikesDetail(view, adapterClik);
    }

    @Override
    public void onBindViewHolder(ViewHolderLikesDetail holder, int position) {

        // Reads the likeBy fields, and the user's rank, lead and top badge list, from the entry at
        // this position.
        holder.tvLikByUserName.setText(listLikeModel.get(position).getLikeByUserName());
        holder.tvLikeByUserDesc.setText(listLikeModel.get(position).getLikeByUserDesc());

        holder.gamificationStripforMemoryActionUser.setUserRank(listLikeModel.get(position).getUserRank());
        // Unlike the AllModel adapter, this sets lead and top badges with no null check first.
        holder.gamificationStripforMemoryActionUser.setUserLead(listLikeModel.get(position).getUserLeadBy());
        holder.gamificationStripforMemoryActionUser.setUserTopBadge(listLikeModel.get(position).getTopBadgesList());

        // Gender 0 is father, 1 is mother, anything else falls back to the default picture
        int badgePic = listLikeModel.get(position).getLikeByUserGender() == 0
                ? DrawableIds.ic_comm_father_large_new
                : listLikeModel.get(position).getLikeByUserGender() == 1
                ? DrawableIds.ic_comm_mother_large_new
                : DrawableIds.community_profile_default_user;

        ImageLoader.loadBitmap(listLikeModel.get(position).getLikeByUserpic(), holder.ivLikByUserPic, badgePic, TAG);

        // Only the EXPERT user type shows the tag, and every other type hides it, so recycled rows
        // don't keep an earlier entry's tag.
        if (listLikeModel.get(position).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            holder.tvExpertTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvExpertTag.setVisibility(View.GONE);
        }

        // The online dot follows isExpertAvailable and is set on every bind.
        if (listLikeModel.get(position).isExpertAvailable()) {
            holder.viewOnlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.viewOnlineStatus.setVisibility(View.GONE);
        }

        // A creator id missing from SessionData.colorList gets the grey Follow look, and one
        // present gets the pink Following look.
        if (!SessionData.colorList.contains(listLikeModel.get(position).getLikeCreaterid())) {
            AppUtils.setBackgroundResource(mContext, holder.tvFollowingLike, DrawableIds.rounded_rect_gray300);
            holder.tvFollowingLike.setTextColor(ContextCompat.getColor(mContext, ColorResources.gray600));
            holder.tvFollowingLike.setText(mContext.getString(StringIds.follow));
        } else {
            AppUtils.setBackgroundResource(mContext, holder.tvFollowingLike, DrawableIds.rounded_rect_comm_pink);
            holder.tvFollowingLike.setTextColor(ContextCompat.getColor(mContext, ColorResources.comm_pink));
            holder.tvFollowingLike.setText(mContext.getString(StringIds.following));
        }
        // The follow button is hidden on the row of the stored community user, matched ignoring
        // case, and shown on every other row.
        if (listLikeModel.get(position).getLikeCreaterid().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            holder.rippleFollowOnLike.setVisibility(View.GONE);

        } else
            holder.rippleFollowOnLike.setVisibility(View.VISIBLE);

    }
}
