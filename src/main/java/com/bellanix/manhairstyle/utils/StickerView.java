/*
 * A bare View subclass with one Context constructor and no drawing of its own.
 */
package com.bellanix.manhairstyle.utils;

import android.content.Context;
import android.view.View;

public class StickerView extends View {

    public StickerView(Context context) {
        super(context);
    }
}
