package uploadadapters;

/** A product of the memory upload's tag grid: the picture opens it, the tick tags or untags it. */
public interface ProductTagListener {
    void onProductClick(int index);

    void onProductToggle(int index);
}
