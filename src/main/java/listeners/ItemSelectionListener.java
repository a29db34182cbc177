package listeners;

/**
 * Listener for item selection events.
 */
public interface ItemSelectionListener {
    /**
     * Callback method invoked when an item is selected.
     *
     * @param position The position of the selected item
     * @param name The name of the selected item
     * @param id The identifier of the selected item
     */
    public void onItemChosen(int position, String name, String id);
}
