/*
 * FrameLayout that turns off child clipping, so children can draw outside their bounds, and
 * renders with a software layer.
 */
package fc.admin.fcexpressadmin;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPagerContainer extends FrameLayout {

    public ViewPagerContainer(Context context) {
        super(context);
        setUpPager();
    }

    private void setUpPager() {
        this.setClipChildren(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
