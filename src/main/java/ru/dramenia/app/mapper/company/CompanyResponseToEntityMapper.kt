/*
 * Converts a network company response into a database entity for local storage. Fields are
 * defaulted as in the domain mapping. The dynamic parameters and contacts are kept as Gson JSON
 * strings, which CompanyEntityToDomainMapper later parses back. Branch responses are converted by
 * this mapper too and linked through the entity's branches relation.
 */
package ru.dramenia.app.mapper.company

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.objectbox.BoxStore
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.company.CompanyContactResponse
import ru.dramenia.app.model.data.net.response.company.CompanyResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyResponseToEntityMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter,
    private val boxStore: BoxStore,
    private val gson: Gson
) : Mapper<CompanyResponse, CompanyEntity>() {

    override fun map(source: CompanyResponse): CompanyEntity {
        return CompanyEntity(
            id = source.id ?: 0,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            name = source.name,
            subscribersCount = source.subscribersCount ?: 0,
            slogan = source.slogan,
            description = source.description,
            recallCount = source.recallCount ?: 0,
            isSigned = source.isSigned ?: false,
            isNotificationsEnabled = source.isNotificationsEnabled,
            discount = source.discount,
            branchCount = source.branchCount ?: 0,
            balance = source.balance,
            avgRecallValue = source.avgRecallValue ?: 0.0,
            isParent = source.isParent ?: false,
            dynamicParamsJson = gson.toJson(source.dynamicParams),
            contactsJson = gson.toJson(
                source.contacts,
                object : TypeToken<List<CompanyContactResponse>>() {}.type
            ),
            address = source.address,
            latitude = source.latitude ?: 0.0,
            longitude = source.longitude ?: 0.0,
            orderAvailable = source.orderAvailable ?: false,
            advertisement = source.advertisement?.type ?: 0
        ).also { entity ->
            boxStore.boxFor(CompanyEntity::class.java).attach(entity)
            // Attaching ties the entity to the BoxStore, so its branches relation can be modified
            // before the entity is put. A null branch list leaves the relation untouched. A
            // present list, even an empty one, replaces it, and clearing first drops stale
            // branches.
            source.branches?.let {
                entity.branches.clear()
                // Each branch is mapped recursively, so it is attached and its own branches are
                // replaced in the same way.
                entity.branches.addAll(map(it))
            }
        }
    }
}
