/*
 * Inflates message_layout and keeps its LinearLayout root together with the message text and icon
 * image. Unlike the other bindings, inflate performs the id lookups itself rather than calling a
 * separate bind method.
 */
package in.dortarix.trident.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import in.dortarix.trident.R;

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

    public static MessageLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.message_layout, parent, attachToParent);
        // The root cast throws ClassCastException unless message_layout's top view is a
        // LinearLayout. A missing message_text or icon_image id leaves that field null.
        return new MessageLayoutBinding((LinearLayout) root, root.findViewById(R.id.message_text),
                root.findViewById(R.id.icon_image));
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
