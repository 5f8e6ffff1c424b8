/*
 * Runs the fragment's grantPermission only once both coarse and fine location permissions are
 * held. If they are already held it runs at once; otherwise it requests them under code 0 and runs
 * only when every result is granted.
 */
@file:JvmName("BranchesListFragmentPermissionsDispatcher")

package ru.dramenia.app.ui.company.list.branches

import permissions.dispatcher.PermissionUtils

private const val REQUEST_GRANTPERMISSION = 0

private val PERMISSION_GRANTPERMISSION = arrayOf("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")

fun BranchesListFragment.grantPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_GRANTPERMISSION)) {
        grantPermission()
    } else {
        requestPermissions(PERMISSION_GRANTPERMISSION, REQUEST_GRANTPERMISSION)
    }
}

/**
 * Results for any request code other than 0 are ignored.
 */
fun BranchesListFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_GRANTPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                grantPermission()
            }
        }
    }
}
