package com.bellanix.manhairstyle.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the hairstyle and text stickers over the photo. Each sticker is a bitmap placed by its
 * matrix; the focused one shows a border and the corner icons that delete, flip and zoom it.
 */
public class StickerBtn extends View {

    public static class Sticker {
        public Bitmap bitmap;
        /** Bitmap coordinates to view coordinates. */
        public final Matrix matrix = new Matrix();
        public String name;
        public boolean isText;
        boolean placed;

        Sticker(Bitmap bitmap, String name, boolean isText) {
            this.bitmap = bitmap;
            this.name = name;
            this.isText = isText;
        }

        /** "h_N.png" for a hairstyle, the typed text for a text. */
        public String getImageName() {
            return name;
        }

        /**
         * The corners in view coordinates, indexed by icon gravity: x,y of left-top, right-top,
         * left-bottom, right-bottom. Left and right are swapped back when the sticker is
         * mirrored, so the icons keep their sides after a flip.
         */
        public float[] getCorners() {
            float w = bitmap.getWidth(), h = bitmap.getHeight();
            float[] v = new float[9];
            matrix.getValues(v);
            boolean mirrored = v[Matrix.MSCALE_X] * v[Matrix.MSCALE_Y] - v[Matrix.MSKEW_X] * v[Matrix.MSKEW_Y] < 0;
            float l = mirrored ? w : 0, r = mirrored ? 0 : w;
            float[] p = {l, 0, r, 0, l, h, r, h};
            matrix.mapPoints(p);
            return p;
        }

        /** The centre in view coordinates, {x, y}. */
        public float[] getCenter() {
            float[] p = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
            matrix.mapPoints(p);
            return p;
        }

        boolean contains(float x, float y) {
            Matrix inverse = new Matrix();
            if (!matrix.invert(inverse)) return false;
            float[] p = {x, y};
            inverse.mapPoints(p);
            return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
        }
    }

    public int focusStickerPosition;
    public List<Sticker> stickers = new ArrayList<Sticker>();

    private final List<BitmapStickerIcon> icons = new ArrayList<BitmapStickerIcon>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showFocus;
    private BitmapStickerIcon currentIcon;
    private boolean dragging;
    private float lastX, lastY;

    public StickerBtn(Context context) {
        this(context, null);
    }

    public StickerBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.WHITE);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds a sticker centred in the view, scaled down to fit, and focuses it. */
    public void setWaterMark(Bitmap bitmap, String name, boolean isText) {
        if (bitmap == null) return;
        Sticker s = new Sticker(bitmap, name, isText);
        stickers.add(s);
        if (getWidth() > 0 && getHeight() > 0) place(s);
        focusStickerPosition = stickers.size() - 1;
        showFocus = true;
        invalidate();
    }

    public int getTotalSize() {
        return stickers.size();
    }

    /** A mutable copy of base with every sticker drawn over it, scaled from this view's size to base's. */
    public Bitmap saveBitmap(Bitmap base) {
        Bitmap out = base != null ? base.copy(Bitmap.Config.ARGB_8888, true)
                : Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale((float) out.getWidth() / getWidth(), (float) out.getHeight() / getHeight());
        }
        drawStickers(canvas);
        return out;
    }

    /** Swaps a sticker's bitmap; a new size is fitted into the old one about the same centre. */
    public void changeBitmapImage(int position, Bitmap bitmap) {
        if (bitmap == null || position < 0 || position >= stickers.size()) return;
        Sticker s = stickers.get(position);
        float ow = s.bitmap.getWidth(), oh = s.bitmap.getHeight();
        float nw = bitmap.getWidth(), nh = bitmap.getHeight();
        if (ow != nw || oh != nh) {
            float k = Math.min(ow / nw, oh / nh);
            s.matrix.preTranslate(ow / 2, oh / 2);
            s.matrix.preScale(k, k);
            s.matrix.preTranslate(-nw / 2, -nh / 2);
        }
        s.bitmap = bitmap;
        invalidate();
    }

    /** The focused sticker, or null if there is none. */
    public Sticker getFocusedSticker() {
        return focusStickerPosition >= 0 && focusStickerPosition < stickers.size()
                ? stickers.get(focusStickerPosition) : null;
    }

    /** Removes the focused sticker; the last one left takes the focus. */
    public void removeFocusedSticker() {
        if (getFocusedSticker() == null) return;
        stickers.remove(focusStickerPosition);
        focusStickerPosition = Math.max(0, stickers.size() - 1);
        if (stickers.isEmpty()) showFocus = false;
        invalidate();
    }

    /** Centres the sticker and scales it down to fit inside the view, leaving room for the icons. */
    private void place(Sticker s) {
        float pad = 24;
        for (BitmapStickerIcon icon : icons) pad = Math.max(pad, icon.radius);
        float w = getWidth(), h = getHeight(), bw = s.bitmap.getWidth(), bh = s.bitmap.getHeight();
        float aw = w > 4 * pad ? w - 2 * pad : w, ah = h > 4 * pad ? h - 2 * pad : h;
        float scale = Math.min(1f, Math.min(aw / bw, ah / bh));
        s.matrix.setScale(scale, scale);
        s.matrix.postTranslate((w - bw * scale) / 2, (h - bh * scale) / 2);
        s.placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == 0 || h == 0) return;
        for (Sticker s : stickers) if (!s.placed) place(s);
    }

    private void drawStickers(Canvas canvas) {
        for (Sticker s : stickers) canvas.drawBitmap(s.bitmap, s.matrix, paint);
    }

    /** Puts the icons on the focused sticker's corners; returns false if nothing is focused. */
    private boolean placeIcons() {
        Sticker s = getFocusedSticker();
        if (!showFocus || s == null) return false;
        float[] c = s.getCorners();
        for (BitmapStickerIcon icon : icons) {
            int g = icon.gravity & 3;
            icon.setPosition(c[2 * g], c[2 * g + 1]);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawStickers(canvas);
        if (!placeIcons()) return;
        float[] c = getFocusedSticker().getCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) icon.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentIcon = null;
                dragging = false;
                if (placeIcons()) {
                    for (BitmapStickerIcon icon : icons) {
                        if (icon.hit(x, y)) {
                            currentIcon = icon;
                            icon.onActionDown(this, event);
                            invalidate();
                            return true;
                        }
                    }
                }
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        focusStickerPosition = i;
                        showFocus = true;
                        dragging = true;
                        lastX = x;
                        lastY = y;
                        invalidate();
                        return true;
                    }
                }
                // No hit: hide the marks but keep the focus index, and let the photo have the touch.
                showFocus = false;
                invalidate();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                } else if (dragging && getFocusedSticker() != null) {
                    getFocusedSticker().matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) currentIcon.onActionUp(this, event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                currentIcon = null;
                dragging = false;
                invalidate();
                return true;
            default:
                return currentIcon != null || dragging;
        }
    }
}
