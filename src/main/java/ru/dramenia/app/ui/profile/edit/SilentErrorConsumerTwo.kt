/*
 * A second RxJava error consumer that likewise discards each Throwable.
 */
package ru.dramenia.app.ui.profile.edit

import io.reactivex.functions.Consumer

internal object SilentErrorConsumerTwo : Consumer<Throwable> {
    override fun accept(t: Throwable) = Unit
}
