/*
 * Converts a network company response into the domain company. Numeric and boolean fields that the
 * server omitted get defaults of 0, 0.0 or false, and the logotype is resolved to an absolute
 * path. Contacts and dynamic buttons go through their own response mappers, the locality goes
 * through the locality mapper, and branches go through this mapper again.
 */
package ru.dramenia.app.mapper.company

import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper
import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val localityResponseToDomainMapper: LocalityResponseToDomainMapper,
    private val companyContactResponseToDomainMapper: CompanyContactResponseToDomainMapper,
    private val dynamicButtonResponseToDomainMapper: DynamicButtonResponseToDomainMapper
) : Mapper<CompanyResponse, Company>() {

    override fun map(source: CompanyResponse): Company {
        return Company(
            id = source.id ?: 0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            name = source.name,
            avgRecallValue = source.avgRecallValue ?: 0.0,
            recallCount = source.recallCount ?: 0,
            branchCount = source.branchCount ?: 0,
            isSigned = source.isSigned ?: false,
            contacts = source.contacts.orEmpty().map(companyContactResponseToDomainMapper::map),
            branches = source.branches.orEmpty().let(::map).onEach { it.parentId = source.id ?: 0 },
            slogan = source.slogan,
            description = source.description,
            locality = source.locality?.let(localityResponseToDomainMapper::map),
            discount = source.discount,
            balance = source.balance,
            subscribersCount = source.subscribersCount ?: 0,
            isNotificationsEnabled = source.isNotificationsEnabled,
            isParent = source.isParent ?: false,
            actions = source.dynamicParams?.buttons.orEmpty()
                .map(dynamicButtonResponseToDomainMapper::map),
            address = source.address,
            latitude = source.latitude ?: 0.0,
            longitude = source.longitude ?: 0.0,
            orderAvailable = source.orderAvailable ?: false,
            advertisement = source.advertisement?.type ?: 0
        )
    }
}
