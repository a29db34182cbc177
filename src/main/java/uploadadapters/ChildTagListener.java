package uploadadapters;

/** A child of the memory upload's tag row was tapped. */
public interface ChildTagListener {
    void onChildClick(int index);
}
