/*
 * ObjectBox entity storing a URL and an Android bundle id, both nullable.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class ConfigEntity(
    @Id var id: Long = 0,
    val url: String? = null,
    val bundleIdAndroid: String? = null,
)
