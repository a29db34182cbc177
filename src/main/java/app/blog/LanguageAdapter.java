/*
 * Shows the blog language names from a string array resource as a single-choice list in a
 * RecyclerView. Each bound row draws a radio glyph, pink when its position equals selectedPosition
 * and gray otherwise. Tapping a row stores the new position, redraws every row and reports the
 * position to the listener. Other code reads the chosen name with getSelectedLanguage or presets
 * the choice with setSelectedPosition.
 */
package app.blog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.resources2.ArrayIds;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class LanguageAdapter extends RecyclerView.Adapter {
    private Context context;
    private LanguageListener listener;
    private String[] languages;
    /**
     * Index into languages; 0 marks the first entry as chosen until a row is tapped or
     * setSelectedPosition is called.
     */
    private int selectedPosition = 0;

    public interface LanguageListener {
        void onLanguageSelected(int position);
    }

    public LanguageAdapter(Context context, LanguageListener listener) {
        this.context = context;
        this.listener = listener;
        languages = context.getResources().getStringArray(ArrayIds.blogLanguages);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.blog_slt_language_rv_item, parent, false);
        return new LanguageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LanguageViewHolder languageHolder = (LanguageViewHolder) holder;
        languageHolder.languageText.setText(languages[position]);
        // Rows are recycled, so both branches set text and color; otherwise a reused row could
        // keep a stale selected glyph.
        if (selectedPosition == position) {
            languageHolder.radioIcon.setText("" + context.getString(StringIds.comm_radio_button_selected));
            languageHolder.radioIcon.setTextColor(context.getResources().getColor(ColorResources.comm_pink));
        } else {
            languageHolder.radioIcon.setText("" + context.getString(StringIds.comm_radio_button_unselected));
            languageHolder.radioIcon.setTextColor(context.getResources().getColor(ColorResources.gray500));
        }

        languageHolder.itemParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured when the row is bound; notifyDataSetChanged rebinds every
                // row so the previously selected one turns gray.
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onLanguageSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if the array is empty or selectedPosition was set
     * outside its range.
     */
    public String getSelectedLanguage() {
        return languages[selectedPosition];
    }

    /**
     * Only stores the index; rows already on screen keep their glyphs until they are rebound, for
     * example by notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        RobotoTextView languageText;
        IconFontFace radioIcon;
        LinearLayout itemParent;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            radioIcon = itemView.findViewById(ViewIds.rbSltLanguageItem);
            languageText = itemView.findViewById(ViewIds.tvSltLanguageItem);
            itemParent = itemView.findViewById(ViewIds.llSltLanguageItemParent);
        }
    }
}
