/*
 * Rebuilds a domain company from its stored database entity. Most fields are copied directly.
 * Contacts and dynamic buttons are stored as JSON text, so they are parsed back with Gson into
 * response objects and then passed to the same response mappers the network path uses. Branches
 * come from the entity's relation list and are converted with this mapper, while the locality and
 * the parent id come from the entity's to-one links.
 */
package ru.dramenia.app.mapper.company

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper
import ru.dramenia.app.mapper.locality.LocalityEntityToDomainMapper
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.data.net.response.company.CompanyContactResponse
import ru.dramenia.app.model.data.net.response.company.CompanyDynamicParamsResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyEntityToDomainMapper @Inject constructor(
    private val localityEntityToDomainMapper: LocalityEntityToDomainMapper,
    private val companyContactResponseToDomainMapper: CompanyContactResponseToDomainMapper,
    private val dynamicButtonResponseToDomainMapper: DynamicButtonResponseToDomainMapper,
    private val gson: Gson
) : Mapper<CompanyEntity, Company>() {

    override fun map(source: CompanyEntity): Company {
        return Company(
            id = source.id,
            logotype = source.logotype,
            name = source.name,
            avgRecallValue = source.avgRecallValue,
            recallCount = source.recallCount,
            branchCount = source.branchCount,
            isSigned = source.isSigned,
            contacts = gson.fromJson<List<CompanyContactResponse>>(
                source.contactsJson,
                object : TypeToken<List<CompanyContactResponse>>() {}.type
            ).orEmpty().let(companyContactResponseToDomainMapper::map),
            branches = map(source.branches),
            slogan = source.slogan,
            description = source.description,
            locality = source.locality.target?.let { localityEntityToDomainMapper.map(it) },
            discount = source.discount,
            balance = source.balance,
            subscribersCount = source.subscribersCount,
            isNotificationsEnabled = source.isNotificationsEnabled,
            isParent = source.isParent,
            actions = gson.fromJson(source.dynamicParamsJson, CompanyDynamicParamsResponse::class.java)
                ?.buttons.orEmpty().let(dynamicButtonResponseToDomainMapper::map),
            address = source.address,
            latitude = source.latitude,
            longitude = source.longitude,
            orderAvailable = source.orderAvailable,
            parentId = source.parent.targetId,
            advertisement = source.advertisement
        )
    }
}
