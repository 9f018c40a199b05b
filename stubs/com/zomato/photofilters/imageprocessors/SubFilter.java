// Stand-in for Zomato photofilters' SubFilter: one step of a Filter, working on a bitmap.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    Bitmap process(Bitmap bitmap);
}
