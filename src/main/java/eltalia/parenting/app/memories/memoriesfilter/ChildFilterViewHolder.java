/*
 * Holds the views of one child-filter row and forwards taps on the row's parent layout to the
 * hosting context. The context given to the constructor must implement
 * ChildFilterAdapter.ChildClickListener, or the cast in onClick fails when a row is tapped.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;

public class ChildFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public TextView rightTick;
    public RobotoTextView childName;
    public RelativeLayout parentLayout;
    public CircleImageView childProfileImage;

    Context context;

    public ChildFilterViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        parentLayout = (RelativeLayout) itemView.findViewById(ViewIds.llItemParentFilter);
        childName = (RobotoTextView) itemView.findViewById(ViewIds.tvChildName);
        rightTick = (TextView) itemView.findViewById(ViewIds.ivRightTick);
        childProfileImage = (CircleImageView) itemView.findViewById(ViewIds.ivChildProfileImage);
        // The tick text is set once per holder; the adapter only changes its visibility and color.
        rightTick.setText("<");

        parentLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) if the row was removed but not
        // yet laid out, and the listener receives that value unchanged.
        if (v.getId() == ViewIds.llItemParentFilter) {
            ((ChildFilterAdapter.ChildClickListener) context).onChildClick(getAdapterPosition());
        }
    }

}
