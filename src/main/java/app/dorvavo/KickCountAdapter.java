/*
 * Shows a horizontal strip of kick-count entries, each an icon with a count, in a RecyclerView.
 * Each KickCountItem's integer state picks its width, margin, alignment and opacity when bound.
 * The current entry is 7; 1 to 3 mark up to three entries before it and 4 to 6 up to three after
 * it, with opacity falling off with distance. highlightKickCounts and the holder's
 * animateHighlights write those states, plus alpha, scale, tint, duration and offset values, into
 * the shared items list. Neither one requests a rebind, so a caller must notify the adapter before
 * new states appear on screen.
 */
package app.dorvavo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

public class KickCountAdapter extends RecyclerView.Adapter<KickCountAdapter.KickCountViewHolder> {
    private final String tag = "DiscreteAdapterKidsKickCount";
    private Context context;
    /**
     * Raw list shared by binding and both highlight methods; every element is cast to
     * KickCountItem, so any other element type throws ClassCastException. It stays null until
     * setItems is called.
     */
    private ArrayList items;
    /**
     * Scratch field: every bind branch assigns a fresh LayoutParams here before use, and that one
     * instance is given to both countView and iconView.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private RecyclerView recyclerView;
    /**
     * Reset to 0 at the start of each highlight pass.
     */
    private int selectedPosition = 0;

