/*
 * Converts a network field group into its domain form: the name is kept as is, and the injected
 * field mapper turns each raw field into a typed domain field.
 */
package ru.dramenia.app.mapper.dynamicentity

import javax.inject.Inject

import ru.dramenia.app.domain.dynamicentity.DynamicEntityFieldGroup
import ru.dramenia.app.mapper.dynamicfield.DynamicFieldResponseToDomainMapper
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityFieldGroupResponse
import ru.dramenia.app.model.system.Mapper

class DynamicEntityFieldGroupResponseToDomainMapper @Inject constructor(
        private val dynamicFieldResponseToDomainMapper: DynamicFieldResponseToDomainMapper
) : Mapper<DynamicEntityFieldGroupResponse, DynamicEntityFieldGroup>() {

    override fun map(source: DynamicEntityFieldGroupResponse): DynamicEntityFieldGroup {
        // A missing fields list becomes an empty one, so the field mapper is never handed null.
        return DynamicEntityFieldGroup(
                name = source.name,
                fields = dynamicFieldResponseToDomainMapper.map(source.fields ?: emptyList())
        )
    }

}
