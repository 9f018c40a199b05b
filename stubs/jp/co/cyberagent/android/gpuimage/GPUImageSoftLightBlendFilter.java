// Stand-in for GPUImage's GPUImageSoftLightBlendFilter: keeps its settings only (no GPU here).
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageFilter {
}
