/*
 * Turns a demo response from the server into a demo entity.
 */
package ru.dramenia.app.mapper.demo

import io.objectbox.BoxStore

import javax.inject.Inject

import ru.dramenia.app.model.data.entity.DemoEntity
import ru.dramenia.app.model.data.net.response.demo.DemoResponse
import ru.dramenia.app.model.system.Mapper

class DemoResponseToEntityMapper @Inject constructor(
    private val boxStore: BoxStore
) : Mapper<DemoResponse, DemoEntity>() {
    override fun map(source: DemoResponse): DemoEntity {
        // A missing id becomes 0. The name, icon, url and Android bundle id are copied as they
        // come.
        return DemoEntity(
            id = source.id ?: 0,
            name = source.name,
            icon = source.icon,
            url = source.url,
            bundleIdAndroid = source.bundleIdAndroid
        )
    }
}
