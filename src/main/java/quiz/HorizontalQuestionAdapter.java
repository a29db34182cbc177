/*
 * Draws a horizontal strip of numbered question cells, one per question up to totalCount. Each
 * cell is styled by comparing its position with currentPosition: the current cell, earlier
 * (attempted) cells and later (remaining) cells each get their own look. The first and last cells
 * get dedicated end shapes. Binding the current cell records it in selectedPosition.
 * setCurrentQuestion moves the marker and rebinds only the two cells whose look changes.
 */
package quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class HorizontalQuestionAdapter extends RecyclerView.Adapter {

    Context context;
    int totalCount;
    /**
     * Stays -1 until the current cell has been bound at least once.
     */
    private int selectedPosition = -1;
    /**
     * Zero-based index of the question being answered.
     */
    int currentPosition;


    public HorizontalQuestionAdapter(Context context, int total, int current) {
        this.context = context;
        this.totalCount = total;
        this.currentPosition = current;
    }


    @Override
    public int getItemCount() {
        return totalCount;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }


    /**
     * Numbers are shown one-based, so position 0 displays "1". Both text views get the same number
     * and visibility decides which one shows.
     */
    public void bindQuestionItem(QuestionViewHolder holder, final int position) {

        holder.countText.setText((position + 1) + "");
        holder.numberText.setText((position + 1) + "");

        if (position == currentPosition) {

            // Recycled holders may still carry another state's backgrounds, so these are cleared
            // before the cell is restyled.
            holder.itemLayout.setBackgroundResource(0);

            holder.stripLayout.setBackgroundResource(0);
            holder.numberText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setTextColor(context.getResources().getColor(ColorResources.gray900));

            // Example with totalCount 5: position 0 gets the first shape, 4 the last shape, and 1
            // to 3 the middle shape. With a single question, position 0 takes the first shape.
            if (position == 0) {
                holder.itemLayout.setBackground(context.getResources().getDrawable(DrawableIds.current_qus_first_shape));
            } else if (position == totalCount - 1) {
                holder.itemLayout.setBackground(context.getResources().getDrawable(DrawableIds.current_qus_last_shape));
            } else {
                holder.itemLayout.setBackground(context.getResources().getDrawable(DrawableIds.current_question_bg_shape));
            }


            // Set only while binding, so getSelectedPosition reflects the current cell only after
            // it has been drawn.
            selectedPosition = currentPosition;

        } else if (position < currentPosition) {

            // Earlier positions count as attempted; only the strip shows progress here.
            holder.stripLayout.setBackgroundResource(0);
            holder.itemLayout.setBackgroundResource(0);

            // The first attempted cell gets a rounded shape, and the other attempted cells get a
            // flat translucent fill.
            if (position == 0) {
                holder.stripLayout.setBackground(context.getResources().getDrawable(DrawableIds.quiz_attempted_count_shape));
            } else {
                holder.stripLayout.setBackgroundColor(context.getResources().getColor(ColorResources.white_60_op));
            }

            holder.numberText.setVisibility(View.GONE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setTextColor(context.getResources().getColor(ColorResources.gray800));

        } else {

            // Later positions count as remaining and use a dim strip and faded number.
            holder.itemLayout.setBackgroundResource(0);
            holder.countText.setVisibility(View.VISIBLE);
            holder.stripLayout.setBackgroundColor(context.getResources().getColor(ColorResources.balck_opacity_50));
            holder.countText.setTextColor(context.getResources().getColor(ColorResources.white_40_op));

            // The last remaining cell replaces the flat color just set with the end shape.
            if (position == totalCount - 1) {
                holder.stripLayout.setBackground(context.getResources().getDrawable(DrawableIds.quiz_reamaining_shape));
            } else {
                holder.stripLayout.setBackgroundColor(context.getResources().getColor(ColorResources.balck_opacity_50));
            }

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindQuestionItem((QuestionViewHolder) holder, position);
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.horizontal_qsn_list_item, parent, false);

        return new QuestionViewHolder(view);
    }

    /**
     * Values of zero or less are ignored. Only the previous cell and the new current cell are
     * rebound, which keeps the strip correct when the question advances by one. For example, 3
     * rebinds cell 2 (now attempted) and cell 3 (now current).
     */
    public void setCurrentQuestion(int current_question) {
        if(current_question>0) {
            this.currentPosition = current_question;
            notifyItemChanged(current_question-1);
            notifyItemChanged(current_question);
        }
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder {

        TextView countText;
        TextView numberText;
        ImageView lineImage;
        LinearLayout headerLayout;
        LinearLayout itemLayout;
        LinearLayout stripLayout;

        /**
         * Looks up every child view once per holder, so binding does not repeat findViewById.
         */
        public QuestionViewHolder(View view) {
            super(view);
            this.countText = (TextView) view.findViewById(ViewIds.txt_qsn_cnt);
            this.numberText = (TextView) view.findViewById(ViewIds.txt_qsn_no);
            this.lineImage = (ImageView) view.findViewById(ViewIds.ivLine);
            this.stripLayout = (LinearLayout) view.findViewById(ViewIds.llQusStrip);
            this.itemLayout = (LinearLayout) view.findViewById(ViewIds.itemParent);
            this.headerLayout = (LinearLayout) view.findViewById(ViewIds.llHeader);
        }

    }
}
