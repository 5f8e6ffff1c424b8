/*
 * Sends rate, vote and chat-opening requests for news through NewsInteractor, each wrapped by
 * withCheckAuth. Failures go through ErrorHandler to SystemMessageNotifier. Rate and vote
 * subscriptions are kept per id, so a new request disposes the pending one for the same key. Chat
 * subscriptions pile up in one composite, and release disposes everything.
 */
package ru.dramenia.app.presentation.news

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import ru.dramenia.app.domain.feed.News
import ru.dramenia.app.domain.feed.PollOption
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.auth.withCheckAuth
import ru.dramenia.app.model.interactor.news.NewsInteractor
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.ErrorHandler

class NewsActionsDelegate @Inject constructor(
    private val authInteractor: AuthInteractor,
    private val newsInteractor: NewsInteractor,
    private val errorHandler: ErrorHandler,
    private val systemMessageNotifier: SystemMessageNotifier
) {

    /**
     * Keyed by news id. An entry stays after its request completes and is only replaced by the
     * next rate of that item.
     */
    private val likeDisposables = hashMapOf<Long, Disposable>()
    private val voteDisposables = hashMapOf<Long, Disposable>()
    private val compositeDisposable = CompositeDisposable()

    fun rate(news: News, isIncrease: Boolean) {
        likeDisposables[news.id]?.dispose()
        likeDisposables[news.id] = newsInteractor
            .rate(news.id, isIncrease)
            .withCheckAuth(authInteractor)
            .subscribe(
                { },
                { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
            )
    }

    fun vote(pollOption: PollOption) {
        // Keyed by poll id, not by option, so voting for option B disposes a still-pending vote
        // for option A in the same poll.
        voteDisposables[pollOption.poll.id]?.dispose()
        voteDisposables[pollOption.poll.id] = newsInteractor
            .vote(pollOption)
            .withCheckAuth(authInteractor)
            .subscribe(
                { },
                { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
            )
    }

    /**
     * Returns the result of CompositeDisposable.add. That is false once release has disposed the
     * composite, and in that case the new subscription is disposed at once.
     */
    fun openChat(news: News): Boolean {
        return compositeDisposable.add(newsInteractor
            .openChat(news)
            .withCheckAuth(authInteractor)
            .subscribe(
                { },
                { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
            ))
    }

    fun release() {
        compositeDisposable.dispose()
        likeDisposables.values.forEach { it.dispose() }
        voteDisposables.values.forEach { it.dispose() }
    }
}
