package ru.dramenia.app.domain.company

/**
 * @param id - идентификатор категории
 * @param name - Имя категории
 */
data class CompanyCategory(
    val id: Long,
    val name: String,
    val icon: String?,
    val logotype: String?,
    var parentId: Long? = 0L,
    val childCategory: List<CompanyCategory>?,
)
