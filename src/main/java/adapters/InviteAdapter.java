/*
 * Feeds a ListView from a list of CreditItem objects: each row inflates invite_credit_row once
 * and, on reuse, only rewrites its three text fields with the item's email, status and amount.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import fc.admin.fcexpressadmin.R;
import models.CreditItem;

/** The credits list: a row a friend invited, with the friend's address, status and the credit earned. */
public class InviteAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList credits;

    public InviteAdapter(Activity activity, ArrayList credits) {
        this.activity = activity;
        this.credits = credits;
    }

    @Override
    public int getCount() {
        return credits.size();
    }

    @Override
    public Object getItem(int position) {
        return credits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // A recycled row already holds the inflated layout, so inflating happens only when the
        // list hands in no row to reuse.
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.invite_credit_row, parent, false);
        }
        // The list is untyped, so each element must be a CreditItem or this cast throws.
        CreditItem item = (CreditItem) credits.get(position);
        ((TextView) row.findViewById(R.id.tvCreditEmail)).setText(item.getEmail());
        ((TextView) row.findViewById(R.id.tvCreditStatus)).setText(item.getStatus());
        ((TextView) row.findViewById(R.id.tvCreditAmount)).setText("\u20b9" + item.getAmount());
        return row;
    }
}
