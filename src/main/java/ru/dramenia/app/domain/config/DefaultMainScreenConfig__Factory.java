/*
 * Assembles a DefaultMainScreenConfig from four values fetched through the requesting scope:
 * GlobalConfig, Context, MenuButtonsHolder and DynamicButtonResponseToDomainMapper, in that order,
 * and passes them to the constructor in the same order. Each createInstance call builds a new
 * config, and the factory itself keeps no state.
 */
package ru.dramenia.app.domain.config;

import android.content.Context;

import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MenuButtonsHolder;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for DefaultMainScreenConfig, which AppModule binds to MainScreenConfig as a
 * singleton; the caching comes from that binding, so every flag here is false.
 */
public final class DefaultMainScreenConfig__Factory implements Factory<DefaultMainScreenConfig> {
  @Override
  public DefaultMainScreenConfig createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // GlobalConfig, Context and MenuButtonsHolder have no factory of their own and must come
    // from LaunchModule bindings reachable from this scope.
    GlobalConfig globalConfig = targetScope.getInstance(GlobalConfig.class);
    Context context = targetScope.getInstance(Context.class);
    MenuButtonsHolder menuButtonsHolder = targetScope.getInstance(MenuButtonsHolder.class);
    // The mapper is fetched from the same scope as the three configs; whether it is shared or new
    // depends on its own binding, not on this factory.
    DynamicButtonResponseToDomainMapper dynamicButtonResponseToDomainMapper = targetScope.getInstance(DynamicButtonResponseToDomainMapper.class);
    // Reached only after all four lookups succeed; if any one fails, creation stops before the
    // constructor runs.
    DefaultMainScreenConfig defaultMainScreenConfig = new DefaultMainScreenConfig(
        globalConfig,
        context,
        menuButtonsHolder,
        dynamicButtonResponseToDomainMapper);
    return defaultMainScreenConfig;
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
    return scope;
  }
}
