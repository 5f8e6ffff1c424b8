/*
 * Gates the camera, gallery and documents actions of RequestCreateFragment behind Android runtime
 * permissions. Each WithPermissionCheck extension runs its action at once when every listed
 * permission is already held, and otherwise asks the system for them under its own request code.
 * The fragment must forward its permission results to onRequestPermissionsResult. That method
 * matches the code and runs the same action only when the grants pass verifyPermissions; a denial
 * does nothing.
 */
@file:JvmName("RequestCreateFragmentPermissionsDispatcher")

package ru.dramenia.app.ui.request.create

import permissions.dispatcher.PermissionUtils

private const val REQUEST_OPENCAMERA = 12
private val PERMISSION_OPENCAMERA = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")

fun RequestCreateFragment.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENCAMERA)) {
        openCamera()
    } else {
        // The request is asynchronous, so openCamera runs later from onRequestPermissionsResult,
        // keyed by REQUEST_OPENCAMERA.
        requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
    }
}

private const val REQUEST_OPENGALLERY = 14
private val PERMISSION_OPENGALLERY = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun RequestCreateFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

private const val REQUEST_OPENDOCUMENTS = 13
private val PERMISSION_OPENDOCUMENTS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun RequestCreateFragment.openDocumentsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENDOCUMENTS)) {
        openDocuments()
    } else {
        requestPermissions(PERMISSION_OPENDOCUMENTS, REQUEST_OPENDOCUMENTS)
    }
}

fun RequestCreateFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Request codes other than these three are ignored.
    when (requestCode) {
        REQUEST_OPENCAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            }
        }
        REQUEST_OPENGALLERY -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        }
        REQUEST_OPENDOCUMENTS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openDocuments()
            }
        }
    }
}
