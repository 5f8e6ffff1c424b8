/*
 * Pairs a content Uri with its File and makes the pair Parcelable. writeToParcel writes the Uri
 * first and then the File as Serializable, and the Parcel constructor reads them back in that same
 * order.
 */
package com.example.easyimage

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import java.io.File
import java.io.Serializable

data class MediaFile(internal val uri: Uri,
                     val file: File) : Parcelable {

    /**
     * The !! throws if the parcel holds a null Uri.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Uri>(Uri::class.java.classLoader)!!,
            parcel.readSerializable() as File
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeSerializable(file)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs this CREATOR to rebuild instances and arrays from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MediaFile> {
        override fun createFromParcel(parcel: Parcel): MediaFile {
            return MediaFile(parcel)
        }

        override fun newArray(size: Int): Array<MediaFile?> {
            return arrayOfNulls(size)
        }
    }
}
