/*
 * Supplies Toothpick with UserInteractor instances built around a single UserRepository, which is
 * resolved from the requesting scope.
 */
package ru.dramenia.app.model.interactor.user;

import ru.dramenia.app.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class UserInteractor__Factory implements Factory<UserInteractor> {
  @Override
  public UserInteractor createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so the lookup stays in whatever scope requested
    // the interactor.
    Scope targetScope = getTargetScope(scope);
    UserRepository param1 = targetScope.getInstance(UserRepository.class);
    return new UserInteractor(param1);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * Every annotation flag is false, so the injector is told the class carries no scope, singleton
   * or releasable annotation.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
