/*
 * Shows keyword titles as radio buttons in a RecyclerView, with one checked row. setKeywords
 * supplies the list, and each bind checks only the button whose position equals selectedIndex. A
 * tap stores that position, passes the keyword's title and position to the
 * OnKeywordSelectedListener, then redraws every row so the old choice unchecks.
 */
package app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.CommunityKeywordModel;

import java.util.ArrayList;

public class CommunityKeywordAdapter extends RecyclerView.Adapter<CommunityKeywordAdapter.KeywordViewHolder> {

    private final String tag = "CommunityVideosKeywordAdapter";
    private Context context;
    private ArrayList<CommunityKeywordModel> keywords;
    private OnKeywordSelectedListener listener;
    /**
     * Position of the checked keyword. It starts at the first row and is public, so a caller can
     * set another index before the rows bind.
     */
    public int selectedIndex = 0;

    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String title, int position);
    }

    public CommunityKeywordAdapter(Context context, OnKeywordSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public KeywordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new KeywordViewHolder(inflater.inflate(LayoutIds.item_video_keyword, null));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row binds before setKeywords has been called.
        return keywords != null ? keywords.size() : 0;
    }

    @Override
    public void onBindViewHolder(KeywordViewHolder holder, int position) {
        bindKeyword(holder, position);
    }

    public void setKeywords(ArrayList<CommunityKeywordModel> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    public void bindKeyword(KeywordViewHolder holder, int position) {
        CommunityKeywordModel model = keywords.get(position);
        holder.getRadio().setText(model.getKeywordTitle());
        // The checked state is set on every bind, true or false, so a recycled button never keeps
        // the state of the row it showed before.
        holder.getRadio().setChecked(position == selectedIndex);
    }

    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        private RadioButton radio;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            radio = (RadioButton) itemView.findViewById(ViewIds.tvKeywordTitle);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // The guard drops taps on a row being removed (NO_POSITION) or lying past the
                    // end of the current list.
                    if (position != RecyclerView.NO_POSITION && keywords != null && keywords.size() > position) {
                        // selectedIndex changes before notifyDataSetChanged, so the rebind checks
                        // the tapped row. For example, tapping row 2 while row 0 is selected sends
                        // keyword 2's title and 2 to the listener, and row 0 redraws unchecked.
                        selectedIndex = position;
                        listener.onKeywordSelected(keywords.get(selectedIndex).getKeywordTitle(), selectedIndex);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public RadioButton getRadio() {
            return radio;
        }
    }
}
