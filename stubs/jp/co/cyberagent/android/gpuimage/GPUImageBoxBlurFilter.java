// Stand-in for GPUImage's GPUImageBoxBlurFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBoxBlurFilter extends GPUImageFilter {
    private float blurSize;
    public void setBlurSize(float v) { blurSize = v; }
}
