/*
 * Shows a user's blog posts and their moderation state in a RecyclerView. The adapter holds the
 * list passed in and grows it through addBlogs. Binding fills each view holder with title,
 * plain-text description, author details, gamification strip, expert and online markers,
 * moderation message and a gender-based default profile image. Taps on the privacy-policy link or
 * the heading area go to the CommunityTabListener with a tracking event and the adapter position.
 */
package velnora;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.config4.TrackingEvent;
import galdevia.CommunityTabListener;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.microblogs.BlogModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BlogModerationAdapter extends RecyclerView.Adapter {


    private final String tag = "AdapterMyVelnoRa";
    private Context                context;
    /**
     * Raw list of BlogModel items; it is the caller's own list, addBlogs appends to it, and
     * getBlogs returns this same instance.
     */
    private ArrayList              blogs;
    private CommunityTabListener listener;


    public BlogModerationAdapter(Context context, ArrayList blogs, CommunityTabListener listener) {
        this.context = context;
        this.blogs = blogs;
        this.listener = listener;
    }



    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * A null list is ignored; otherwise all items are appended and the whole list is redrawn
     * through notifyDataSetChanged.
     */
    public void addBlogs(ArrayList blogs) {
        if (blogs != null) {
            this.blogs.addAll(blogs);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BlogModerationViewHolder viewHolder = (BlogModerationViewHolder) holder;
        // Only the first row gets 5dp of top padding; other rows are reset to zero because a
        // recycled holder keeps the padding from its last bind.
        if (position == 0) {
            viewHolder.mainContainer.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 5.0F), 0, 0);
        } else {
            viewHolder.mainContainer.setPadding(0, 0, 0, 0);
        }


        viewHolder.title.setText(((BlogModel) blogs.get(position)).getPlainTitle());

        // Renders the HTML to text, then turns newlines, Unicode non-breaking spaces (160) and
        // object replacement characters (65532) into spaces and trims the ends, giving one line of
        // plain text; for example "<p>Hi</p>" becomes "Hi".
        viewHolder.description.setText(Html.fromHtml(((BlogModel) blogs.get(position)).getPlainDescription()).toString().replace('\n', ' ')
                .replace((char) 160, ' ')
                .replace((char) 65532, ' ')
                .trim());
        viewHolder.authorName.setText(((BlogModel) blogs.get(position)).getBlogAuthorName());
        viewHolder.authorDescription.setText(((BlogModel) blogs.get(position)).getBlogAuthorDescription());
        viewHolder.strip.setUserTopBadge(((BlogModel) blogs.get(position)).getTopBadgesList());
        viewHolder.strip.setUserLead(((BlogModel) blogs.get(position)).getUserLeadBy());
        viewHolder.strip.setUserRank(((BlogModel) blogs.get(position)).getUserRank());

        viewHolder.createdTime.setText(((BlogModel) blogs.get(position)).getBlogAddedTime());
        // The expert tag shows only for the EXPERT user type and is hidden for every other type.
        if (((BlogModel) blogs.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT) {
            viewHolder.expertTag.setVisibility(View.VISIBLE);
        } else
            viewHolder.expertTag.setVisibility(View.GONE);

        // The online marker shows only when the flag equals 1; any other value hides it.
        if (((BlogModel) blogs.get(position)).getIs_specialist_available() == 1)
            viewHolder.onlineStatus.setVisibility(View.VISIBLE);
        else
            viewHolder.onlineStatus.setVisibility(View.GONE);


        // Status 1 styles the row as rejected in red and shows the underlined privacy-policy link,
        // status 0 styles it as submitted in gray and hides the link, and any other status keeps
        // whatever styling the recycled holder had.
        if (((BlogModel) blogs.get(position)).getBlogModerationStatus() == 1) {
            viewHolder.moderationCommentInfo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.red600));
            viewHolder.commentContainer.setBackgroundResource(DrawableIds.background_my_blog_mod_rejected);
            viewHolder.moderationComment.setText(context.getResources().getString(StringIds.blog_in_moderation_reject));
            viewHolder.moderationComment.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.red600));
            viewHolder.privacyPolicy.setVisibility(View.VISIBLE);
            viewHolder.privacyPolicy.setText(Html.fromHtml("<u>" + context.getResources().getString(StringIds.blog_check_privacy_policy) + "</u>"));

        } else if (((BlogModel) blogs.get(position)).getBlogModerationStatus() == 0) {
            viewHolder.moderationComment.setText(context.getResources().getString(StringIds.blog_in_moderation));
            viewHolder.commentContainer.setBackgroundResource(DrawableIds.background_my_blog_submited);
            viewHolder.moderationCommentInfo.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.gray800));
            viewHolder.moderationComment.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorResources.gray800));

            viewHolder.privacyPolicy.setVisibility(View.GONE);
        }

        // The try also catches a null gender, which throws on equalsIgnoreCase and skips the photo
        // load for that row.
        try {
            int defaultImage = DrawableIds.ic_comm_father_large_new;
            // Gender is compared case-insensitively with the localized male and female strings;
            // any other value gets the generic avatar.
            if (((BlogModel) blogs.get(position)).getUserGender().equalsIgnoreCase(context.getString(StringIds.male))) {
                defaultImage = DrawableIds.ic_comm_father_large_new;
            } else if (((BlogModel) blogs.get(position)).getUserGender().equalsIgnoreCase(context.getString(StringIds.female))) {
                defaultImage = DrawableIds.ic_comm_mother_large_new;
            } else {
                defaultImage = DrawableIds.community_profile_default_user;
            }

            // Loads the user's photo into the row image, with the gender-based drawable as the
            // fallback.
            ImageLoader.loadBitmap(((BlogModel) blogs.get(position)).getUserPhoto(), new WeakReference<ImageView>(viewHolder.profileImage).get(), defaultImage, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets layout params from the
        // RecyclerView.
        View v = LayoutInflater.from(context).inflate(LayoutIds.item_my_blog_moderation, parent, false);
        return new BlogModerationViewHolder(v);
    }

    public ArrayList getBlogs() {
        return blogs;
    }



    /**
     * Finds each row view once and routes clicks on the heading area and the privacy-policy link
     * to onClick.
     */
    private class BlogModerationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title, description;
        private TextView authorName;
        private TextView authorDescription;
        private GamificationUserProfileStrip strip;
        private TextView createdTime;
        private TextView moderationComment;
        private ImageView profileImage;
        private TextView  moderationCommentInfo;
        private LinearLayout mainContainer,commentContainer;
        private TextView     expertTag;
        private View onlineStatus;

        private TextView privacyPolicy;

        public BlogModerationViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(ViewIds.tvBlogTitle);
            description = (TextView) view.findViewById(ViewIds.tvBlogDsc);

            authorName = (TextView) view.findViewById(ViewIds.tvBlogAuthorName);
            authorDescription = (TextView) view.findViewById(ViewIds.tvBlogParentOf);
            strip = (GamificationUserProfileStrip) view.findViewById(ViewIds.gamificationStripForContributionActionUser);
            createdTime = (TextView) view.findViewById(ViewIds.tvBlogCreatedDateTime);
            moderationComment = (TextView) view.findViewById(ViewIds.tvVelnoRaComment);
            profileImage = (ImageView) view.findViewById(ViewIds.ivBlogProfilePic);
            moderationCommentInfo = (TextView) view.findViewById(ViewIds.tvIconModertionCommentInfo);
            mainContainer = (LinearLayout) view.findViewById(ViewIds.linLayMainContainer);
            view.findViewById(ViewIds.llBlogHeading).setOnClickListener(this);
            expertTag = (TextView) view.findViewById(ViewIds.tvExpertTag);
            onlineStatus = (View) view.findViewById(ViewIds.viewOnlineStatus);

            commentContainer = (LinearLayout) view.findViewById(ViewIds.linLayModrerationCommentContainer);
            privacyPolicy = (TextView) view.findViewById(ViewIds.tvBlogModePrivacyPolicy);
            privacyPolicy.setOnClickListener(this);
            view.findViewById(ViewIds.llBlogHeading).setOnClickListener(this);

        }

        /**
         * Both clicks report the holder's current adapter position, which can be
         * RecyclerView.NO_POSITION while layout changes are pending.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == ViewIds.tvBlogModePrivacyPolicy) {
                listener.onTabSelected(TrackingEvent.BLOG_PRIVACY_POLICY, getAdapterPosition());

            } else if (view.getId() == ViewIds.llBlogHeading) {
                listener.onTabSelected(TrackingEvent.BLOG_USER_PROFILE, getAdapterPosition());

            }
        }
    }
}
