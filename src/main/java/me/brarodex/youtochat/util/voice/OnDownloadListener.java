/*
 * Callbacks for a file download: the finished file, a progress value, or the failure.
 */
package me.brarodex.youtochat.util.voice;

import java.io.File;

public interface OnDownloadListener {

    void onDownloadSuccess(File file);

    void onDownloading(int progress);

    void onDownloadFailed(Exception e);
}
