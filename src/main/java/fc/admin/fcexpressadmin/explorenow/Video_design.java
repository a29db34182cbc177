/*
 * Builds a list of video items in onCreate and pages through them with a ViewPager2. Its
 * FragmentStateAdapter makes one video fragment per position and passes that item's link path,
 * title and position as string arguments. Both adapters reach the activity through a weak
 * reference and write each new Bundle and fragment into its shared args and currentFragment
 * fields. A second adapter, built on the older FragmentStatePagerAdapter, builds pages the same
 * way for the legacy ViewPager API.
 */
package fc.admin.fcexpressadmin.explorenow;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import fc.admin.fcexpressadmin.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class Video_design extends AppCompatActivity {

    private ArrayList productList;
    private ArrayList videoList;
    private Bundle args;

    private VideoStateAdapter stateAdapter;
    private VideoPagerAdapter fragmentPagerAdapter;
    private explorevideo.VideoFragment currentFragment;
    private ViewPager2 viewPager;

    /**
     * Clears and refills the one shared productList, so each call returns the same list instance
     * holding exactly one placeholder product.
     */
    private ArrayList buildProductList(String json_array_data) {
        productList.clear();
        // Runs once (j is 0 only), which gives each call its single item.
        for (int j = 0; j < 1; j++) {
            productList.add(new exploremodel.ProductItem("", "", "lipstick data", "329", "499", "20% OFF", "4.2", "29"));
        }
        return productList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_design);

        viewPager = findViewById(R.id.viewpager22);
        fragmentPagerAdapter = new VideoPagerAdapter(getSupportFragmentManager(), Video_design.this);
        stateAdapter = new VideoStateAdapter(Video_design.this, Video_design.this);
        // The adapter reads videoList lazily through getItemCount, so the list only has to exist
        // before the pager asks for a count.
        videoList = new ArrayList<>();
        // Must be created before the loop, because buildProductList calls clear() on it and would
        // fail on null.
        productList = new ArrayList();

        // Of i from 0 to 9, indices 0, 3 and 7 add the first URL, 2, 4 and 6 the second, and 1, 5
        // and 8 the third. i = 9 matches no branch, so nine items are added, in the order first,
        // third, second, first, second, third, second, first, third.
        for (int i = 0; i < 10; i++) {
            if (i == 0 || i == 3 || i == 7) {
                videoList.add(new exploremodel.VideoItem("https://file-examples-com.github.io/uploads/2017/04/file_example_MP4_480_1_5MG.mp4", "", "", "", "", "", buildProductList("String json_array_data")));
            }
            if (i == 2 || i == 4 || i == 6) {
                videoList.add(new exploremodel.VideoItem("https://www.appsloveworld.com/wp-content/uploads/2018/10/640.mp4", "", "", "", "", "", buildProductList("String json_array_data")));
            }
            if (i == 1 || i == 5 || i == 8) {
                videoList.add(new exploremodel.VideoItem("https://www.appsloveworld.com/wp-content/uploads/2018/10/Sample-Videos-Mp425.mp4", "", "", "", "", "", buildProductList("String json_array_data")));
            }
            viewPager.setAdapter(stateAdapter);
            // Limit 1 keeps one page on each side of the visible one created, so a neighbouring
            // video is ready before it is swiped in.
            viewPager.setOffscreenPageLimit(1);
        }
    }

    private class VideoStateAdapter extends FragmentStateAdapter {
        /**
         * get() returns null once the activity has been collected, and every method below
         * dereferences it directly, so they need the activity alive while the pager calls them.
         */
        WeakReference activityRef;

        public VideoStateAdapter(@NonNull FragmentActivity fragmentActivity, Video_design video_design) {
            super(fragmentActivity);
            activityRef = new WeakReference(video_design);
        }

        @Override
        public int getItemCount() {
            return ((Video_design) activityRef.get()).videoList.size();
        }

        /**
         * Builds a fresh Bundle per page with the position as a decimal string (position 2 gives
         * "2"). Because the Bundle and fragment are stored in the activity's fields,
         * currentFragment is the most recently created page, which with offscreen pages may not be
         * the visible one.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            ((Video_design) activityRef.get()).args = new Bundle();
            ((Video_design) activityRef.get()).args.putString("product_link_path", ((exploremodel.VideoItem) ((Video_design) activityRef.get()).videoList.get(position)).getLinkPath());
            ((Video_design) activityRef.get()).args.putString("product_title", ((exploremodel.VideoItem) ((Video_design) activityRef.get()).videoList.get(position)).getTitle());
            ((Video_design) activityRef.get()).args.putString("current_pos", "" + position);
            ((Video_design) activityRef.get()).currentFragment = new explorevideo.VideoFragment();
            ((Video_design) activityRef.get()).currentFragment.setArguments(((Video_design) activityRef.get()).args);
            return ((Video_design) activityRef.get()).currentFragment;
        }
    }

    /**
     * Static, so it keeps no implicit reference to the activity and reads all activity state
     * through the weak reference.
     */
    public static class VideoPagerAdapter extends FragmentStatePagerAdapter {
        WeakReference activityRef;

        private VideoPagerAdapter(FragmentManager supportFragmentManager, Video_design video_design) {
            // Passing 1 selects BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the page in view
            // reaches the resumed state.
            super(supportFragmentManager, 1);
            activityRef = new WeakReference(video_design);
        }

        /**
         * Builds pages the same way as createFragment above and overwrites the same shared args
         * and currentFragment fields.
         */
        @Override
        public Fragment getItem(int position) {
            ((Video_design) activityRef.get()).args = new Bundle();
            ((Video_design) activityRef.get()).args.putString("product_link_path", ((exploremodel.VideoItem) ((Video_design) activityRef.get()).videoList.get(position)).getLinkPath());
            ((Video_design) activityRef.get()).args.putString("product_title", ((exploremodel.VideoItem) ((Video_design) activityRef.get()).videoList.get(position)).getTitle());
            ((Video_design) activityRef.get()).args.putString("current_pos", "" + position);
            ((Video_design) activityRef.get()).currentFragment = new explorevideo.VideoFragment();
            ((Video_design) activityRef.get()).currentFragment.setArguments(((Video_design) activityRef.get()).args);
            return ((Video_design) activityRef.get()).currentFragment;
        }

        @Override
        public int getCount() {
            return ((Video_design) activityRef.get()).videoList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        /**
         * Returning null means no fragment states are written into the pager's saved state, so
         * after recreation pages are built again through getItem.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
