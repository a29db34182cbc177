/*
 * RecyclerView adapter that shows one avatar per user. Each bind picks a placeholder by gender,
 * shows the online dot and admin tag from the user's fields, and shows the overlays only at
 * position 0. Clicking a row passes that UsersModel to OnUserClickListener. Elements of users are
 * cast to UsersModel, and the list must not be null, because getItemCount calls size() on it.
 */
package community.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.network.model.UsersModel;

import java.util.ArrayList;

public class TopProfileAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterTopProfile";
    private Context context;
    private LinearLayout.LayoutParams layoutParams;
    private OnUserClickListener listener;
    private ArrayList users;

    /**
     * Callback for a row click; it receives the user at the clicked position.
     */
    public interface OnUserClickListener {
        void onUserClick(UsersModel user);
    }

    public TopProfileAdapter(Context context, ArrayList users, OnUserClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
        layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(-30);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so the layout's parameters apply, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_group_detail_topusers, parent, false);

        TopProfileViewHolder holder = new TopProfileViewHolder(view);

        return holder;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int placeholderImage;
        // Gender is compared ignoring case: "Male" gives the father placeholder, "FEMALE" the
        // mother one, and any other value, such as "", the default. A null gender throws here.
        if(((UsersModel) users.get(position)).getGender().equalsIgnoreCase("male")){
            placeholderImage = DrawableIds.ic_comm_father_large_new;
        }else if(((UsersModel) users.get(position)).getGender().equalsIgnoreCase("female")){
            placeholderImage = DrawableIds.ic_comm_mother_large_new;
        }else{
            placeholderImage = DrawableIds.community_profile_default_user;
        }

        // The online dot shows only when getIsSpecialistAvailable returns true.
        if(((UsersModel)users.get(position)).getIsSpecialistAvailable()){
            ((TopProfileViewHolder)holder).onlineStatusView.setVisibility(View.VISIBLE);
        }
        else{
            ((TopProfileViewHolder)holder).onlineStatusView.setVisibility(View.GONE);
        }
        ImageLoader.loadBitmap(((UsersModel) users.get(position)).getUserPhoto(), ((TopProfileViewHolder)holder).profilePic
                , placeholderImage,tag);
        ((TopProfileViewHolder)holder).profilePic.setBackgroundColor(0);

        // The tag is shown only for users whose member status is ADMIN.
        if(((UsersModel) users.get(position)).getMemberStatus() == UsersModel.UserType.ADMIN){
            ((TopProfileViewHolder)holder).expertTag.setVisibility(View.VISIBLE);
        }else{
            ((TopProfileViewHolder)holder).expertTag.setVisibility(View.GONE);
        }

        // Holders are recycled, so the else branch must hide the overlays again; otherwise a
        // holder first bound at position 0 would keep them when reused for another position.
        if(position == 0){
            ((TopProfileViewHolder)holder).dotsOverlay.setVisibility(View.VISIBLE);
            ((TopProfileViewHolder)holder).profilePicOverlay.setVisibility(View.VISIBLE);

        }else{
            ((TopProfileViewHolder)holder).profilePicOverlay.setVisibility(View.GONE);
            ((TopProfileViewHolder)holder).dotsOverlay.setVisibility(View.GONE);
            ((TopProfileViewHolder)holder).profilePic.setBackgroundColor(0);


        }
    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public class TopProfileViewHolder extends RecyclerView.ViewHolder {
        View onlineStatusView;
        TextView expertTag;
        CircleImageView profilePic,profilePicOverlay;
        RelativeLayout profilePicLayout;
        IconFontFace dotsOverlay;



        public TopProfileViewHolder(View itemView) {
            super(itemView);
            this.onlineStatusView = itemView.findViewById(ViewIds.viewOnlineStatus);
            this.expertTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            this.profilePic = (CircleImageView) itemView.findViewById(ViewIds.ivLikByUserPic);
            this.profilePicOverlay = (CircleImageView) itemView.findViewById(ViewIds.ivLikByUserPicOveerlay);
            this.profilePicLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlProfilePic);
            this.dotsOverlay = (IconFontFace) itemView.findViewById(ViewIds.tvDotsOverlay);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the one captured at bind, and
                    // ignores NO_POSITION, which is returned while the item's position is not yet
                    // known.
                    int adapterPosition = getAdapterPosition();
                    if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                        listener.onUserClick((UsersModel) users.get(adapterPosition));

                    }

                }
            });
        }
    }
}
