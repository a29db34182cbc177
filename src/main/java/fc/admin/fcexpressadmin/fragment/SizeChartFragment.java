/*
 * Shows a product's size chart: a spinner of size labels that echoes the chosen label into a text
 * view, two tab labels that swap highlight colours, and a web view loading a measurement page. The
 * size list enters through newInstance's arguments and is read back in onCreate, before
 * onCreateView builds the spinner from it. The measurement URL is picked from the host
 * ProductSizeChartActivityNew's pinfoModel, so the fragment must be hosted by that activity with
 * pinfoModel already set.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ProductSizeChartActivityNew;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.config4.ShoppingUrls;

public class SizeChartFragment extends Fragment implements View.OnClickListener {

    /**
     * Raw list of size labels taken from the arguments in onCreate; the spinner adapter and the
     * selection listener both index into it, so adapter positions and list indexes always match.
     */
    public ArrayList sizeList;
    private TextView firstTab, secondTab;

    /**
     * The list is stored under "size_list", the same key onCreate reads; creating the fragment any
     * other way leaves getArguments() null and onCreate fails.
     */
    public static SizeChartFragment newInstance(ArrayList<String> sizes) {
        SizeChartFragment sizeChartFragment = new SizeChartFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList("size_list", sizes);
        sizeChartFragment.setArguments(bundle);
        return sizeChartFragment;
    }

    @Override
    public void onClick(View v) {
        // Only background colours change here: the tapped tab turns orange and the other turns
        // transparent. Both tab fields are assigned in onCreateView before their listeners are
        // set, so they are non-null when a click arrives.
        switch (v.getId()) {
            case R.id.tv_tab_size:
                firstTab.setBackgroundColor(getResources().getColor(R.color.quantym_orange));
                secondTab.setBackgroundColor(getResources().getColor(R.color.trans_bg_color));
                break;

            case R.id.tv_tab_fit_help:
                firstTab.setBackgroundColor(getResources().getColor(R.color.trans_bg_color));
                secondTab.setBackgroundColor(getResources().getColor(R.color.quantym_orange));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so sizeList is ready when the adapter is built.
        sizeList = getArguments().getStringArrayList("size_list");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View sizeChartView = inflater.inflate(R.layout.fragment_size_outer_layout, container, false);
        Spinner sizeSpinner = (Spinner) sizeChartView.findViewById(R.id.spinner_size);
        final TextView sizeText = (TextView) sizeChartView.findViewById(R.id.tv_size_value);

        // The adapter wraps the same list object as sizeList, so a selected position maps straight
        // to a sizeList index.
        SizeAdapter adapter = new SizeAdapter(getActivity(), sizeList);
        sizeSpinner.setAdapter(adapter);

        sizeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Copies the selected label into the text view; with sizes ["S", "M"], choosing
                // position 1 shows "M".
                sizeText.setText((CharSequence) sizeList.get(position));

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        firstTab = (TextView) sizeChartView.findViewById(R.id.tv_tab_size);
        firstTab.setOnClickListener(this);

        secondTab = (TextView) sizeChartView.findViewById(R.id.tv_tab_fit_help);
        secondTab.setOnClickListener(this);


        String url;
        // Sub-category id "170" selects the footwear measurement URL getter and any other id
        // selects the general one; both take the product id from the host activity's pinfoModel.
        if(((ProductSizeChartActivityNew)getActivity()).pinfoModel.getSubCatId().equals("170"))
        {
             url = ShoppingUrls.getInstance().getProductMeasurementFootwearUrl(((ProductSizeChartActivityNew)getActivity()).pinfoModel.getProductId());

        }
        else{
             url = ShoppingUrls.getInstance().getProductMeasurementUrl(((ProductSizeChartActivityNew)getActivity()).pinfoModel.getProductId());

        }


        WebView fitMeasurementWebView = (WebView) sizeChartView.findViewById(R.id.web_view);
        // JavaScript and the user agent are set before loadUrl so the first page load already runs
        // with them.
        fitMeasurementWebView.getSettings().setJavaScriptEnabled(true);
        AppUtils.setWebViewUserAgent(fitMeasurementWebView);

        fitMeasurementWebView.loadUrl(url);

        return sizeChartView;

    }


    /**
     * Spinner adapter that renders each size label as a plain TextView.
     */
    class SizeAdapter extends ArrayAdapter {


        private Context context;
        private ArrayList sizes;

        public SizeAdapter(Context context, List objects) {
            super(context, android.R.layout.simple_list_item_1, objects);
            // Keeps its own reference to the list for getCount and getView; the cast needs an
            // ArrayList to be passed in.
            sizes = (ArrayList) objects;
            this.context = context;

        }

        @Override
        public int getCount() {
            return sizes.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Builds a new 15sp, wrap-content TextView on every call and ignores convertView, so
            // each row shows sizes.get(position).
            TextView tvSize = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            tvSize.setTextSize(15);
            tvSize.setText((CharSequence) sizes.get(position));
            tvSize.setLayoutParams(layoutParams);


            return tvSize;
        }
    }


}
