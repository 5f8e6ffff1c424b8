/*
 * Emits true on open and false on close to subscribers of state; subscribers who join later get no
 * earlier value.
 */
package ru.dramenia.app.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class GlobalMenuController {
    private val stateRelay = PublishRelay.create<Boolean>()

    val state: Observable<Boolean> = stateRelay

    fun open() {
        stateRelay.accept(true)
    }

    fun close() {
        stateRelay.accept(false)
    }
}
