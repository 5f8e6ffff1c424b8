/*
 * Carries one company contact as a Parcelable value: writeToParcel writes type, value, alias and
 * iconName in a fixed order, and the creator must read them back in that same order.
 */
package ru.dramenia.app.domain.company

import android.os.Parcel
import android.os.Parcelable

data class CompanyContact(
    val type: CompanyContactType,
    val value: String?,
    val alias: String?,
    val iconName: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyContact> {
            override fun createFromParcel(source: Parcel) =
                CompanyContact(
                    type = CompanyContactType.valueOf(source.readString()),
                    value = source.readString(),
                    alias = source.readString(),
                    iconName = source.readString()
                )

            override fun newArray(size: Int): Array<CompanyContact?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(value)
        dest.writeString(alias)
        dest.writeString(iconName)
    }

    override fun describeContents(): Int {
        return 0
    }
}
