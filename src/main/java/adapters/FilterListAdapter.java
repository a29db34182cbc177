package adapters;

import java.util.ArrayList;

import filters.FilterOption;

/**
 * The options of one filter group (index) on the search filter screen: a FilterOptionAdapter
 * whose check toggles go to the screen's OptionListener with the group's index.
 */
public class FilterListAdapter extends FilterOptionAdapter {

    public interface OptionListener {
        void onOptionChecked(int mainPosition, FilterOption option);
    }

    private final OptionListener listener;
    private int index;

    public FilterListAdapter(OptionListener listener, ArrayList options, int index) {
        super((android.content.Context) listener, options);
        this.listener = listener;
        this.index = index;
    }

    /** Shows the options of another group. */
    public void refresh(ArrayList options, int index) {
        this.index = index;
        setItems(options);
    }

    public void clearSelections() {
        clearSelection();
    }

    @Override
    public void onBindViewHolder(OptionHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            FilterOption option = (FilterOption) shownAt(position);
            option.setChecked(checked);
            listener.onOptionChecked(index, option);
        });
    }
}
