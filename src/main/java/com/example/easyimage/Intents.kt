/*
 * Builds the intents that pick images or capture photos and video, and manages URI grants on the
 * camera output file. Each camera intent carries the output Uri in EXTRA_OUTPUT. Read and write
 * access to that Uri is granted to every activity that resolves the intent, so the camera app can
 * write there. revokeWritePermission removes both grants for a Uri. createChooserIntent wraps a
 * gallery or documents picker in a system chooser and adds one explicit camera intent per
 * installed camera activity. isTherePhotoTakenWithCameraInsideIntent separates camera results from
 * picker results by whether the result carries data.
 */
package com.example.easyimage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.provider.MediaStore

import java.io.IOException

/**
 * Creates intents for capturing images and videos and for selecting images from the gallery or from documents.
 */
object Intents {

    /**
     * Context.revokeUriPermission drops the read and write grants on this Uri for every package
     * that was given them, including those granted in grantWritePermission.
     */
    internal fun revokeWritePermission(context: Context, uri: Uri) {
        context.revokeUriPermission(uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    private fun grantWritePermission(context: Context, intent: Intent, uri: Uri) {
        // MATCH_DEFAULT_ONLY lists only activities that accept an implicit start with
        // CATEGORY_DEFAULT. Each one gets read and write access to the Uri. If none match, no
        // grant is made.
        for (resolvedIntentInfo in context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
            val packageName = resolvedIntentInfo.activityInfo.packageName
            context.grantUriPermission(packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
    }

    internal fun plainGalleryPickerIntent(): Intent {
        // ACTION_PICK over the external images collection lets the user pick from the device's
        // media store.
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }

    internal fun createDocumentsIntent(): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
    }

    internal fun createGalleryIntent(allowMultiple: Boolean): Intent {
        val galleryIntent = plainGalleryPickerIntent()
        // EXTRA_ALLOW_MULTIPLE exists from API 18. Older builds get a single-pick intent with no
        // extra.
        if (Build.VERSION.SDK_INT >= 18) {
            galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        }
        return galleryIntent
    }

    internal fun createCameraForImageIntent(context: Context, fileUri: Uri): Intent {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // A failure while adding the extra or granting is printed and swallowed. The intent is
        // still returned, possibly without grants.
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            grantWritePermission(context, intent, fileUri)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return intent
    }

    internal fun createCameraForVideoIntent(context: Context, fileUri: Uri): Intent {
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Any Throwable here is printed and swallowed, and the intent is returned anyway.
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri)
            grantWritePermission(context, intent, fileUri)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return intent
    }

    @Throws(IOException::class)
    internal fun createChooserIntent(
        context: Context,
        chooserTitle: String,
        chooserType: ChooserType,
        cameraFileUri: Uri,
        allowMultiple: Boolean
    ): Intent {

        val allIntents = ArrayList<Intent>()
        val packageManager = context.packageManager

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Flag 0 queries every matching activity, not only the default-category ones.
        val listCam = packageManager.queryIntentActivities(captureIntent, 0)
        for (res in listCam) {
            val packageName = res.activityInfo.packageName
            // Each copy is pinned to one component, so the chooser lists every camera app as its
            // own entry, all writing to cameraFileUri.
            val intent = Intent(captureIntent)
            intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            intent.setPackage(packageName)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileUri)
            grantWritePermission(context, intent, cameraFileUri)
            allIntents.add(intent)
        }

        // Only CAMERA_AND_GALLERY uses the media-store gallery picker. Any other chooserType value
        // falls back to the documents picker, which ignores allowMultiple.
        val galleryIntent = when (chooserType) {
            ChooserType.CAMERA_AND_GALLERY -> createGalleryIntent(allowMultiple)
            else -> createDocumentsIntent()
        }

        val chooserIntent = Intent.createChooser(galleryIntent, chooserTitle)
        // EXTRA_INITIAL_INTENTS expects a Parcelable array, so the list is converted. These camera
        // entries are shown alongside the picker's targets.
        return chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())
    }

    /**
     * The camera writes to EXTRA_OUTPUT and returns no Uri, while a picker returns one in data, or
     * in clipData for multiple selection from API 16. For example, a two-item multi-select with
     * null data and filled clipData gives false on API 16+. On older builds only data is checked.
     */
    internal fun isTherePhotoTakenWithCameraInsideIntent(dataIntent: Intent): Boolean {
        return if (Build.VERSION.SDK_INT >= 16) {
            dataIntent.data == null && dataIntent.clipData == null
        } else {
            dataIntent.data == null
        }
    }
}