    /**
     * The context must be an Activity, because bindItem casts it for getDisplayWidthPx and also
     * uses it for every dp-to-pixel conversion.
     */
    public KickCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report 0, so nothing is bound before setItems
        // supplies entries.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(KickCountViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    /**
     * Worked example: state 2 gets a 35 dp wide, parent-height box with a 10 dp right margin,
     * alpha 0.3 and right alignment. State 5 gets the same size with a 10 dp left margin and
     * vertical centring instead. Any state below 4 other than 2 and 3 takes the 0.5-alpha branch,
     * including the default 0. Any state of 4 or above other than 5, 6 and 7 takes the after-side
     * 0.5-alpha branch.
     */
    public void bindItem(KickCountViewHolder holder, final int position) {
        // Resolved from the holder's own context, so theme-aware colour lookup follows the
        // inflated view rather than the adapter's context.
        int inactiveColor = ContextCompat.getColor(holder.itemView.getContext(), ColorResources.gray200);
        KickCountItem kickCountItem = (KickCountItem) items.get(position);
        // Only the Activity cast matters for state here, since the returned width is not stored.
        AppUtils.getDisplayWidthPx((Activity) context);
        holder.iconView.setImageResource(kickCountItem.getIconRes());
        holder.iconView.setColorFilter(inactiveColor);
        holder.countView.setText(String.valueOf(kickCountItem.getCount()));
        holder.iconView.setImageResource(kickCountItem.getIconRes());
        holder.iconView.setColorFilter(inactiveColor);
        // The last filter set wins: this white filter replaces the gray one applied just above, so
        // every icon renders white whatever its state.
        holder.iconView.setColorFilter(Color.WHITE);
        // The current entry fills the whole cell at full opacity, centred vertically.
        if (kickCountItem.getState() == 7) { // Current item
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.countView.setLayoutParams(layoutParams);
            holder.iconView.setLayoutParams(layoutParams);
            holder.iconView.setAlpha(1.f);
            holder.countView.setAlpha(1.f);
        } else if (kickCountItem.getState() < 4) { // Item before the current item
            if (kickCountItem.getState() == 3) {
                layoutParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(25.0f, context), RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.iconView.setAlpha(0.1f);
                holder.countView.setAlpha(0.1f);
            } else if (kickCountItem.getState() == 2) {
                layoutParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(35.0f, context), RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, (int) AppUtils.dpToPx(10.0f, context), 0);
                holder.iconView.setAlpha(0.3f);
                holder.countView.setAlpha(0.3f);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, (int) AppUtils.dpToPx(12.0f, context), 0);
                holder.iconView.setAlpha(0.5f);
                holder.countView.setAlpha(0.5f);
            }
            // Before-entries are anchored to the parent's right edge, so their reduced widths and
            // right margins shrink them toward that edge.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            holder.countView.setLayoutParams(layoutParams);
            holder.iconView.setLayoutParams(layoutParams);
        } else { // Item after the current item
            if (kickCountItem.getState() == 6) {
                layoutParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(25.0f, context), RelativeLayout.LayoutParams.MATCH_PARENT);
                holder.iconView.setAlpha(0.1f);
                holder.countView.setAlpha(0.1f);
            } else if (kickCountItem.getState() == 5) {
                layoutParams = new RelativeLayout.LayoutParams((int) AppUtils.dpToPx(35.0f, context), RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins((int) AppUtils.dpToPx(10.0f, context), 0, 0, 0);
                holder.iconView.setAlpha(0.3f);
                holder.countView.setAlpha(0.3f);
            } else {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins((int) AppUtils.dpToPx(12.0f, context), 0, 0, 0);
                holder.iconView.setAlpha(0.5f);
                holder.countView.setAlpha(0.5f);
            }
            // After-entries are centred vertically rather than right-aligned, so their narrowed
            // boxes stay at the parent's left.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            holder.countView.setLayoutParams(layoutParams);
            holder.iconView.setLayoutParams(layoutParams);

        }
        // Applied on every bind because RecyclerView reuses holders; the layout params replaced
        // above would otherwise not reset text placement.
        holder.countView.setGravity(Gravity.CENTER);
        // Forces a redraw after alpha and layout params change on a recycled holder.
        holder.countView.invalidate();
        holder.iconView.invalidate();
    }

    @Override
    public KickCountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.fetus_item_kick_count, parent, false);
        return new KickCountViewHolder(view);
    }

    /**
     * Stores the caller's list by reference, so highlight methods later mutate the caller's
     * KickCountItem objects. notifyDataSetChanged rebinds every visible entry.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Example: with 10 items and prevPosition 5, passing 4, 3, 2 and 6, 7, 8 gives states 1, 2, 3
     * and 4, 5, 6, with 7 on item 5. Before-positions are skipped only when negative, so they must
     * be -1 or a valid index. After-positions are skipped when -1 or at least size. prevPosition
     * itself must be non-negative.
     */
    public void highlightKickCounts(int prevPosition, int positionPrev1, int positionPrev2, int positionPrev3, int positionNext1, int positionNext2, int positionNext3) {
        selectedPosition = 0;
        // A null or empty list, or a prevPosition past the end, leaves all states untouched.
        if (items != null && items.size() > 0 && prevPosition < items.size()) {
            ((KickCountItem) items.get(prevPosition)).setTint(Color.WHITE);
            ((KickCountItem) items.get(prevPosition)).setDuration(200);
            ((KickCountItem) items.get(prevPosition)).setState(7);
            // Nearest before-neighbour: state 1 with offset 0.5 and full stored alpha and scale.
            // Each step farther out lowers offsetFactor by 0.1 and alpha and scale by 0.2.
            if (positionPrev1 >= 0) {
                ((KickCountItem) items.get(positionPrev1)).setState(1);
                ((KickCountItem) items.get(positionPrev1)).setOffsetFactor(0.5f);
                ((KickCountItem) items.get(positionPrev1)).setAlpha(1.f);
                ((KickCountItem) items.get(positionPrev1)).setScale(1.f);
                ((KickCountItem) items.get(positionPrev1)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionPrev1)).setDuration(200);
            }
            // These stored alpha and scale values are not what bindItem draws with; bindItem uses
            // fixed opacities of 0.5, 0.3 and 0.1 by state.
            if (positionPrev2 >= 0) {
                ((KickCountItem) items.get(positionPrev2)).setState(2);
                ((KickCountItem) items.get(positionPrev2)).setOffsetFactor(0.4f);
                ((KickCountItem) items.get(positionPrev2)).setAlpha(0.8f);
                ((KickCountItem) items.get(positionPrev2)).setScale(0.8f);
                ((KickCountItem) items.get(positionPrev2)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionPrev2)).setDuration(200);
            }
            if (positionPrev3 >= 0) {
                ((KickCountItem) items.get(positionPrev3)).setState(3);
                ((KickCountItem) items.get(positionPrev3)).setOffsetFactor(0.3f);
                ((KickCountItem) items.get(positionPrev3)).setAlpha(0.6f);
                ((KickCountItem) items.get(positionPrev3)).setScale(0.6f);
                ((KickCountItem) items.get(positionPrev3)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionPrev3)).setDuration(200);
            }
            // After-side neighbours use the same offset, alpha and scale ladder as the before
            // side, with states 4, 5 and 6 instead of 1, 2 and 3.
            if (positionNext1 != -1 && positionNext1 < items.size()) {
                ((KickCountItem) items.get(positionNext1)).setState(4);
                ((KickCountItem) items.get(positionNext1)).setOffsetFactor(0.5f);
                ((KickCountItem) items.get(positionNext1)).setAlpha(1.f);
                ((KickCountItem) items.get(positionNext1)).setScale(1.f);
                ((KickCountItem) items.get(positionNext1)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionNext1)).setDuration(200);
            }
            if (positionNext2 != -1 && positionNext2 < items.size()) {
                ((KickCountItem) items.get(positionNext2)).setState(5);
                ((KickCountItem) items.get(positionNext2)).setOffsetFactor(0.4f);
                ((KickCountItem) items.get(positionNext2)).setAlpha(0.8f);
                ((KickCountItem) items.get(positionNext2)).setScale(0.8f);
                ((KickCountItem) items.get(positionNext2)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionNext2)).setDuration(200);
            }
            if (positionNext3 != -1 && positionNext3 < items.size()) {
                ((KickCountItem) items.get(positionNext3)).setState(6);
                ((KickCountItem) items.get(positionNext3)).setOffsetFactor(0.3f);
                ((KickCountItem) items.get(positionNext3)).setAlpha(0.6f);
                ((KickCountItem) items.get(positionNext3)).setScale(0.6f);
                ((KickCountItem) items.get(positionNext3)).setTint(Color.WHITE);
                ((KickCountItem) items.get(positionNext3)).setDuration(200);
            }
        }
    }

    /**
     * Looks up the icon, count text and container views once per inflated item, so binding does
     * not repeat findViewById.
     */
    class KickCountViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView countView;
        private RelativeLayout container;

        public KickCountViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(ViewIds.ivKidsCntIcon);
            this.countView = (TextView) itemView.findViewById(ViewIds.tvKickCountText);
            this.container = (RelativeLayout) itemView.findViewById(ViewIds.rrContainer);
        }

        /**
         * Assigns states exactly like highlightKickCounts, and also records a top-centre pivot and
         * a vertical scale on the current item. Example: a parent 120 px tall and an icon 40 px
         * tall give showScale 3.0. Before layout both heights are 0, and 0f/0f yields NaN.
         */
        public void animateHighlights(int prevPosition, int positionPrev1, int positionPrev2, int positionPrev3, int positionNext1, int positionNext2, int positionNext3) {
            // Writes the enclosing adapter's field, since this holder is an inner class sharing
            // the adapter's items and selection.
            KickCountAdapter.this.selectedPosition = 0;
            if (KickCountAdapter.this.items != null && KickCountAdapter.this.items.size() > 0 && prevPosition < KickCountAdapter.this.items.size()) {
                float showScale = (float) ((View) this.iconView.getParent()).getHeight() / (float) this.iconView.getHeight();
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setPivotX((float) this.iconView.getWidth() * 0.5f);
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setPivotY(0.f);
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setScaleY(showScale);
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setTint(Color.WHITE);
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setDuration(200);
                // The pivot is also set on the icon view itself, so any later scaling of this view
                // grows from its top centre.
                this.iconView.setPivotX((float) this.iconView.getWidth() * 0.5f);
                this.iconView.setPivotY(0.f);
                ((KickCountItem) KickCountAdapter.this.items.get(prevPosition)).setState(7);
                if (positionPrev1 >= 0) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setState(1);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setOffsetFactor(0.5f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setAlpha(1.f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setScale(1.f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev1)).setDuration(200);
                }
                if (positionPrev2 >= 0) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setState(2);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setOffsetFactor(0.4f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setAlpha(0.8f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setScale(0.8f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev2)).setDuration(200);
                }
                if (positionPrev3 >= 0) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setState(3);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setOffsetFactor(0.3f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setAlpha(0.6f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setScale(0.6f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionPrev3)).setDuration(200);
                }
                if (positionNext1 != -1 && positionNext1 < KickCountAdapter.this.items.size()) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setState(4);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setOffsetFactor(0.5f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setAlpha(1.f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setScale(1.f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext1)).setDuration(200);
                }
                if (positionNext2 != -1 && positionNext2 < KickCountAdapter.this.items.size()) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setState(5);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setOffsetFactor(0.4f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setAlpha(0.8f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setScale(0.8f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext2)).setDuration(200);
                }
                if (positionNext3 != -1 && positionNext3 < KickCountAdapter.this.items.size()) {
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setState(6);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setOffsetFactor(0.3f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setAlpha(0.6f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setScale(0.6f);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setTint(Color.WHITE);
                    ((KickCountItem) KickCountAdapter.this.items.get(positionNext3)).setDuration(200);
                }
            }
        }

        /**
         * Marks nextPosition as the current entry (state 7) without a bounds check or a rebind; an
         * index outside the list throws IndexOutOfBoundsException.
         */
        public void animateKick(int nextPosition) {
            ((KickCountItem) KickCountAdapter.this.items.get(nextPosition)).setState(7);
            ((View) this.iconView.getParent()).getHeight();
            this.iconView.getHeight();
        }
    }
}
