/*
 * Builds a titled product section as a LinearLayout. The constructor stores the context and then
 * calls setUpViews once. setUpViews inflates the layout into this view, attaches a vertical
 * RecyclerView to a ProductSectionAdapter and sets a fixed heading. The context field must be set
 * before setUpViews runs, because inflation and the layout manager both read it.
 */
package fc.admin.fcexpressadmin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.utils.SpaceItemDecoration;

import z8.ProductSectionAdapter;

public class CatLandingFixedHeightBannerWithTitle extends LinearLayout {

    RecyclerView recyclerView;
    View rootView;
    private ProductSectionAdapter adapter;
    private TextView headerText;
    private Context context;


    public CatLandingFixedHeightBannerWithTitle(Context context) {
        super(context);
        this.context = context;
        setUpViews();

    }

    private void setUpViews(){
        LayoutInflater  infalter = LayoutInflater.from(context) ;
        // Passing this as the root attaches the layout, so inflate returns this view itself and
        // the lookups below search it.
        rootView = infalter.inflate(R.layout.fixed_height_banner_templates, this);
        recyclerView = rootView.findViewById(R.id.rv_horizontalTemplates);
        headerText = rootView.findViewById(R.id.tvCatScrollingProductHeader);
        adapter = new ProductSectionAdapter(getContext());
        recyclerView.addItemDecoration(new SpaceItemDecoration(25));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        setSectionHeading("Super Saver Deals");
    }

    private void setSectionHeading(String sectionHeading) {

        // A null, empty or whitespace-only heading is ignored, so the header keeps whatever text
        // it already has.
        if (sectionHeading != null && sectionHeading.trim().length()>0) {

            headerText.setText(sectionHeading);
        }
    }
}
