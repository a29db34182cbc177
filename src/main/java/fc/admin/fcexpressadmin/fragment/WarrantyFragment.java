/*
 * Shows a product's warranty text as HTML in a WebView. The product id travels in the arguments
 * under "product_id"; onCreateView records the analytics screen name, starts a
 * ProductWarrantyHelper request for that id, and then inflates the layout. The listener writes any
 * returned HTML into the WebView and ignores errors.
 */
package fc.admin.fcexpressadmin.fragment;

import api.request.ProductWarrantyHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;

public class WarrantyFragment extends Fragment {

    /**
     * Screen name sent to AnalyticsUtils each time the view is created.
     */
    public static String firebaseScreenName = "warranty|pdp";
    private WebView webViewWarranty;
    private String productID = "";


    public static WarrantyFragment newInstance(String pid) {
        WarrantyFragment warrantyFragment = new WarrantyFragment();
        Bundle args = new Bundle();
        args.putString("product_id", pid);
        warrantyFragment.setArguments(args);
        return warrantyFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Stays "" when there are no arguments; a bundle without the key yields null, and
            // loadWarrantyData then skips the request.
            productID = getArguments().getString("product_id");


        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsUtils.trackScreenName(firebaseScreenName);

        // The request starts before webViewWarranty is assigned below; the listener reads the
        // field when it runs, so it needs the field set by then.
        loadWarrantyData();
        View view = inflater.inflate(R.layout.warranty_layout, container, false);
        webViewWarranty = (WebView) view.findViewById(R.id.webviewWarranty);
        return view;
    }

    private void loadWarrantyData() {
        if (productID != null) {
            ProductWarrantyHelper productWarrantyHelper = new ProductWarrantyHelper(new ProductWarrantyHelper.WarrantyListener() {
                @Override
                public void onWarrantyLoaded(String data, String code) {
                    if (data != null) {
                        // Null data leaves the view empty; otherwise the text is loaded as UTF-8
                        // HTML with no base URL.
                        webViewWarranty.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
                    }
                }

                @Override
                public void onError(String msg) {

                }
            });
            productWarrantyHelper.requestWarranty(productID);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
