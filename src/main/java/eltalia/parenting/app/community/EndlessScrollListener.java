package eltalia.parenting.app.community;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pagination approach
 * This class helps you to setup pagination for RecyclerView by implementing custom behaviour in onScrolled(int, int) method
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    //Layout manager
    private LinearLayoutManager layoutManager;

    /**
     * Constructor for this listener
     *
     * @param layoutManager
     *        Layout manager used in this RecyclerView
     */
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Called on every scroll callback, including layout passes where dx and dy are 0. isLoading()
     * must turn true before loadMoreItems returns, or repeated callbacks load the same page again.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // Returns RecyclerView.NO_POSITION (-1) when no item is laid out; the check below treats
        // that as "do not load".
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        // If the scroll is the last page then disable load more
        // If the scroll is loading then disable load more
        // Load more only once the last item is visible
        if (isLastPage() || isLoading() || (firstVisibleItemPosition < 0) || ((visibleItemCount + firstVisibleItemPosition) < totalItemCount)) {
            return;
        }

        // Example: with 10 items, first visible 6 and 4 visible, 6 + 4 = 10 is not below 10, so
        // the next page loads. With first visible 5 the method returns early.
        loadMoreItems();
    }

    /**
     * Is the RecyclerView in loading state is check by calling this function to load the next set of items, this should return true if a loading process for recyclerview is running
     *
     * @return
     *      Boolean value to decide the next set of items to be loaded
     */
    public abstract boolean isLoading();

    /**
     * Is the RecyclerView last position is reached
     *
     * @return
     *      Boolean value to decide the next set of items to be loaded
     */
    public abstract boolean isLastPage();

    /**
     * Method triggers when scroll to end is called
     * Implement here with behaviour using onScrolled(RecyclerView, int, int)
     */
    public abstract void loadMoreItems();
}
