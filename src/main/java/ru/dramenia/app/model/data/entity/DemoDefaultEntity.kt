/*
 * Stores a demo record with a name, icon, URL and Android bundle id as an ObjectBox entity.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * When id is 0, ObjectBox assigns a new id on put.
 */
@Entity
data class DemoDefaultEntity(
    @Id
    var id: Long = 0,
    val name: String? = null,
    val icon: String? = null,
    val url: String? = null,
    val bundleIdAndroid: String? = null,
)
