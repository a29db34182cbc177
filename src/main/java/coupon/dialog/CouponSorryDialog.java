/*
 * Shows a cancelable "sorry" popup with no title bar and a transparent window background, and
 * reports the outcome to an optional CouponSorryListener. newInstance stores the context and
 * listener as plain fields. onCreateView inflates the layout, wires the cross icon to onClick and
 * registers a cancel callback. Tapping the cross dismisses the dialog and then calls
 * onSorryClosed, while a cancel reports onSorryCancelled.
 */
package coupon.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class CouponSorryDialog extends DialogFragment implements View.OnClickListener {
    private final String tag = "CouponSorryDialog";

    private RobotoTextView titleText;
    private RobotoTextView subText;
    private Context context;
    private IconFontFace closeIcon;
    private CouponSorryListener listener;

    public CouponSorryDialog() {
    }

    /**
     * Context and listener are kept as fields, not in the argument Bundle. A null listener is
     * allowed, and each callback checks for it before calling.
     */
    public static CouponSorryDialog newInstance(Context context, CouponSorryListener listener) {
        CouponSorryDialog couponSorryDialog = new CouponSorryDialog();
        couponSorryDialog.context = context;
        couponSorryDialog.listener = listener;
        return couponSorryDialog;
    }

    @Override
    public void onClick(View v) {
        // Only the cross icon is handled here; the dialog is dismissed before the listener hears
        // onSorryClosed.
        if (v.getId() == ViewIds.ivCross) {
            getDialog().dismiss();
            if (listener != null) {
                listener.onSorryClosed();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the window gets content, so this runs before
        // the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(LayoutIds.coupon_sorry_dialog, container);

        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        titleText = (RobotoTextView) view.findViewById(ViewIds.rtPopupTitle);
        subText = (RobotoTextView) view.findViewById(ViewIds.rtPopupSubText);
        closeIcon = (IconFontFace) view.findViewById(ViewIds.ivCross);

        closeIcon.setOnClickListener(this);
        // Cancelling reports onSorryCancelled, separately from the cross path handled in onClick.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onSorryCancelled();
                }
            }
        });
        return view;
    }
}
