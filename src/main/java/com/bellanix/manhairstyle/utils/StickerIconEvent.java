package com.bellanix.manhairstyle.utils;

import android.view.MotionEvent;

/** What a corner icon does with the touch that started on it. */
public interface StickerIconEvent {
    void onActionDown(StickerBtn view, MotionEvent event);

    void onActionMove(StickerBtn view, MotionEvent event);

    void onActionUp(StickerBtn view, MotionEvent event);
}
