/*
 * Builds typed domain fields straight from network field responses, picking the class by the type
 * code and reading the text value as each type needs. It follows the same branches as the
 * stored-field mapper but defaults the option list, the attachment list and the required flag. A
 * sparse response therefore still yields a complete field.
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
import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.dynamicfield.DynamicFieldResponse
import ru.dramenia.app.model.system.Mapper

class DynamicFieldResponseToDomainMapper @Inject constructor(
        private val attachmentResponseToDomainMapper: AttachmentResponseToDomainMapper
) : Mapper<DynamicFieldResponse, DynamicField<*>>() {

    override fun map(source: DynamicFieldResponse): DynamicField<*> {
        // Missing id and name become 0 and an empty string, the same defaults the
        // response-to-entity mapper stores.
        val id = source.id ?: 0
        val name = source.name ?: ""
        // A null flag counts as not required.
        val required = source.required ?: false

        // Any other code, or a null one, ends in UnknownDynamicField carrying the raw value.
        return when (source.type) {
            DynamicFieldType.INT -> IntDynamicField(id, name, source.value, required)
            // Null gives 0 and "12" gives 12; the text itself is read as an Int.
            DynamicFieldType.INT_STEPPER -> IntStepperDynamicField(id, name, source.value?.toInt() ?: 0, required)
            DynamicFieldType.STRING -> StringDynamicField(id, name, source.value ?: "", required)
            DynamicFieldType.TEXT -> TextDynamicField(id, name, source.value ?: "", required)
            // Only "true", ignoring case, is true; "1", "yes" and null all give false.
            DynamicFieldType.BOOL -> BoolDynamicField(id, name, source.value?.toBoolean() ?: false, required)
            // Date, time and date-time values share one parser, and a null value stays null rather
            // than being parsed.
            DynamicFieldType.DATE -> DateDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            DynamicFieldType.TIME -> TimeDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            DynamicFieldType.DATE_TIME -> DateTimeDynamicField(id, name,
                    source.value?.let(DynamicFieldDateConverter::parse),
                    required)
            // A missing option list becomes empty. The attachment branches below also default a
            // missing list to empty and differ only in their limit, 1 or Int.MAX_VALUE.
            DynamicFieldType.SELECTOR -> SelectorDynamicField(id, name, source.value, source.source
                    ?: emptyList(), required)
            // single attachment
            DynamicFieldType.ATTACHMENT -> AttachmentsDynamicField(id, name, attachmentResponseToDomainMapper.map(source.attachments
                    ?: emptyList()),
                    1,
                    required)
            // unlimited attachments
            DynamicFieldType.ATTACHMENTS -> AttachmentsDynamicField(id, name, attachmentResponseToDomainMapper.map(source.attachments
                    ?: emptyList()),
                    Int.MAX_VALUE,
                    required)
            else -> UnknownDynamicField(id, name, source.value, required)
        }
    }

}
