/*
 * Hosts a parenting-questions React page whose page key and ReactInstanceManager are stored
 * statically by newInstance. The "KEY_REPORT_ABUSE" preference links the methods: sendInitialData
 * passes it to React as isPageRefreshForQnAReportAbuse, onResume rebuilds the page when it is true
 * and then clears it, and onDestroy clears it as well. context2 is set in onAttach, which comes
 * before onActivityCreated, so sendInitialData has a context on first launch.
 */
package eltalia.parenting.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;

import config.LocalPreferences;
import app.config4.UserProfileManager;
import eltalia.parenting.app.react.BabyNamesReactFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityParentingQuestionListFragment extends BabyNamesReactFragment {

    private final String tag = "CommunityParentingQuestionListFragmentReact";
    private Context context2;
    /**
     * Default key, replaced for every instance by each call to newInstance.
     */
    private static String pageKey = "communityparentingqueries";
    private static ReactInstanceManager reactInstanceManager;

    public static CommunityParentingQuestionListFragment newInstance(String pageKey, ReactInstanceManager reactInstanceManager) {
        // Static fields are written before the fragment is built, so the most recent call decides
        // the page for all instances.
        CommunityParentingQuestionListFragment.pageKey = pageKey;
        CommunityParentingQuestionListFragment.reactInstanceManager = reactInstanceManager;
        CommunityParentingQuestionListFragment fragment = new CommunityParentingQuestionListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendInitialData();
    }

    private void sendInitialData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isLoggedIn", UserProfileManager.getInstance(context2).isLoggedIn());
            jsonObject.put("ftk", UserProfileManager.getInstance(context2).getAuth());

            // The stored flag is copied to the page as-is; it is read but not cleared here.
            if (LocalPreferences.getInstance().getBoolean(tag, "KEY_REPORT_ABUSE", false))
                jsonObject.put("isPageRefreshForQnAReportAbuse", true);
            else
                jsonObject.put("isPageRefreshForQnAReportAbuse", false);

            launchReactApp(pageKey, jsonObject, reactInstanceManager);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context2 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the flag so a later instance does not start in report-abuse refresh mode.
        LocalPreferences.getInstance().putBoolean(tag, "KEY_REPORT_ABUSE", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the flag is set, the old React views are removed and the page is launched again.
        // The flag is cleared only after sendInitialData, so the relaunch still sees true.
        if (LocalPreferences.getInstance().getBoolean(tag, "KEY_REPORT_ABUSE", false)) {
            try {
                ViewGroup viewGroup = (ViewGroup) getView();
                if (viewGroup != null) {
                    viewGroup.removeAllViews();
                }
                sendInitialData();
                LocalPreferences.getInstance().putBoolean(tag, "KEY_REPORT_ABUSE", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
