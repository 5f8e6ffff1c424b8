/*
 * Creates SettingsRepository instances for Toothpick: createInstance resolves an Android Context,
 * a LocalSettingsHolder, a SchedulersProvider and a StringConfig from the given scope and passes
 * them to the constructor in that order.
 */
package ru.dramenia.app.model.repository.settings;

import android.content.Context;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.data.settings.LocalSettingsHolder;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class SettingsRepository__Factory implements Factory<SettingsRepository> {
  @Override public SettingsRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is whatever the scope binds for Context.class; this factory does not choose an
    // application or activity context itself.
    Context context = targetScope.getInstance(Context.class);
    LocalSettingsHolder localSettingsHolder = targetScope.getInstance(LocalSettingsHolder.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
    return new SettingsRepository(context, localSettingsHolder, schedulersProvider, stringConfig);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Each annotation flag returns false, so the factory reports the class as unscoped and not
   * releasable.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
