/*
 * Top of the response-to-domain chain: converts an entity type, and through the entity, group and
 * field mappers every entity it lists down to typed fields.
 */
package ru.dramenia.app.mapper.dynamicentity

import javax.inject.Inject

import ru.dramenia.app.domain.dynamicentity.DynamicEntityType
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityTypeResponse
import ru.dramenia.app.model.system.Mapper

class DynamicEntityTypeResponseToDomainMapper @Inject constructor(
        private val dynamicEntityResponseToDomainMapper: DynamicEntityResponseToDomainMapper
) : Mapper<DynamicEntityTypeResponse, DynamicEntityType>() {

    override fun map(source: DynamicEntityTypeResponse): DynamicEntityType {
        // Only the entity list gets a default, empty when absent; name, description and icon are
        // copied without defaults.
        return DynamicEntityType(
                name = source.name,
                description = source.description,
                icon = source.icon,
                dynamicEntities = dynamicEntityResponseToDomainMapper.map(source.dynamicEntities ?: emptyList())
        )
    }

}
