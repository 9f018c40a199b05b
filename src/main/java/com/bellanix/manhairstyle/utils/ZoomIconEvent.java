/*
 * On down, records the focused sticker's matrix and centre, plus the finger's distance and angle
 * from that centre. Each move rebuilds the matrix from that start, so rounding never builds up
 * across moves.
 */
package com.bellanix.manhairstyle.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

/** Scales and rotates the focused sticker about its centre so that the touched corner follows the finger. */
public class ZoomIconEvent implements StickerIconEvent {
    private final Matrix start = new Matrix();
    private StickerBtn.Sticker sticker;
    private float cx, cy, startDist, startAngle;

    @Override
    public void onActionDown(StickerBtn view, MotionEvent event) {
        sticker = view.getFocusedSticker();
        if (sticker == null) return;
        start.set(sticker.matrix);
        float[] c = sticker.getCenter();
        cx = c[0];
        cy = c[1];
        startDist = dist(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerBtn view, MotionEvent event) {
        float d = dist(event);
        // Skips moves after up has cleared the sticker, and points within one pixel of the centre,
        // where the scale ratio would blow up or divide by zero.
        if (sticker == null || startDist < 1 || d < 1) return;
        sticker.matrix.set(start);
        // Example: down 50 px from the centre and the finger now 100 px away gives factor 2 about
        // the centre; the rotation is the change in angle.
        sticker.matrix.postScale(d / startDist, d / startDist, cx, cy);
        sticker.matrix.postRotate(angle(event) - startAngle, cx, cy);
        view.invalidate();
    }

    @Override
    public void onActionUp(StickerBtn view, MotionEvent event) {
        // Applies the lift position as a last move, then drops the sticker.
        onActionMove(view, event);
        sticker = null;
    }

    private float dist(MotionEvent e) {
        return (float) Math.hypot(e.getX() - cx, e.getY() - cy);
    }

    private float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY() - cy, e.getX() - cx));
    }
}
