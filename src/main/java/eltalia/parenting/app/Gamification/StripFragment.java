/*
 * Hosts a React Native strip inside a fragment, rendering the "Eltalia" component with page type
 * "communitygamificationstrip". onAttach keeps the context. onCreate takes the app-wide
 * ReactInstanceManager and, if it has no context yet, registers the fragment as listener and
 * starts one. onCreateView inflates the frame that holds the strip, and onActivityCreated builds
 * the launch props and starts the React application in a new root view. onResume resizes that view
 * to its container two seconds later, and onDestroyView and onDestroy unmount it and release
 * references.
 */
package eltalia.parenting.app.Gamification;

import app.AppManager;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.UserProfileManager;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class StripFragment extends Fragment implements DefaultHardwareBackBtnHandler, ReactInstanceManager.ReactInstanceEventListener {

    private ReactRootView reactRootView;
    private FrameLayout stripContainer;
    /**
     * Set in onAttach and read by onActivityCreated for the profile lookups.
     */
    private Context context;
    private ReactInstanceManager reactInstanceManager;
    /**
     * Filled from the manager in onCreate, or later by onReactContextInitialized.
     */
    private ReactContext reactContext;

    public final String pageTypeKey = "PAGE_TYPE";
    public final String propsParamKey = "propsParam";
    public final String headerObjectKey = "HEADER_OBJECT";

    /**
     * The names go into fragment arguments, so they stay available when the fragment is recreated.
     */
    public static StripFragment newInstance(String moduleName, String moduleType) {
        StripFragment stripFragment = new StripFragment();
        Bundle args = new Bundle();
        args.putString("moduleName", moduleName);
        args.putString("moduleType", moduleType);
        stripFragment.setArguments(args);
        return stripFragment;
    }

    @Override
    public void invokeDefaultOnBackPressed() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JSONObject headerObject = new JSONObject();
        JSONObject initProps = new JSONObject();
        // Both stay null when no arguments were set.
        String module_name = null, module_type = null;
        if (getArguments() != null) {
            module_name = getArguments().getString("moduleName", null);
            module_type = getArguments().getString("moduleType", null);
        }
        try {
            headerObject.put("Content-Type", "application/json; charset=utf-8");
            headerObject.put("monstrous", "196");
            headerObject.put("monstrous_os", "" + Build.VERSION.SDK_INT);

            initProps.put("isLoggedIn", UserProfileManager.getInstance(context).isLoggedIn());
            initProps.put("ftk", UserProfileManager.getInstance(context).getAuth());
            // Both names must be present; if only one is set, neither is added to the props.
            if (module_name != null && module_type != null) {
                initProps.put("moduleName", module_name);
                initProps.put("moduleType", module_type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Bundle reactBundle = new Bundle();
        reactBundle.putString(this.pageTypeKey, "communitygamificationstrip");
        reactBundle.putString(this.headerObjectKey, headerObject.toString());
        reactBundle.putString(this.propsParamKey, initProps.toString());

        // requireNonNull throws if the fragment is no longer attached to an activity.
        reactRootView = new ReactRootView(Objects.requireNonNull(getActivity()));
        // stripContainer comes from onCreateView, which runs before this callback.
        stripContainer.addView(reactRootView);
        try {
            // A failed start is caught, leaving an empty container.
            reactRootView.startReactApplication(reactInstanceManager, "Eltalia", reactBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on reactInstanceManager, which onDestroy sets to null.
        reactInstanceManager.onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reactInstanceManager = AppManager.getInstance().getReactInstanceManager();
        try {
            if (this.reactInstanceManager != null && this.reactInstanceManager.getCurrentReactContext() == null) {
                // The fragment itself is the listener, so onReactContextInitialized stores the
                // context.
                this.reactInstanceManager.addReactInstanceEventListener(this);
                this.reactInstanceManager.createReactContextInBackground();
            } else {
                if (reactInstanceManager != null) {
                    reactContext = reactInstanceManager.getCurrentReactContext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(LayoutIds.fragment_gamification_strip, container, false);
        stripContainer = (FrameLayout) view.findViewById(ViewIds.stripFragment);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (reactInstanceManager != null) {
                // Removes the fragment from the shared manager's listeners so the manager does not
                // keep it reachable.
                reactInstanceManager.removeReactInstanceEventListener(this);
                reactInstanceManager = null;
            }
            if (reactRootView != null) {
                // onDestroyView usually unmounts first, leaving this null by the time onDestroy
                // runs.
                reactRootView.unmountReactApplication();
                reactRootView = null;
            }
            if (reactContext != null) {
                reactContext = null;
            }
            if (stripContainer != null) {
                stripContainer.removeAllViews();
                stripContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The React root lives only as long as the view; a recreated view gets a fresh root in
        // onActivityCreated.
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }

    /**
     * This callback runs only if the fragment itself is registered as a listener. onCreate
     * registers the fragment when no React context exists yet.
     */
    @Override
    public void onReactContextInitialized(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Waits 2000 ms so the container has been measured. A container measured at 1080 by 200
        // gives the root view the same 1080 by 200.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the view was destroyed during the delay, reactRootView is null and the
                    // resize is skipped.
                    if (reactRootView != null) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) reactRootView.getLayoutParams();
                        layoutParams.height = stripContainer.getMeasuredHeight();
                        layoutParams.width = stripContainer.getMeasuredWidth();
                        reactRootView.setLayoutParams(layoutParams);
                        stripContainer.invalidate();
                        reactRootView.invalidate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }
}
