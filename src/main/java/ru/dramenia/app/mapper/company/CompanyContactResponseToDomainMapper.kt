/*
 * Converts a contact response into a domain contact by turning the type string into a contact type
 * enum and copying the value, alias and icon name unchanged.
 */
package ru.dramenia.app.mapper.company

import ru.dramenia.app.domain.company.CompanyContact
import ru.dramenia.app.domain.company.CompanyContactType
import ru.dramenia.app.model.data.net.response.company.CompanyContactResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyContactResponseToDomainMapper @Inject constructor() :
    Mapper<CompanyContactResponse, CompanyContact>() {

    override fun map(source: CompanyContactResponse): CompanyContact {
        val type = source.type
        return CompanyContact(
            type = when (type) {
                "instagram" -> CompanyContactType.INSTAGRAM
                "vk" -> CompanyContactType.VK
                "facebook" -> CompanyContactType.FACEBOOK
                "twitter" -> CompanyContactType.TWITTER
                "phone" -> CompanyContactType.PHONE
                "web" -> CompanyContactType.WEB
                "email" -> CompanyContactType.EMAIL
                "fax" -> CompanyContactType.FAX
                "schedule" -> CompanyContactType.SCHEDULE
                else -> CompanyContactType.UNKNOWN
            },
            value = source.value,
            alias = source.alias,
            iconName = source.iconName
        )
    }
}
