/*
 * Builds the map-screen data for a company from its domain model. It wraps the name in a section
 * title and folds the street address into the contact list, so the address is shown alongside the
 * other contacts.
 */
package ru.dramenia.app.mapper.company

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyContactType
import ru.dramenia.app.domain.company.CompanyInfoSectionTitle
import ru.dramenia.app.domain.company.CompanyMapData
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyDomainToMapDataMapper @Inject constructor() :
    Mapper<Company, CompanyMapData>() {

    override fun map(source: Company): CompanyMapData {
        // When there is an address, it is appended last as an ADDRESS contact with no alias and
        // the map pin icon. For example, two contacts plus an address give three.
        val contacts = if (source.address == null) source.contacts.orEmpty() else {
            source.contacts?.plus(
                CompanyContact(
                    type = CompanyContactType.ADDRESS,
                    alias = null,
                    value = source.address,
                    iconName = "ic_map_pin"
                )
            ).orEmpty()
        }
        return CompanyMapData(
            id = source.id,
            name = CompanyInfoSectionTitle(source.name.orEmpty()),
            image = source.logotype,
            latitude = source.latitude,
            longitude = source.longitude,
            contacts = contacts,
            parentId = source.parentId
        )
    }
}
