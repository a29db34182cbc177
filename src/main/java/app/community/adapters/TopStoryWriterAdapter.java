/*
 * Shows a horizontal list of top story writers, each with a profile picture, name, expert tag and
 * online indicator, and opens a profile screen when a row is tapped. setWriters supplies the data:
 * it takes the first non-empty batch as the backing list and appends later batches to it. Binding
 * picks a fallback picture from the writer's gender text and sizes views from screen ratios. The
 * click handler decides whether the profile belongs to the signed-in user and whether to open it
 * in expert mode.
 */
package app.community.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.ServiceFactory;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.microblogs.TopStoryWriterModel;

import java.util.List;

public class TopStoryWriterAdapter extends RecyclerView.Adapter {

    private final String TAG = "TopStoryWriterAdapter";
    private Context context;
    /**
     * Stays null until the first non-empty setWriters call; entries are cast to
     * TopStoryWriterModel wherever they are read.
     */
    private List writers;

    public TopStoryWriterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Treats a null or empty list as zero rows, so binding never runs before data arrives.
        return writers != null && writers.size() > 0 ? writers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TopStoryWriterViewHolder itemViewHolder = (TopStoryWriterViewHolder) holder;

        // Both views are resized on every bind, using ratio values passed to LayoutUtils, so
        // recycled rows keep a consistent size.
        LayoutUtils.setWidthAndHeightByRatio(context, itemViewHolder.profileContainer, 3.5f, 2f);
        LayoutUtils.setWidthAndHeightByRatio(context, itemViewHolder.profilePic, 5.05f, 1f);

        // The default picture is used unless the author type equals "male" or "female", ignoring
        // case; a null author type throws here.
        int profilePicOnFailed = DrawableIds.community_profile_default_user;
        if (((TopStoryWriterModel) writers.get(position)).getAuthoruserType().equalsIgnoreCase("male")) {
            profilePicOnFailed = DrawableIds.ic_comm_father_large_new;
        } else if (((TopStoryWriterModel) writers.get(position)).getAuthoruserType().equalsIgnoreCase("female")) {
            profilePicOnFailed = DrawableIds.ic_comm_mother_large_new;
        }

        // The visibility is set explicitly in both branches, so a recycled view never keeps the
        // previous row's state.
        if (((TopStoryWriterModel) writers.get(position)).getIsExpert()) {
            itemViewHolder.expertTag.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.expertTag.setVisibility(View.GONE);
        }

        if (((TopStoryWriterModel) writers.get(position)).getIsSpecialistAvailable()) {
            itemViewHolder.onlineStatus.setVisibility(View.VISIBLE);
        } else {
            itemViewHolder.onlineStatus.setVisibility(View.GONE);
        }

        ImageLoader.loadImage(context, ((TopStoryWriterModel) writers.get(position)).getUserPic(),
                itemViewHolder.profilePic, profilePicOnFailed, TrackingScreen.OTHER, TAG);
        itemViewHolder.nameText.setText(((TopStoryWriterModel) writers.get(position)).getFirstName() + " " +
                ((TopStoryWriterModel) writers.get(position)).getLastName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(LayoutIds.top_story_writer_item, viewGroup, false);
        return new TopStoryWriterViewHolder(itemView);
    }

    /**
     * Null or empty input is ignored; the first non-empty list is kept by reference, and later
     * lists are copied into it with addAll.
     */
    public void setWriters(List writers) {

        if (writers != null && writers.size() > 0) {
            if (this.writers == null) {
                this.writers = writers;
                notifyDataSetChanged();
            } else if (this.writers != null && this.writers.size() == 0) {
                this.writers = writers;
                notifyDataSetChanged();
            } else if (this.writers != null && this.writers.size() > 0) {
                // This appends into the list object handed over first, so the caller that passed
                // it also sees the added writers.
                this.writers.addAll(writers);
                notifyDataSetChanged();
            }
        }
    }

    class TopStoryWriterViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView nameText;
        CircleImageView profilePic;
        RelativeLayout profileContainer;
        View onlineStatus;
        TextView expertTag;

        public TopStoryWriterViewHolder(View itemView) {
            super(itemView);
            onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);
            expertTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            profilePic = (CircleImageView) itemView.findViewById(ViewIds.ivLikByUserPic);
            profileContainer = (RelativeLayout) itemView.findViewById(ViewIds.rlProfilePic);
            nameText = (RobotoTextView) itemView.findViewById(ViewIds.tvTopStoryWriterName);

            // The click handler reads writers at getAdapterPosition() without checking for
            // NO_POSITION.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
                    MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;
                    // When a community user is stored and its id matches this writer, ignoring
                    // case, the profile opens as the user's own; expert mode then comes from the
                    // stored preference value "2" rather than from the writer model.
                    if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                        if (((TopStoryWriterModel) writers.get(getAdapterPosition())).getUserId()
                                .equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                            profileType = MyProfileDetailPage.ProfileType.USER;
                            if (ServiceFactory.getLocalPreferences().formatValue(TAG, "KEY_COMMUNITY_USER_TYPE", "0")
                                    .equals("2"))
                                userType = MyProfileDetailPage.UserType.EXPERT;
                        } else {
                            if (((TopStoryWriterModel) writers.get(getAdapterPosition())).getIsExpert()) {
                                userType = MyProfileDetailPage.UserType.EXPERT;
                            }
                        }
                    } else {
                        if (((TopStoryWriterModel) writers.get(getAdapterPosition())).getIsExpert()) {
                            userType = MyProfileDetailPage.UserType.EXPERT;
                        }
                    }

                    // Passes the full name as "first last", the writer's description, picture and
                    // author type, the chosen user type, false, and the label "qna" to the profile
                    // launcher.
                    IntentUtils.startMyProfileDetailIfOnline(context,
                            ((TopStoryWriterModel) writers.get(getAdapterPosition())).getUserId(),
                            profileType,
                            ((TopStoryWriterModel) writers.get(getAdapterPosition())).getFirstName() + " " +
                                    ((TopStoryWriterModel) writers.get(getAdapterPosition())).getLastName(),
                            ((TopStoryWriterModel) writers.get(getAdapterPosition())).getUserDescriptionDetail(),
                            ((TopStoryWriterModel) writers.get(getAdapterPosition())).getUserPic(),
                            ((TopStoryWriterModel) writers.get(getAdapterPosition())).getAuthoruserType(),
                            userType, false, "qna");
                }
            });
        }
    }
}
