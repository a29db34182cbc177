/*
 * Shows a titled, horizontally scrolling row of products. The constructor inflates the gallery
 * layout and keeps its title text and RecyclerView. setTitle fills in the title, and setList
 * attaches a manager and an adapter built from the given products.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import models.ProductItem;

import adapters.ProductSlidingAdapter;

import fc.admin.fcexpressadmin.R;

import app.debug.AppLogger;

import java.util.ArrayList;

public class ProductSlidingGallaryView extends RelativeLayout {

    private RelativeLayout titleLayout;
    private TextView titleView;
    private ProductSlidingAdapter adapter;
    private RecyclerView recyclerView;
    public String tag = ProductSlidingGallaryView.class.getSimpleName();
    private Context context;

    public ProductSlidingGallaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {

        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        View view = LayoutInflater.from(context).inflate(R.layout.lay_product_sliding_gallary_view, null);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rlTitle);
        titleView = (TextView) view.findViewById(R.id.tvtitle);
        recyclerView = (RecyclerView) view.findViewById(R.id.pdYmlFbtRecyclerView);

        addView(view);
    }

    public void setList(ArrayList<ProductItem> ymlModelList, boolean isYml) {
        // The list must not be null, because its size is read here for logging before any check.
        AppLogger.getInstance().e(tag,  "ymlModelList==>"+ymlModelList.size()+" -- isYml==>"+isYml);

        // An empty list leaves the RecyclerView untouched, so any adapter set by an earlier call
        // stays in place.
        if (ymlModelList.size() > 0) {
            recyclerView.setHasFixedSize(true);
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, without reversed order. Each call
            // with a non-empty list replaces both the manager and the adapter.
            LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
            recyclerView.setLayoutManager(manager);
            adapter = new ProductSlidingAdapter(ymlModelList, context, isYml, null);
            recyclerView.setAdapter(adapter);
        }

    }

    public void setOnClickProductListner(OnClickProductListener listener) {

    }

    public interface OnClickProductListener {
    }

    public interface OnClickTitleListener {
    }

    public void setOnClickTitleListner(OnClickTitleListener listener) {

    }

    public void setTitle(String title) {
        // Works at any time after construction, with or without a list, since the title view is
        // found in initView.
        titleView.setText(title);
    }
}
