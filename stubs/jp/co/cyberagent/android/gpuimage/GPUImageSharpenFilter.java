// Stand-in for GPUImage's GPUImageSharpenFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSharpenFilter extends GPUImageFilter {
    private float sharpness;
    public void setSharpness(float v) { sharpness = v; }
}
