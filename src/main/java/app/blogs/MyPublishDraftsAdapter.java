/*
 * Shows a list of BlogModel drafts in a RecyclerView, one DraftViewHolder per row inflated from
 * the draft layout. onBindViewHolder reads the model at the position and fills the title, a
 * one-line plain-text description, the author fields, the gamification strip, the date, the expert
 * tag, the online dot and the profile image. addBlogs appends pages to the list passed into the
 * constructor and redraws, and getBlogs returns that same list, so the caller and the adapter
 * share every change. Taps on the edit-and-publish area and on the heading go to the
 * CommunityTabListener as a tracking event with the row's adapter position.
 */
package app.blogs;

import android.content.Context;
import android.text.Html;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.config4.TrackingEvent;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import galdevia.CommunityTabListener;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.microblogs.BlogModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyPublishDraftsAdapter extends RecyclerView.Adapter {
    /**
     * Passed to ImageLoader with each profile image load.
     */
    private final String TAG = "AdapterMyPublishDrafts";
    private Context context;
    /**
     * Kept by reference, not copied, and must not be null: getItemCount and every bind read it,
     * and addBlogs appends to it in place.
     */
    private ArrayList blogs;
    /**
     * May be null for edit-and-publish taps, which check it; heading taps call it without a check,
     * so it must be set for those.
     */
    private CommunityTabListener listener;

    public MyPublishDraftsAdapter(Context context, ArrayList blogs, CommunityTabListener listener) {
        this.context = context;
        this.blogs = blogs;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so layout params resolve.
        View itemView = LayoutInflater.from(context)
                .inflate(LayoutIds.item_my_blog_draft, viewGroup, false);
        return new DraftViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * A null page is ignored. notifyDataSetChanged rebinds every row, not just the appended range.
     */
    public void addBlogs(ArrayList newBlogs) {
        if (newBlogs != null) {
            this.blogs.addAll(newBlogs);
            notifyDataSetChanged();
        }
    }

    public ArrayList getBlogs() {
        return blogs;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only the first row gets 5 dp of top padding. The else branch resets it because holders
        // are recycled, and a view once bound at position 0 would otherwise keep that padding.
        if (position == 0) {
            DraftViewHolder.getContainer(((DraftViewHolder) holder)).setPadding(0, (int) AppUtils.dpToPxByDensity(context, 5.0f), 0, 0);
        } else {
            DraftViewHolder.getContainer(((DraftViewHolder) holder)).setPadding(0, 0, 0, 0);
        }


        DraftViewHolder.getTitle(((DraftViewHolder) holder)).setText(((BlogModel) blogs.get(position)).getPlainTitle());
        // The HTML description is flattened to one line: newlines, no-break spaces and object
        // replacement characters (which Html.fromHtml leaves for embedded images) each become a
        // space before trimming.
        DraftViewHolder.getDescription(((DraftViewHolder) holder))
                .setText(Html.fromHtml(((BlogModel) blogs.get(position)).getPlainDescription())
                        .toString()
                        .replace('\n', ' ')
                        .replace('\u00A0', ' ')
                        .replace('\uFFFC', ' ')
                        .trim());
        DraftViewHolder.getAuthorName(((DraftViewHolder) holder)).setText(((BlogModel) blogs.get(position)).getBlogAuthorName());
        DraftViewHolder.getAuthorDescription(((DraftViewHolder) holder)).setText(((BlogModel) blogs.get(position)).getBlogAuthorDescription());
        DraftViewHolder.getStrip(((DraftViewHolder) holder)).setUserTopBadge(((BlogModel) blogs.get(position)).getTopBadgesList());
        DraftViewHolder.getStrip(((DraftViewHolder) holder)).setUserLead(((BlogModel) blogs.get(position)).getUserLeadBy());
        DraftViewHolder.getStrip(((DraftViewHolder) holder)).setUserRank(((BlogModel) blogs.get(position)).getUserRank());

        DraftViewHolder.getCreatedDate(((DraftViewHolder) holder)).setText(((BlogModel) blogs.get(position)).getBlogAddedTime());

        // Both branches set visibility because recycled holders keep whatever an earlier row set;
        // only UserType.EXPERT shows the tag.
        if(((BlogModel) blogs.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT){
            DraftViewHolder.getExpertTag(((DraftViewHolder) holder)).setVisibility(View.VISIBLE);
        } else {
            DraftViewHolder.getExpertTag(((DraftViewHolder) holder)).setVisibility(View.GONE);
        }

        // The online dot shows only when the flag equals exactly 1; any other value hides it.
        if(((BlogModel) blogs.get(position)).getIs_specialist_available() == 1){
            DraftViewHolder.getOnlineStatus(((DraftViewHolder) holder)).setVisibility(View.VISIBLE);
        } else {
            DraftViewHolder.getOnlineStatus(((DraftViewHolder) holder)).setVisibility(View.GONE);
        }

        ForegroundColorSpan darkColor = new ForegroundColorSpan(ContextCompat.getColor(context ,  ColorResources.gray800));
        ForegroundColorSpan lightColor = new ForegroundColorSpan(ContextCompat.getColor(context , ColorResources.gray600));
        // Any exception while choosing or loading the profile image is caught and printed, so the
        // text fields set above stay bound even if the image fails.
        try {
            // The placeholder is chosen by comparing gender, case-insensitively, with the
            // localized male and female strings. Any other value gets the default image. A null
            // gender also gets the default image.
            int defaultProfilePic = context.getString(StringIds.male).equalsIgnoreCase(((BlogModel) blogs.get(position)).getUserGender()) ? DrawableIds.ic_comm_father_large_new
                    : context.getString(StringIds.female).equalsIgnoreCase(((BlogModel) blogs.get(position)).getUserGender()) ? DrawableIds.ic_comm_mother_large_new :
                    DrawableIds.community_profile_default_user;
            WeakReference<ImageView> weakReference = new WeakReference<ImageView>(DraftViewHolder.getProfilePic((DraftViewHolder) holder));
            ImageView profileImageView = weakReference.get();

            ImageLoader.loadBitmap(((BlogModel) blogs.get(position)).getUserPhoto(), profileImageView, defaultProfilePic, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inner, non-static class so onClick can reach the adapter's listener. Views are looked up
     * once per inflated row and reused on every bind.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private TextView description;
        private TextView authorName;
        private TextView authorDescription;
        private GamificationUserProfileStrip strip;
        private TextView createdDate;
        private ImageView profilePic;

        private TextView expertTag;
        private View onlineStatus;

        private LinearLayout container;

        public DraftViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(ViewIds.tvBlogTitle);
            description = itemView.findViewById(ViewIds.tvBlogDsc);
            authorName = itemView.findViewById(ViewIds.tvBlogAuthorName);
            authorDescription = itemView.findViewById(ViewIds.tvBlogParentOf);
            strip = itemView.findViewById(ViewIds.gamificationStripForContributionActionUser);
            createdDate = itemView.findViewById(ViewIds.tvBlogCreatedDateTime);
            profilePic = itemView.findViewById(ViewIds.ivBlogProfilePic);
            itemView.findViewById(ViewIds.llBlogHeading).setOnClickListener(this);

            expertTag = itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);

            container = itemView.findViewById(ViewIds.linLayMainContainer);


            itemView.findViewById(ViewIds.llBlogEditNPublish).setOnClickListener(this);
            itemView.findViewById(ViewIds.llBlogHeading).setOnClickListener(this);

        }

        /**
         * The outer adapter reads the private views through these static accessors, passing the
         * holder explicitly.
         */
        static TextView getTitle(DraftViewHolder obj) {
            return obj.title;
        }

        static TextView getDescription(DraftViewHolder obj) {
            return obj.description;
        }

        static TextView getAuthorName(DraftViewHolder obj) {
            return obj.authorName;
        }

        static TextView getAuthorDescription(DraftViewHolder obj) {
            return obj.authorDescription;
        }

        static GamificationUserProfileStrip getStrip(DraftViewHolder obj) {
            return obj.strip;
        }

        static TextView getCreatedDate(DraftViewHolder obj) {
            return obj.createdDate;
        }

        static ImageView getProfilePic(DraftViewHolder obj) {
            return obj.profilePic;
        }

        static TextView getExpertTag(DraftViewHolder obj) {
            return obj.expertTag;
        }

        static View getOnlineStatus(DraftViewHolder obj) {
            return obj.onlineStatus;
        }

        static LinearLayout getContainer(DraftViewHolder obj) {
            return obj.container;
        }

        /**
         * getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the list is changing; it
         * is passed on unchanged. Which event is sent depends only on the tapped view's id.
         */
        @Override
        public void onClick(View v) {

            if (v.getId() == ViewIds.llBlogEditNPublish) {

                if(listener!=null){
                    listener.onTabSelected(TrackingEvent.BLOG_EDIT_PUBLISH, getAdapterPosition());
                }
            } else if (v.getId() == ViewIds.llBlogHeading) {
                listener.onTabSelected(TrackingEvent.BLOG_USER_PROFILE, getAdapterPosition());
            }


        }
    }
}
