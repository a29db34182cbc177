/*
 * A spinner that also notifies its item-selected listener when the position being set is already
 * selected, which the base spinner does not report as a change.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerTrigger extends AppCompatSpinner {

    public SpinnerTrigger(Context context) {
        super(context);
    }

    public SpinnerTrigger(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SpinnerTrigger(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // The comparison must run before super.setSelection, because afterwards the selected
        // position always equals position.
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position, animate);
        // The listener is called here only for a repeated position; changes to a new position are
        // left to the base spinner.
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(SpinnerTrigger.this, getSelectedView(), position, getSelectedItemId());
        }
    }

    @Override
    public void setSelection(int position) {
        boolean sameSelected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (sameSelected && getOnItemSelectedListener() != null) {
            getOnItemSelectedListener().onItemSelected(SpinnerTrigger.this, getSelectedView(), position, getSelectedItemId());
        }
    }
}
