/*
 * Pairs a sort field with a SortOrder; both default to UNSORTED, so CompanySort() requests no
 * sorting.
 */
package ru.dramenia.app.domain.company

import ru.dramenia.app.domain.common.SortOrder

class CompanySort(val field: Field = Field.UNSORTED, val order: SortOrder = SortOrder.UNSORTED) {

    enum class Field {
        UNSORTED,
        RATING,
        NAME,
        SUBSCRIBERS
    }
}
