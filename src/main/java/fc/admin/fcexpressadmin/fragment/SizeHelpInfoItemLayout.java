/*
 * A LinearLayout row that shows a numbered size-help entry: a 1-based position and the title in
 * bold followed by the description, rendered as HTML. The four-argument constructor stores the
 * values and adds the inflated item at once; the XML constructors set context to null and add no
 * child.
 */
package fc.admin.fcexpressadmin.fragment;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

class SizeHelpInfoItemLayout extends LinearLayout {

    Context context;
    int index = 0;
    String title = "";
    String description = "";


    public SizeHelpInfoItemLayout(Context _context, int index, String title, String desc) {
        super(_context);
        context = _context;
        this.index = index;
        this.title = title;
        this.description = desc;
        addView(createItemView());
    }

    /**
     * Inflates the item layout without a parent and fills its two text views. For example, index 0
     * with title "Chest" and description "Measure around" shows "1" and a bold "Chest - " followed
     * by "Measure around".
     */
    public View createItemView() {
        LinearLayout layout = null;
        LayoutInflater vi = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = (LinearLayout) vi.inflate(R.layout.item_layout_size_help_info, null);

        RobotoTextView txt_current_pos = (RobotoTextView) layout.findViewById(R.id.txt_current_pos);
        RobotoTextView txt_title = (RobotoTextView) layout.findViewById(R.id.txt_title);

        txt_current_pos.setText((index + 1) + "");
        txt_title.setText(Html.fromHtml("<b>" + title + " - </b>" + description));

        return layout;
    }


    /**
     * The XML constructors add no child; createItemView works only with a context set by the
     * four-argument constructor.
     */
    public SizeHelpInfoItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = null;
    }

    public SizeHelpInfoItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = null;
    }
}
