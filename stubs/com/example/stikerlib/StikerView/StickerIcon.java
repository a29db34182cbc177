// Stand-in for the sticker module's StickerIcon: a small drawable drawn at one corner of the current sticker
// (0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom) that runs its event when touched.
package com.example.stikerlib.StikerView;

import android.graphics.drawable.Drawable;

public class StickerIcon extends DrawableSticker {
    private final int position;
    private StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        super(drawable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }
}
