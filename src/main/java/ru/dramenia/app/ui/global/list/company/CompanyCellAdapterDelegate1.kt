package ru.dramenia.app.ui.global.list.company

import ru.dramenia.app.domain.company.Company

object CompanyCellAdapterDelegate1 : (Company) -> Unit {

    override fun invoke(it: Company) {
    }

}
