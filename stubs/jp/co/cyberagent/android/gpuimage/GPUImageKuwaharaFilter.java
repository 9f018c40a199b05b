// Stand-in for GPUImage's GPUImageKuwaharaFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageKuwaharaFilter extends GPUImageFilter {
    private int radius;
    public void setRadius(int v) { radius = v; }
}
