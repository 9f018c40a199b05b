// Stand-in for Zomato photofilters' ColorOverlaySubfilter: adds depth*channel to each pixel's red,
// green and blue (capped at 255, alpha kept), in place on the mutable bitmap.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubfilter implements SubFilter {
    private final int addR, addG, addB;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        addR = (int) (depth * red);
        addG = (int) (depth * green);
        addB = (int) (depth * blue);
    }

    private static int add(int c, int d) {
        return Math.max(0, Math.min(255, c + d));
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            px[i] = (p & 0xFF000000) | add(p >> 16 & 0xFF, addR) << 16
                    | add(p >> 8 & 0xFF, addG) << 8 | add(p & 0xFF, addB);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
