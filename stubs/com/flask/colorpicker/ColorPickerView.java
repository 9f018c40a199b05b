// Stand-in for QuadFlask colorpicker's ColorPickerView: a colour wheel (hue round it, saturation
// from 0 at the centre to 1 at the rim, full brightness); a touch picks the colour computed from
// the touch point.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerView extends View {
    private final List<OnColorChangedListener> changed = new ArrayList<OnColorChangedListener>();
    private final List<OnColorSelectedListener> selected = new ArrayList<OnColorSelectedListener>();
    private final Paint hues = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint whites = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * This stub reads no custom XML attributes from attrs. The library's view takes settings such
     * as density and wheel type from them.
     */
    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnColorChangedListener(OnColorChangedListener l) {
        changed.add(l);
    }

    public void addOnColorSelectedListener(OnColorSelectedListener l) {
        selected.add(l);
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = w / 2f, cy = h / 2f, r = radius();
        if (r <= 0) return;
        int[] ring = new int[7];
        for (int i = 0; i < 7; i++) ring[i] = Color.HSVToColor(new float[]{i * 60 % 360, 1f, 1f});
        hues.setShader(new SweepGradient(cx, cy, ring, null));
        whites.setShader(new RadialGradient(cx, cy, r, Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        if (r <= 0) return;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, hues);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, whites);
    }

    private int colorAt(float x, float y) {
        float dx = x - getWidth() / 2f, dy = y - getHeight() / 2f, r = radius();
        float hue = (float) Math.toDegrees(Math.atan2(dy, dx));
        if (hue < 0) hue += 360;
        float sat = r <= 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / r);
        return Color.HSVToColor(new float[]{hue % 360, sat, 1f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int color = colorAt(event.getX(), event.getY());
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            for (OnColorChangedListener l : changed) l.onColorChanged(color);
        } else if (action == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener l : selected) l.onColorSelected(color);
        } else {
            return super.onTouchEvent(event);
        }
        return true;
    }
}
