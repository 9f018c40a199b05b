// Stand-in for SimpleCropView's CropImageView: an ImageView (fitCenter) with a crop frame over the
// image, kept in bitmap coordinates: first the largest centred square, moved by dragging inside it,
// resized by dragging a corner, always inside the image; getCroppedBitmap() cuts it out.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private static final int NONE = -2, MOVE = -1;
    private Bitmap bitmap;
    private final RectF frame = new RectF();
    private final RectF startFrame = new RectF();
    private float startX, startY, minSize;
    private int mode = NONE;
    private final float dp;
    private final Paint dim = new Paint(), border = new Paint(Paint.ANTI_ALIAS_FLAG),
            handle = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This stub reads no custom XML attributes from attrs. The library's view takes styling such
     * as crop mode and handle size from its scv_ attributes.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dp = getResources().getDisplayMetrics().density;
        dim.setColor(0xAA000000);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * dp);
        border.setColor(0xFFFFFFFF);
        handle.setColor(0xFFFFFFFF);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        if (bm != null) {
            int w = bm.getWidth(), h = bm.getHeight(), s = Math.min(w, h);
            // This stub always starts the frame as the largest centred square and has no crop-mode
            // setter. The library's view sets the frame from its crop mode and can keep a fixed
            // aspect ratio while resizing.
            frame.set((w - s) / 2f, (h - s) / 2f, (w + s) / 2f, (h + s) / 2f);
            minSize = Math.max(1f, s / 8f);
        }
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        int l = Math.round(frame.left), t = Math.round(frame.top);
        int w = Math.max(1, Math.min(Math.round(frame.right), bitmap.getWidth()) - l);
        int h = Math.max(1, Math.min(Math.round(frame.bottom), bitmap.getHeight()) - t);
        return Bitmap.createBitmap(bitmap, l, t, w, h);
    }

    private Matrix bitmapToView() {
        Matrix m = new Matrix();
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            m.setScale(d.getIntrinsicWidth() / (float) bitmap.getWidth(),
                    d.getIntrinsicHeight() / (float) bitmap.getHeight());
        }
        m.postConcat(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        Matrix m = bitmapToView();
        RectF img = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF f = new RectF(frame);
        m.mapRect(img);
        m.mapRect(f);
        canvas.drawRect(img.left, img.top, img.right, f.top, dim);
        canvas.drawRect(img.left, f.bottom, img.right, img.bottom, dim);
        canvas.drawRect(img.left, f.top, f.left, f.bottom, dim);
        canvas.drawRect(f.right, f.top, img.right, f.bottom, dim);
        canvas.drawRect(f, border);
        float r = 6 * dp;
        canvas.drawCircle(f.left, f.top, r, handle);
        canvas.drawCircle(f.right, f.top, r, handle);
        canvas.drawCircle(f.left, f.bottom, r, handle);
        canvas.drawCircle(f.right, f.bottom, r, handle);
    }

    private static float clamp(float v, float lo, float hi) {
        return Math.max(lo, Math.min(hi, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        Matrix m = bitmapToView(), inv = new Matrix();
        if (!m.invert(inv)) return false;
        float[] p = {event.getX(), event.getY()};
        inv.mapPoints(p);
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = {frame.left, frame.top, frame.right, frame.top,
                        frame.left, frame.bottom, frame.right, frame.bottom};
                m.mapPoints(c);
                mode = NONE;
                float best = 24 * dp;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(c[2 * i] - event.getX(), c[2 * i + 1] - event.getY());
                    if (d <= best) {
                        best = d;
                        mode = i;
                    }
                }
                if (mode == NONE && frame.contains(p[0], p[1])) mode = MOVE;
                if (mode == NONE) return false;
                startFrame.set(frame);
                startX = p[0];
                startY = p[1];
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) return false;
                float dx = p[0] - startX, dy = p[1] - startY;
                RectF s = startFrame;
                if (mode == MOVE) {
                    dx = clamp(dx, -s.left, bw - s.right);
                    dy = clamp(dy, -s.top, bh - s.bottom);
                    frame.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
                } else {
                    if (mode % 2 == 0) frame.left = clamp(s.left + dx, 0, s.right - minSize);
                    else frame.right = clamp(s.right + dx, s.left + minSize, bw);
                    if (mode < 2) frame.top = clamp(s.top + dy, 0, s.bottom - minSize);
                    else frame.bottom = clamp(s.bottom + dy, s.top + minSize, bh);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean was = mode != NONE;
                mode = NONE;
                return was;
            default:
                return mode != NONE;
        }
    }
}
