/*
 * Builds the newborn checklist in code from NewBornModel: for each section, an image, a bold
 * title, a description and a vertical RecyclerView of its items through ClickableTextAdapter. A
 * link click in any section goes as a deep link to the single ChecklistItemListener. The inner
 * lists don't scroll by themselves, so the outer NestedScrollView does all the scrolling, and
 * setTotalHeight sizes this view against that scroll view's height.
 */
package fc.admin.fcexpressadmin.view;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ClickableTextAdapter;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.model4.ContainerModel;
import app.model4.NewBornModel;
import fc.admin.fcexpressadmin.R;

/**
 * The newborn checklist: for each section of the model its image, name and description above
 * its items, whose links go to the listener. setTotalHeight gives the height of what stands
 * above the list in the scroll view, so the list fills at least the rest of the screen.
 */
public class NewBornBabyView extends LinearLayout {

    /**
     * Kept only so setTotalHeight can read its height.
     */
    private final NestedScrollView scrollView;

    public interface ChecklistItemListener {
        void onItemClicked(String deepLink);
    }

    public NewBornBabyView(Context context, NewBornModel model, NestedScrollView scrollView, final ChecklistItemListener listener) {
        super(context);
        this.scrollView = scrollView;
        setOrientation(VERTICAL);
        // 10 dp in pixels; e.g. a density of 3 gives 30 px, used for the text padding.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (Object section : model.getCheckList()) {
            ContainerModel container = (ContainerModel) section;
            ImageView image = new ImageView(context);
            image.setAdjustViewBounds(true);
            // The image source is the section's main container name, with bg_prod_placeholder as
            // the placeholder drawable.
            ImageLoader.loadImage(context, container.getMainContainerName(), image, R.drawable.bg_prod_placeholder, TrackingScreen.OTHER, "NewBornBabyView");
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setText(container.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(padding, padding, padding, 0);
            addView(title);
            TextView description = new TextView(context);
            description.setText(container.getSubContainerName());
            description.setPadding(padding, 0, padding, 0);
            addView(description);
            RecyclerView items = new RecyclerView(context);
            items.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // With nested scrolling off, each list takes its full height inside the scroll view
            // instead of scrolling on its own.
            items.setNestedScrollingEnabled(false);
            items.setAdapter(new ClickableTextAdapter(context, container.getItems(), 0, new ClickableTextAdapter.OnLinkClickListener() {
                @Override
                public void onLinkClick(String url) {
                    listener.onItemClicked(url);
                }
            }, false));
            addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setTotalHeight(int totalHeight) {
        // What the scroll view's height leaves after totalHeight, never below 0: 1800 - 600 gives
        // 1200, and 600 - 900 gives 0. The height is read when this runs, so a call before layout,
        // while the height is 0, sets 0.
        setMinimumHeight(Math.max(0, scrollView.getHeight() - totalHeight));
    }
}
