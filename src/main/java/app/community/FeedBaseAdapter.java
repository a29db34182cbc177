/*
 * Declares an empty abstract RecyclerView adapter with no members of its own.
 */
package app.community;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedBaseAdapter extends RecyclerView.Adapter {

}
