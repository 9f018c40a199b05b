// Stand-in for GPUImage's GPUImageHueFilter: keeps its hue only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageHueFilter extends GPUImageFilter {
    private final float hue;
    public GPUImageHueFilter(float hue) { this.hue = hue; }
}
