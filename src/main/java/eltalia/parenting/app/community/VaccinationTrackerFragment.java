/*
 * Shows the vaccination tracker's add child screen: a list of children from AddChildAdapter,
 * footer links to web pages and feedback, and a button that opens the profile flow to add a child.
 * onCreateView inflates the layout and initViews binds views and listeners; onViewCreated then
 * wires the add child button, and onDestroyView undoes this wiring. Link clicks go through
 * onClick, which uses the cached activity. The host must be
 * CommunityParentingTabMenusLandingActivity, whose static fields this fragment reads and writes.
 */
package eltalia.parenting.app.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;

import app.growthchart.AddChildAdapter;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class VaccinationTrackerFragment extends Fragment implements View.OnClickListener {

    RobotoTextView addChildButton;
    RobotoTextView emailChartLink;
    RobotoTextView vaccinationFaqLink;
    RobotoTextView disclaimerLink;
    RobotoTextView feedbackLink;
    private RecyclerView recyclerView;
    private Activity activity;
    public final String logTag = "CommunityListTypeModel";
    private LinearLayout footerLayout;
    private AddChildAdapter adapter;

    public static VaccinationTrackerFragment newInstance(CommunityListTypeModel CommunityListTypeModel) {
        VaccinationTrackerFragment fragment = new VaccinationTrackerFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is cached here and again in onCreateView, and cleared in onDestroyView, so the
        // click handlers assume the view still exists.
        this.activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set again here because onDestroyView clears it, and a fragment coming back from the back
        // stack gets onCreateView without another onCreate.
        this.activity = getActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(LayoutIds.fragment_vaccination_tracker_addchild, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The whole cleanup sits in a try, so any failure is only printed and super.onDestroyView
        // still runs.
        try {
            if (adapter != null) {
                // The adapter is released before it is detached from the list, and then both
                // references are dropped.
                adapter.release();
                adapter = null;
            }
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
                recyclerView = null;
            }

            if (addChildButton != null) {
                addChildButton.setOnClickListener(null);

            }
            if (disclaimerLink != null) {
                disclaimerLink.setOnClickListener(null);

            }
            if (vaccinationFaqLink != null) {
                vaccinationFaqLink.setOnClickListener(null);

            }
            if (feedbackLink != null) {
                feedbackLink.setOnClickListener(null);

            }
            // Cleared after the listeners are removed, so no link click can reach a null activity
            // through them.
            activity = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    private void initViews(View v) {
        addChildButton = v.findViewById(ViewIds.btnAddChild);
        emailChartLink = v.findViewById(ViewIds.tvEmailChart);
        footerLayout = v.findViewById(ViewIds.llFooterEmailParent);
        vaccinationFaqLink = v.findViewById(ViewIds.tvVaccinationFaq);
        disclaimerLink = v.findViewById(ViewIds.tvDisclaimer);
        feedbackLink = v.findViewById(ViewIds.tvFeedback);
        recyclerView = v.findViewById(ViewIds.recyclerVaccTrackAddChild);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        adapter = new AddChildAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        // Only these three links report to onClick; emailChartLink gets no listener here, and its
        // footer is hidden below.
        disclaimerLink.setOnClickListener(this);
        vaccinationFaqLink.setOnClickListener(this);
        feedbackLink.setOnClickListener(this);

        footerLayout.setVisibility(View.GONE);

        // The list scrolls horizontally and does not pass nested scrolling to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // The cast requires the host to be CommunityParentingTabMenusLandingActivity, or it throws
        // ClassCastException.
        CommunityParentingTabMenusLandingActivity activity = (CommunityParentingTabMenusLandingActivity) getActivity();
        if (CommunityParentingTabMenusLandingActivity.communityNotificationModel != null) {
            CommunityParentingTabMenusLandingActivity communityParentingTabMenusLandingActivity = (CommunityParentingTabMenusLandingActivity) getActivity();
            // When opened from a growth tracker notification, the list starts at its second item
            // (position 1); getPageTypeValue must not return null.
            if (CommunityParentingTabMenusLandingActivity.communityNotificationModel.getPageTypeValue().equalsIgnoreCase("communitygrowthtracker")) {
                recyclerView.scrollToPosition(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {

        // The FAQ and disclaimer links need a connection and show a connection error toast without
        // one; feedback opens with no network check, an empty string and false.
        if (v.getId() == ViewIds.tvVaccinationFaq) {
            if (AppUtils.isNetworkConnected(activity))
                IntentUtils.startCommunityWebView(activity, CommunityWebViewActivity.WebViewType.VACCINATION_FAQ);
            else
                Toast.makeText(activity, activity.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();

        } else if (v.getId() == ViewIds.tvDisclaimer) {
            if (AppUtils.isNetworkConnected(activity))
                IntentUtils.startCommunityWebView(activity, CommunityWebViewActivity.WebViewType.DISCLAIMER);
            else
                Toast.makeText(activity, activity.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();

        } else if (v.getId() == ViewIds.tvFeedback) {
            IntentUtils.startVaccinationFeedback(activity, "", false);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set here rather than in initViews; onViewCreated runs after onCreateView, so
        // addChildButton is already bound.
        addChildButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(activity)) {
                    // Sets the host activity's static resetFlag before the profile screen opens.
                    CommunityParentingTabMenusLandingActivity.resetFlag = true;
                    Intent intent_gcLogin = new Intent(activity, MyProfileActivity.class);
                    intent_gcLogin.putExtra("PROFILE_FLOW_TYPE", MyProfileActivity.ProfileFlowType.VACCINATION_LANDING_LOGIN);
                    // Started through the activity, so the result for request code 3552 goes to
                    // the activity's onActivityResult, not to this fragment's.
                    activity.startActivityForResult(intent_gcLogin, 3552);
                } else {
                    Toast.makeText(activity, getActivity().getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

}
