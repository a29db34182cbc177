/*
 * ArrayAdapter that shows each OfferTagModel's image in a row, with a fallback drawable, and
 * separates rows with a divider that is hidden after the last row. Counts and items come from the
 * same list passed to the superclass.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.model4.OfferTagModel;

import fc.admin.fcexpressadmin.R;

import java.util.List;

public class SubscribeOfferAdapter extends ArrayAdapter {

    private Context context;
    private List offers;

    /**
     * These are overwritten on each getView call and point only at the row being bound.
     */
    ImageView logoView;
    View divider;
    private String logTag = "GSavinOffrSubscribeAdapter";

    public SubscribeOfferAdapter(Context mContext, List offerList) {
        super(mContext, R.layout.gv_lv_gsavingoffer_subscribe_item, offerList);
        this.context = mContext;
        this.offers = offerList;
    }

    @Override
    public OfferTagModel getItem(int position) {
        return (OfferTagModel) offers.get(position);
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public int getCount() {
        return offers.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.gv_lv_gsavingoffer_subscribe_item, null);
        }
        logoView = (ImageView) rowView.findViewById(R.id.gv_lv_gsavingoffer_subscribe_item_iv_logo);
        divider = rowView.findViewById(R.id.gv_lv_gsavingoffer_subscribe_item_view_divider);

        OfferTagModel offer = (OfferTagModel) offers.get(position);

        // Loads the offer image into the logo view, using the notavailable drawable as a fallback
        // and logTag for logging.
        ImageLoader.loadImage(context, offer.getOfferImage(), logoView, R.drawable.notavailable, TrackingScreen.OTHER, logTag);

        // Only the final row hides its divider, so the list ends without a trailing line.
        if (position == getCount() - 1) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        return rowView;
    }
}
