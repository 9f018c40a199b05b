// Stand-in for QuadFlask colorpicker's OnColorSelectedListener: gets the colour where the finger lifts.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
