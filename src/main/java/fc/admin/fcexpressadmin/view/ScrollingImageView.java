/*
 * Shows a product's images in a ViewPager with left and right arrow buttons, a spring page
 * indicator, a pre-order tag and a quantity-left label. setImages is the main entry: it builds the
 * image list, sizes the image area by template, installs a new ImagePagerAdapter and rebuilds the
 * indicator. It then wires the indicator's page listener, which resets the arrows when the pager
 * goes idle and logs forward swipes. setPlaceHolder and showImage switch between the image area
 * and a placeholder image, and setImages and setQuantityLeft catch and print exceptions instead of
 * passing them on.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsTracker;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;

import helpers.ViewSizeUtils;

import app.address.TrackingScreen;

import java.util.ArrayList;

import models.ImageItem;

public class ScrollingImageView extends LinearLayout {

    private Context context;
    private ViewPager productPager;
    private ImageView placeholderImage;
    private TextView rightArrow;
    private TextView leftArrow;
    private TextView preOrderTag;
    private TextView quantityLeft;
    private RelativeLayout indicatorLayout, imageLayout;
    private SpringIndicator springIndicator;

    private String emptyText = "";

    public ScrollingImageView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.lay_scrolling_view, null);

        productPager = (ViewPager) rootView.findViewById(R.id.ivProduct);
        leftArrow = (TextView) rootView.findViewById(R.id.imgLeftImgArrow);
        rightArrow = (TextView) rootView.findViewById(R.id.imgRightImgArrow);
        placeholderImage = (ImageView) rootView.findViewById(R.id.ivProductPlaceholder);
        preOrderTag = (TextView) rootView.findViewById(R.id.tvPdpPreOrderTag);
        quantityLeft = (TextView) rootView.findViewById(R.id.tvProdQntLeft);
        indicatorLayout = (RelativeLayout) rootView.findViewById(R.id.relativeLayoutIndicator);
        imageLayout = (RelativeLayout) rootView.findViewById(R.id.llImage);

        leftArrow.setOnClickListener(new LeftArrowListener());
        rightArrow.setOnClickListener(new RightArrowListener());

        setLayoutParams(layoutParams);
        addView(rootView);
    }

    /**
     * Holds the last selected page and is kept across setImages calls; the listener uses it to
     * decide whether a selection counts as a forward swipe.
     */
    int lastPosition = 0;

    /**
     * Must run after springIndicator is assigned, since it pads that view and sets its listener;
     * the padding is 7dp converted to pixels, for example 21 px at a density of 3.
     */
    private void initPageListener() {
        final int dpSize = 7;
        int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpSize, context.getResources().getDisplayMetrics());
        springIndicator.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
        springIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only moves to a higher page than the last one are tracked, with the new position
                // as the label; moving back just updates lastPosition.
                if (position > lastPosition) {
                    try {
                        AnalyticsTracker.getInstance(context).trackEvent("Image Swipe Right", String.valueOf(position), "", "", ScrollingImageView.class.getSimpleName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                lastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 0 is ViewPager.SCROLL_STATE_IDLE, so the arrows are reset once a swipe or an
                // animated move settles.
                if (state == 0) {
                    // pager is idle
                    resetPager(productPager.getCurrentItem());
                }
            }
        });
    }

    public void hidePreOrderTag() {
        preOrderTag.setVisibility(View.GONE);
    }

    public void showImage() {
        imageLayout.setVisibility(View.VISIBLE);
        placeholderImage.setVisibility(View.GONE);
    }

    public void showPreOrderTag() {
        preOrderTag.setVisibility(View.VISIBLE);
    }

    public void setImages(String[] imageUrls, String discount, String price, ImageType imageType, String template, boolean isPreOrder, String videoUrl) {
        try {
            ArrayList<ImageItem> imageItemArrayList = new ArrayList<>();
            // When videoUrl is non-empty, its thumbnail is inserted just before the second image,
            // so urls A, B, C give A, video, B, C; with fewer than two urls the video item is
            // never added.
            for (int i = 0; i < imageUrls.length; i++) {
                if (i == 1 && videoUrl != null && videoUrl.length() > 0) {
                    String thumbNailUrl = AppUtils.getThumbnailUrl(videoUrl);
                    imageItemArrayList.add(new ImageItem(thumbNailUrl, true, videoUrl));
                }
                imageItemArrayList.add(new ImageItem(imageUrls[i], false, ""));
            }
            // Each template gets its own height factor for the image area, and unknown names use
            // 1.2213. A null template throws here, and the catch then skips the rest of the
            // method.
            if (template.equals("BabyGearTemplate")) {
                ViewSizeUtils.resizeView(context, imageLayout, 1, 1.05f);
            } else if (template.equals("ClotheTempalate")) {
                ViewSizeUtils.resizeView(context, imageLayout, 1, 0.8256f);
            } else {
                ViewSizeUtils.resizeView(context, imageLayout, 1, 1.2213f);
            }

            productPager.setAdapter(null);
            productPager.setAdapter(new ImagePagerAdapter(context, imageItemArrayList, discount, true, price, imageType, template));

            productPager.setCurrentItem(0);
            // resetPager reads the adapter, so it has to follow setAdapter.
            resetPager(0);

            // The indicator is inflated fresh on every call after the old children are removed, so
            // the layout holds one indicator after each call.
            if (indicatorLayout.getChildCount() > 0) {
                indicatorLayout.removeAllViews();
            }
            View indcatorView = LayoutInflater.from(context).inflate(R.layout.spring_indicator, null);
            indicatorLayout.addView(indcatorView);
            springIndicator = (SpringIndicator) indcatorView.findViewById(R.id.indicatorSpring);

            initPageListener();
            // The check counts imageUrls rather than the list that includes the video item, so a
            // single image hides the indicator.
            if (imageUrls.length > 1) {
                springIndicator.setViewPager(productPager);
                springIndicator.setVisibility(VISIBLE);
            } else {
                springIndicator.setVisibility(GONE);
            }
            showImage();

            if (isPreOrder) {
                showPreOrderTag();
            } else {
                hidePreOrderTag();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaceHolder() {
        imageLayout.setVisibility(View.GONE);
        placeholderImage.setVisibility(View.VISIBLE);
    }

    public void setQuantityLeft(int quantity) {
        try {
            // For example, 5 shows as "5 " followed by the "left" string resource; the label
            // becomes visible and nothing in this class hides it again.
            quantityLeft.setText(quantity + " " + context.getString(R.string.left));
            quantityLeft.setVisibility(VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both arrows whatever currentItem is; it calls getCount on the adapter, so the pager
     * must already have one.
     */
    private void resetPager(int currentItem) {
        productPager.getAdapter().getCount();
        rightArrow.setVisibility(View.GONE);
        leftArrow.setVisibility(View.GONE);
    }

    public class LeftArrowListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            // Steps back one page with animation; an out-of-range index is left to ViewPager,
            // which clamps it to its page range.
            int pager = productPager.getCurrentItem() - 1;
            productPager.setCurrentItem(pager, true);
        }
    }

    public class RightArrowListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            int pager = productPager.getCurrentItem() + 1;
            productPager.setCurrentItem(pager, true);
        }
    }
}
