package callbacks;

import com.android.volley.VolleyError;

import java.util.ArrayList;

/**
 * The offer zone's rows (models.Offer) and its heading (models.OfferGroup), as OffersRequest reads them.
 */
public interface OfferResponseListener {

    void onOffersReceived(ArrayList offerList);

    void onOfferGroupsReceived(ArrayList offerGroups);

    void onError(VolleyError error);
}
