/*
 * Turns a network field response into a storable ObjectBox field record. It fills the same
 * defaults as the response-to-domain mapper and replaces the record's attachment relation with
 * freshly mapped attachment records.
 */
package ru.dramenia.app.mapper.dynamicfield

import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.mapper.attachment.AttachmentResponseToEntityMapper
import ru.dramenia.app.model.data.entity.DynamicFieldEntity
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse
import ru.dramenia.app.model.system.Mapper

class DynamicFieldResponseToEntityMapper @Inject constructor(
        private val boxStore: BoxStore,
        private val attachmentResponseToEntityMapper: AttachmentResponseToEntityMapper
) : Mapper<DynamicFieldResponse, DynamicFieldEntity>() {

    override fun map(source: DynamicFieldResponse): DynamicFieldEntity {
        val entity = DynamicFieldEntity(
                fieldId = source.id ?: 0,
                name = source.name ?: "",
                type = source.type,
                value = source.value,
                source = source.source ?: emptyList(),
                required = source.required ?: false
        )
        // attach so the attachments relation can be modified before the entity is stored
        boxStore.boxFor(DynamicFieldEntity::class.java).attach(entity)
        // Clearing first makes the relation hold only this response's attachments. Nothing is
        // written here, since ObjectBox stores relation changes when the owning entity is put.
        entity.attachments.clear()
        entity.attachments.addAll(attachmentResponseToEntityMapper.map(source.attachments ?: emptyList()))
        return entity
    }

}
