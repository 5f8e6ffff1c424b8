/*
 * Sets the fragment's mainScreenConfig field to the MainScreenConfig that the given Toothpick
 * scope supplies; the field is written directly, so it must not be private.
 */
package ru.dramenia.app.ui.request.create;

import ru.dramenia.app.model.config.MainScreenConfig;

import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RequestCreateFragment__MemberInjector implements MemberInjector<RequestCreateFragment> {
    @Override
    public void inject(RequestCreateFragment target, Scope scope) {
        target.mainScreenConfig = scope.getInstance(MainScreenConfig.class);
    }
}
