/*
 * Loads the user's saved addresses page by page into a horizontal list and passes a chosen address
 * to a host listener. The shared list always ends with a placeholder entry, and tapping it opens
 * the address book instead of selecting. The request helper returns pages through a callback,
 * which either replaces the list (fresh load) or appends to it (paging). The callback keeps the
 * placeholder at the end each time. A scroll listener asks for the next page once the end is
 * visible and fewer addresses are loaded than the server total. Analytics events go out only when
 * the page source is "listing".
 */
package fc.admin.fcexpressadmin.addresselection;

import api.request.GetAddressListRequestHelper;

import app.model4.ProductDeliveryModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.BaseActivity;
import fc.admin.fcexpressadmin.BaseActivityNew;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.BootHelper;

import java.util.ArrayList;

import app.config4.UserProfileManager;
import app.config4.ShoppingUrls;

public class FragmentSelectAddress extends Fragment implements AddressAdapter.AddressSelectListener {

    /**
     * Host that receives real address selections; with none set, taps on real addresses do
     * nothing.
     */
    private AddressAdapter.AddressSelectListener selectListener;
    private ArrayList addressList;
    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    AddressAdapter adapter;
    GetAddressListRequestHelper addressLoader;
    LinearLayoutManager layoutManager;
    ProductDeliveryModel addPlaceholder;

    /**
     * Passed as the last argument to every analytics event sent here.
     */
    private String trackingLabel = "";

    /**
     * Total address count last reported by the server, used to decide whether more pages exist.
     */
    int totalItems = 0;
    /**
     * Zero-based page index; it goes up by one before each next-page request.
     */
    private int pageNumber = 0;
    private int pageSize = 4;
    /**
     * Set by a failed request; it stops automatic paging until refreshAddresses clears it.
     */
    private boolean loadFailed = false;
    /**
     * True while a request is running, so scrolling cannot start a second one.
     */
    private boolean loading = false;
    /**
     * Chooses append instead of replace when a page arrives; once set by scrolling, it stays true
     * until refreshAddresses resets it.
     */
    private boolean appending = false;
    /**
     * Analytics events are sent only when this equals "listing", ignoring case; the default ""
     * sends none.
     */
    private String pageSource = "";

    /**
     * Must run after onViewCreated, because it uses the list, adapter and loader created there. It
     * restarts from page 0 and shows only the placeholder until the first page arrives.
     */
    public void refreshAddresses() {

        loading = true;
        appending = false;
        loadFailed = false;
        pageNumber = 0;

        addressList.clear();
        addressList.add(addPlaceholder);
        adapter.notifyDataSetChanged();

        addressLoader.requestAddressPage(UserProfileManager.getInstance().getAuth(), pageSize, pageNumber);
    }

    public void setSelectListener(AddressAdapter.AddressSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558769, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.rvAddressList);
        loadingLayout = view.findViewById(R.id.l_loading_layout);
        addressList = new ArrayList();

        // Trailing placeholder item that shows the "manage address book" entry
        addPlaceholder = new ProductDeliveryModel();
        addPlaceholder.setAddressLine("");
        addPlaceholder.setState("");
        addPlaceholder.setDeliveryDate("");
        addPlaceholder.setDeliveryTime("");
        addPlaceholder.setDeliveryPartner("");

        addressList.add(addPlaceholder);

        // Horizontal scrolling; the scroll listener also reads this manager's counts.
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddressAdapter(getActivity(), addressList, this);
        recyclerView.setAdapter(adapter);

