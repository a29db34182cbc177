// Stand-in for the sticker module's StickerIconEvent: what touching a corner icon of the current sticker does.
package com.example.stikerlib.StikerView;

import android.view.MotionEvent;

public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
