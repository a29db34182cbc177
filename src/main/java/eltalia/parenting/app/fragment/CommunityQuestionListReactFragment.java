/*
 * Hosts a React Native screen through BabyNamesReactFragment and launches it once the activity is
 * created, passing the user's login state and auth token. newInstance records the module name in
 * the argument bundle and the instance manager in an instance field, and it also copies both into
 * static fields. sendUserDetails prefers the per-instance values and falls back to the statics.
 * The context saved in onAttach drives both the profile lookup and the resume notification, so
 * attach has to come before the other callbacks, which the fragment lifecycle ensures.
 */
package eltalia.parenting.app.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.react.ReactInstanceManager;

import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.react.BabyNamesReactFragment;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;

public class CommunityQuestionListReactFragment extends BabyNamesReactFragment {

    private final String logTag = "CommunityQuestionListFragmentReact";
    private Context context3;
    private static String moduleName = "communityparentingqueries";
    private static ReactInstanceManager reactInstanceManager;
    private static final String ARG_MODULE_NAME = "moduleName";
    private ReactInstanceManager instanceManager;

    /**
     * Each instance keeps its own module name (in its arguments) and instance manager. The static
     * fields hold the latest values passed here; before the first call, the default module name applies.
     */
    public static CommunityQuestionListReactFragment newInstance(String moduleName, ReactInstanceManager reactInstanceManager) {
        CommunityQuestionListReactFragment fragment = new CommunityQuestionListReactFragment();
        CommunityQuestionListReactFragment.moduleName = moduleName;
        CommunityQuestionListReactFragment.reactInstanceManager = reactInstanceManager;
        fragment.instanceManager = reactInstanceManager;
        Bundle args = new Bundle();
        args.putString(ARG_MODULE_NAME, moduleName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The launch waits until the activity exists, by which point onAttach has already set
        // context3 for the profile lookups below.
        sendUserDetails();
    }

    /**
     * Builds a JSON object with isLoggedIn and ftk, both taken from UserProfileManager for the
     * attached context, and passes it to launchReactApp as the app's initial data.
     */
    private void sendUserDetails() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isLoggedIn", UserProfileManager.getInstance(context3).isLoggedIn());
            jsonObject.put("ftk", UserProfileManager.getInstance(context3).getAuth());

            Bundle args = getArguments();
            // Without arguments the static name is used. With arguments, getString falls back to
            // the static name only when the key is absent.
            String name = args != null ? args.getString(ARG_MODULE_NAME, moduleName) : moduleName;
            // The instance field is not stored in the bundle, so an instance that the framework
            // recreates sees null here and uses the last manager given to newInstance.
            ReactInstanceManager manager = instanceManager != null ? instanceManager : reactInstanceManager;
            launchReactApp(name, jsonObject, manager);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        context3 = context;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only a CommunityLandingActivity host is told that the question list has resumed; any
            // other host gets no call.
            if (context3 instanceof CommunityLandingActivity) {
                ((CommunityLandingActivity) context3).onQuestionListFragmentResumed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
