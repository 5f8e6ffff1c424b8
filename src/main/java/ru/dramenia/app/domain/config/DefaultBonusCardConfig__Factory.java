/*
 * Builds a new DefaultBonusCardConfig on every createInstance call from GlobalConfig and Context,
 * looked up in that order and passed to the constructor in the same order. getTargetScope returns
 * its argument, so lookups start in the scope that asked and can reach its ancestors.
 */
package ru.dramenia.app.domain.config;

import android.content.Context;

import ru.dramenia.app.model.config.GlobalConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DefaultBonusCardConfig, which AppModule binds to BonusCardConfig as a
 * singleton; the caching comes from that binding, so every flag here is false.
 */
public final class DefaultBonusCardConfig__Factory implements Factory<DefaultBonusCardConfig> {
  @Override
  public DefaultBonusCardConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GlobalConfig and Context have no factory of their own and must come from LaunchModule
    // bindings reachable from this scope.
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    Context context = targetScope.getInstance(Context.class);
    // Runs only after both lookups succeed, so an unresolved binding stops creation before the
    // constructor.
    DefaultBonusCardConfig defaultBonusCardConfig = new DefaultBonusCardConfig(globalConfig, context);
    return defaultBonusCardConfig;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // An unchanged scope fits hasScopeAnnotation being false: no annotation ties the class to
    // another scope.
    return scope;
  }
}
