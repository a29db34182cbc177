/*
 * Bottom-sheet prompt that asks whether to leave the app and shows an ad-driven banner under the
 * buttons. onCreateView inflates the layout and calls setupViews, which wires both buttons, logs
 * the opened event and requests a custom template ad. When the ad delivers JSON with a non-empty
 * DeviceBannerList, a HomePageBannerView is bound to it and added to the ad container. A Yes tap
 * logs analytics and a Mixpanel event, then starts AppFlowManager; a No tap logs analytics and
 * dismisses the sheet.
 */
package fc.admin.fcexpressadmin.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.HomePageBannerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import app.config4.ServiceFactory;
import app.debug.AppLogger;
import app.flow.AppFlowManager;

import eltalia.commonlibrary.app.utils.LayoutUtils;

public class ExitAppDialogFragment extends BottomSheetDialogFragment implements View.OnClickListener
{

    private TextView yesButton,noButton;
    /**
     * Assigned in setupViews from the formatted "homepage_ref" value; defaults to empty before the
     * view is created.
     */
    String referrerSource = "";
    private LinearLayout adContainer,bannerContainer;

    public ExitAppDialogFragment()
    {

    }

    public static ExitAppDialogFragment newInstance()
    {
        ExitAppDialogFragment fragment = new ExitAppDialogFragment();
        return fragment;
    }

    /**
     * Runs from onCreateView, so getActivity() is expected to be attached; every getActivity()
     * call below relies on that.
     */
    private void setupViews(View rootView)
    {
        yesButton = rootView.findViewById(R.id.tv_yes);
        noButton = rootView.findViewById(R.id.tv_no);
        adContainer=rootView.findViewById(R.id.ll_all_ad_container);
        bannerContainer=rootView.findViewById(R.id.bu_exit_banners);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        referrerSource = ServiceFactory.formatValue(2, "homepage_ref","HomePage", 2, "ExitAppDialogFragment");
        AnalyticsEvents2.logExitPageAction(getActivity(), "NA","NA","exit popup opened","NA");
        HomePageBannerView homePageBannerView=new HomePageBannerView(getActivity());
        CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(getActivity().getString(R.string.template_ad_id),
                getActivity().getString(R.string.native_purchase_Confirmation), "appExit",0);
        // The container gets a fixed width-to-height ratio before any ad arrives. It keeps that
        // size if loading fails, and only a bound banner switches it to wrap content.
        LayoutUtils.setWidthAndHeightByRatio(getActivity(), adContainer, 1.0F, 1.939394F);

        customTemplateAdFetcher.requestAdOnExecutor(getActivity(), new CustomTemplateAdFetcher.AdCallback() {
            @Override
            public void onAdLoaded(NativeCustomFormatAd ad)
            {
                // A null or blank json text skips all work, including the impression.
                if (ad.getText("json") != null && ad.getText("json").toString().trim().length() > 0)
                {

                    String bannerHeight = String.valueOf(ad.getText("banner_height"));
                    try {
                        if (ad.getText("json")!=null && ad.getText("json").toString().length() > 0)
                        {
                            JSONObject jsonObject = new JSONObject(ad.getText("json").toString().trim());
                            JSONArray jsonArray = jsonObject.optJSONArray("DeviceBannerList");
                            if(jsonArray!=null && jsonArray.length() > 0) {
                                // banner_width and banner_height must parse as floats; otherwise
                                // no banner is bound.
                                homePageBannerView.bindBanner(ad.getText("json").toString(), Float.parseFloat(String.valueOf(ad.getText("banner_width"))),  Float.parseFloat(bannerHeight), 0);
                                adContainer.addView(homePageBannerView);
                                adContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
                            }
                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The impression is recorded whenever the json text is non-blank, even when
                    // parsing failed or the banner list was empty and no banner was added.
                    ad.recordImpression();
                }
            }

            @Override
            public void onAdFailed(LoadAdError error) {

            }

            @Override
            public void onCustomClick3(NativeCustomFormatAd ad, String text, String browserType, int adPosition) {


            }
        });

    }


    @Override
    public void onClick(View view)
    {
        int i = view.getId();
        // Yes keeps the sheet open and hands control to AppFlowManager.startFlow; failures there
        // are only logged with their message.
        if (i == R.id.tv_yes) {
            AnalyticsEvents2.sendAppExitEvent(getActivity(), true);
            AnalyticsEvents2.logExitPageAction(getActivity(), "NA","NA","Yes","NA");
            try{
                JSONObject jsonObject=new JSONObject();
                jsonObject.put("image_url","NA");
                jsonObject.put("banner_position_horizontal","NA");
                jsonObject.put("action_type","Yes");
                jsonObject.put("ref2","NA");
                MixpanelTracker.trackEvent("exit_page_actions", jsonObject, "ExitAppDialogFragment");
            }catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // requireActivity throws if the fragment is detached; the surrounding catch turns
                // that into a logged trace.
                AppFlowManager appFlowManager = new AppFlowManager(requireActivity());
                appFlowManager.startFlow();
            } catch (Exception e) {
                AppLogger.getInstance().logTrace("ExitAppDialogFragment", e.getMessage());
            }
        }
        else if (i == R.id.tv_no) {
            AnalyticsEvents2.sendAppExitEvent(getActivity(), false);
            AnalyticsEvents2.logExitPageAction(getActivity(), "NA","NA","No","NA");
            try {
                ExitAppDialogFragment.this.dismiss();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        else
        {
            try {
                ExitAppDialogFragment.this.dismiss();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The layout is inflated with no parent, so its root layout params are not taken from the
        // container.
        View rootElement = inflater.inflate(R.layout.layout_bottom_exit_dialog, null);
        setupViews(rootElement);
        return rootElement;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
