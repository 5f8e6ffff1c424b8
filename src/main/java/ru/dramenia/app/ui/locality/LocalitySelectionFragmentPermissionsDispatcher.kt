/*
 * Runs the fragment's grantPermission only when both coarse and fine location permissions are
 * held. If they are already granted, it calls grantPermission at once. Otherwise it asks the
 * system and checks the results when they come back to the fragment. If any permission is denied,
 * nothing is reported to the presenter.
 */
@file:JvmName("LocalitySelectionFragmentPermissionsDispatcher")

package ru.dramenia.app.ui.locality

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION

import permissions.dispatcher.PermissionUtils

/**
 * This code tags the request so that the result handler can recognise it. Results with any other
 * code are ignored.
 */
private const val REQUEST_GRANTPERMISSION = 8

private val PERMISSION_GRANTPERMISSION = arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)

fun LocalitySelectionFragment.grantPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GRANTPERMISSION)) {
        grantPermission()
    } else {
        requestPermissions(PERMISSION_GRANTPERMISSION, REQUEST_GRANTPERMISSION)
    }
}

fun LocalitySelectionFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GRANTPERMISSION -> {
            // Every entry in grantResults must be granted before grantPermission runs.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                grantPermission()
            }
        }
    }
}
