/*
 * EasyImage reports its results through this base class, always passing the MediaSource that
 * produced the result, so one callback can serve every source.
 */
package com.example.easyimage;

/**
 * Receives the outcome of EasyImage.handleActivityResult. Only the picked files must be handled;
 * errors and cancellation are ignored unless overridden.
 *
 * Written in Java on purpose: the array parameter is then seen from Kotlin as a flexible type, so
 * overrides may declare it as Array<MediaFile> or Array<out MediaFile>.
 */
public abstract class DefaultCallback {

    /**
     * Called with at least one file; images from the gallery or documents are copies in the app's
     * cache, so they stay readable after the picker's grant ends.
     */
    public abstract void onMediaFilesPicked(MediaFile[] imageFiles, MediaSource source);

    /**
     * Errors passed here include IllegalStateException for a missing file or camera record, and
     * IOException for an empty capture or a failed copy.
     */
    public void onImagePickerError(Throwable error, MediaSource source) {
    }

    /**
     * Called for any result code other than RESULT_OK; for the camera, the temp file is deleted
     * first.
     */
    public void onCanceled(MediaSource source) {
    }
}
