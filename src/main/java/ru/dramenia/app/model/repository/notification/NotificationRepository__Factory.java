/*
 * Builds a NotificationRepository for Toothpick from an Android Context, the user network service
 * and a schedulers provider, all taken from the requesting scope. All flags are false, so no
 * caching or scope binding is requested.
 */
package ru.dramenia.app.model.repository.notification;

import android.content.Context;

import ru.dramenia.app.model.data.net.service.UserService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationRepository__Factory implements Factory<NotificationRepository> {

    @Override
    public NotificationRepository createInstance(Scope scope) {
        // The caller's scope is used as is, so a missing binding there or in any parent makes the
        // lookups fail.
        Scope targetScope = getTargetScope(scope);
        Context context = targetScope.getInstance(android.content.Context.class);
        UserService userService = targetScope.getInstance(ru.dramenia.app.model.data.net.service.UserService.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        // The arguments follow the constructor's parameter order.
        return new NotificationRepository(context, userService, schedulersProvider);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        // False, so Toothpick has nothing to release for this factory.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // False, so each request creates a new repository unless another binding keeps one.
        return false;
    }

}
