/*
 * Loads icons and other images from servers named in the app's string parameters, using Glide, and
 * passes each finished image to a caller-supplied callback. Each public loader builds its request
 * address by resolving a key against a base URL, or uses the bare key when no base is configured.
 * Every request sends an "AppPlatform: ANDROID" header and caches the decoded resource on disk.
 * Icon keys may end in a colon and a colour, which becomes a tint applied before the callback
 * runs.
 */
package ru.dramenia.app.ui.global

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import java.net.URI

import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor
import ru.dramenia.app.extension.getStringParam

object IconLoader {
    private const val CONFIG_DATA_NAME = "config_data"

    private fun getDensitySuffix(context: Context): String {
        return when (context.resources.displayMetrics.densityDpi) {
            120 -> ""
            160 -> "@2x"
            else -> "@3x"
        }
    }

    private fun getIconPath(context: Context, iconKey: String): Any {
        val iconsFolderPath = provideIconsFolderPath(context)
        return if (iconsFolderPath != null) {
            val logoURI = URI(iconsFolderPath)
            logoURI.resolve("$iconKey${getDensitySuffix(context)}.png").toURL()
        } else {
            iconKey
        }
    }

    /**
     * Resolves the key the same way as icon paths, but adds no density suffix.
     */
    private fun getResourcePath(context: Context, iconKey: String): Any {
        val iconsFolderPath = provideResourcesFolderPath(context)
        return if (iconsFolderPath != null) {
            val logoURI = URI(iconsFolderPath)
            logoURI.resolve("$iconKey.png").toURL()
        } else {
            iconKey
        }
    }

    private fun provideIconsFolderPath(context: Context): String? {
        return context.getStringParam("mobileAppConfig_iconServerUrl")
    }

    private fun provideResourcesFolderPath(context: Context): String? {
        return context.getStringParam("mobileAppConfig_resourceServerUrl")
    }

    /**
     * The callback can run twice: once with the tinted image, and again with the placeholder if
     * the target is later cleared.
     */
    private fun loadServerIcon(context: Context, iconKey: String, color: Int?, placeholderRes: Int, resourceReadyCallback: (drawable: Drawable) -> Unit = {}) {
        val requestBuilder = Glide.with(context).asDrawable().load(
            GlideUrl(
                getIconPath(context, iconKey).toString(),
                LazyHeaders.Builder()
                    .addHeader("AppPlatform", "ANDROID")
                    .build()
            )
        )
        // A zero or negative resource id means no placeholder is shown.
        if (placeholderRes > 0) requestBuilder.placeholder(placeholderRes)

        requestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    placeholder?.let { resourceReadyCallback(it) }
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    color?.let { resource.setTint(it) }
                    resourceReadyCallback(resource)
                }
            })
    }

    /**
     * The callback runs only on success. Failed or cleared loads never call it.
     */
    private fun loadServerResource(context: Context, iconKey: String, resourceReadyCallback: (drawable: Drawable) -> Unit = {}) {
        Glide.with(context).asDrawable().load(
            GlideUrl(
                getResourcePath(context, iconKey).toString(),
                LazyHeaders.Builder()
                    .addHeader("AppPlatform", "ANDROID")
                    .build()
            )
        ).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    resourceReadyCallback.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {  }
            })
    }

    private fun loadServerBitmapResource(context: Context, iconKey: String, resourceReadyCallback: (resource: Bitmap) -> Unit = {}) {
        Glide.with(context).asBitmap().load(
            GlideUrl(
                getResourcePath(context, iconKey).toString(),
                LazyHeaders.Builder()
                    .addHeader("AppPlatform", "ANDROID")
                    .build()
            )
        ).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    resourceReadyCallback.invoke(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {  }
            })
    }

    /**
     * "star:mainColor" loads "star" tinted with the accent colour, and "star:FF0000" is tinted via
     * "#FF0000". "star" alone, or a key with three or more parts, loads untinted using the first
     * part. A null key loads nothing and never calls the callback.
     */
    fun loadIcon(context: Context, iconKey: String?, placeholderRes: Int, resourceReadyCallback: (drawable: Drawable) -> Unit = {}) {
        if (iconKey != null) {
            val iconArray = iconKey.split(':')
            if (iconArray.isNotEmpty()) {
                loadServerIcon(
                    context,
                    iconArray[0],
                    if (iconArray.size == 2) parseColor(context, iconArray[1]) else null,
                    placeholderRes,
                    resourceReadyCallback
                )
            }
        }
    }

    fun loadResource(context: Context, iconKey: String?, resourceReadyCallback: (drawable: Drawable) -> Unit = {}) {
        iconKey?.let { loadServerResource(context, it, resourceReadyCallback) }
    }

    fun loadBitmapResource(context: Context, iconKey: String?, resourceReadyCallback: (resource: Bitmap) -> Unit = {}) {
        iconKey?.let { loadServerBitmapResource(context, it, resourceReadyCallback) }
    }

    /**
     * Any name other than the three themed ones must be hex digits without "#". Otherwise
     * Color.parseColor throws IllegalArgumentException, and it is thrown out of loadIcon.
     */
    private fun parseColor(context: Context, colorProperty: String): Int {
        return when (colorProperty) {
            "mainColor" -> context.getAccentColor()
            "positiveColor" -> context.getPositiveColor()
            "negativeColor" -> context.getNegativeColor()
            else -> Color.parseColor("#$colorProperty")
        }
    }
}
