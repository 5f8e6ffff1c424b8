/*
 * Passes dynamic entity reads, creation, updates and deletion through to DynamicEntityRepository,
 * and file uploads to AttachmentRepository. Entities are reached by id or by key through one
 * repository get call. create takes an entity id, whereas update, delete and getByUser take a link
 * id.
 */
package ru.dramenia.app.model.interactor.dynamicentity

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.domain.dynamicentity.DynamicEntityType
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.model.repository.attachement.AttachmentRepository
import ru.dramenia.app.model.repository.dynamicentity.DynamicEntityRepository

class DynamicEntityInteractor @Inject constructor(private val dynamicEntityRepository: DynamicEntityRepository,
                                                  private val attachmentRepository: AttachmentRepository) {

    fun getAll(): Single<List<DynamicEntity>> = dynamicEntityRepository.getAll()

    /**
     * Looks up by id only, passing null for the key, and the key overload below does the reverse
     * with a null id.
     */
    fun get(dynamicEntityId: Long): Single<DynamicEntity> = dynamicEntityRepository.get(dynamicEntityId, null)

    fun get(key: String?): Single<DynamicEntity> = dynamicEntityRepository.get(null, key)

    /**
     * Both the key and the company id may be null and are passed through unchanged.
     */
    fun getAllByUser(key: String?, companyId: Long?): Single<List<DynamicEntityType>> =
            dynamicEntityRepository.getAllByUser(key, companyId)

    fun getByUser(dynamicEntityLinkId: Long): Single<DynamicEntity> = dynamicEntityRepository.getByUser(dynamicEntityLinkId)

    fun create(entityId: Long, groups: List<GroupDynamicField>): Completable = dynamicEntityRepository.create(entityId, groups)

    fun update(entityLinkId: Long, groups: List<GroupDynamicField>): Completable = dynamicEntityRepository.update(entityLinkId, groups)

    fun delete(dynamicEntityLinkId: Long): Completable = dynamicEntityRepository.delete(dynamicEntityLinkId)

    /**
     * This is the only call here that uses AttachmentRepository.
     */
    fun uploadFile(file: File): Single<Attachment> = attachmentRepository.uploadFile(file)

}
