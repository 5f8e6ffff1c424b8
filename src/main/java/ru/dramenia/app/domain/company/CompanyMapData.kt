/*
 * Holds a company's map marker data and moves it through a Parcel. writeToParcel and
 * createFromParcel must visit id, name, image, coordinates, contacts and parentId in the same
 * order and framing, because the Parcel stores no field names.
 */
package ru.dramenia.app.domain.company

import android.os.Parcel
import android.os.Parcelable

class CompanyMapData(
    val id: Long,
    val name: CompanyInfoSectionTitle?,
    val image: String?,
    val latitude: Double,
    val longitude: Double,
    val contacts: List<CompanyContact>,
    val parentId: Long = 0L
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompanyMapData> {
            override fun createFromParcel(source: Parcel): CompanyMapData {
                val id = source.readLong()
                // A nonzero flag means a section title follows; zero means name is null and
                // nothing else was written for it.
                val name = if (source.readInt() != 0)
                    CompanyInfoSectionTitle.CREATOR.createFromParcel(source)
                else null
                val image = source.readString()
                val lat = source.readDouble()
                val lng = source.readDouble()
                // Count prefix for the contact list; for example, 2 means exactly two four-string
                // CompanyContact records follow.
                val contactsCount = source.readInt()
                val contacts = ArrayList<CompanyContact>(contactsCount).apply {
                    repeat(contactsCount) {
                        add(CompanyContact.CREATOR.createFromParcel(source))
                    }
                }
                // parentId is read only after every contact has been consumed, matching its
                // position as the last value written.
                val parentId = source.readLong()
                return CompanyMapData(id, name, image, lat, lng, contacts, parentId)
            }

            override fun newArray(size: Int) = arrayOfNulls<CompanyMapData>(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            // Writes 1 and then the title, or writes only 0, which matches the flag check in
            // createFromParcel.
            if (name != null) {
                writeInt(1)
                name.writeToParcel(this, 0)
            } else {
                writeInt(0)
            }
            writeString(image)
            writeDouble(latitude)
            writeDouble(longitude)
            writeInt(contacts.size)
            contacts.forEach { contact -> contact.writeToParcel(this, 0) }
            writeLong(parentId)
        }
    }

    override fun describeContents() = 0
}
