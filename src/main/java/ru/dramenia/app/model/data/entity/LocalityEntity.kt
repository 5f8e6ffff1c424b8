/*
 * Stores a named locality with its address, area and optional coordinates as an ObjectBox entity.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * Latitude and longitude are nullable, so a locality can be stored without coordinates.
 */
@Entity
data class LocalityEntity(
    @Id
    var id: Long = 0,
    val name: String? = null,
    val address: String? = null,
    val area: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
)
