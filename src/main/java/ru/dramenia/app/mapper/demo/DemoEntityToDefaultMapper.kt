/*
 * Copies id, name, icon, url and Android bundle id from a demo entity into a DemoDefaultEntity. No
 * field is converted or defaulted along the way.
 */
package ru.dramenia.app.mapper.demo

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.DemoDefaultEntity
import ru.dramenia.app.model.data.entity.DemoEntity
import ru.dramenia.app.model.system.Mapper

class DemoEntityToDefaultMapper @Inject constructor() : Mapper<DemoEntity, DemoDefaultEntity>() {
    override fun map(source: DemoEntity): DemoDefaultEntity {
        return DemoDefaultEntity(
            id = source.id,
            name = source.name,
            icon = source.icon,
            url = source.url,
            bundleIdAndroid = source.bundleIdAndroid
        )
    }
}
