/*
 * Defines the commands the map presenter sends to its view. showCompanyInfo keeps only its latest
 * call for replay on reattach, while requestPermission is delivered once and then dropped.
 */
package ru.dramenia.app.presentation.company.features.map

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType
import ru.dramenia.app.domain.company.CompanyMapData

@StateStrategyType(AddToEndSingleStrategy::class)
interface CompaniesMapView : MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun requestPermission()
    fun showCompanyInfo(companyData: CompanyMapData)
}
