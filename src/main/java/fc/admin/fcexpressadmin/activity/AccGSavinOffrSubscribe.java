/*
 * Loads the guaranteed savings offer data through GsoSavingOfferSubscribeHelper, with this
 * activity as its listener, and fills a banner image and a grid of brands. A tap on a grid cell
 * builds a PageTypeModel2 that carries only the tapped item's tag name and opens the details
 * screen through BootHelper. With no connection, or on an error callback, the refresh screen is
 * shown, and its retry calls loadOffers again.
 */
package fc.admin.fcexpressadmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import api.request.GsoSavingOfferSubscribeHelper;
import app.adapters.SubscribeOfferAdapter;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.model4.OfferTagModel;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

/**
 * The guaranteed savings offer landing (page type gsolanding): the offer banner and the brands whose saving plans can
 * be subscribed, a logo each (SubscribeOfferAdapter); a brand opens its plans (AccGSavinOffrSubscribeDetails, by the
 * brand's tag name).
 */
public class AccGSavinOffrSubscribe extends BaseActivity implements GsoSavingOfferSubscribeHelper.SubscribeListener {

    /**
     * Passed to the image loader with each banner load.
     */
    private final String logTag = "AccGSavinOffrSubscribe";
    private ImageView bannerImage;
    private GridView brandGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acc_gsavinoffr_subscribe);
        bannerImage = (ImageView) findViewById(R.id.banner_image);
        // The default banner stays in place until onDataReceived loads the real one.
        bannerImage.setBackgroundResource(R.drawable.default_banner);
        brandGrid = (GridView) findViewById(R.id.gv_gsavingoffer_subscribe);
        brandGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PageTypeModel2 brand = new PageTypeModel2();
                // The cast requires the grid adapter's items to be OfferTagModel instances.
                brand.setTagname(((OfferTagModel) parent.getItemAtPosition(position)).getTagName());
                BootHelper.openGSavingOfferDetails(AccGSavinOffrSubscribe.this, brand);
            }
        });
        loadOffers();
        // The screen view is tracked on every create, whether or not the request succeeds.
        screenTracker.trackScreen("gsolanding");
    }

    /** With no network nothing is requested and the refresh screen is shown; onRefreshClick calls this again. */
    private void loadOffers() {
        if (AppUtils.isNetworkConnected(getActivityContext())) {
            showLoadingPlaceHolder();
            new GsoSavingOfferSubscribeHelper(this, this).subscribe();
        } else {
            showRefreshScreen();
        }
    }

    @Override
    public void onDataReceived(ArrayList list, String bannerUrl) {
        // The placeholder is hidden before the views are filled.
        hideLoadingPlaceHolder();
        ImageLoader.loadImage(this, bannerUrl, bannerImage, R.drawable.default_banner, TrackingScreen.OTHER, logTag);
        // A new adapter replaces any earlier one, so a retried load shows only the latest list.
        brandGrid.setAdapter(new SubscribeOfferAdapter(this, list));
    }

    @Override
    public void onError(String msg, int errorCode) {
        hideLoadingPlaceHolder();
        showRefreshScreen();
    }

    @Override
    public void onRefreshClick() {
        loadOffers();
    }
}
