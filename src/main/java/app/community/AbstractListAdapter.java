/*
 * Empty abstract RecyclerView adapter with an untyped view holder; it declares no members.
 */
package app.community;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractListAdapter extends RecyclerView.Adapter  {
}
