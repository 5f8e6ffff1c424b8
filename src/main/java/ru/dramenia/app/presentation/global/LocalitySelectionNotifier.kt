/*
 * Wraps each chosen locality in a LocalitySelectionResult and pushes it to current notifier
 * subscribers. A PublishRelay holds nothing, so a listener must subscribe before send is called or
 * it misses the result.
 */
package ru.dramenia.app.presentation.global

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.dramenia.app.domain.location.Locality
import ru.dramenia.app.presentation.locality.LocalitySelectionResult

class LocalitySelectionNotifier {
    private val notifierRelay = PublishRelay.create<LocalitySelectionResult>()

    val notifier: Observable<LocalitySelectionResult> = notifierRelay

    fun send(locality: Locality) {
        notifierRelay.accept(LocalitySelectionResult(locality))
    }
}
