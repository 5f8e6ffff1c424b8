/*
 * Takes the last segment of a path or URI string and splits it at the extension, so
 * "a/b/photo.jpg" gives "photo" and "jpg".
 */
package ru.dramenia.app.extension

import android.net.Uri
import java.io.File

fun String.getFileNameWithoutExtension() : String {
    val file = File(Uri.parse(this).toString())
    return file.nameWithoutExtension
}

fun String.getFileExtension() : String {
    val file = File(Uri.parse(this).toString())
    return file.extension
}
