/*
 * Builds an Advertisement from any object that carries an advertisement value, reading it directly
 * from a Company or News, or from the company inside a CompanyWrapper.
 */
package ru.dramenia.app.mapper.ads

import javax.inject.Inject

import ru.dramenia.app.domain.advertisement.Advertisement
import ru.dramenia.app.domain.company.Company
import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.model.system.Mapper
import ru.dramenia.app.presentation.company.CompanyWrapper

class DomainToAdvertisementMapper @Inject constructor() : Mapper<Any, Advertisement>() {

    override fun map(source: Any): Advertisement {
        // Any other source type falls through to 0, so an unsupported object yields an
        // Advertisement built from 0 rather than an exception.
        return Advertisement(
            when (source) {
                is Company -> source.advertisement
                is News -> source.advertisement
                is CompanyWrapper -> source.company.advertisement
                else -> 0
            }
        )
    }
}
