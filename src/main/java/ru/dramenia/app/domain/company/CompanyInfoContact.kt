/*
 * Wraps one CompanyContact as a company detail item that can also be parcelled; reading and
 * writing both go through CompanyContact, so the bytes match those of a bare contact.
 */
package ru.dramenia.app.domain.company

import android.os.Parcel
import android.os.Parcelable

class CompanyInfoContact(
    val contact: CompanyContact
) : CompanyInfo(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyInfoContact> {
            override fun createFromParcel(source: Parcel) = CompanyInfoContact(CompanyContact.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<CompanyInfoContact?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Passes 0 instead of the received flags; CompanyContact's writer does not use flags.
        contact.writeToParcel(dest, 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
