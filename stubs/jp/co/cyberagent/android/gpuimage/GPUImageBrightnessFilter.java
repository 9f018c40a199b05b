// Stand-in for GPUImage's GPUImageBrightnessFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {
    private float brightness;
    public void setBrightness(float v) { brightness = v; }
}
