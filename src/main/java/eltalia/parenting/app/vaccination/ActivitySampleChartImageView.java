/*
 * Shows one growth chart image, fetched from a URL held in configuration, in a zoomable view, with
 * an icon that closes the screen. onCreate inflates the layout, binds both views, wires the icon
 * to finish() and hands the zoom view to ImageLoader with a placeholder drawable and a tracking
 * screen tag.
 */
package eltalia.parenting.app.vaccination;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.view.ZoomImageView;

import app.config4.CommunityUrls;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.DrawableIds;

import app.address.ImageLoader;
import app.address.TrackingScreen;

public class ActivitySampleChartImageView extends AppCompatActivity {
    private final String tag = "ActivitySampleChartImageView";
    /**
     * Static, so the URL is read from CommunityUrls once, when the class is first initialized, and
     * is then reused by every instance of this screen.
     */
    private static final String imageUrl = CommunityUrls.getInstance().getGrowthChartImageUrl();
    ZoomImageView sampleChartImage;
    IconFontFace backNavigationIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_sample_chart_image_view);
        sampleChartImage = (ZoomImageView) findViewById(ViewIds.ivSampleChart);
        backNavigationIcon = (IconFontFace) findViewById(ViewIds.ivBackNavigation);
        backNavigationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Must run after findViewById above, because sampleChartImage is the target the loader
        // fills.
        ImageLoader.loadImage(ActivitySampleChartImageView.this, imageUrl, sampleChartImage, DrawableIds.place_holder_banner, TrackingScreen.OTHER, "ActivitySampleChartImageView");

    }

}
