/*
 * Turns a company category response into the domain category, resolving the logotype to an
 * absolute path and converting nested child categories with this same mapper.
 */
package ru.dramenia.app.mapper.company

import ru.dramenia.app.domain.company.CompanyCategory
import ru.dramenia.app.model.data.net.ServerImageConverter
import ru.dramenia.app.model.data.net.response.company.CompanyCategoryResponse
import ru.dramenia.app.model.system.Mapper
import javax.inject.Inject

class CompanyCategoryResponseToDomainMapper @Inject constructor(
    private val serverImageConverter: ServerImageConverter
) : Mapper<CompanyCategoryResponse, CompanyCategory>() {

    override fun map(source: CompanyCategoryResponse): CompanyCategory {
        return CompanyCategory(
            id = source.id,
            name = source.name,
            icon = source.icon,
            logotype = serverImageConverter.getAbsolutePath(source.logotype),
            parentId = source.parentId,
            childCategory = map(source.childCategory.orEmpty())
        )
    }
}
