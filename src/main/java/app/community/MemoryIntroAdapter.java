package app.community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ArrayIds;

import java.util.Random;

/**
 * Fills the grid under the memories intro with square tiles, four to a row, each in a random
 * placeholder colour, standing for the memories the landing page shows once the intro ends.
 */
public class MemoryIntroAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TILE_COUNT = 12;
    private final int[] colors;
    private final int tileSize;
    private final Random random = new Random();

    public MemoryIntroAdapter(Activity activity) {
        colors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
        tileSize = activity.getResources().getDisplayMetrics().widthPixels / 4;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View tile = new View(parent.getContext());
        tile.setLayoutParams(new RecyclerView.LayoutParams(tileSize, tileSize));
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setBackgroundColor(colors[random.nextInt(colors.length)]);
    }

    @Override
    public int getItemCount() {
        return TILE_COUNT;
    }
}
