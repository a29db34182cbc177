/*
 * Lists delivery option strings from a string-array resource in a vertical RecyclerView, each
 * wrapped in a DeliveryDetailGuideOfferModel. The adapter receives this fragment as its
 * RefreshListener. When it calls showRefreshScreen, the list is swapped for the error views and
 * the host activity is notified if it implements this file's RefreshListener.
 */
package fc.admin.fcexpressadmin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.DeliveryGuideOfferListAdapter;
import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import shopping.DeliveryDetailGuideOfferModel;

import java.util.ArrayList;

public class OptionsListFragment extends Fragment implements DeliveryGuideOfferListAdapter.RefreshListener {
    private RecyclerView recyclerView;
    private RobotoTextView errorText;
    /**
     * The host activity cast to RefreshListener; it stays null when the cast fails, and
     * showRefreshScreen checks for that.
     */
    private RefreshListener callback;
    private LinearLayout errorLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.options_list_layout, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.options_list_recycler_view);
        errorText = (RobotoTextView) view.findViewById(R.id.pincode_verification_error_text);
        errorLayout = (LinearLayout) view.findViewById(R.id.pincode_verification_input_error_layout);

        try {
            // A host that does not implement the interface throws ClassCastException here, which
            // is swallowed and leaves callback null.
            callback = (RefreshListener) getActivity();

        } catch (Exception e) {

        }
        String[] stringArray = getResources().getStringArray(R.array.delivery_options_array);

        ArrayList<DeliveryDetailGuideOfferModel> arrayList = new ArrayList<>();
        for (String str : stringArray) {
            // Only the last constructor argument carries the option text; the other three are
            // empty.
            arrayList.add(new DeliveryDetailGuideOfferModel("", "", "", str));

        }
        DeliveryGuideOfferListAdapter adapter = new DeliveryGuideOfferListAdapter(getActivity(), this, arrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void showRefreshScreen() {
        try {
            errorText.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (callback != null) {
                callback.onRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

}
