/*
 * Shows active coupons in a RecyclerView. setCoupons replaces the list and refreshes every row.
 * Each row is inflated from coupons_row and filled from a GetActiveCouponCodeResult. Tapping the
 * details view passes that coupon's description to the OfferClickListener set with
 * setCouponClickListener. If no listener is set, a tap throws NullPointerException.
 */
package app.community3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.quiz.model.active_coupons.GetAllCoupons.GetActiveCouponCodeResult;

import java.util.List;

import app.coupon.OfferClickListener;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class CouponListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List coupons;
    public OfferClickListener couponClickListener;

    public CouponListAdapter(Context activity) {
        context = activity;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.coupons_row, parent, false);

        CouponViewHolder holder = new CouponViewHolder(view);


        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponViewHolder couponHolder = (CouponViewHolder) holder;
        bindCouponRow(couponHolder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows, so the adapter can be attached before setCoupons
        // is called.
        return coupons != null && coupons.size() > 0 ? coupons.size() : 0;
    }

    public void setCoupons(List coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void bindCouponRow(CouponViewHolder holder, final int position) {

        // Each item is cast to GetActiveCouponCodeResult, so a list holding any other type throws
        // ClassCastException here.
        String date = ((GetActiveCouponCodeResult) coupons.get(position)).getCouponExpiryDate();

        String expiryendtime = ((GetActiveCouponCodeResult) coupons.get(position)).getExpiryendtime();
        // Any exception while building the validity text is ignored, and a recycled row then keeps
        // whatever text it showed before.
        try {


            holder.validityView.setText(context.getResources().getString(StringIds.valid_till) + ": " + date + ", " + expiryendtime);
        } catch (Exception e) {

        }
        holder.couponCodeLabelView.setText(context.getResources().getString(StringIds.coupon_code) + ":");
        // titleView receives the coupon code and couponCodeView receives the coupon title.
        holder.titleView.setText(((GetActiveCouponCodeResult) coupons.get(position)).getCouponCode());
        holder.couponCodeView.setText(((GetActiveCouponCodeResult) coupons.get(position)).getCouponTitle());
        holder.detailsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so the tap reads whatever item sits at
                // that index in the current list.
                couponClickListener.onOfferDetailsClicked(((GetActiveCouponCodeResult) coupons.get(position)).getCouponDescription());

            }
        });
    }

    public void setCouponClickListener(OfferClickListener listener) {
        couponClickListener = listener;
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout layoutParent;
        private RobotoTextView couponCodeView;
        private RobotoTextView validityView;
        private RobotoTextView detailsView;
        private RobotoTextView couponCodeLabelView;
        private RobotoTextView titleView;

        public CouponViewHolder(View view) {
            super(view);

            layoutParent = (LinearLayout) view.findViewById(ViewIds.llParent);
            couponCodeView = (RobotoTextView) view.findViewById(ViewIds.rtOfferTitle);
            validityView = (RobotoTextView) view.findViewById(ViewIds.rtOfferValidityDate);
            detailsView = (RobotoTextView) view.findViewById(ViewIds.rtOfferDetails);
            couponCodeLabelView = (RobotoTextView) view.findViewById(ViewIds.rtCouponCodeText);
            titleView = (RobotoTextView) view.findViewById(ViewIds.rtCouponCode);

        }
    }
}
