/*
 * Relays string tab ids passed to showTab to current subscribers of tabId, without keeping the
 * last value.
 */
package ru.dramenia.app.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class HomeTabController {
    private val tabIdRelay = PublishRelay.create<String>()

    val tabId: Observable<String> = tabIdRelay

    fun showTab(tabId: String) {
        tabIdRelay.accept(tabId)
    }
}
