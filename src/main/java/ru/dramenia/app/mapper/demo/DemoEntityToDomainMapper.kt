/*
 * Copies a demo entity into the domain Demo field by field, including its code. Nothing is
 * converted, so nulls in the entity carry straight through.
 */
package ru.dramenia.app.mapper.demo

import javax.inject.Inject

import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.model.data.entity.DemoEntity
import ru.dramenia.app.model.system.Mapper

class DemoEntityToDomainMapper @Inject constructor() : Mapper<DemoEntity, Demo>() {
    override fun map(source: DemoEntity): Demo {
        return Demo(
            id = source.id,
            name = source.name,
            icon = source.icon,
            url = source.url,
            bundleIdAndroid = source.bundleIdAndroid,
            code = source.code,
        )
    }
}
