// Stand-in for GPUImage's GPUImageEmbossFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {
    private float intensity;
    public void setIntensity(float v) { intensity = v; }
}
