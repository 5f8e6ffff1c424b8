/*
 * Binds one FeedFilter created with the module, shared by every injection in the installing scope.
 */
package ru.dramenia.app.di.module

import ru.dramenia.app.domain.feed.FeedFilter
import toothpick.config.Module

class FeedModule : Module() {

    init {
        bind(FeedFilter::class.java).toInstance(
                FeedFilter()
        )
    }
}
