/*
 * Supplies Toothpick with SettingsInteractor instances. Each one is built from a
 * SettingsRepository and a UserRepository taken from the scope that asks for it.
 */
package ru.dramenia.app.model.interactor.settings;

import ru.dramenia.app.model.repository.settings.SettingsRepository;
import ru.dramenia.app.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsInteractor__Factory implements Factory<SettingsInteractor> {
  @Override
  public SettingsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SettingsRepository param1 = targetScope.getInstance(SettingsRepository.class);
    UserRepository param2 = targetScope.getInstance(UserRepository.class);
    return new SettingsInteractor(param1, param2);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the given scope means each getInstance call above resolves in the requesting scope
   * itself, not in some other scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
