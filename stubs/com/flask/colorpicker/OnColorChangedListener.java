// Stand-in for QuadFlask colorpicker's OnColorChangedListener: hears the colour under a moving finger.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
