/*
 * Flips only on finger lift, and only when a sticker has focus.
 */
package com.bellanix.manhairstyle.utils;

import android.view.MotionEvent;

/** Mirrors the focused sticker left to right about its centre. */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerBtn view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerBtn view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerBtn view, MotionEvent event) {
        StickerBtn.Sticker s = view.getFocusedSticker();
        if (s == null) return;
        float[] c = s.getCenter();
        // Negating x about the centre keeps the centre fixed: with centre x 100, a point at 130
        // moves to 70. Afterwards getCorners swaps left and right, so the icons keep their sides.
        s.matrix.postScale(-1, 1, c[0], c[1]);
        view.invalidate();
    }
}
