// Stand-in for GPUImage's GPUImageWhiteBalanceFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature;
    public void setTemperature(float v) { temperature = v; }
}
