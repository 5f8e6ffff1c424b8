/*
 * Wraps a URL, thumbnail and real name so they can pass between Android components as a
 * Parcelable, built directly or from an Attachment.
 */
package ru.dramenia.app.domain

import android.os.Parcel
import android.os.Parcelable
import ru.dramenia.app.domain.attachment.Attachment

data class ViewerItem constructor(
        val url: String?,
        val thumbnail: String? = null,
        val realname: String? = null
) : Parcelable {
    constructor(attachment: Attachment) : this(attachment.url, attachment.thumbnail, attachment.realName)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(url)
        writeString(thumbnail)
        writeString(realname)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up by name.
         */
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<ViewerItem> = Creator()
    }

    class Creator : Parcelable.Creator<ViewerItem> {
        /**
         * Reads url, thumbnail and realname in the order writeToParcel writes them, so changing
         * either order mixes up the fields.
         */
        override fun createFromParcel(parcel: Parcel) = ViewerItem(parcel.readString(), parcel.readString(),
                parcel.readString())

        override fun newArray(size: Int): Array<ViewerItem?> = arrayOfNulls(size)
    }
}
