package app.community;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.birthdayunit.CustomBirthdayUnitView;

/**
 * Row of the memories feed that shows the birthday unit. The row's layout is the unit itself.
 */
public class BirthdayUnitViewHolder extends RecyclerView.ViewHolder {

    public final CustomBirthdayUnitView birthdayUnitView;

    public BirthdayUnitViewHolder(View itemView, Context context) {
        super(itemView);
        birthdayUnitView = (CustomBirthdayUnitView) itemView;
    }
}
