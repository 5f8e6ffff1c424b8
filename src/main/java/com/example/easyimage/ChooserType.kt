/*
 * Ordinals follow declaration order: CAMERA_AND_DOCUMENTS is 0 and CAMERA_AND_GALLERY is 1.
 */
package com.example.easyimage

/**
 * What a chooser offers beside the camera apps: the gallery picker or the documents picker.
 */
enum class ChooserType {
    CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY
}
