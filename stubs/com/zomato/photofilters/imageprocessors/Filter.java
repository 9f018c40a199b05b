// Stand-in for Zomato photofilters' Filter: runs its sub-filters in order (plain Java, no native code).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<SubFilter>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public Bitmap processFilter(Bitmap bitmap) {
        for (SubFilter f : subFilters) bitmap = f.process(bitmap);
        return bitmap;
    }
}
