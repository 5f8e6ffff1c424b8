/*
 * Checks location permissions before calling grantPermission on a CompaniesMapFragment, and asks
 * the system for them when they are missing. The fragment must pass its permission results to
 * onRequestPermissionsResult here, so that grantPermission also runs after the user grants access.
 */
@file:JvmName("CompaniesMapFragmentPermissionsDispatcher")

package ru.dramenia.app.ui.company.features.map

import android.Manifest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_GRANTPERMISSION = 4

private val PERMISSION_GRANTPERMISSION = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

fun CompaniesMapFragment.grantPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GRANTPERMISSION)) {
        grantPermission()
    } else {
        requestPermissions(PERMISSION_GRANTPERMISSION, REQUEST_GRANTPERMISSION)
    }
}

/**
 * Results for other request codes are ignored, and a denial does nothing.
 */
fun CompaniesMapFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GRANTPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                grantPermission()
            }
        }
    }
}
