/*
 * Gates the fragment's camera, document and gallery actions behind Android runtime permissions.
 * Each WithPermissionCheck extension runs its action at once when every listed permission is
 * already held. Otherwise it asks the fragment to request those permissions under that action's
 * own request code. onRequestPermissionsResult then matches the code and runs the action only when
 * the grant results pass verification, so the fragment has to forward its permission results here.
 */
package ru.dramenia.app.ui.dynamicentity.editing

import permissions.dispatcher.PermissionUtils

/**
 * Codes 5, 6 and 7 must stay distinct, because the result handler picks the action by request code
 * alone.
 */
private const val REQUEST_OPENCAMERA = 5

private val PERMISSION_OPENCAMERA = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")

fun DynamicEntityEditingFragment.openCameraWithPermissionCheck() {
    // The spread operator passes the array's permissions as varargs, and all of them must be held
    // to skip the request.
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENCAMERA)) {
        openCamera()
    } else {
        requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
    }
}

private var REQUEST_OPENDOCUMENTS = 6

private val PERMISSION_OPENDOCUMENTS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun DynamicEntityEditingFragment.openDocumentsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENDOCUMENTS)) {
        openDocuments()
    } else {
        requestPermissions(PERMISSION_OPENDOCUMENTS, REQUEST_OPENDOCUMENTS)
    }
}

private var REQUEST_OPENGALLERY = 7

private val PERMISSION_OPENGALLERY = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun DynamicEntityEditingFragment.openGalleryWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_OPENGALLERY)) {
        openGallery()
    } else {
        requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
    }
}

/**
 * Takes no permission names, so the decision rests only on the grant results for the matched code.
 */
fun DynamicEntityEditingFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // A request code that matches none of the three branches is ignored.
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
