/*
 * Declares the three view calls the presenter makes; AddToEndSingleStrategy keeps only the latest
 * call of each for replay.
 */
package ru.dramenia.app.presentation.company.features.info

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.company.CompanyInfo

@StateStrategyType(AddToEndSingleStrategy::class)
interface CompanyInfoView: MvpView {

    fun showProgress(show: Boolean)
    fun showCompanyName(name: String?)
    fun showCompanyInfo(items: List<CompanyInfo>)
}
