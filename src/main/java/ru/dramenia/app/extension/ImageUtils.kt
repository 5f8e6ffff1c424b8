/*
 * Prepares a photo file: optimizePhoto decodes it, scales it to 1000 px wide, rotates it by the
 * EXIF orientation read from the original path, and writes a JPEG at quality 100. The output goes
 * to a timestamped file in an album folder, named after the app label, under the app's external
 * pictures directory. Failures while writing delete the partial file and surface as
 * RuntimeException.
 */
package ru.dramenia.app.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ImageUtils {

    private const val MAX_IMAGE_WIDTH = 1000

    private fun getAlbumDir(context: Context): File? {
        val albumDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            context.applicationInfo.loadLabel(context.packageManager).toString()
        )
        // mkdirs() returns false when the folder already exists, so exists() is checked as well.
        return if (albumDir.mkdirs() || albumDir.exists()) {
            albumDir
        } else null
    }

    private fun generatePicturePath(context: Context): File? {
        try {
            // Names have one-second resolution, so two calls within the same second get the same
            // path and the later write overwrites the earlier one.
            val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val imageFileName = "IMG_$stamp.jpg"
            val path = getAlbumDir(context)
            return File(path, imageFileName)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    private fun getRotateMatrix(path: String): Matrix {
        var rotation: Int? = null
        try {
            // A missing tag reads as 0, and an IOException leaves rotation null; both end up as no
            // rotation.
            rotation = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val matrix = Matrix()
        matrix.postRotate(
            when (rotation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }.toFloat()
        )
        return matrix
    }

    fun optimizePhoto(file:File, context: Context) : File {
        val bitmapImgRaw = BitmapFactory.decodeFile(file.absolutePath);
        val bitmapImg = resizeImage(bitmapImgRaw)
        val w = bitmapImg.width
        val h = bitmapImg.height
        val path = file.absolutePath
        // The rotation is applied after resizing, so it works on the 1000 px wide bitmap, with
        // filtering on.
        val rotatedBitmapImg = Bitmap.createBitmap(bitmapImg, 0, 0, w, h, getRotateMatrix(path), true)
        var newFile = generatePicturePath(context)
        try {
            val out = FileOutputStream(newFile)
            rotatedBitmapImg.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
        } catch (e: IOException) {
            e.printStackTrace()
            // Removes any partly written file before rethrowing.
            newFile?.delete()
            throw RuntimeException(e)
        }
        // Throws when no target path could be built or the JPEG could not be written.
        return newFile ?: throw  RuntimeException();
    }

    // Scales the bitmap to MAX_IMAGE_WIDTH keeping the aspect ratio
    private fun resizeImage(bmp: Bitmap): Bitmap {
        val width = bmp.width.toDouble()
        // A 4000x3000 bitmap gives 1000 * (3000 / 4000.0) = 750. Narrower images are enlarged the
        // same way, so 500x400 becomes 1000x800.
        val heigth = (MAX_IMAGE_WIDTH * (bmp.height / width)).toInt()
        return Bitmap.createScaledBitmap(bmp, MAX_IMAGE_WIDTH, heigth, false)
    }



}
