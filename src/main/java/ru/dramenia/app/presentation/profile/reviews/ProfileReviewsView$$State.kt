/*
 * Records each ProfileReviewsView call as a command so it can be replayed to views that attach
 * later. Each method builds a command and gives it to viewCommands before delivery. If no view is
 * attached, it stops there; otherwise it calls every attached view and then notifies viewCommands.
 * Every command uses AddToEndSingleStrategy with its own tag, so only the latest call of each
 * method is kept for replay.
 */
package ru.dramenia.app.presentation.profile.reviews

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.presentation.company.CompanyRatingWrapper

class `ProfileReviewsView$$State` : MvpViewState<ProfileReviewsView>(), ProfileReviewsView {

    override fun showRefreshProgress(show: Boolean) {
        val command = ShowRefreshProgressCommand(show)
        // The command is stored before the view check, so a call made while no view is attached is
        // still replayed on the next attach.
        viewCommands.beforeApply(command)

        // With no attached view, delivery and afterApply are skipped, and the command stays
        // queued.
        if (hasNotView()) return

        views.forEach { it.showRefreshProgress(show) }
        // Runs only after every attached view has received the call, so the strategy sees a
        // delivered command.
        viewCommands.afterApply(command)
    }

    override fun showEmptyProgress(show: Boolean) {
        val command = ShowEmptyProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showPageProgress(show: Boolean) {
        val command = ShowPageProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showPageProgress(show) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyView(show: Boolean) {
        val command = ShowEmptyViewCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyView(show) }
        viewCommands.afterApply(command)
    }

    override fun showEmptyError(show: Boolean, message: String?) {
        val command = ShowEmptyErrorCommand(show, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showEmptyError(show, message) }
        viewCommands.afterApply(command)
    }

    override fun showReviews(show: Boolean, reviews: List<Review>) {
        val command = ShowReviewsCommand(show, reviews)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showReviews(show, reviews) }
        viewCommands.afterApply(command)
    }

    /**
     * Only the newest wrapper is kept, so expand toggles made while detached replay just the final
     * state.
     */
    override fun showRating(wrapper: CompanyRatingWrapper) {
        val command = ShowRatingCommand(wrapper)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showRating(wrapper) }
        viewCommands.afterApply(command)
    }

    /**
     * The tag matches the view method name, and apply sends the captured argument to a view that
     * attaches later.
     */
    inner class ShowRatingCommand(val wrapper: CompanyRatingWrapper)
        : ViewCommand<ProfileReviewsView>("showRating", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showRating(wrapper)
        }
    }

    /**
     * Keeps the list passed to showReviews and gives the same reference to the view on replay.
     */
    inner class ShowReviewsCommand(val show: Boolean, val reviews: List<Review>)
        : ViewCommand<ProfileReviewsView>("showReviews", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showReviews(show, reviews)
        }
    }

    /**
     * message may be null, and replay passes the null through unchanged.
     */
    inner class ShowEmptyErrorCommand(val show: Boolean, val message: String?)
        : ViewCommand<ProfileReviewsView>("showEmptyError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showEmptyError(show, message)
        }
    }

    inner class ShowEmptyViewCommand(val show: Boolean)
        : ViewCommand<ProfileReviewsView>("showEmptyView", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showEmptyView(show)
        }
    }

    inner class ShowPageProgressCommand(val show: Boolean)
        : ViewCommand<ProfileReviewsView>("showPageProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showPageProgress(show)
        }
    }

    inner class ShowEmptyProgressCommand(val show: Boolean)
        : ViewCommand<ProfileReviewsView>("showEmptyProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showEmptyProgress(show)
        }
    }

    inner class ShowRefreshProgressCommand(val show: Boolean)
        : ViewCommand<ProfileReviewsView>("showRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ProfileReviewsView) {
            view.showRefreshProgress(show)
        }
    }
}
