/*
 * Converts a network entity description into a domain entity. Its text fields are copied straight
 * through, and its groups go to the group mapper, which in turn hands their fields to the field
 * mapper.
 */
package ru.dramenia.app.mapper.dynamicentity

import javax.inject.Inject

import ru.dramenia.app.domain.dynamicentity.DynamicEntity
import ru.dramenia.app.model.data.net.response.dynamicentity.DynamicEntityResponse
import ru.dramenia.app.model.system.Mapper

class DynamicEntityResponseToDomainMapper @Inject constructor(
        private val dynamicEntityFieldGroupResponseToDomainMapper: DynamicEntityFieldGroupResponseToDomainMapper
) : Mapper<DynamicEntityResponse, DynamicEntity>() {

    override fun map(source: DynamicEntityResponse): DynamicEntity {
        // A missing id becomes 0 and missing groups an empty list; name, description, icon, key
        // and instanceName pass through without defaults.
        return DynamicEntity(
                id = source.id ?: 0,
                name = source.name,
                description = source.description,
                icon = source.icon,
                key = source.key,
                instanceName = source.instanceName,
                groups = dynamicEntityFieldGroupResponseToDomainMapper.map(source.groups ?: emptyList())
        )
    }

}
