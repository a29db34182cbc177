/*
 * A RelativeLayout for a child's details, whose three constructors only keep the context used for
 * inflation. setChildDetails calls buildLayout, which sets full-size list layout params and then
 * asks for a label view and a details view.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fc.admin.fcexpressadmin.R;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

public class ViewChildDetails extends RelativeLayout {
    private Context context;
    private TextView childLabel;

    private RelativeLayout detailsContainer;

    public ViewChildDetails(Context context) {
        super(context);
        this.context = context;
    }

    public ViewChildDetails(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
    }

    public ViewChildDetails(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    public void setChildDetails(ChildDetailsModel2 childDetails) {
        buildLayout();
    }

    private void buildLayout() {
        // These params suit an AbsListView parent and fill it in both directions.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        // The label is created before the details view. The details view goes into
        // detailsContainer, while the label is added to this layout directly.
        View view = createLabelView();
        View view1 = createDetailsView();
        detailsContainer.addView(view1);
        addView(view);
    }

    private View createDetailsView() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        throw null;
    }

    private View createLabelView() {
        // Inflated with no parent, then narrowed to the label TextView inside view_child_details.
        View view = LayoutInflater.from(context).inflate(R.layout.view_child_details, null).findViewById(R.id.txtChdLable);
        childLabel = (TextView) view;

        throw null;
    }


}
