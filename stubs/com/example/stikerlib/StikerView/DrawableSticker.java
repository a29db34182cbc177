// Stand-in for the sticker module's DrawableSticker: a sticker showing one drawable.
package com.example.stikerlib.StikerView;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
