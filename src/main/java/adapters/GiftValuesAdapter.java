package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;

import java.util.List;

import fc.admin.fcexpressadmin.R;

/**
 * The gift values of the gift certificate form in a row, each its amount (a JSON object with id and amount); a tap
 * picks it, marks it and brings it into view. The first one starts picked.
 */
public class GiftValuesAdapter extends RecyclerView.Adapter<GiftValuesAdapter.ValueHolder> {

    /** Hears the value picked. */
    public interface GiftValueListener {
        void onGiftValueSelected(String valueId, String amount);

        void scrollToValue(int value);
    }

    private final List values;
    private final GiftValueListener listener;
    private int selected = 0;

    public GiftValuesAdapter(List values, GiftValueListener listener) {
        this.values = values;
        this.listener = listener;
    }

    @Override
    public ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_value_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ValueHolder holder, int position) {
        final JSONObject value = (JSONObject) values.get(position);
        holder.amount.setText("\u20b9" + value.optString("amount"));
        holder.amount.setSelected(position == selected);
        holder.amount.setOnClickListener(v -> {
            int picked = holder.getAdapterPosition();
            selected = picked;
            notifyDataSetChanged();
            listener.onGiftValueSelected(value.optString("id"), value.optString("amount"));
            listener.scrollToValue(picked);
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    static class ValueHolder extends RecyclerView.ViewHolder {
        final TextView amount;

        ValueHolder(View itemView) {
            super(itemView);
            amount = itemView.findViewById(R.id.tvGiftValue);
        }
    }
}
