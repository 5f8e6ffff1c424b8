/*
 * Stores a demo record with the same fields as DemoDefaultEntity plus a code, as an ObjectBox
 * entity.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Only id and code are var, so the other fields can change only through copy().
 */
@Entity
data class DemoEntity(
    @Id
    var id: Long = 0,
    var code: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val url: String? = null,
    val bundleIdAndroid: String? = null,
)
