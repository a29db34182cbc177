/*
 * Shows a list of UsersModel entries in a RecyclerView, one LikeViewHolder row each. setArrayList
 * replaces the whole list and redraws it. onCreateViewHolder inflates a row and hands it the
 * listener given to the constructor, and onBindViewHolder fills the row through bindLikeItem. The
 * raw list is cast to UsersModel on every read.
 */
package app.likes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.session3.CommunityHeaderManager;
import app.config4.UserProfileManager;

import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.network.model.UsersModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LikesDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose elements must be UsersModel. It stays null until setArrayList is called, and
     * getItemCount treats null as empty.
     */
    private ArrayList likesList;
    private final String tag = "AdapterLikesDetails";
    private Context context;
    private LikeItemListener listener;
    private UserProfileManager userSession;

    public LikesDetailsAdapter(Context context, LikeItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.userSession = UserProfileManager.getInstance(context);
    }

    @Override
    public int getItemCount() {
        if (likesList != null && likesList.size() > 0) {
            return likesList.size();
        }
        return 0;
    }

    public ArrayList getLikesDetailList() {
        return likesList;
    }

    /**
     * Fills the row from the model at position: the texts, the rank strip, the avatar, the expert
     * tag, the online dot and the follow button.
     */
    public void bindLikeItem(LikeViewHolder holder, final int position) {
        holder.nameText.setText(((UsersModel) likesList.get(position)).getUserName());
        holder.descText.setText(((UsersModel) likesList.get(position)).getUserDescription());
        holder.gamificationStrip.setUserRank(((UsersModel) likesList.get(position)).getUserRank());
        holder.gamificationStrip.setUserLead(((UsersModel) likesList.get(position)).getUserLeadBy());
        holder.gamificationStrip.setUserTopBadge(((UsersModel) likesList.get(position)).getTopBadgesList());
        // The fallback avatar is chosen by gender, compared ignoring case: "Male" gives the father
        // image, "female" the mother image, and anything else the generic user image.
        int defaulImage;
        if(((UsersModel) likesList.get(position)).getGender().equalsIgnoreCase("male"))
        {
            defaulImage = DrawableIds.ic_comm_father_large_new;
        }
        else if(((UsersModel) likesList.get(position)).getGender().equalsIgnoreCase("female"))
        {
            defaulImage = DrawableIds.ic_comm_mother_large_new;
        }
        else
            defaulImage = DrawableIds.community_profile_default_user;

        // Loads the user's photo into the avatar, passing the fallback image and the adapter's
        // tag.
        ImageLoader.loadBitmap(((UsersModel) likesList.get(position)).getUserPhoto(), new WeakReference<ImageView>(holder.profileImage).get(), defaulImage, tag);

        if (((UsersModel) likesList.get(position)).getUserType() == MyProfileDetailPage.UserType.EXPERT) {
            holder.expertTag.setVisibility(View.VISIBLE);
        } else {
            holder.expertTag.setVisibility(View.GONE);
        }

        if (((UsersModel) likesList.get(position)).getIsSpecialistAvailable()) {
            holder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            holder.onlineStatus.setVisibility(View.GONE);
        }

        // Users cannot follow themselves: the follow button is hidden when the row's user id
        // matches the stored community user id, ignoring case.
        if (((UsersModel) likesList.get(position)).getUserId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
            holder.followRipple.setVisibility(View.GONE);
        } else {
            holder.followRipple.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public LikeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.memorylikespost_row, parent, false);
        return new LikeViewHolder(view,listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLikeItem((LikeViewHolder) holder, position);
    }

    /**
     * Stores the caller's list itself, not a copy, and redraws every row with
     * notifyDataSetChanged.
     */
    public void setArrayList(ArrayList list) {
        likesList = list;
        notifyDataSetChanged();
    }
}
