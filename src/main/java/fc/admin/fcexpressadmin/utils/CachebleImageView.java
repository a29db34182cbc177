/*
 * An AppCompatImageView that also carries an image path string, reachable through the public field
 * or the getter and setter. Each of the three constructors passes its arguments to the superclass
 * and keeps the context it was built with.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class CachebleImageView extends AppCompatImageView {
    /**
     * Public, so callers can set it without going through setImagePath; it is null until something
     * sets it.
     */
    public String imagePath;
    private Context context;



    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public CachebleImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CachebleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CachebleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


}
