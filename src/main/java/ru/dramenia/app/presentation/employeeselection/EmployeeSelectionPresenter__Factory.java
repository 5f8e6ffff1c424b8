/*
 * Builds an EmployeeSelectionPresenter for Toothpick from six dependencies resolved in the
 * requesting scope. It draws on a CatalogInteractor rather than the dynamic-entity interactor.
 * getTargetScope returns the scope unchanged, and the all-false annotation flags mean Toothpick
 * caches nothing and calls createInstance for each request.
 */
package ru.dramenia.app.presentation.employeeselection;

import ru.dramenia.app.model.interactor.catalog.CatalogInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EmployeeSelectionPresenter__Factory implements Factory<EmployeeSelectionPresenter> {
  @Override
  public EmployeeSelectionPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitParams must be resolvable from the scope. A failure in getInstance ends construction
    // before any later dependency is fetched.
    EmployeeSelectionPresenter.InitParams initParams0 = targetScope.getInstance(EmployeeSelectionPresenter.InitParams.class);
    CatalogInteractor catalogInteractor1 = targetScope.getInstance(CatalogInteractor.class);
    AppRouter router2 = targetScope.getInstance(AppRouter.class);
    ErrorHandler errorHandler3 = targetScope.getInstance(ErrorHandler.class);
    SystemMessageNotifier messageNotifier4 = targetScope.getInstance(SystemMessageNotifier.class);
    AttachmentClickDelegate attachmentClickDelegate5 = targetScope.getInstance(AttachmentClickDelegate.class);
    // Arguments are passed positionally in the constructor's order, so a change there must be
    // copied here.
    EmployeeSelectionPresenter employeeSelectionPresenter = new EmployeeSelectionPresenter(initParams0, catalogInteractor1, router2, errorHandler3, messageNotifier4, attachmentClickDelegate5);
    return employeeSelectionPresenter;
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
}
