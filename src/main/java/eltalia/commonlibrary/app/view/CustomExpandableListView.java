/*
 * Expands a group with the platform animation, then sets the private platform field
 * mAnimationDuration by reflection to the configured value (500 by default). Any reflection
 * failure is only printed. The method returns false whatever the expansion did.
 */
package eltalia.commonlibrary.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;

public class CustomExpandableListView extends ExpandableListView  {
    /**
     * Read only in expandGroup when the reflection runs.
     */
    private int animationDuration = 500;
    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean expandGroup(int groupPos){
        super.expandGroup(groupPos, true);
        try {
            Field animator = ExpandableListView.class.getDeclaredField("mAnimationDuration");
            animator.setAccessible(true);
            animator.setInt(this, animationDuration);
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }
}
