// Stand-in for GPUImage's GPUImageContrastFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageContrastFilter extends GPUImageFilter {
    private float contrast;
    public void setContrast(float v) { contrast = v; }
}
