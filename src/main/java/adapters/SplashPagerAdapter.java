/*
 * Feeds a ViewPager two fragments, the splash picture and then the logo, each built on demand with
 * its drawable id in its arguments, so FragmentStatePagerAdapter can recreate a page from saved
 * state.
 */
package adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import fc.admin.fcexpressadmin.R;

/**
 * The pages of the animated splash: the splash image, then the app's logo, one picture a page.
 */
public class SplashPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Page order and count come from this array; adding an entry adds a page.
     */
    private static final int[] IMAGES = {R.drawable.splash_image_2, R.drawable.parenting_logo_splash};

    public SplashPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Page page = new Page();
        Bundle args = new Bundle();
        // The id travels in arguments under "image" so a recreated Page can read it back.
        args.putInt("image", IMAGES[position]);
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return IMAGES.length;
    }

    /** One page: its picture over the whole page. */
    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView image = new ImageView(inflater.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // requireArguments throws if the fragment was made without arguments, so a Page must
            // come from getItem.
            image.setImageResource(requireArguments().getInt("image"));
            return image;
        }
    }
}
