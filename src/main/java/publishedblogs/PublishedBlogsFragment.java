package publishedblogs;

import android.os.Bundle;

import velnora.BlogModerationFragment;

/**
 * The published tab of My Blogs: the moderation tab's list, paging and empty state, for the user's
 * blogs of status "PUBLISHED".
 */
public class PublishedBlogsFragment extends BlogModerationFragment {

    public PublishedBlogsFragment() {
        blogType = "PUBLISHED";
    }

    public static PublishedBlogsFragment newInstance() {
        PublishedBlogsFragment fragment = new PublishedBlogsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
