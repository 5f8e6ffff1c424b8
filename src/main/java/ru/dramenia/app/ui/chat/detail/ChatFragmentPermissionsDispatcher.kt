/*
 * Gates the chat's camera, gallery and document actions behind Android runtime permissions. Each
 * entry point runs its action at once when every listed permission is already held. Otherwise it
 * asks the fragment to request them under that action's request code. The result handler maps the
 * code back to the same action and runs it only if the grants pass verification.
 */
package ru.dramenia.app.ui.chat.detail

import permissions.dispatcher.PermissionUtils

/**
 * Request codes must stay distinct, because onRequestPermissionsResult chooses the action by code
 * alone.
 */
private const val REQUEST_OPENCAMERA = 1

private val PERMISSION_OPENCAMERA: Array<String> =
    arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_OPENDOCUMENT = 2

private val PERMISSION_OPENDOCUMENT: Array<String> =
    arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_OPENGALLERY = 3

private val PERMISSION_OPENGALLERY: Array<String> =
    arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ChatFragment.openCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENCAMERA)) {
        openCamera()
    } else {
        // The camera is not opened here; it opens later from onRequestPermissionsResult if the
        // user grants both permissions.
        requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
    }
}

fun ChatFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

fun ChatFragment.openDocumentWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENDOCUMENT)) {
        openDocument()
    } else {
        requestPermissions(PERMISSION_OPENDOCUMENT, REQUEST_OPENDOCUMENT)
    }
}

fun ChatFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Codes other than the three below fall through the when, so nothing runs.
    when (requestCode) {
        REQUEST_OPENCAMERA ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openCamera()
            }
        REQUEST_OPENGALLERY ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openGallery()
            }
        REQUEST_OPENDOCUMENT ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openDocument()
            }
    }
}
