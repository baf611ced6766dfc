/*
 * Carries one APK state from the update flow to the event bus's subscribers. The status is fixed
 * when the event is built, while a download's progress is attached afterwards through setProgress.
 */
package neso.appstore.update;

import neso.appstore.net.DownloadRequest;

/** The state of the self-update's APK, posted on the event bus for the update dialog. */
public class ApkStatusEvent {

    public enum Status {
        ERROR, DOWNLOADING, WAITING, INSTALLING
    }

    private final Status status;
    private DownloadRequest.Progress progress;
    private String errorMessage;

    public ApkStatusEvent(Status status) {
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Returns null unless setProgress was called on this event.
     */
    public DownloadRequest.Progress getProgress() {
        return progress;
    }

    public void setProgress(DownloadRequest.Progress progress) {
        this.progress = progress;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
