/*
 * Holds one corner icon of the focused sticker. StickerBtn moves it to the corner picked by its
 * gravity, draws it as a square twice the radius wide centred there, and tests touches against a
 * circle of that radius. Down, move and up are handed to the attached StickerIconEvent when one is
 * set.
 */
package com.bellanix.manhairstyle.utils;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

/**
 * A corner icon of the focused sticker: drawn centred on its corner, hit within its radius.
 * Gravity: 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    final int gravity;
    /**
     * Also sets StickerBtn's placement padding, so a new sticker leaves room for the icons.
     */
    final float radius;
    private float x, y;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        int size = drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Half the larger intrinsic side, clamped to 24..48: a 64 px icon gives 32, a 120 px one
        // 48, a 20 px one 24; no drawable or no intrinsic size gives 30.
        radius = size > 0 ? Math.max(24f, Math.min(48f, size / 2f)) : 30f;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    boolean hit(float px, float py) {
        // A circle test, so the corners of the drawn square lie outside the hit area.
        return Math.hypot(px - x, py - y) <= radius;
    }

    void draw(Canvas canvas) {
        if (drawable == null) return;
        drawable.setBounds(Math.round(x - radius), Math.round(y - radius), Math.round(x + radius), Math.round(y + radius));
        drawable.draw(canvas);
    }

    void onActionDown(StickerBtn view, MotionEvent e) {
        if (iconEvent != null) iconEvent.onActionDown(view, e);
    }

    void onActionMove(StickerBtn view, MotionEvent e) {
        if (iconEvent != null) iconEvent.onActionMove(view, e);
    }

    void onActionUp(StickerBtn view, MotionEvent e) {
        if (iconEvent != null) iconEvent.onActionUp(view, e);
    }
}
