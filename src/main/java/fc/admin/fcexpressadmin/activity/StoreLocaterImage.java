/*
 * Full-screen pager of store photos, opened with a comma-separated image list and a starting index
 * from the intent. setupViewPager builds a StoreImagePagerAdapter with the configured store-image
 * base URL. It also keeps the left and right arrows in step with the selected page, both on swipes
 * and on the arrow clicks handled in onClick. A value without a comma is replaced by one
 * placeholder entry, and both arrows stay hidden.
 */
package fc.admin.fcexpressadmin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import f9.StoreImagePagerAdapter;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;
import app.debug.AppLogger;
import app.config4.AppConfig;

public class StoreLocaterImage extends BaseActivity {

    /**
     * Target page of the last arrow click, recomputed from the pager on every click.
     */
    int currentIndex;

    private ViewPager viewPager;
    private TextView leftArrow;
    private TextView rightArrow;
    private Context context;
    private Button closeButton;

    /**
     * Hides the right arrow on the last page and the left arrow on the first. E.g. with 3 images,
     * position 2 hides right and shows left; with a single page both are hidden.
     */
    private void updateArrowVisibility(int position) {
        if (position == (viewPager.getAdapter().getCount() - 1)) {
            rightArrow.setVisibility(View.GONE);
        } else {
            rightArrow.setVisibility(View.VISIBLE);
        }

        if (position < 1) {
            leftArrow.setVisibility(View.GONE);
        } else {
            leftArrow.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews() {
        setToolbarTitle(getResources().getString(R.string.store_location_images));
        viewPager = (ViewPager) findViewById(R.id.ivProduct);
        leftArrow = (TextView) findViewById(R.id.imgLeftImgArrow);
        rightArrow = (TextView) findViewById(R.id.imgRightImgArrow);
        closeButton = (Button) findViewById(R.id.btnClose);
    }

    /**
     * Relies on context already being set, since the adapter is built from it.
     */
    private void setupViewPager(String[] images, String imageUrl, int selectedPosition) {

        AppLogger.getInstance().e("IMGURL", "ImgURL........." + imageUrl);


        StoreImagePagerAdapter adapter = new StoreImagePagerAdapter(context, images, imageUrl,false, null, null, "");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(selectedPosition);
        updateArrowVisibility(selectedPosition);

        // Keeps the arrows in step with swipes as well as with arrow clicks.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateArrowVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void setArrowClickListeners() {
        leftArrow.setOnClickListener(StoreLocaterImage.this);
        rightArrow.setOnClickListener(StoreLocaterImage.this);
        closeButton.setOnClickListener(StoreLocaterImage.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_locater_image);
        bindViews();
        setArrowClickListeners();
        // Assigned before setupViewPager runs below, which hands it to the adapter.
        context = getApplicationContext();

        String imagePrefixStr = getIntent().getStringExtra("StoreImage");

        // Defaults to the first image when the extra is absent.
        int selectedImagePosition = getIntent().getIntExtra("sel_pos", 0);

        StringBuilder AAA = new StringBuilder();
        AAA.append("imagePrefixStr:");
        AAA.append("address ");
        AAA.append(imagePrefixStr);


        StringBuilder Sel = new StringBuilder();
        Sel.append("imagePrefixStr:");
        Sel.append("selectedImagePosition ");
        Sel.append(selectedImagePosition);





        // Only a value containing a comma is treated as a list, so a single name with no comma, an
        // empty value or a missing extra all take the placeholder branch.
        if (imagePrefixStr != null && imagePrefixStr.contains(",")) {

            String imagePathArr[] = imagePrefixStr.split(",");
            setupViewPager(imagePathArr, AppConfig.getInstance().getStoreImageBaseUrl(), selectedImagePosition);
            // Re-reads the pager's actual page, which can differ from sel_pos when that index is
            // outside the adapter's range.
            updateArrowVisibility(viewPager.getCurrentItem());
        } else {

            // One placeholder entry; both arrows are forced hidden below whatever sel_pos is.
            String[] images = {"Image-not"};

            setupViewPager(images, AppConfig.getInstance().getStoreImageBaseUrl(), selectedImagePosition);
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.btnClose) {
            finish();
        } else if (id == R.id.imgLeftImgArrow) {
            // The arrows are hidden at the ends, so a click reaches here only when a neighbouring
            // page exists; the move is animated.
            currentIndex = viewPager.getCurrentItem() - 1;
            viewPager.setCurrentItem(currentIndex, true);
        } else if (id == R.id.imgRightImgArrow) {
            currentIndex = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(currentIndex, true);
        }


    }

    @Override
    public void onUserLoginStatusChange(boolean isSuccess, boolean shopiifyApi, int why) {

    }

    @Override
    public void onRetryClicked() {

    }

    @Override
    public void onRefreshRequested() {

    }
}
