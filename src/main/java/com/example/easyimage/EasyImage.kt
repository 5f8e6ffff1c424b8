/*
 * Splits each capture or pick into two calls: an open method starts an external activity from the
 * fragment with one of three request codes, and handleActivityResult later maps the code back to a
 * MediaSource and finishes the work. Camera output goes to a cache file created before launch;
 * gallery and document content is copied into that same cache folder only after return. Delivered
 * files may also be copied to a public Pictures subfolder before the callback sees them.
 */
package com.example.easyimage

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Opens the camera, the gallery or the documents picker from a fragment and turns the activity
 * result into MediaFiles handed to a DefaultCallback.
 *
 * Photos are taken into the app's cache folder through EasyImageFileProvider, whose authority is
 * "<application id>.easyphotopicker.fileprovider" and which must share the cache path "EasyImage/".
 * The file of a pending photo is remembered in shared preferences, so its result is found even
 * when the fragment (and this object) was recreated meanwhile.
 */
class EasyImage private constructor(
    private val context: Context,
    private val folderName: String,
    private val allowMultiple: Boolean,
    private val copyImagesToPublicGalleryFolder: Boolean
) {

    fun openCameraForImage(fragment: Fragment) {
        // Clears any older pending record first, so handleCameraResult can never pick up a
        // previous capture's file.
        cleanup()
        try {
            val file = createCacheFile(context, "jpg")
            val uri = FileProvider.getUriForFile(context, authority(context), file)
            // This must come before the launch, because handleCameraResult reads only this stored
            // record and never a field of this object.
            saveCameraFile(MediaFile(uri, file))
            fragment.startActivityForResult(Intents.createCameraForImageIntent(context, uri), RequestCodes.TAKE_PICTURE)
        } catch (e: Exception) {
            // No writable cache or no provider declared for the authority: the camera is not opened.
            e.printStackTrace()
            cleanup()
        }
    }

    fun openGallery(fragment: Fragment) {
        // Only the gallery gets allowMultiple; several picks come back in clipData.
        fragment.startActivityForResult(Intents.createGalleryIntent(allowMultiple), RequestCodes.PICK_PICTURE_FROM_GALLERY)
    }

    fun openDocuments(fragment: Fragment) {
        fragment.startActivityForResult(Intents.createDocumentsIntent(), RequestCodes.PICK_PICTURE_FROM_DOCUMENTS)
    }

    /**
     * Results with a request code of another origin are ignored, so every result may be passed in.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?, activity: Activity, callbacks: DefaultCallback) {
        // Example: PICK_PICTURE_FROM_DOCUMENTS maps to DOCUMENTS; any other code returns here,
        // calling no callback and leaving the camera record untouched.
        val source = when (requestCode) {
            RequestCodes.PICK_PICTURE_FROM_GALLERY -> MediaSource.GALLERY
            RequestCodes.PICK_PICTURE_FROM_DOCUMENTS -> MediaSource.DOCUMENTS
            RequestCodes.TAKE_PICTURE -> MediaSource.CAMERA_IMAGE
            else -> return
        }
        // Camera results bypass the shared result-code check because even a canceled capture has a
        // record to clear and a temp file to delete.
        if (source == MediaSource.CAMERA_IMAGE) {
            handleCameraResult(resultCode, activity, callbacks)
        } else if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source)
        } else {
            handlePickedFiles(resultIntent, activity, source, callbacks)
        }
    }

    private fun handleCameraResult(resultCode: Int, activity: Activity, callbacks: DefaultCallback) {
        // Read before cleanup, so a second result for the same capture finds no record and gets
        // the IllegalStateException below.
        val cameraFile = restoreCameraFile()
        cleanup()
        if (cameraFile == null) {
            callbacks.onImagePickerError(IllegalStateException("Unable to get the picture returned from camera"), MediaSource.CAMERA_IMAGE)
            return
        }
        Intents.revokeWritePermission(activity, cameraFile.uri)
        // RESULT_OK with a 0-byte file also counts as failure: it deletes the file and reports the
        // IOException, while any other code deletes it and reports onCanceled.
        if (resultCode != Activity.RESULT_OK || cameraFile.file.length() == 0L) {
            cameraFile.file.delete()
            if (resultCode == Activity.RESULT_OK) {
                callbacks.onImagePickerError(IOException("The camera saved no picture"), MediaSource.CAMERA_IMAGE)
            } else {
                callbacks.onCanceled(MediaSource.CAMERA_IMAGE)
            }
            return
        }
        // Runs before the callback, which still receives the cache copies; public-copy failures
        // are swallowed inside copyToPublicGallery.
        if (copyImagesToPublicGalleryFolder) copyToPublicGallery(activity, listOf(cameraFile.file))
        callbacks.onMediaFilesPicked(arrayOf(cameraFile), MediaSource.CAMERA_IMAGE)
    }

    private fun handlePickedFiles(resultIntent: Intent?, activity: Activity, source: MediaSource, callbacks: DefaultCallback) {
        val uris = mutableListOf<Uri>()
        // clipData holds a multiple selection, and items without a uri are skipped. data is
        // consulted only if that gave nothing, so a single pick reported in both places is added
        // once.
        resultIntent?.clipData?.let { clip ->
            for (i in 0 until clip.itemCount) clip.getItemAt(i).uri?.let { uris.add(it) }
        }
        if (uris.isEmpty()) resultIntent?.data?.let { uris.add(it) }
        if (uris.isEmpty()) {
            callbacks.onImagePickerError(IllegalStateException("No file was picked"), source)
            return
        }
        try {
            // All-or-nothing for the callback: if the third of three URIs fails to copy,
            // onImagePickerError gets the exception and the two earlier copies stay in the cache.
            val files = uris.map { MediaFile(it, copyToCache(activity, it)) }
            if (copyImagesToPublicGalleryFolder) copyToPublicGallery(activity, files.map { it.file })
            callbacks.onMediaFilesPicked(files.toTypedArray(), source)
        } catch (e: Throwable) {
            callbacks.onImagePickerError(e, source)
        }
    }

    /**
     * Copies the picked content into the cache, keeping the extension of its MIME type.
     */
    @Throws(IOException::class)
    private fun copyToCache(context: Context, uri: Uri): File {
        // file URIs are canonicalized, which resolves '..' and symlinks, then refused when inside
        // the app's data directory. For example, with data directory D, D/files/a.jpg is refused,
        // while D2/a.jpg is not, because of the appended separator.
        if (uri.scheme == ContentResolver.SCHEME_FILE) {
            val path = File(uri.path ?: "").canonicalPath
            val dataDir = File(context.applicationInfo.dataDir).canonicalPath
            if (path == dataDir || path.startsWith(dataDir + File.separator)) throw IOException("Unable to open $uri")
        }
        // content URIs take the extension from their MIME type, so image/png gives png; other
        // schemes read it from the URI text; a null or empty result falls back to jpg.
        val extension = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }
        val file = createCacheFile(context, if (extension.isNullOrEmpty()) "jpg" else extension)
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Unable to open $uri")
        // use closes both streams even when the copy throws; the partly written file then remains.
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }

    private fun copyToPublicGallery(context: Context, files: List<File>) {
        try {
            @Suppress("DEPRECATION")
            val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName)
            if (!folder.exists() && !folder.mkdirs()) return
            // Copies keep the cache file names; overwrite replaces a same-named file already in
            // the folder.
            val copies = files.map { file -> file.copyTo(File(folder, file.name), overwrite = true) }
            MediaScannerConnection.scanFile(context, copies.map { it.absolutePath }.toTypedArray(), null, null)
        } catch (e: Exception) {
            // The picked files are still delivered; only the public copy is missing.
            e.printStackTrace()
        }
    }

    private fun saveCameraFile(mediaFile: MediaFile) {
        // apply writes to disk asynchronously, but the values are in memory at once, before the
        // launch that follows.
        prefs().edit()
            .putString(KEY_CAMERA_URI, mediaFile.uri.toString())
            .putString(KEY_CAMERA_FILE, mediaFile.file.absolutePath)
            .apply()
    }

    private fun restoreCameraFile(): MediaFile? {
        val uri = prefs().getString(KEY_CAMERA_URI, null) ?: return null
        val path = prefs().getString(KEY_CAMERA_FILE, null) ?: return null
        return MediaFile(Uri.parse(uri), File(path))
    }

    private fun cleanup() {
        prefs().edit().remove(KEY_CAMERA_URI).remove(KEY_CAMERA_FILE).apply()
    }

    private fun prefs() = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    class Builder(context: Context) {
        private val context: Context = context.applicationContext
        private var folderName = DEFAULT_FOLDER_NAME
        private var allowMultiple = false
        private var copyImagesToPublicGalleryFolder = false

        fun setCopyImagesToPublicGalleryFolder(copyImagesToPublicGalleryFolder: Boolean): Builder {
            this.copyImagesToPublicGalleryFolder = copyImagesToPublicGalleryFolder
            return this
        }

        /** Lets the gallery return several images; the camera and documents give one. */
        fun allowMultiple(allowMultiple: Boolean): Builder {
            this.allowMultiple = allowMultiple
            return this
        }

        // All instances share one preferences record, so a camera result can be finished by
        // another instance than the one that launched it, and a second open replaces the first
        // one's record.
        fun build(): EasyImage = EasyImage(context, folderName, allowMultiple, copyImagesToPublicGalleryFolder)
    }

    private companion object {
        const val DEFAULT_FOLDER_NAME = "EasyImage"
        const val PREFS_NAME = "easyimage"
        const val KEY_CAMERA_URI = "last_camera_uri"
        const val KEY_CAMERA_FILE = "last_camera_file"

        fun authority(context: Context) = context.packageName + ".easyphotopicker.fileprovider"

        @Throws(IOException::class)
        fun createCacheFile(context: Context, extension: String): File {
            val folder = File(context.cacheDir, DEFAULT_FOLDER_NAME)
            // exists is checked first because mkdirs returns false for a folder that is already
            // there.
            if (!folder.exists() && !folder.mkdirs()) throw IOException("Unable to create $folder")
            // createTempFile inserts a unique part between prefix and suffix, so two captures in
            // the same millisecond still get different names.
            return File.createTempFile("ei_" + System.currentTimeMillis() + "_", ".$extension", folder)
        }
    }
}
