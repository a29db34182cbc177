/*
 * Hosts a React Native screen inside a fragment. launchReactApp builds a launch bundle from a page
 * type, the caller's props, request headers read from local preferences and a stored community
 * user type, then creates a ReactRootView in the inflated FrameLayout and starts the app on the
 * supplied ReactInstanceManager. onCreateView must run before launchReactApp, because it sets the
 * container the root view is added to. The lifecycle callbacks pass resume, pause and destroy on
 * to that same manager, and each callback is skipped while no manager has been supplied.
 */
package eltalia.parenting.app.react;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import eltalia.parenting.app.community.BaseCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ServiceFactory;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;

public class BabyNamesReactFragment extends Fragment implements DefaultHardwareBackBtnHandler,ReactInstanceManager.ReactInstanceEventListener {
    private com.facebook.react.ReactRootView reactRootView;
    private FrameLayout container;
    /**
     * Static, so the last manager passed to launchReactApp by any instance is the one every
     * instance forwards lifecycle events to.
     */
    private static ReactInstanceManager instanceManager;

    private Context context;
    /**
     * Bundle keys under which the launch props reach the React side; the header and props values
     * are stored as JSON strings.
     */
    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsKey = "propsParam";
    public final String headerKey = "HEADER_OBJECT";

    public void launchReactApp(String strPageType, JSONObject propsParam, ReactInstanceManager reactInstanceManager) {
        instanceManager = reactInstanceManager;


        // The headers are built as JSON and passed as one string prop. Each preference lookup
        // defaults to an empty string, so a missing value is sent as an empty header rather than
        // left out.
        final JSONObject headerParam = new JSONObject();
        try {

            headerParam.put("Content-Type", "application/json; charset=utf-8");
            headerParam.put("monstrous", "196");
            headerParam.put("monstrous_os", Build.VERSION.SDK_INT + "");
            headerParam.put("user-agent", ServiceFactory.getLocalPreferences().getString("", "user-agent", ""));
            headerParam.put("custom_header", ServiceFactory.getLocalPreferences().getString("", "custom_header", ""));
            headerParam.put("FC_DID", ServiceFactory.getLocalPreferences().getString("", "FC_DID", ""));
            headerParam.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString("", "advertising_id", ""));
            headerParam.put("access-token",ServiceFactory.getLocalPreferences().getString("", "access-token",""));
            headerParam.put("uId", ServiceFactory.getLocalPreferences().getString("", "uId", ""));

        } catch (JSONException e) {

            // A failed put is only logged, and the headers added before it are still sent.
            e.printStackTrace();
        }

        Bundle b = new Bundle();
        b.putString(pageTypeKey, strPageType);

        b.putString(headerKey, headerParam.toString());
        // propsParam must not be null, since toString is called on it directly.
        b.putString(propsKey, propsParam.toString());
        // Defaults to "0" when no community user type has been stored.
        b.putString("qnaUserType", ServiceFactory.getLocalPreferences().getString("BaseReactFragment", "KEY_COMMUNITY_USER_TYPE", "0"));

        // instantiate ReactRootView
        reactRootView = new com.facebook.react.ReactRootView(getActivity());


        // container is only set in onCreateView, so this needs the view to exist already.
        container.addView(reactRootView);
        Handler handler = new Handler();
        // After 500 ms the root view is resized to the container's measured size, which gives the
        // container time to be measured first. Any exception, such as missing layout params, is
        // only logged.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                try {

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) reactRootView.getLayoutParams();
                    params.height = container.getMeasuredHeight();
                    params.width = container.getMeasuredWidth();
                    reactRootView.setLayoutParams(params);
                    container.invalidate();
                    reactRootView.invalidate();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 500);

        try {
            // Without a manager the root view stays empty, and a failed start is logged rather
            // than thrown.
            if (instanceManager != null) {
                reactRootView.startReactApplication(instanceManager, "Eltalia", b);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Assumes the host activity is a BaseCommunityActivity; any other host makes this cast
        // throw.
        BaseCommunityActivity mContext = ((BaseCommunityActivity) getActivity());
        mContext.hideNestedScroll();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the FrameLayout found in it becomes the container used by
        // launchReactApp.
        View rootView = inflater.inflate(LayoutIds.react_fragment_babynames, null);
        this.container = (FrameLayout) rootView.findViewById(ViewIds.llbabyNames);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The React app is unmounted before the manager is told the host is destroyed.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
        }
        if (instanceManager != null) {
            instanceManager.onHostDestroy(getActivity());
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instanceManager != null) {
            // This fragment is passed as the back-button handler. Because
            // invokeDefaultOnBackPressed is empty, a back press the React side does not handle
            // does nothing.
            instanceManager.onHostResume(getActivity(), this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instanceManager != null) {
            instanceManager.onHostPause(getActivity());
        }
    }

    @Override
    public void onReactContextInitialized(ReactContext context) {
    }

    @Override
    public void invokeDefaultOnBackPressed() {
    }

}
