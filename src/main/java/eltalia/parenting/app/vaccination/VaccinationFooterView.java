/*
 * A LinearLayout that inflates the vaccination footer and wires its links. FAQ and disclaimer open
 * in-app web pages only when a network is available, and feedback opens the feedback screen
 * without any check. All constructors chain to the three-argument one, which inflates the children
 * first and then reads the show_email_button attribute to show or hide the email-chart link, which
 * is hidden by default.
 */
package eltalia.parenting.app.vaccination;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.community.CommunityWebViewActivity;
import eltalia.parenting.app.utils.IntentUtils;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.StyleableIds;
import app.resources2.ViewIds;

public class VaccinationFooterView extends LinearLayout {

    LinearLayout footerLayout;
    private RobotoTextView faqView, emailChartView, disclaimerView, feedbackView;

    public VaccinationFooterView(Context context) {

        this(context, null);
    }

    public VaccinationFooterView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    public VaccinationFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must be inflated first, because the attribute check below changes
        // emailChartView's visibility.
        initViews(context);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.VaccinationFooterView);


        if (typedArray.getBoolean(StyleableIds.VaccinationFooterView_show_email_button, false)) {
            emailChartView.setVisibility(View.VISIBLE);
        } else {
            emailChartView.setVisibility(View.GONE);
        }
        // Returns the TypedArray to the system once its single attribute has been read.
        typedArray.recycle();

    }

    private void initViews(Context context) {


        // Inflated without a parent and then added with addView, so the footer layout sits as a
        // nested child of this view.
        LinearLayout root = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.vaccination_footer_layout, null);
        faqView = root.findViewById(ViewIds.tvVaccinationFaq);
        disclaimerView = root.findViewById(ViewIds.tvDisclaimer);
        feedbackView = root.findViewById(ViewIds.tvFeedback);
        emailChartView = root.findViewById(ViewIds.tvEmailChart);
        footerLayout = root.findViewById(ViewIds.footerLayout);
        // The footer container is forced visible whatever the layout file sets.
        footerLayout.setVisibility(VISIBLE);
        addView(root);

        faqView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no connection, a short connection-error toast is shown instead of opening
                // the page.
                if (AppUtils.isNetworkConnected(context)) {
                    IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.VACCINATION_FAQ);
                } else {
                    Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        disclaimerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(context)) {
                    IntentUtils.startCommunityWebView(context, CommunityWebViewActivity.WebViewType.DISCLAIMER);
                } else {
                    Toast.makeText(context, context.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        });

        feedbackView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens feedback with an empty string and false, without checking the network.
                IntentUtils.startVaccinationFeedback(context, "", false);
            }
        });

    }


}
