/*
 * Wraps the dynamic entity network service in Rx streams for use by the UI layer. Read calls pass
 * each response through fetchData and map it into domain objects with the two injected mappers.
 * Write calls first turn GroupDynamicField lists into request objects: attachment fields send only
 * attachment ids, and date and time fields send formatted strings. Every method subscribes on the
 * io scheduler and observes on the ui scheduler, so the network work runs off the main thread
 * while results arrive on the ui one. The class keeps no state beyond its injected collaborators.
 */
package ru.dramenia.app.model.repository.dynamicentity

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.domain.dynamicentity.DynamicEntityType
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicFieldDateConverter
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.mapper.dynamicentity.DynamicEntityResponseToDomainMapper
import ru.dramenia.app.mapper.dynamicentity.DynamicEntityTypeResponseToDomainMapper
import ru.dramenia.app.model.data.net.request.DynamicEntityCreateGroupRequest
import ru.dramenia.app.model.data.net.request.DynamicEntityCreateRequest
import ru.dramenia.app.model.data.net.request.DynamicFieldRequest
import ru.dramenia.app.model.data.net.request.ObjectIdRequest
import ru.dramenia.app.model.data.net.service.DynamicEntityService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class DynamicEntityRepository @Inject constructor(
    private val dynamicEntityService: DynamicEntityService,
    private val schedulers: SchedulersProvider,
    private val dynamicEntityTypeResponseToDomainMapper: DynamicEntityTypeResponseToDomainMapper,
    private val dynamicEntityResponseToDomainMapper: DynamicEntityResponseToDomainMapper
) {

    fun getAll(): Single<List<DynamicEntity>> {
        return dynamicEntityService
            .getAll()
            .fetchData()
            .map { dynamicEntityResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Both the id and the key are nullable and are forwarded unchanged, so nothing here requires
     * either of them to be set.
     */
    fun get(dynamicEntityId: Long?, key: String?): Single<DynamicEntity> {
        return dynamicEntityService
            .get(dynamicEntityId, key)
            .fetchData()
            .map { dynamicEntityResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getAllByUser(
        key: String?,
        companyId: Long?
    ): Single<List<DynamicEntityType>> {
        // The mapped types are changed in place, so their order field must be mutable. For three
        // returned types the orders become 0, 1 and 2, and an empty list sets nothing. This step
        // runs on the io thread because it sits before observeOn.
        return dynamicEntityService.getAllByUser(key, companyId)
            .fetchData()
            .map { dynamicEntityTypeResponseToDomainMapper.map(it) }
            // Keep the server's ordering as the display order
            .doOnSuccess { entitiesLinks ->
                entitiesLinks.forEachIndexed { index, entity ->
                    entity.order = index
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Looks the entity up by its link id rather than by the entity id that get uses.
     */
    fun getByUser(dynamicEntityLinkId: Long): Single<DynamicEntity> {
        return dynamicEntityService.getByUser(dynamicEntityLinkId)
            .fetchData()
            .map { dynamicEntityResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun create(entityId: Long, groups: List<GroupDynamicField>): Completable {
        // The request is built eagerly when create is called, before anything subscribes. An
        // exception thrown while converting or formatting fields therefore escapes from create
        // itself instead of arriving through onError. Each date-like value becomes a formatted
        // string, or null when it is unset, and any other field type sends its value as is.
        val groupsRequest = groups.map { group ->
            val fields = group.fields.map { field ->
                when (field) {
                    is AttachmentsDynamicField -> DynamicFieldRequest(
                        id = field.id,
                        value = null,
                        attachments = field.value.map { ObjectIdRequest(it.id) }
                    )
                    is TimeDynamicField -> DynamicFieldRequest(
                        id = field.id,
                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                    )
                    is DateDynamicField -> DynamicFieldRequest(
                        id = field.id,
                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                    )
                    is DateTimeDynamicField -> DynamicFieldRequest(
                        id = field.id,
                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                    )
                    else -> DynamicFieldRequest(field.id, field.value)
                }
            }

            // Only the converted fields go into each group request, and the order of groups and
            // fields follows the input.
            DynamicEntityCreateGroupRequest(fields)
        }

        // The service response is not passed through fetchData here. ignoreElement discards the
        // returned body, so the Completable completes as soon as the service Single succeeds.
        return dynamicEntityService.create(DynamicEntityCreateRequest(entityId, groupsRequest))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .ignoreElement()
    }

    fun update(entityLinkId: Long, groups: List<GroupDynamicField>): Completable {
        // defer postpones building the request until subscription, so conversion errors reach
        // subscribers as onError. Each new subscription rebuilds the request from the current
        // state of the groups.
        return Single.defer {
            val groupsRequest = groups.map { group ->
                val fields = group.fields.map { field ->
                    when (field) {
                        is AttachmentsDynamicField -> DynamicFieldRequest(
                            id = field.id,
                            value = null,
                            attachments = field.value.map { ObjectIdRequest(it.id) }
                        )
                        is TimeDynamicField -> DynamicFieldRequest(
                            id = field.id,
                            value = field.value?.let { DynamicFieldDateConverter.format(it) }
                        )
                        is DateDynamicField -> DynamicFieldRequest(
                            id = field.id,
                            value = field.value?.let { DynamicFieldDateConverter.format(it) }
                        )
                        is DateTimeDynamicField -> DynamicFieldRequest(
                            id = field.id,
                            value = field.value?.let { DynamicFieldDateConverter.format(it) }
                        )
                        else -> DynamicFieldRequest(field.id, field.value)
                    }
                }

                DynamicEntityCreateGroupRequest(fields)
            }

            // The link id fills the first slot of the same request type that create uses for the
            // entity id.
            Single.just(DynamicEntityCreateRequest(entityLinkId, groupsRequest))
        }
            .flatMap { dynamicEntityService.update(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .ignoreElement()
    }

    fun delete(dynamicEntityLinkId: Long): Completable {
        // fetchResult turns the service response straight into the Completable, with no mapping
        // step.
        return dynamicEntityService.delete(dynamicEntityLinkId)
            .fetchResult()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

}
