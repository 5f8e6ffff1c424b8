/*
 * Holds one entity's identity and display text, with its fields arranged into ordered groups.
 */
package ru.dramenia.app.domain.dynamicentity

data class DynamicEntity(
    val id: Long,
    val name: String?,
    val description: String?, val icon: String?, val key: String?,
    val instanceName: String?,
    val groups: List<DynamicEntityFieldGroup>,
)
