/*
 * Gates the camera, gallery and documents actions of ProfileEditFragment behind runtime
 * permissions. Each *WithPermissionCheck function runs its action at once when every listed
 * permission is already held. Otherwise it asks for the permissions under that action's request
 * code. onRequestPermissionsResult maps the code back to the action and runs it only when every
 * result is a grant, so the fragment must forward its permission results here for a deferred
 * action to happen.
 */
@file:JvmName("ProfileEditFragmentPermissionsDispatcher")

package ru.dramenia.app.ui.profile.edit

import permissions.dispatcher.PermissionUtils

/**
 * The request codes 9, 10 and 11 must stay distinct, because they are the only thing that tells
 * onRequestPermissionsResult which action to resume.
 */
private const val REQUEST_OPENCAMERA = 9

private val PERMISSION_OPENCAMERA = arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_OPENDOCUMENTS = 10

private val PERMISSION_OPENDOCUMENTS = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

private const val REQUEST_OPENGALLERY = 11

/**
 * Gallery and documents ask for the same permissions, but their separate codes route each grant
 * back to the action that asked for it.
 */
private val PERMISSION_OPENGALLERY = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

fun ProfileEditFragment.openCameraWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENCAMERA)) {
    this.openCamera()
  } else {
    this.requestPermissions(PERMISSION_OPENCAMERA, REQUEST_OPENCAMERA)
  }
}

fun ProfileEditFragment.openGalleryWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENGALLERY)) {
    this.openGallery()
  } else {
    this.requestPermissions(PERMISSION_OPENGALLERY, REQUEST_OPENGALLERY)
  }
}

fun ProfileEditFragment.openDocumentsWithPermissionCheck() {
  if (PermissionUtils.hasSelfPermissions(this.activity, *PERMISSION_OPENDOCUMENTS)) {
    this.openDocuments()
  } else {
    this.requestPermissions(PERMISSION_OPENDOCUMENTS, REQUEST_OPENDOCUMENTS)
  }
}

/**
 * Unknown codes fall through and are ignored, and any denial just drops the action, with no
 * rationale or callback.
 */
fun ProfileEditFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
  when (requestCode) {
    REQUEST_OPENCAMERA -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openCamera()
      }
    }
    REQUEST_OPENGALLERY -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openGallery()
      }
    }
    REQUEST_OPENDOCUMENTS -> {
      if (PermissionUtils.verifyPermissions(*grantResults)) {
        this.openDocuments()
      }
    }
    else -> {
    }
  }
}
