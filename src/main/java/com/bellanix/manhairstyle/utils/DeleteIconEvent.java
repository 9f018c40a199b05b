/*
 * Acts only when the touch that began on the delete icon is lifted; down and move do nothing.
 */
package com.bellanix.manhairstyle.utils;

import android.view.MotionEvent;

/** Removes the focused sticker. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerBtn view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerBtn view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerBtn view, MotionEvent event) {
        // Does nothing when no sticker is focused; otherwise the new last sticker takes the focus.
        view.removeFocusedSticker();
    }
}
