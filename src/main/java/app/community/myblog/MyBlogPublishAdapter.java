/*
 * Binds a list of blog records into published-blog rows for a RecyclerView. Each row's holder
 * finds its views once. It sends taps on the heading, likes, comments, body and latest comment to
 * the shared tab listener as a tracking event plus the row's adapter position. onBindViewHolder
 * casts each item to BlogModel and fills in text, badges, expert and online markers, a two-style
 * latest-comment line, abbreviated counts and a gender-based default photo. addBlogs appends pages
 * to the same list the constructor received.
 */
package app.community.myblog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import eltalia.commonlibrary.app.utils.CustomTypefaceSpan;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.view.GamificationUserProfileStrip;
import eltalia.parenting.network.model.microblogs.BlogModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MyBlogPublishAdapter extends RecyclerView.Adapter {

    private final String TAG = "AdapterMyBlogPublish";
    private Context context;
    /**
     * The constructor stores the caller's own list instance, addBlogs appends to it and getBlogs
     * returns it. Every element is cast to BlogModel when bound.
     */
    private ArrayList blogs;

    public class MyBlogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView title, description, authorName, authorDescription, createdDateTime, expertTag, comment, likes, views, lastComment;
        private ImageView profilePic;
        private LinearLayout mainContainer, countContainer, blogContainer;
        private View onlineStatus;
        private GamificationUserProfileStrip profileStrip;

        public MyBlogViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(ViewIds.tvBlogTitle);
            description = (TextView) itemView.findViewById(ViewIds.tvBlogDsc);
            authorName = (TextView) itemView.findViewById(ViewIds.tvBlogAuthorName);
            authorDescription = (TextView) itemView.findViewById(ViewIds.tvBlogParentOf);
            profileStrip = (GamificationUserProfileStrip) itemView.findViewById(ViewIds.gamificationStripForContributionActionUser);
            createdDateTime = (TextView) itemView.findViewById(ViewIds.tvBlogCreatedDateTime);
            comment = (TextView) itemView.findViewById(ViewIds.tvComment);
            likes = (TextView) itemView.findViewById(ViewIds.tvLikes);
            views = (TextView) itemView.findViewById(ViewIds.tvViews);
            lastComment = (TextView) itemView.findViewById(ViewIds.tvLastComment);
            profilePic = (ImageView) itemView.findViewById(ViewIds.ivBlogProfilePic);
            mainContainer = (LinearLayout) itemView.findViewById(ViewIds.linLayMainContainer);
            countContainer = (LinearLayout) itemView.findViewById(ViewIds.linLayBlogCountContainer);
            blogContainer = (LinearLayout) itemView.findViewById(ViewIds.llBlogContainer);

            // Each registered view goes to onClick, which tells them apart by view id.
            itemView.findViewById(ViewIds.llBlogHeading).setOnClickListener(this);
            likes.setOnClickListener(this);
            comment.setOnClickListener(this);
            blogContainer.setOnClickListener(this);
            lastComment.setOnClickListener(this);

            expertTag = (TextView) itemView.findViewById(ViewIds.tvExpertTag);
            onlineStatus = itemView.findViewById(ViewIds.viewOnlineStatus);

        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when the adapter was built with a null listener. Otherwise each id
            // maps to one tracking event, and both the body container and the latest comment send
            // the detail event.
            if (getListener(MyBlogPublishAdapter.this) != null) {
                int id = v.getId();
                if (id == ViewIds.tvComment) {
                    // getAdapterPosition is the holder's position at tap time, not the one it was
                    // bound with, and can be RecyclerView.NO_POSITION (-1) while a layout update
                    // is pending.
                    getListener(MyBlogPublishAdapter.this).onTabSelected(TrackingEvent.BLOG_USER_COMMENTS, MyBlogViewHolder.this.getAdapterPosition());

                } else if (id == ViewIds.tvLikes) {
                    getListener(MyBlogPublishAdapter.this).onTabSelected(TrackingEvent.BLOG_USER_LIKES, MyBlogViewHolder.this.getAdapterPosition());

                } else if (id == ViewIds.tvViews) {
                    getListener(MyBlogPublishAdapter.this).onTabSelected(TrackingEvent.USER_VIEWS, MyBlogViewHolder.this.getAdapterPosition());

                } else if (id == ViewIds.llBlogHeading) {
                    getListener(MyBlogPublishAdapter.this).onTabSelected(TrackingEvent.BLOG_USER_PROFILE, MyBlogViewHolder.this.getAdapterPosition());

                } else if (id == ViewIds.llBlogContainer || id == ViewIds.tvLastComment) {
                    getListener(MyBlogPublishAdapter.this).onTabSelected(TrackingEvent.BLOG_DETAIL, MyBlogViewHolder.this.getAdapterPosition());

                }
            }

        }
    }

    private CommunityTabListener listener;

    /**
     * The inner holder uses this to read the enclosing adapter's listener on each tap, so the
     * listener is looked up at click time instead of being copied into each holder.
     */
    static CommunityTabListener getListener(MyBlogPublishAdapter adapter) {
        return adapter.listener;
    }

    public MyBlogPublishAdapter(Context context, ArrayList blogs, CommunityTabListener listener) {
        this.context = context;
        this.blogs = blogs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * A null page is ignored. Otherwise the items are appended and the whole list is redrawn with
     * notifyDataSetChanged instead of a range insert.
     */
    public void addBlogs(ArrayList blogs) {
        if (blogs != null) {
            this.blogs.addAll(blogs);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyBlogViewHolder myHolder = (MyBlogViewHolder) holder;
        // Only the first row gets a 5 dp top gap. Other rows reset to zero because holders are
        // recycled and may still carry the first row's padding.
        if (position == 0) {
            myHolder.mainContainer.setPadding(0, (int) AppUtils.dpToPxByDensity(context, 5.0f), 0, 0);
        } else {
            myHolder.mainContainer.setPadding(0, 0, 0, 0);
        }

        myHolder.title.setText(((BlogModel) blogs.get(position)).getPlainTitle());
        myHolder.description.setText(((BlogModel) blogs.get(position)).getPlainDescription());
        myHolder.authorName.setText(((BlogModel) blogs.get(position)).getBlogAuthorName());
        myHolder.authorDescription.setText(((BlogModel) blogs.get(position)).getBlogAuthorDescription());
        myHolder.profileStrip.setUserTopBadge(((BlogModel) blogs.get(position)).getTopBadgesList());
        myHolder.profileStrip.setUserLead(((BlogModel) blogs.get(position)).getUserLeadBy());
        myHolder.profileStrip.setUserRank(((BlogModel) blogs.get(position)).getUserRank());

        myHolder.createdDateTime.setText(((BlogModel) blogs.get(position)).getBlogAddedTime());
        // Visibility is set in both branches of each check, so a recycled row never keeps the
        // previous blog's tag or online dot. The online dot shows only when the flag equals
        // exactly 1.
        if (((BlogModel) blogs.get(position)).getIsAUserExpert() == MyProfileDetailPage.UserType.EXPERT)
            myHolder.expertTag.setVisibility(View.VISIBLE);
        else
            myHolder.expertTag.setVisibility(View.GONE);

        if (((BlogModel) blogs.get(position)).getIs_specialist_available() == 1)
            myHolder.onlineStatus.setVisibility(View.VISIBLE);
        else
            myHolder.onlineStatus.setVisibility(View.GONE);

        // Both colour spans are created on each bind: gray800 for the user name and gray600 for
        // the comment text.
        ForegroundColorSpan foregroundGreySpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray800));
        ForegroundColorSpan foregroundBlackSpan = new ForegroundColorSpan(ContextCompat.getColor(context, ColorResources.gray600));

        if (((BlogModel) blogs.get(position)).getLatestComment() != null) {
            myHolder.lastComment.setVisibility(View.VISIBLE);

            // user name in medium typeface, comment text in regular typeface
            String str = ((BlogModel) blogs.get(position)).getLatesCommentUserName().trim() + " " + ((BlogModel) blogs.get(position)).getLatestComment().trim();
            Spannable span = new SpannableString(str);
            // The spans split the string around the single space, and both parts are trimmed so
            // the lengths match str. For name "Ann" and comment "Hi", str is "Ann Hi" (length 6).
            // The name styles cover 0 to 3 and the comment styles cover 4 to 6, so the space stays
            // unstyled.
            span.setSpan(new CustomTypefaceSpan(context, "Roboto-Medium.ttf"), 0, ((BlogModel) blogs.get(position)).getLatesCommentUserName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(foregroundGreySpan, 0, ((BlogModel) blogs.get(position)).getLatesCommentUserName().trim().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(foregroundBlackSpan, ((BlogModel) blogs.get(position)).getLatesCommentUserName().trim().length() + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new CustomTypefaceSpan(context, "Roboto-Regular.ttf"), ((BlogModel) blogs.get(position)).getLatesCommentUserName().trim().length() + 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            myHolder.lastComment.setText(span);
            // Two lines with an end ellipsis keep a long comment from making the row taller.
            myHolder.lastComment.setMaxLines(2);
            myHolder.lastComment.setEllipsize(TextUtils.TruncateAt.END);
        } else
            myHolder.lastComment.setVisibility(View.GONE);

        // The comment counter is hidden at zero, while likes and views below are always shown,
        // even at zero. Each count is abbreviated before the localized label is appended.
        if (((BlogModel) blogs.get(position)).getCommentCount() > 0) {
            myHolder.comment.setVisibility(View.VISIBLE);
            String commentCount = AppUtils.formatCountAbbreviated(((BlogModel) blogs.get(position)).getCommentCount());
            myHolder.comment.setText(commentCount + " " + context.getString(StringIds.comments));
        } else
            myHolder.comment.setVisibility(View.GONE);

        String countLike = AppUtils.formatCountAbbreviated(((BlogModel) blogs.get(position)).getLikeCount());
        myHolder.likes.setText(countLike + " " + context.getString(StringIds.likes));

        String countView = AppUtils.formatCountAbbreviated(((BlogModel) blogs.get(position)).getViewCount());
        myHolder.views.setText(countView + " " + context.getString(StringIds.views));

        // A null gender matches neither value and falls back to the default user icon.
        try {
            // The gender is compared case-insensitively with the localized male and female strings
            // to choose the default drawable passed to the image loader with the photo URL.
            int defaultDrawable = context.getString(StringIds.male).equalsIgnoreCase(((BlogModel) blogs.get(position)).getUserGender()) ? DrawableIds.ic_comm_father_large_new :
                    context.getString(StringIds.female).equalsIgnoreCase(((BlogModel) blogs.get(position)).getUserGender()) ? DrawableIds.ic_comm_mother_large_new : DrawableIds.community_profile_default_user;

            WeakReference<ImageView> ref = new WeakReference<ImageView>(myHolder.profilePic);
            ImageLoader.loadBitmap(((BlogModel) blogs.get(position)).getUserPhoto(),
                    ref.get(), defaultDrawable, TAG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with a null parent, so the root's XML layout parameters are not
        // resolved against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_myblog_published, null);
        return new MyBlogViewHolder(view);
    }

    /**
     * This returns the live list, not a copy, so a caller that edits it must notify the adapter
     * itself.
     */
    public ArrayList getBlogs() {
        return blogs;
    }


}
