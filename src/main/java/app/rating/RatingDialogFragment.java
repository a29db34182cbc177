/*
 * Bottom-sheet dialog that collects a star rating and optional notes and reports user actions to
 * analytics. It then either submits a low rating to a backend or offers a store link for a high
 * one. newInstance stores the analytics category and screen name as arguments; onCreateView reads
 * them back and wires up the views. onRatingChanged then adjusts which controls are visible and
 * sets the store-link flag, and onClick picks the outcome from the current rating and that flag.
 * Every path closes the sheet: a low-rating submit closes it only when the submission callback
 * reports, and every other path closes it at once.
 */
package app.rating;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.address.RatingSubmitter;
import app.config4.DeviceUtils2;
import app.resources.IdRes;
import app.resources.LayoutIds;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.view.CustomRatingBar;

public class RatingDialogFragment extends BottomSheetDialogFragment implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    private CustomRatingBar ratingBar;
    private EditText etNotes;
    private TextView tvSubmit, tvCancel, tvNotNow;
    private View dividerLine;
    /**
     * Set by onRatingChanged: true for whole ratings 3, 4 and 5, false for 1 and 2. onClick reads
     * it only when the rating is above 3.
     */
    private boolean showPlayStoreLink = false;
    /**
     * Starts empty and is overwritten with the identifier delivered by captureAdvertisingId before
     * each submission.
     */
    private String bgid = "", gaEventCategory;
    private String gaEventScreenName;
    private LinearLayout llActions;

    private boolean showRatingPrompt = true;

    public static RatingDialogFragment newInstance(String gaEventCategory, String gaEventScreenName) {
        RatingDialogFragment fragment = new RatingDialogFragment();
        Bundle args = new Bundle();
        args.putString("gaEventCategory", gaEventCategory);
        args.putString("gaEventScreenName", gaEventScreenName);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after inflation and before any rating or click event, because onClick and
     * onRatingChanged use these fields without checking them for null.
     */
    private void bindViews(View v) {
        ratingBar = (CustomRatingBar) v.findViewById(IdRes.ratingBarfeedback);
        etNotes = (EditText) v.findViewById(IdRes.editTextRecipientMessage);
        tvSubmit = (TextView) v.findViewById(IdRes.tvSubmit);
        tvCancel = (TextView) v.findViewById(IdRes.tvCancel);
        tvNotNow = (TextView) v.findViewById(IdRes.tvNotNow);
        llActions = (LinearLayout) v.findViewById(IdRes.llActions);
        dividerLine = v.findViewById(IdRes.dividerLine);

        ratingBar.setOnRatingBarChangeListener(this);
        tvSubmit.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvNotNow.setOnClickListener(this);

    }


    /**
     * Runs as an asynchronous chain: it first obtains the advertising identifier, then sends the
     * rating with it, then closes the sheet on success or failure. The float rating is cast to
     * int, so 2.5 would be sent as 2. The notes text is read inside the callback, so it reflects
     * the field's content when the identifier arrives, not at the moment of the click.
     */
    private void submitFeedback(final float rating) {
        DeviceUtils2.captureAdvertisingId(new DeviceUtils2.DataCaptureCallback() {
            @Override
            public void onDataCaptured(String bgid) {
                RatingDialogFragment.this.bgid = bgid;

                new RatingSubmitter(getActivity(), new RatingSubmitter.RatingListener() {
                    @Override
                    public void onSuccess() {
                        dismiss();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        dismiss();
                    }
                }).submitRating((int) rating, etNotes.getText().toString(), RatingDialogFragment.this.bgid);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdRes.tvSubmit) {
            float rate = ratingBar.getRating();
            // Ratings at or below 3, including an unset rating of 0, go to the backend. Ratings
            // above 3 open the store only when onRatingChanged has set the flag; otherwise the
            // sheet just closes.
            if (rate <= 3.0) {
                submitFeedback(rate);
                // The label is the float converted to text, so a rating of 2 is sent as "2.0".
                trackRatingEvent(gaEventCategory, "submit", rate + "");
            } else {
                if (showPlayStoreLink) {
                    trackRatingEvent(gaEventCategory, "clicks on playstore link", "");
                    ActivityRedirectionUtils.openMarketApp(getActivity(), "fc.admin.fcexpressadmin");
                    dismiss();
                } else
                    dismiss();
            }
        } else if (id == IdRes.tvCancel) {
            trackRatingEvent(gaEventCategory, "cancel", "");
            dismiss();
        } else if (id == IdRes.tvNotNow) {
            trackRatingEvent(gaEventCategory, "not now", "");
            dismiss();
        } else {
            dismiss();
        }
    }

    private void trackRatingEvent(String category, String action, String label) {
        AnalyticsUtils.sendEvent(category, action, label, null, gaEventScreenName);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(LayoutIds.app_rating_dialog, null);
        // A missing arguments bundle yields empty strings. A bundle without these keys still
        // yields null.
        gaEventCategory = getArguments() != null ? getArguments().getString("gaEventCategory") : "";
        gaEventScreenName = getArguments() != null ? getArguments().getString("gaEventScreenName") : "";

        bindViews(dialogView);

        return dialogView;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Switches on the string form of the float, so only the whole-star values "1.0" to "5.0"
        // match. Values such as 2.5 or 0.0 hit the default branch and leave both visibility and
        // the flag unchanged.
        switch (String.valueOf(rating)) {
            case "1.0":
                // Ratings 1 and 2 show the notes field and clear the store-link flag.
                showPlayStoreLink = false;
                etNotes.setVisibility(View.VISIBLE);
                llActions.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvNotNow.setVisibility(View.GONE);
                break;
            case "2.0":
                showPlayStoreLink = false;
                etNotes.setVisibility(View.VISIBLE);
                llActions.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvNotNow.setVisibility(View.GONE);
                break;
            case "3.0":
                // Rating 3 keeps the notes field visible but sets the flag. onClick still sends a
                // 3 to the backend, because that branch checks rate <= 3 before it checks the
                // flag.
                showPlayStoreLink = true;
                etNotes.setVisibility(View.VISIBLE);
                llActions.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvNotNow.setVisibility(View.GONE);
                break;
            case "4.0":
                showPlayStoreLink = true;
                // Ratings 4 and 5 hide the notes field, since onClick never submits notes for
                // ratings above 3.
                etNotes.setVisibility(View.GONE);
                llActions.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvNotNow.setVisibility(View.GONE);
                break;
            case "5.0":
                showPlayStoreLink = true;
                etNotes.setVisibility(View.GONE);
                llActions.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                tvNotNow.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
