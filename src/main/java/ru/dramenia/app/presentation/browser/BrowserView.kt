/*
 * Declares the only command the browser screen takes, which opens a URL with request headers. Moxy
 * runs it once and does not replay it when a view reattaches.
 */
package ru.dramenia.app.presentation.browser

import java.util.HashMap

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface BrowserView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String, header: HashMap<String, String?>)
}
