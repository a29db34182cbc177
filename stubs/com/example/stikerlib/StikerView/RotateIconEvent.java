// Stand-in for the sticker module's zoom-and-rotate icon event: dragging the icon turns and scales the
// current sticker about its centre.
package com.example.stikerlib.StikerView;

import android.view.MotionEvent;

public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
