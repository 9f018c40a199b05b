// Stand-in for GPUImage's GPUImageFilter: base of the filters; holds settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