        try {
            String url = ShoppingUrls.getInstance().getUserAddressListUrl();
            if (url != null) {
                // The loader is built only when the address-list URL is non-null.
                addressLoader = new GetAddressListRequestHelper(new GetAddressListRequestHelper.GetAddressListCallback() {
                    @Override
                    public void onSuccess(ArrayList list, int total) {
                        totalItems = total;
                        loading = false;
                        loadingLayout.setVisibility(View.GONE);

                        // A zero total leaves the list as it is, for example only the placeholder
                        // after a refresh.
                        if (total > 0) {
                            if (addressList != null && addressList.size() > 0) {
                                // Drops the trailing placeholder so new addresses land before it;
                                // it is added back below.
                                addressList.remove(addressList.size() - 1);
                            }

                            if (!appending) {
                                addressList.clear();
                                addressList.addAll(list);
                                addressList.add(addPlaceholder);
                                adapter.notifyDataSetChanged();

                                recyclerView.scrollToPosition(0);
                            } else {
                                // Counts only real addresses, because the placeholder was removed
                                // above. For example, 4 loaded plus the placeholder is 5; after
                                // removal it is 4, and adding 4 more gives 8 plus the placeholder,
                                // so the view scrolls to index 4, the first new item.
                                int oldSize = addressList.size();
                                addressList.addAll(list);
                                addressList.add(addPlaceholder);
                                adapter.notifyDataSetChanged();

                                if (oldSize != 0 && addressList.size() > oldSize) {
                                    recyclerView.scrollToPosition(oldSize);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String errorMessage, int errorCode) {
                        // Leaves the list unchanged.
                        loadFailed = true;
                        loadingLayout.setVisibility(View.GONE);
                        loading = false;
                    }
                }, url);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        attachScrollListener();
    }

    private void attachScrollListener() {
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView a_recyclerView, int a_dx, int a_dy) {
                super.onScrolled(a_recyclerView, a_dx, a_dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!loading && !loadFailed) {
                    // True once the last laid-out item reaches the end of the adapter.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0) {

                        // Subtracts the placeholder from the count. With a total of 10, 8
                        // addresses plus the placeholder give 8 < 10 and load another page; 10
                        // plus the placeholder give 10 < 10 and stop.
                        if(totalItemCount - 1 < totalItems){
                            appending = true;
                            loadNextPage();
                        }
                    }
                }
            }
        });
    }

    private void loadNextPage(){

        pageNumber++;
        loading = true;
        loadingLayout.setVisibility(View.VISIBLE);

        addressLoader.requestAddressPage(UserProfileManager.getInstance().getAuth(), pageSize, pageNumber);
    }

    @Override
    public void onAddressSelected(int position, ProductDeliveryModel addressData) {
        if (addressList != null) {
            // The last position is always the placeholder, so every other position is a real
            // address.
            if (position != addressList.size() - 1) {
                if (selectListener != null) {
                    // An analytics failure is printed and ignored, so the selection is still
                    // passed on.
                    try {
                        if (pageSource.equalsIgnoreCase("listing")) {
                            String labelPStab = "Listing Page Clicks|TAT Popup|Saved Addresses|Select";
                            String categoryPStab = "Pincode-" + addressData.getSelectedLocation();
                            String actionPStab = "";
                            String labelPStabOrigin = "";

                            AnalyticsUtils.sendEvent(labelPStab, categoryPStab, actionPStab, labelPStabOrigin, trackingLabel);
                        }
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }

                    selectListener.onAddressSelected(position, addressData);
                }
            } else {
                try {
                    if (pageSource.equalsIgnoreCase("listing")) {
                        String labelPStab = "Listing Page Clicks|TAT Popup|Saved Addresses|Manage Address Book";
                        String categoryPStab = "Click";
                        String actionPStab = "";
                        String labelPStabOrigin = "";

                        AnalyticsUtils.sendEvent(labelPStab, categoryPStab, actionPStab, labelPStabOrigin, trackingLabel);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }

                // The placeholder opens the address book and closes the host's address sheet.
                BootHelper.openAddressBook(getActivity());

                // Collapses the host sheet only when the listener is that dialog view.
                if (selectListener instanceof fc.admin.fcexpressadmin.view.AddressDialogView) {
                    ((fc.admin.fcexpressadmin.view.AddressDialogView) selectListener).collapseSheet();
                }
            }
        }
    }
}
