/*
 * Stores a catalog record in ObjectBox, separate from its catalogId.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 means ObjectBox assigns one on put.
 */
@Entity
data class CatalogEntity (
    @Id
    var id : Long = 0,
    var catalogId : Long,
    var name: String?,
    var description: String?,
    var logotype: String?,
    var isLastLevel: Boolean?,
    var companyId: Long? = null
)
