// Stand-in for GPUImage's GPUImageRGBFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageRGBFilter extends GPUImageFilter {
    private float green;
    public void setGreen(float v) { green = v; }
}
