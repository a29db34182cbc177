/*
 * Renders the quiz category strip as a RecyclerView of round logos with titles, and tracks which
 * row is selected. Glide loads each category image into a CircularImageView. The selected row gets
 * a pink border and the selected text style, and every other row gets a white border and the
 * normal style. Tapping a logo stores the new selected position and rebinds all rows so the
 * highlight moves. It then reports the position through OnCategoryClickListener, so the caller can
 * react, for example by loading that category's quizzes.
 */
package eltalia.parenting.app.quiz.quiz_base;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.quiz.model.quiz_category.QuizCategoryList;

import java.util.ArrayList;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StyleIds;
import app.resources2.ViewIds;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Context context;
    /**
     * This is a raw list. bindCategory casts each element to QuizCategoryList, so an element of
     * any other type throws ClassCastException only when its row is bound.
     */
    private ArrayList categories;
    private OnCategoryClickListener listener;
    /**
     * Holds the index of the highlighted row. The constructor sets it first, and clicks in
     * CategoryViewHolder change it later. bindCategory compares it with each row's position.
     */
    private int selectedPosition;

    public CategoryAdapter(OnCategoryClickListener listener, Context context, ArrayList categories, int selectedPosition) {
        this.context = context;
        this.categories = categories;
        this.listener = listener;
        this.selectedPosition = selectedPosition;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_quiz_category, parent, false);
        return new CategoryViewHolder(view, parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        bindCategory(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0, so no row is bound and categories.get is never
        // reached.
        return (categories != null && categories.size() > 0) ? categories.size() : 0;
    }

    /**
     * Both branches below set the size, border and text style. A recycled holder would otherwise
     * keep the styling from the row it showed before.
     */
    public void bindCategory(CategoryViewHolder holder, int position) {

        QuizCategoryList quizCatagoryList = (QuizCategoryList) categories.get(position);

        holder.title.setText(quizCatagoryList.getCategoryName());
        Glide.with(context).load(quizCatagoryList.getCategoryImage()).centerCrop().into(holder.logo);


        if (position == 0 && selectedPosition == 0) {
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.height = 120;
            params.width = 120;
            holder.logo.setLayoutParams(params);
            holder.title.setTextAppearance(context, StyleIds.Body3_Category_Selected);
            holder.logo.setBorderWidth(8);
        }

        // The fixed size is set first and then handed to LayoutUtils.setWidthAndHeightByRatio. The
        // selected row uses 61 and a ratio of 5.45, and other rows use 60 and 5.5.
        if (selectedPosition == position) {
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.height = 61;
            params.width = 61;
            holder.logo.setLayoutParams(params);
            LayoutUtils.setWidthAndHeightByRatio(context, holder.logo, (float) 5.45, 1);
            holder.title.setTextAppearance(context, StyleIds.Body3_Category_Selected);
            holder.logo.setBorderWidth(5);
            holder.logo.setBorderColor(context.getResources().getColor(ColorResources.comm_pink));
        }
        else {
            ViewGroup.LayoutParams params = holder.logo.getLayoutParams();
            params.height = 60;
            params.width = 60;
            holder.logo.setLayoutParams(params);
            LayoutUtils.setWidthAndHeightByRatio(context, holder.logo, (float) 5.5, 1);
            holder.logo.setBorderWidth(5);
            holder.logo.setBorderColor(Color.WHITE);
            holder.title.setTextAppearance(context, StyleIds.Body3_Category);
        }
    }

    /**
     * Receives the adapter position of the tapped category, which is the same index used for
     * categories.get in bindCategory.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int position);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private CircularImageView logo;
        private RobotoTextView title;

        public CategoryViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            logo = itemView.findViewById(ViewIds.ivCategoryLogo);
            title = itemView.findViewById(ViewIds.tvCategory);

            // Only the logo is wired to the click handler, so a tap on the title text does not
            // change the selection.
            logo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();

            if (viewId == ViewIds.ivCategoryLogo) {
                // getAdapterPosition gives NO_POSITION when the holder has no settled adapter
                // position, for example during a pending update. The early return skips the
                // selection change and the callback in that case.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The selection is stored only for a valid position. notifyDataSetChanged then
                // rebinds every row, so both the old and the new selected rows restyle.
                selectedPosition = position;
                notifyDataSetChanged();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onCategoryClick(position);
                }
            }
        }
    }
}
