/*
 * Builds a BlockingPresenter from an AppRouter and a GlobalConfig resolved in the given scope. All
 * flags report false, so a new presenter is created on each request.
 */
package ru.dramenia.app.presentation.blocking;

import toothpick.Factory;
import toothpick.Scope;

public final class BlockingPresenter__Factory implements Factory<BlockingPresenter> {
  @Override
  public BlockingPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.navigation.AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    ru.dramenia.app.model.config.GlobalConfig globalConfig = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    BlockingPresenter blockingPresenter = new BlockingPresenter(router, globalConfig);
    return blockingPresenter;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * The incoming scope is used as is, so the router and config come from the requester's scope
   * chain.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
