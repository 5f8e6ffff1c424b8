/*
 * Routes a tapped attachment by its type: images open the image viewer, and video links open the
 * video viewer with their URL. Any other type is queued with the Android DownloadManager, but only
 * when the caller asks for a download. Image URLs can also be opened directly, without an
 * Attachment.
 */
package ru.dramenia.app.presentation.attachment

import android.app.DownloadManager
import android.content.Context
import android.net.Uri

import javax.inject.Inject

import ru.dramenia.app.domain.ViewerItem
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.attachment.ImageAttachment
import ru.dramenia.app.domain.attachment.VideoLinkAttachment
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.navigation.AppRouter

class AttachmentClickDelegate @Inject constructor(
    private val context: Context,
    private val serverImageConverter: ServerImageConverter,
    private val router: AppRouter
) {
    /**
     * With download left false, tapping an attachment that is neither an image nor a video link
     * does nothing.
     */
    fun onAttachmentClick(attachment: Attachment, download: Boolean = false) {
        when (attachment.type) {
            ImageAttachment -> router.navigateTo("image view screen", ViewerItem(attachment))
            VideoLinkAttachment -> {
                // A video link without a URL is ignored and opens nothing.
                attachment.url?.let { router.navigateTo("video view screen", it) }
            }
            else -> {
                if (!download) return
                // The server path is made absolute first so that DownloadManager receives a full
                // URL.
                val uri = Uri.parse(serverImageConverter.getAbsolutePath(attachment.url))
                uri?.let { u ->
                    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                    val request = DownloadManager.Request(u)

                    // Wi-Fi and mobile data are allowed but roaming is not, the notification stays
                    // after completion, and the file is titled with the attachment's real name.
                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                        .setAllowedOverRoaming(false)
                        .setMimeType("application/*")
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setTitle(attachment.realName)
                    downloadManager.enqueue(request)
                }
            }
        }
    }

    /**
     * Returns null and opens nothing when url is null; otherwise returns Unit after navigating.
     */
    fun onImageClick(url: String?): Unit? =
        url?.let {
            router.navigateTo("image view screen", ViewerItem(it))
        }
}
