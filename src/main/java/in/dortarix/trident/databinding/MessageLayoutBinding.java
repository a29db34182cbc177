package in.dortarix.trident.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The first constructor argument, a LinearLayout, serves as the root.
 */
public final class MessageLayoutBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView messageText;
    public final ImageView iconImage;

    public MessageLayoutBinding(
            LinearLayout rootLayout,
            TextView messageText,
            ImageView iconImage
    ) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
        this.iconImage = iconImage;
    }

    /**
     * Returns the root LinearLayout, not messageText or iconImage.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
