// Stand-in for GPUImage's GPUImageSaturationFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSaturationFilter extends GPUImageFilter {
    private float saturation;
    public void setSaturation(float v) { saturation = v; }
}
