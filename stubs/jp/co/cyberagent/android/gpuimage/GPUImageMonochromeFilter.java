// Stand-in for GPUImage's GPUImageMonochromeFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    private float intensity;
    public void setIntensity(float v) { intensity = v; }
}
