/*
 * Lists the sources a picked or captured media file can come from.
 */
package com.example.easyimage

enum class MediaSource {
    GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER
}
