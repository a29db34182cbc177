package x9;

import android.view.View;
import android.widget.ImageView;

/** Taps on a listing's product rows. */
public interface ItemActionListener {

    void onProductClick(int position);

    void onProductImageClick(View view, int position, ImageView imageView);

    /** Long press: products like this one. */
    void onYmlClick(int position);

    void onColorSwatchClick(int position, String productId, String extra);

    void onProductAction(int position);
}
