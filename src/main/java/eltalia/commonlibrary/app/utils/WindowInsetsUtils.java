/*
 * Turns on edge-to-edge drawing for an activity on newer Android versions and pads the content
 * view so it stays clear of the system bars. applyEdgeToEdge stops the window from fitting system
 * windows, then registers an insets listener. Each time insets are dispatched, that listener sets
 * top and bottom padding from the current status-bar and navigation-bar insets.
 */
package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class WindowInsetsUtils {

    /*** Apply WindowInsets */
    private static WindowInsetsCompat applyInsetsPadding(View v, WindowInsetsCompat insets) {
        // Replaces any existing padding: left and right become 0, the top matches the status bar
        // and the bottom matches the navigation bar.
        v.setPadding(0, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top, 0, insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    /*** chk for android 15 / API-35 or above and Apply Insets */
    public static void applyEdgeToEdge(Activity activity, BottomNavigationView bottomNavigationView) {
        // On lower API levels nothing changes and the window keeps its default fitting.
        if (Build.VERSION.SDK_INT > 34) {
            // Without the padding set up next, content would draw under the status and navigation
            // bars once this is turned off.
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);

            /* Apply Padding to prevent content from going under system bars */
            ViewCompat.setOnApplyWindowInsetsListener(activity.findViewById(android.R.id.content), (v, insets) -> applyInsetsPadding(v, insets));
        }
    }
}
