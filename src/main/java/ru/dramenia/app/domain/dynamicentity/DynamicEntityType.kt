/*
 * Groups entities under one type; order and isExpanded live in the body, so equals, hashCode and
 * copy ignore them.
 */
package ru.dramenia.app.domain.dynamicentity

data class DynamicEntityType(
    val name: String?,
    val description: String?,
    val icon: String?,
    val dynamicEntities: List<DynamicEntity>,
) {
    var order: Int = 0
    var isExpanded: Boolean = false
}
