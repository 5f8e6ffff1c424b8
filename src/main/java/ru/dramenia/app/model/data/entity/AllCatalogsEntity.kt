/*
 * ObjectBox entity for a catalog whose id is assigned by the caller; backlink ToMany lists collect
 * the products and catalogs whose relations point back here.
 */
package ru.dramenia.app.model.data.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Backlink
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

@Entity
data class AllCatalogsEntity(
    @Id(assignable = true) var id: Long = 0,
    var catalogId: Long,
    var name: String?,
    var description: String?,
    var logotype: String?,
    var isLastLevel: Boolean?,
    var companyId: Long? = null,
) {
    /**
     * ObjectBox sets this store reference so the ToMany relations can load, and Transient keeps it
     * out of storage.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Backlink
    @JvmField
    var products: ToMany<ProductEntity> = ToMany(this, AllCatalogsEntity_.products)

    @Backlink
    @JvmField
    var catalogs: ToMany<CatalogEntity> = ToMany(this, AllCatalogsEntity_.catalogs)
}
