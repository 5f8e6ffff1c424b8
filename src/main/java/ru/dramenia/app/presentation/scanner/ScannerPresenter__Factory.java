/*
 * Builds a ScannerPresenter for Toothpick. It resolves a LaunchRepository, a message notifier, an
 * error handler and a router from the given scope, then hands them to the constructor in that
 * order. getTargetScope returns the same scope. With every annotation flag false, each request
 * produces a new, unscoped presenter.
 */
package ru.dramenia.app.presentation.scanner;

import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.repository.config.LaunchRepository;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class ScannerPresenter__Factory implements Factory<ru.dramenia.app.presentation.scanner.ScannerPresenter> {
  @Override
  public ru.dramenia.app.presentation.scanner.ScannerPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the other presenters here, this one takes no init-parameter object, so its first
    // argument is a repository drawn straight from the scope.
    LaunchRepository param1 = (LaunchRepository) targetScope.getInstance(LaunchRepository.class);
    SystemMessageNotifier param2 = (SystemMessageNotifier) targetScope.getInstance(SystemMessageNotifier.class);
    ErrorHandler param3 = (ErrorHandler) targetScope.getInstance(ErrorHandler.class);
    AppRouter param4 = (AppRouter) targetScope.getInstance(AppRouter.class);
    return new ScannerPresenter(param1, param2, param3, param4
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
