/*
 * Shows one image full-screen with zoom and lets the user close, share or download it. The
 * ViewerItem arrives as a Parcelable extra built by getStartIntent. onCreate loads its url, and
 * once the bitmap arrives it keeps it in the bitmap field and reveals the share and download
 * buttons. share works from that cached bitmap, while download fetches the url again through the
 * system DownloadManager. Dragging the image away fades the black background and finishes the
 * activity when the pull completes.
 */
package ru.dramenia.app.ui.viewer

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils

import com.github.chrisbanes.photoview.PhotoView

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs

import ru.dramenia.app.R
import ru.dramenia.app.domain.ViewerItem
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.visible
import ru.dramenia.app.ui.global.widget.pullback.PullBackLayout

class ImageViewerActivity : AppCompatActivity() {

    companion object {
        private const val ARG_VIEWER_ITEM = "arg_viewer_item"
        private const val BACKGROUND_COLOR = Color.BLACK
        fun getStartIntent(context: Context, viewerItem: ViewerItem) = Intent(context, ImageViewerActivity::class.java).apply {
            putExtra(ARG_VIEWER_ITEM, viewerItem)
        }
    }

    /**
     * Read from the intent on each access; when the extra is missing it is null and no image is
     * loaded.
     */
    private val viewerItem: ViewerItem? get() = intent.getParcelableExtra(ARG_VIEWER_ITEM)

    /**
     * Stays null until loadImage delivers the image, and share does nothing while it is null.
     */
    private var bitmap: Bitmap? = null

    private fun download() {
        val uri = Uri.parse(viewerItem?.url)
        if (uri != null) {
            val rootFolder = applicationInfo.loadLabel(packageManager).toString()
            // Without a realname the last path segment is used: /img/a/photo.jpg gives photo.jpg,
            // and a path with no slash gives picture.
            var filename = viewerItem?.realname
            if (filename == null) {
                filename = uri.path?.substringAfterLast('/', "picture")
            }
            val pictureFolder = File("${getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath}/$rootFolder/")
            if (!pictureFolder.exists()) {
                pictureFolder.mkdir()
            }

            val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadRequest = DownloadManager.Request(uri)
            // Downloads over Wi-Fi or mobile data but not while roaming, shows a notification when
            // finished, and saves into the public Pictures directory under a folder named after
            // the app label.
            downloadRequest
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setMimeType("image/jpeg")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "${File.separator}$rootFolder${File.separator}$filename")
            downloadManager.enqueue(downloadRequest)
        }
    }

    private fun share() {
        if (bitmap == null) return
        // Save the loaded bitmap to the cache so it can be shared as a file
        try {
            // Every share overwrites the same cache file, images/image.jpg, written as JPEG at
            // quality 90.
            val folder = File("${cacheDir}/images")
            folder.mkdirs()
            val file = FileOutputStream("${folder.path}/image.jpg")
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 90, file)
            file.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val imagePath = File(cacheDir, "images")
        val newFile = File(imagePath, "image.jpg")
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "image/jpeg"
        // From Android N a FileProvider content Uri with a read grant is used; a plain file Uri is
        // the fallback on older versions or when FileProvider throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val contentUri = FileProvider.getUriForFile(this, "com.dramenia.app13804.provider", newFile)
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
                shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } catch (e: Exception) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile))
            }
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(newFile))
        }
        startActivity(Intent.createChooser(shareIntent, getConfigString("label_profile_share")))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_image_viewer)
        findViewById<ImageView>(R.id.photoViewClose).loadIcon("mat/ic_close:FFFFFF")
        findViewById<ImageView>(R.id.photoViewClose).setOnClickListener { finish() }
        findViewById<ImageView>(R.id.photoViewShare).loadIcon("mat/ic_share:mainColor")
        findViewById<ImageView>(R.id.photoViewShare).setOnClickListener { share() }
        findViewById<ImageView>(R.id.photoViewDownload).setOnClickListener { download() }
        findViewById<PullBackLayout>(R.id.pullBackLayout).setBackgroundColor(BACKGROUND_COLOR)
        findViewById<PullBackLayout>(R.id.pullBackLayout).callback = object : PullBackLayout.Callback {

            // Fade the background out as the image is pulled away
            override fun onPull(progress: Float) {
                // Alpha falls linearly with pull distance in either direction: progress 0.25 gives
                // 255 * 0.75 = 191, progress -0.5 gives 127, and a full pull gives 0.
                val color = ColorUtils.setAlphaComponent(BACKGROUND_COLOR, (0xff * (1 - abs(progress))).toInt())
                findViewById<PullBackLayout>(R.id.pullBackLayout).setBackgroundColor(color)
            }

            override fun onPullStart() {}
            override fun onPullCancel() {}
            override fun onPullComplete() {
                // Finishes with any shared element return transition rather than a plain finish.
                supportFinishAfterTransition()
            }
        }

        viewerItem?.let { item ->
            findViewById<PhotoView>(R.id.photoView).loadImage(item.url) {
                // Caching the bitmap here is what lets share work.
                bitmap = it
                findViewById<PhotoView>(R.id.photoView).setImageBitmap(it)
                findViewById<ImageView>(R.id.photoViewShare)?.visible(true)
                findViewById<ImageView>(R.id.photoViewDownload)?.visible(true)
            }
        }
    }
}
