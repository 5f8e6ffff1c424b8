/*
 * Rebuilds typed domain fields from stored field records, picking the class by the record's type
 * code and reading the stored text value as that type needs. Its branches mirror the
 * response-to-domain field mapper, except that the source list, the attachments and the required
 * flag are used without defaults.
 */
package ru.dramenia.app.mapper.dynamicfield

import javax.inject.Inject

import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.BoolDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicFieldDateConverter
import ru.dramenia.app.domain.dynamicfield.DynamicFieldType
import ru.dramenia.app.domain.dynamicfield.IntDynamicField
import ru.dramenia.app.domain.dynamicfield.IntStepperDynamicField
import ru.dramenia.app.domain.dynamicfield.SelectorDynamicField
import ru.dramenia.app.domain.dynamicfield.StringDynamicField
import ru.dramenia.app.domain.dynamicfield.TextDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.domain.dynamicfield.UnknownDynamicField
import ru.dramenia.app.mapper.attachment.AttachmentEntityToDomainMapper
import ru.dramenia.app.model.data.entity.DynamicFieldEntity
import ru.dramenia.app.model.system.Mapper

class DynamicFieldEntityToDomainMapper @Inject constructor(
        private val attachmentEntityToDomainMapper: AttachmentEntityToDomainMapper
) : Mapper<DynamicFieldEntity, DynamicField<*>>() {

    /**
     * Turns a stored field into its typed domain field by the numeric type code; unlisted codes
     * fall through to the unknown field.
     */
    override fun map(source: DynamicFieldEntity): DynamicField<*> {
        // A missing id becomes 0 and a missing name an empty string, so both are non-null in every
        // domain field.
        val id = source.fieldId ?: 0
        val name = source.name ?: ""
        // Used as stored, with no null default, unlike the response mapper.
        val required = source.required

        return when (source.type) {
            DynamicFieldType.INT -> IntDynamicField(id, name, source.value, required)
            // A null value gives 0; otherwise the text is read as an Int, so "5" yields 5.
            DynamicFieldType.INT_STEPPER -> IntStepperDynamicField(id, name, source.value?.toInt() ?: 0, required)
            DynamicFieldType.STRING -> StringDynamicField(id, name, source.value ?: "", required)
            DynamicFieldType.TEXT -> TextDynamicField(id, name, source.value ?: "", required)
            // Only "true" in any letter case gives true: "TRUE" is true, while "1", "yes" and null
            // are false.
            DynamicFieldType.BOOL -> BoolDynamicField(id, name, source.value?.toBoolean() ?: false, required)
            // Date, time and date-time share DynamicFieldDateConverter.parse; a null value stays
            // null and is not parsed.
            DynamicFieldType.DATE -> DateDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            DynamicFieldType.TIME -> TimeDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            DynamicFieldType.DATE_TIME -> DateTimeDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            // Selector keeps the raw value and the stored source list. The attachment branches
            // share one class and differ only in their limit, 1 or Int.MAX_VALUE.
            DynamicFieldType.SELECTOR -> SelectorDynamicField(id, name, source.value, source.source, required)
            // single attachment
            DynamicFieldType.ATTACHMENT -> AttachmentsDynamicField(id, name, attachmentEntityToDomainMapper.map(source.attachments),
                    1,
                    required)
            // unlimited attachments
            DynamicFieldType.ATTACHMENTS -> AttachmentsDynamicField(id, name, attachmentEntityToDomainMapper.map(source.attachments),
                    Int.MAX_VALUE,
                    required)
            else -> UnknownDynamicField(id, name, source.value, required)
        }
    }

}
