// Stand-in for GPUImage (an OpenGL ES renderer of image filters). There is no GPU here:
// getBitmapWithFilterApplied() returns a new copy of the image, unfiltered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;
    private Bitmap image;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public Bitmap getBitmapWithFilterApplied() {
        if (image == null) return null;
        Bitmap.Config c = image.getConfig();
        return image.copy(c != null ? c : Bitmap.Config.ARGB_8888, true);
    }
}
