/*
 * Checks that the resource-id holder classes point at real resources of each kind: a string,
 * color, dimension, drawable, animation, array, layout, view id and theme. Each resolves to a
 * value, and assertPinned then checks that looking the resource up by name and type in the
 * fc.admin.fcexpressadmin package returns the same number the holder stores. A holder constant
 * that no longer matches the generated id fails one of the two checks.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources2.AnimationIds;
import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.DimenIds;
import app.resources2.DrawableIds;

/** Each kind of resource read through its holder resolves, and its name maps back to the holder's number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceHoldersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    /**
     * getIdentifier returns 0 when no resource has that name and type, so a missing resource fails
     * here with its name as the message.
     */
    private void assertPinned(int id, String name, String type) {
        assertEquals(name, id, res.getIdentifier(name, type, "fc.admin.fcexpressadmin"));
    }

    @Test
    public void holdersResolveToTheirResources() {
        assertEquals("App name", res.getString(app.resources2.StringIds.app_name));
        assertPinned(app.resources2.StringIds.app_name, "app_name", "string");
        assertEquals(0xFF9E9E9E, res.getColor(ColorResources.gray500, null));
        assertPinned(ColorResources.gray500, "gray500", "color");
        // A dimen in dp is returned in pixels scaled by the display density, so 10dp reads as 10
        // times the density. The 0.01 tolerance allows for float rounding.
        assertEquals(10 * res.getDisplayMetrics().density, res.getDimension(DimenIds.margin10dp), 0.01f);
        assertPinned(DimenIds.margin10dp, "margin10dp", "dimen");
        // A positive intrinsic width shows the drawable was decoded with a real size.
        assertTrue(res.getDrawable(DrawableIds.ic_action_close, null).getIntrinsicWidth() > 0);
        assertPinned(DrawableIds.ic_action_close, "ic_action_close", "drawable");
        assertNotNull(AnimationUtils.loadAnimation(context, AnimationIds.fade_in));
        assertPinned(AnimationIds.fade_in, "fade_in", "anim");
        // The array's first entry is compared with the color holder's value, tying both holders to
        // the same color.
        assertEquals(res.getColor(ColorResources.place_holder_color1, null), res.getIntArray(ArrayIds.place_holder_colors)[0]);
        assertPinned(ArrayIds.place_holder_colors, "place_holder_colors", "array");
    }

    @Test
    public void layoutInflatesAndThemeApplies() {
        // The layout is inflated without a parent, so findViewById searches only the layout's own
        // views.
        View root = LayoutInflater.from(context).inflate(LayoutIds.dialog_snippet_layout, null);
        assertTrue(root.findViewById(IdRes.tvPersonalize) instanceof TextView);
        assertNotNull(root.findViewById(IdRes.dialog_frame_container));
        assertPinned(LayoutIds.dialog_snippet_layout, "dialog_snippet_layout", "layout");
        assertPinned(IdRes.tvPersonalize, "tvPersonalize", "id");

        // Wrapping the context in AppTheme and reading colorPrimary checks that the theme sets
        // that attribute to the colorPrimary color resource. The 0 passed to getColor is what
        // comes back if the attribute is unset.
        TypedArray a = new ContextThemeWrapper(context, StyleRes.AppTheme)
                .obtainStyledAttributes(new int[] {androidx.appcompat.R.attr.colorPrimary});
        assertEquals(res.getColor(ColorRes.colorPrimary, null), a.getColor(0, 0));
        // TypedArray instances are pooled and must be recycled after use.
        a.recycle();
        assertPinned(StyleRes.AppTheme, "AppTheme", "style");
    }
}
