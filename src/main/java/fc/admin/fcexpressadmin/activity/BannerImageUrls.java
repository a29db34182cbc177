/*
 * Loads the home banners through HomeBannerHelper and lists each banner's image URL as a plain
 * text row under the "Banner URLS" toolbar title. onCreate inflates the layout and looks up the
 * views before loading starts, so the listener can use them. On success each list element is cast
 * to HomeBannerModel and its image URL is collected into a list of strings for UrlAdapter. On
 * failure the error text shows the message followed by the error code. A progress indicator is
 * shown for the whole load and dismissed on both paths.
 */
package fc.admin.fcexpressadmin.activity;

import api.request.HomeBannerHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.R;

import homebanner.HomeBannerModel;

import java.util.ArrayList;

public class BannerImageUrls extends BaseActivity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private LinearLayout layoutContainer;
    private TextView errorText;
    private ListView urlList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131559059);

        initViews();
        loadBannerUrls();
    }

    private void initViews() {
        setToolbarTitle("Banner URLS");

        // These lookups must run before loadBannerUrls, because both listener methods use urlList
        // and errorText.
        layoutContainer = findViewById(fc.admin.fcexpressadmin.R.id.layoutContainer);
        errorText = findViewById(fc.admin.fcexpressadmin.R.id.errorText);
        urlList = findViewById(fc.admin.fcexpressadmin.R.id.urlList);

    }

    private void loadBannerUrls() {
        showProgressIndicator();

        new HomeBannerHelper(new HomeBannerHelper.BannerListener() {
            @Override
            public void onBannersLoaded(ArrayList bannerList, String message) {
                dismissProgressIndicator();

                // A null or empty result only removes the progress indicator: the list stays empty
                // and no error text is shown.
                if(bannerList != null && bannerList.size() > 0) {
                    final ArrayList<String> imageUrlList = new ArrayList<>();
                    for (int i = 0; i < bannerList.size(); i++) {
                        // Each element must be a HomeBannerModel, or this cast throws a
                        // ClassCastException.
                        imageUrlList.add(((HomeBannerModel) bannerList.get(i)).getBannerImage());
                        // The adapter wraps imageUrlList itself, so the adapter set on the last
                        // pass holds every URL; for three banners the list ends with three rows.
                        UrlAdapter adapter = new UrlAdapter(imageUrlList, BannerImageUrls.this);
                        urlList.setAdapter(adapter);
                    }
                }

            }

            @Override
            public void onError(String message, int errorCode) {
                dismissProgressIndicator();

                errorText.setVisibility(View.VISIBLE);
                // A message "Timeout" with code 408 would display as "Timeout 408".
                errorText.setText(message + " " + errorCode);

            }
        },"");
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isUserReminded, int changeSource) {
    }

    @Override
    public void onRefreshClick() {
    }

    /**
     * Binds each URL string to the label TextView of an inflated row, keeping the found view in a
     * holder stored as the row's tag.
     */
    public class UrlAdapter extends ArrayAdapter {
        Context context;
        private ArrayList items;

        public UrlAdapter(ArrayList<String> resource, Context context) {
            super(context, 2131559008, resource);
            this.context = context;
            // items refers to the list passed to the superclass, so getView reads the same data
            // the adapter counts.
            this.items = resource;
        }

        @Override
        public View getView(final int position, View view1, ViewGroup parent) {
            ViewHolder viewHolder = null;
            View v = view1;
            // A new row is inflated only when no recycled view is supplied; a recycled row reuses
            // the holder from its tag and skips findViewById.
            if (view1 == null) {
                viewHolder = new ViewHolder();

                LayoutInflater mInflater = LayoutInflater.from(getContext());
                v = mInflater.inflate(2131559008, parent, false);

                viewHolder.label = v.findViewById(R.id.label);

                v.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view1.getTag();
            }

            // Each element is cast to CharSequence, which holds because the constructor accepts
            // only an ArrayList of String.
            viewHolder.label.setText((CharSequence) items.get(position));

            return v;
        }

        private class ViewHolder {
            TextView label;
        }

    }
}
