/*
 * Supplies a DefaultFeedConfig built from GlobalConfig and StringConfig, fetched in that order
 * through the scope the request arrived in. Every createInstance call returns a new object, and
 * nothing is stored between calls.
 */
package ru.dramenia.app.domain.config;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.StringConfig;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DefaultFeedConfig, which AppModule binds to FeedConfig as a singleton; the
 * caching comes from that binding, so every flag here is false.
 */
public final class DefaultFeedConfig__Factory implements Factory<DefaultFeedConfig> {
  @Override
  public DefaultFeedConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GlobalConfig and StringConfig have no factory of their own and must come from LaunchModule
    // bindings reachable from this scope.
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
    // Argument order mirrors the lookups: GlobalConfig first, StringConfig second.
    DefaultFeedConfig defaultFeedConfig = new DefaultFeedConfig(globalConfig, stringConfig);
    return defaultFeedConfig;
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
    // Returning the given scope means lookups begin there and can climb to ancestor scopes to find
    // GlobalConfig and StringConfig.
    return scope;
  }
}
