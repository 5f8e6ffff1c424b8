/*
 * RxJava error consumer that silently discards every Throwable it receives.
 */
package ru.dramenia.app.ui.profile.edit

import io.reactivex.functions.Consumer

internal object SilentErrorConsumerOne : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}
