/*
 * Checks that ids from the holder classes StringIds, AnimationIds, LayoutIds and IdRes reach the
 * right resources: a string's text, an animation's resource type, and a layout whose views have
 * the expected widget classes. The test runs on a plain Application, so none of the app's own
 * start-up code is needed.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources2.AnimationIds;
import app.resources2.StringIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The resources that tools/resources.py builds keep the numbers the id holders give them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {
    @Test
    public void holderIdsReachTheirResources() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Comm baby teeth r", app.getString(StringIds.comm_baby_teeth_r));
        // getResourceTypeName returns "anim" only if this number points into the animation
        // resources.
        assertEquals("anim", app.getResources().getResourceTypeName(AnimationIds.abc_fade_in));
        // With a null parent the layout's root is returned without being attached, and its
        // children are then looked up by IdRes ids.
        View root = LayoutInflater.from(app).inflate(LayoutIds.dialog_snippet_layout, null);
        assertTrue(root.findViewById(IdRes.rel_personalize) instanceof RelativeLayout);
        assertTrue(root.findViewById(IdRes.ivPersonalize) instanceof ImageView);
        assertTrue(root.findViewById(IdRes.tvPersonalize) instanceof TextView);
    }
}
