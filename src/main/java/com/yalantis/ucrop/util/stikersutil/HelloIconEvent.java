/*
 * Sticker icon handler that does nothing on touch down or move. When the touch is released, it
 * shows a short "Hello World!" toast using the sticker view's context.
 */
package com.yalantis.ucrop.util.stikersutil;

import android.view.MotionEvent;
import android.widget.Toast;

import com.example.stikerlib.StikerView.StickerView;

import com.example.stikerlib.StikerView.StickerIconEvent;

public class HelloIconEvent implements StickerIconEvent {


    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {

    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    Toast.makeText(stickerView.getContext(),"Hello World!",Toast.LENGTH_SHORT).show();

    }
}
