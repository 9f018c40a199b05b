/*
 * Walks a view tree depth first and sets one Typeface, loaded once from Constants.FONT12, on every
 * TextView it finds, including subclasses such as EditText and Button.
 */
package com.bellanix.manhairstyle.utils;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontUtils {

    /**
     * Sets the app's font on every TextView under the given view group.
     */
    public static void setFont(ViewGroup group) {
        setFont(group, CommonFunctions.getFontFromAssets(group.getContext(), Constants.FONT12));
    }

    private static void setFont(ViewGroup group, Typeface font) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // A TextView is never a ViewGroup, so the two branches cannot overlap; views of any
            // other kind are skipped.
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(font);
            } else if (child instanceof ViewGroup) {
                setFont((ViewGroup) child, font);
            }
        }
    }
}
