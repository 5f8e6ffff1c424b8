/*
 * Scanner screen contract; under OneExecutionStateStrategy each call reaches a view once and is
 * not replayed afterwards.
 */
package ru.dramenia.app.presentation.scanner

import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

import ru.dramenia.app.domain.demo.Demo

@StateStrategyType(OneExecutionStateStrategy::class)
interface ScannerView: MvpView {

    fun showLoading(progress: Boolean)

    fun checkCode(res: Demo)

    fun duplicateApp()

    fun startWithPermission()
}
