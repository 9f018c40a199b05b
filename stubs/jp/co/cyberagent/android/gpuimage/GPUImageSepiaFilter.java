// Stand-in for GPUImage's GPUImageSepiaFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {
    private float intensity;
    public void setIntensity(float v) { intensity = v; }
}
