/*
 * Makes presenter calls on CompanyReviewsView reach every attached view, and also stores them for
 * replay. Each method wraps its arguments in an inner command and hands it to viewCommands through
 * beforeApply. It then forwards the call to each attached view and finishes with afterApply. Each
 * inner command class holds one method's arguments and calls that same method again in apply.
 */
package ru.dramenia.app.presentation.company.features.reviews

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.presentation.company.CompanyRatingWrapper

// Each call is recorded as a command so it can be replayed to views that attach later.
class `CompanyReviewsView$$State` : MvpViewState<CompanyReviewsView>(), CompanyReviewsView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // beforeApply runs first, so the command is queued even when no view is attached. Under
        // AddToEndSingleStrategy an earlier ShowRefreshProgressCommand is dropped, so calling with
        // true and then false leaves only false.
        viewCommands.beforeApply(command)
        // With no view attached the method returns here. The command is already stored for replay,
        // and afterApply is skipped.
        if (hasNotView()) return
        // Attached views get the call directly, not through the command's apply.
        for (view in views) {
            view.showRefreshProgress(show)
        }
        // afterApply is reached only when at least one view was attached, after all of them have
        // received the call.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showPageProgress(show)
        }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyView(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A null message is stored and replayed as null.
     */
    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showEmptyError(show, message)
        }
        viewCommands.afterApply(command)
    }

    override fun showReviews(show: Boolean, reviews: List<Review>) {
        // The command keeps the reviews reference it was given, not a copy.
        val command = ShowReviewsCommand(show, reviews)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showReviews(show, reviews)
        }
        viewCommands.afterApply(command)
    }

    override fun showRating(wrapper: CompanyRatingWrapper) {
        val command = ShowRatingCommand(wrapper)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showRating(wrapper)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Replay calls apply with the stored wrapper, so a view that attaches later sees the last
     * rating shown.
     */
    inner class ShowRatingCommand internal constructor(val wrapper: CompanyRatingWrapper) :
        ViewCommand<CompanyReviewsView>("showRating", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showRating(wrapper)
        }
    }

    /**
     * The show flag and the list are stored together, so replay restores both. A later showReviews
     * call replaces this command in the queue.
     */
    inner class ShowReviewsCommand internal constructor(val show: Boolean, val reviews: List<Review>) :
        ViewCommand<CompanyReviewsView>("showReviews", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showReviews(show, reviews)
        }
    }

    /**
     * The flag and the message are replayed as one pair, so a reattached view sees the error state
     * exactly as last set.
     */
    inner class ShowEmptyErrorCommand internal constructor(val show: Boolean, val message: String?) :
        ViewCommand<CompanyReviewsView>("showEmptyError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowEmptyViewCommand internal constructor(val show: Boolean) :
        ViewCommand<CompanyReviewsView>("showEmptyView", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowPageProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<CompanyReviewsView>("showPageProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<CompanyReviewsView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showEmptyProgress(show)
        }
    }

    /**
     * Each command is an inner class, so it is tied to this view state instance. Its internal
     * constructor means it can only be created inside this module.
     */
    inner class ShowRefreshProgressCommand internal constructor(val show: Boolean) :
        ViewCommand<CompanyReviewsView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CompanyReviewsView) {
            view.showRefreshProgress(show)
        }
    }
}
