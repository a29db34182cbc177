/*
 * Binds suggested tools into rows, each with a title and an image loaded by URL over a placeholder
 * color. A tap on the image reports the row position to the hosting Context, which must implement
 * ToolClickListener. setTools replaces the list and rebinds every row.
 */
package pregnancy.guide;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.parenting.network.model.pregnancy_guide.SuggestedToolModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

public class SuggestedToolAdapter extends RecyclerView.Adapter {
    /**
     * Tag passed to ImageLoader with each load.
     */
    private final String LOG_TAG = "SuggestedToolRecyclerAdapter";
    ArrayList tools;
    Random random;
    private Context context;
    /**
     * Loaded once from resources in the constructor.
     */
    int[] placeholderColors;
    /**
     * Never assigned, so it keeps 0 and every placeholder uses the first color in
     * placeholderColors.
     */
    private int placeholderColorIndex;
    ToolClickListener toolClickListener;
    int selectedPosition = 0;


    public SuggestedToolAdapter(Context context) {
        this.context = context;

        random = new Random();
        placeholderColors = this.context.getResources().getIntArray(ArrayIds.place_holder_colors);
        tools = new ArrayList<>();
        // A Context that does not implement ToolClickListener throws ClassCastException here.
        toolClickListener = (ToolClickListener) context;
    }


    @Override
    public int getItemCount() {
        return tools.size();
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        ImageView toolImage;
        LinearLayout bottomCountLayout;
        private RelativeLayout containerLayout;
        TextView titleText;

        public ToolViewHolder(View itemView, Context context) {
            super(itemView);
            toolImage = (ImageView) itemView.findViewById(ViewIds.ivTool);
            bottomCountLayout = (LinearLayout) itemView.findViewById(ViewIds.llBottomCount);
            containerLayout = (RelativeLayout) itemView.findViewById(ViewIds.rlContainer);
            titleText = (TextView) itemView.findViewById(ViewIds.tvToolTitle);
            // Only the image reports taps, not the title. The position can be
            // RecyclerView.NO_POSITION while the data is changing.
            toolImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toolClickListener.onToolSelected(getAdapterPosition());
                }
            });
        }
    }

    public void bindTool(final ToolViewHolder holder, final int index) {
        // Entries must be SuggestedToolModel instances, or this cast fails.
        SuggestedToolModel model = (SuggestedToolModel) tools.get(index);
        holder.titleText.setText(model.getToolTitle());

        ImageLoader.loadBitmapDrawable(model.getToolImageUrl(), new WeakReference<ImageView>(holder.toolImage).get(), new ColorDrawable(placeholderColors[placeholderColorIndex]), LOG_TAG);

    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with a null parent, so the inflater does not apply the layout parameters on the
        // layout's root.
        view = inflater.inflate(LayoutIds.item_suggested_tool_image, null);

        ToolViewHolder pinClickedViewHolder = new ToolViewHolder(view, context);
        return pinClickedViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int index) {
        bindTool((ToolViewHolder) holder, index);
    }

    public void setTools(ArrayList tools) {
        // Keeps the caller's list reference, so later changes to that list show only after another
        // notify.
        this.tools = tools;
        notifyDataSetChanged();
    }
}
