package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.view.F0_2;
import androidx.core.view.d0_2;
import androidx.core.view.r0_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class WindowInsetsUtils {

    /*** Apply WindowInsets */
    private static F0_2 applyInsetsPadding(View v, F0_2 insets) {
        // Left and right padding are forced to 0, and the view's own padding is overwritten on
        // every insets pass.
        v.setPadding(0, insets.f(F0_2.m_2.f()).b, 0, insets.f(F0_2.m_2.e()).d);
        return insets;
    }

    /*** chk for android 15 / API-35 or above and Apply Insets */
    public static void applyEdgeToEdge(Activity activity, BottomNavigationView bottomNavigationView) {
        // SDK_INT > 34 means API 35 and above. Older versions keep the default window layout.
        if (Build.VERSION.SDK_INT > 34) {
            r0_2.b(activity.getWindow(), false);

            /* Apply Padding to prevent content from going under system bars */
            d0_2.I0(activity.findViewById(android.R.id.content), (v, insets) -> applyInsetsPadding(v, insets));
        }
    }
}
