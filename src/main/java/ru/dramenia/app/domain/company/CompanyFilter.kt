/*
 * Bundles the options of a company query; every field has a default, so CompanyFilter() leaves
 * criteria null, withBranches false and sorting unset.
 */
package ru.dramenia.app.domain.company

data class CompanyFilter(
    val searchString: String? = null,
    val isSubscriptions: Boolean? = null,
    val withBranches: Boolean = false,
    val statementKey: String? = null,
    val sort: CompanySort = CompanySort(),
    val categoryId: Long? = null
)
