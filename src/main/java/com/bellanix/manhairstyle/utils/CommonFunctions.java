/*
 * Static UI helpers: hiding the soft keyboard for a view's window, showing a short support-library
 * Snackbar, and loading a Typeface from the app's assets, as FontUtils does with Constants.FONT12.
 * Nothing here caches the Typeface, so each call loads the asset again.
 */
package com.bellanix.manhairstyle.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CommonFunctions {

    public static void HideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void Snackbar(String message, View view) {
        android.support.design.widget.Snackbar.make(view, message, android.support.design.widget.Snackbar.LENGTH_SHORT).show();
    }

    public static Typeface getFontFromAssets(Context context, String path) {
        return Typeface.createFromAsset(context.getAssets(), path);
    }
}
