/*
 * Company detail item for a section heading, parcelled as its single title string.
 */
package ru.dramenia.app.domain.company

import android.os.Parcel
import android.os.Parcelable

class CompanyInfoSectionTitle(
    val title: String
) : CompanyInfo(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyInfoSectionTitle> {
            override fun createFromParcel(source: Parcel) = CompanyInfoSectionTitle(source.readString())

            override fun newArray(size: Int): Array<CompanyInfoSectionTitle?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title is the only value written, so a reader takes exactly one string here, as
        // CompanyMapData's creator does after its presence flag.
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }
}
