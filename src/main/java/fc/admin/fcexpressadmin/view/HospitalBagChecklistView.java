/*
 * Builds one checklist group as a vertical LinearLayout. The constructor immediately inflates the
 * item layout, sizes and loads the group's header image, and fills a vertical RecyclerView with
 * the group's items through ClickableTextAdapter. items must hold CartGroupModel entries and
 * position must index one of them. A clicked link's id goes straight to the SelectionListener.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClickableTextAdapter;
import fc.admin.fcexpressadmin.R;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.model4.CartGroupModel;

import eltalia.commonlibrary.app.utils.LayoutUtils;

import java.util.ArrayList;

public class HospitalBagChecklistView extends LinearLayout {

    Context context;
    ArrayList items;
    SelectionListener listener;
    int itemWidth = 0;
    int position;

    private final String logTag = "HospitalBagChecklistView";

    public HospitalBagChecklistView(Context context, ArrayList items, SelectionListener listener, int position) {
        super(context);

        this.context = context;
        this.items = items;
        this.listener = listener;
        this.position = position;

        buildItem(position);
    }

    public void buildItem(final int position) {
        LinearLayout.LayoutParams params =
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        // Inflated without attaching so the layout's own params apply; the view is added once at
        // the end, after the list is set up.
        View view = LayoutInflater.from(context).inflate(R.layout.hospital_bag_checklist_item, this, false);
        ImageView ivHeaderIcon = view.findViewById(R.id.hospitalbagitem_header_img);

        // Position 0 gets a left pad, top and bottom margins and ratio arguments 1.6 and 5.71;
        // every other position drops padding and uses 1 and 1.77.
        if (position != 0) {
            LayoutUtils.setWidthAndHeightByRatio(context, ivHeaderIcon, 1.f, 1.77f);
            ivHeaderIcon.setPadding(0, 0, 0, 0);
        } else if (position == 0) {
            ivHeaderIcon.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.dimen_bag_mom_padding_left), 0, 0, 0);
            LayoutParams paramsimg =
                    new LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsimg.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.bbb_bag_mom_top_bottom_padding), 0, context.getResources().getDimensionPixelOffset(R.dimen.bbb_bag_mom_top_bottom_padding));
            ivHeaderIcon.setLayoutParams(paramsimg);

            LayoutUtils.setWidthAndHeightByRatio(context, ivHeaderIcon, 1.6f, 5.71f);
        }
        // The group name is passed as the image source, with default_vlarge as placeholder.
        ImageLoader.loadImage(context, ((CartGroupModel) items.get(position)).getGroupName(), ivHeaderIcon,
                R.drawable.default_vlarge, TrackingScreen.OTHER, logTag);
        final RecyclerView recyclerView = view.findViewById(R.id.hospitalbagitem_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        int recyclerViewHeight = recyclerView.getHeight();
        // A non-empty group value sets itemWidth to screen width minus the column background
        // bitmap width minus twice a dimension, e.g. 1080 - 300 - 2 × 24 = 732 px. It must be set
        // before setAdapter, which receives it by value. An empty value leaves itemWidth unchanged
        // (0 on a new view) and paints the list white.
        if (((CartGroupModel) items.get(position)).getGroupValue().length() > 0) {
            int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            BitmapDrawable staticDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.hosp_bag_column_bg);
            itemWidth = screenWidth - staticDrawable.getBitmap().getWidth() - (context.getResources().getDimensionPixelSize(2131166544) * 2);
            int itemheight = staticDrawable.getBitmap().getHeight();
        } else {
            recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        }
        // Waits until the first row has a nonzero height, which also keeps the division below from
        // dividing by zero; the listener stays registered and runs on every layout pass.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View firstChild = recyclerView.getChildAt(0);
                if (firstChild == null || firstChild.getHeight() == 0) {
                    return;
                }
                int height = recyclerView.getHeight() - recyclerView.getBackground().getMinimumHeight();
                int itemsPerColumn = height / firstChild.getHeight();
            }
        });
        // Link clicks forward the id to listener, so listener must not be null.
        recyclerView.setAdapter(new ClickableTextAdapter(context, ((CartGroupModel) items.get(position)).getGroupItems(), itemWidth, new ClickableTextAdapter.OnLinkClickListener() {
            @Override
            public void onLinkClick(String id) {
                listener.onSelected(id);
            }
        }, false));

        addView(view);
    }


    /**
     * Receives the id of a clicked link in the group's list.
     */
    public interface SelectionListener {
        void onSelected(String warehouseid);
    }
}
