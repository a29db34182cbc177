/*
 * Shows TextSuggestion titles in a RecyclerView, one TextView row per item. Row taps go to the
 * hosting Context, but only when that Context implements SuggestionClickListener.
 */
package app.lanlara;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class TextSuggestionAdapter extends RecyclerView.Adapter<TextSuggestionAdapter.SuggestionViewHolder> {

    public interface SuggestionClickListener {
        void onSuggestionClick(String title, int position);
    }
    private SuggestionClickListener listener;
   protected static class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public SuggestionViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(ViewIds.tvText);
        }
    }

    private Context context;
    private ArrayList<TextSuggestion> items = new ArrayList<>();


    public TextSuggestionAdapter( Context context,  ArrayList<TextSuggestion> items) {
        this.context = context;
        this.items = items;
        try {
            // A Context that does not implement the interface makes this cast throw; the exception
            // is caught, listener stays null and taps are ignored.
            listener = (SuggestionClickListener) context;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SuggestionViewHolder holder, int position) {
        bindItem(((SuggestionViewHolder) holder), position);
    }

    public void bindItem(final SuggestionViewHolder holder, final int position) {
        // The title is parsed as HTML and String.valueOf then drops the spans, so tags are removed
        // and entities decoded but no styling shows. For example "<b>Hi</b> &amp; bye" is
        // displayed as "Hi & bye".
        Spanned spanned =  Html.fromHtml(items.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY);
        holder.textView.setText(String.valueOf(spanned));

            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The raw title is trimmed and reported, not the displayed text, so any
                        // HTML markup reaches the listener. The position is the one captured when
                        // the row was bound.
                        listener.onSuggestionClick(items.get(position).getTitle().trim(),position);
                    }
                }
            });
    }

    @Override
    public SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = null;
        // The row is inflated against the parent for layout parameters but not attached, because
        // RecyclerView attaches it itself.
        view = inflater.inflate(LayoutIds.item_text_sugession, parent, false);
        return new SuggestionViewHolder(view);
    }
}
