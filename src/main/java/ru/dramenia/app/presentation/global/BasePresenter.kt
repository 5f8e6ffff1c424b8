/*
 * Collects subscriptions in one CompositeDisposable through the untilDestroy helpers and disposes
 * all of them in the presenter's onDestroy callback.
 */
package ru.dramenia.app.presentation.global

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import moxy.MvpPresenter
import moxy.MvpView

/**
 * Base of every screen presenter: subscriptions handed to untilDestroy live until the presenter
 * itself is destroyed, not just until the view detaches, and are all disposed in onDestroy.
 */
open class BasePresenter<V : MvpView> : MvpPresenter<V>() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Subclasses that override this must call super, or their untilDestroy subscriptions leak.
     */
    override fun onDestroy() {
        // A disposed CompositeDisposable stays disposed, so anything added through untilDestroy
        // after this is disposed at once.
        compositeDisposable.dispose()
    }

    /**
     * Returns the same disposable, so it can still be kept and disposed earlier by hand.
     */
    protected fun Disposable.untilDestroy(): Disposable {
        compositeDisposable.add(this)
        return this
    }

    /**
     * Does the same as the extension, for call sites that do not need the disposable back.
     */
    protected fun untilDestroy(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
