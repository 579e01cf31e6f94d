// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), serving one plain splash ad.
package com.bytedance.sdk.openadsdk;

/**
 * Progress of a download ad. The plain splash ad is no download ad, so nothing calls it.
 */
public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
