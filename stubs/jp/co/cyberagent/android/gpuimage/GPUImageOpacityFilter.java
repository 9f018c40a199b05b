// Stand-in for GPUImage's GPUImageOpacityFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageOpacityFilter extends GPUImageFilter {
    private float opacity;
    public void setOpacity(float v) { opacity = v; }
}
