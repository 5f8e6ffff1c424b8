/*
 * Broadcasts requested feed tab ids to current subscribers; PublishRelay stores nothing, so later
 * subscribers miss earlier ids.
 */
package ru.dramenia.app.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class FeedTabController {
    private val tabIdRelay = PublishRelay.create<Int>()

    /**
     * Exposed only as an Observable, so callers can subscribe but must use showTab to emit.
     */
    val tabId: Observable<Int> = tabIdRelay

    fun showTab(tabId: Int) {
        tabIdRelay.accept(tabId)
    }
}
