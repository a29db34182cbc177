/*
 * Shows a list of HTML snippets in a RecyclerView, each with one tappable phrase whose URL is
 * passed to the supplied listener. Binding a row sets its width, renders the item's HTML to styled
 * text, and finds the item's link text in that displayed text. It then wraps that phrase in a
 * ClickableSpan and turns on link tap handling. The divider under each row is hidden only on the
 * last row.
 */
package app.adapters;

import app.model4.ChecklistItem;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fc.admin.fcexpressadmin.R;

import java.util.ArrayList;

public class ClickableTextAdapter extends RecyclerView.Adapter {

    Context context;
    ArrayList items;
    /**
     * Width in pixels for rows after the first; zero makes every row fill the parent.
     */
    int columnWidth;
    boolean isExpanded;
    OnLinkClickListener listener;

    public class TextViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        View divider;
        public LinearLayout container;
        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv);
            divider = itemView.findViewById(R.id.divider_clicktext);
            container = (LinearLayout) itemView.findViewById(R.id.container);
        }
    }

    public ClickableTextAdapter(Context c, ArrayList items, int columnWidth, ClickableTextAdapter.OnLinkClickListener listener, boolean isExpanded) {
        this.context = c;
        this.items = items;
        this.columnWidth = columnWidth;
        this.listener = listener;
        this.isExpanded = isExpanded;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void bindItem(final ClickableTextAdapter.TextViewHolder holder, final int position) {
        // Width rule, e.g. columnWidth 300: position 0 gets MATCH_PARENT and positions 1, 2, ...
        // get 300 px; with columnWidth 0 every row gets MATCH_PARENT.
        if (columnWidth!= 0) {
            if (position >= 1) {
                holder.container.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                holder.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } else {
            holder.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Spanned spannedHtml = Html.fromHtml(((ChecklistItem)items.get(position)).getHtml());
        SpannableString mySpannableString = new SpannableString(spannedHtml);
        holder.text.setText(mySpannableString);
        // Only the link text inside the rendered HTML is made clickable
        int startIndexOfLink = holder.text.getText().toString().indexOf(((ChecklistItem)items.get(position)).getLinkText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Uses the position captured when this row was bound to look up the URL.
                listener.onLinkClick(((ChecklistItem)items.get(position)).getLinkUrl());
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // Fixed link colour with no underline, overriding the theme's link style.
                ds.linkColor = Color.parseColor("#366fe3");
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);
            }

        };

        // Only applied when the phrase was found. For example, shown text "Read our terms here"
        // with link text "terms" gives start 9, and the span covers 9 to 14. If the phrase is
        // missing, the row shows plain text.
        if (startIndexOfLink >= 0) {
            mySpannableString.setSpan(clickableSpan, startIndexOfLink, startIndexOfLink + ((ChecklistItem)items.get(position)).getLinkText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Set again after the span is added so the TextView displays the spanned text, not the
        // copy set before the search.
        holder.text.setText(mySpannableString);
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        holder.text.setMovementMethod(LinkMovementMethod.getInstance());

        // Both branches are set because recycled views keep the visibility from their previous
        // binding.
        if (position == items.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ClickableTextAdapter.TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Passing the parent with attachToRoot false gives the view RecyclerView layout params
        // without adding it twice.
        v = LayoutInflater.from(context).inflate(R.layout.rv_item_text_clickable, parent, false);
        ClickableTextAdapter.TextViewHolder holder = new ClickableTextAdapter.TextViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ClickableTextAdapter.TextViewHolder) holder, position);
    }

    public interface OnLinkClickListener {
        void onLinkClick(String url);
    }
}
