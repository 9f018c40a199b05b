// Stand-in for GPUImage's GPUImageColorInvertFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageColorInvertFilter extends GPUImageFilter {
}
