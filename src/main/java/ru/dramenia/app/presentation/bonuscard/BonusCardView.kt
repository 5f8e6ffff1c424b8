/*
 * Declares the calls a presenter can make on the bonus card screen; AddToEndSingleStrategy keeps
 * only each method's latest call for replay.
 */
package ru.dramenia.app.presentation.bonuscard

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.BonusCard

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface BonusCardView : MvpView {

    fun showLoading(progress: Boolean)

    /**
     * card defaults to null, so calls that hide the card can leave it out.
     */
    fun showCard(show: Boolean, card: BonusCard? = null)

    fun showNoBonusCard(show: Boolean)

    fun showAuthError(show: Boolean)

    fun showSeconds()

    fun showBanner(blockIdDemoBanner: String?)
}
