/*
 * Builds a NotificationInteractor for Toothpick from two lookups in the caller's scope. A
 * NotificationRepository and then an AuthRepository are passed to the constructor in that order.
 */
package ru.dramenia.app.model.interactor.notification;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationInteractor__Factory implements Factory<NotificationInteractor> {

  @Override
  public NotificationInteractor createInstance(Scope scope) {
    // The scope is kept unchanged, so both repositories come from the scope in which the
    // interactor was requested.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.notification.NotificationRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.notification.NotificationRepository.class);
    ru.dramenia.app.model.repository.auth.AuthRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.auth.AuthRepository.class);
    return new NotificationInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags return false, so no singleton, releasable or scope marking applies.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
