/*
 * Builds a DynamicEntityDelegate for the Toothpick injector. It resolves each of the eight
 * constructor arguments from the scope that Toothpick passes to createInstance, then passes them
 * to the constructor in the order it declares them. getTargetScope returns that same scope, so
 * every lookup runs there or in its parent scopes. All five annotation flags report false, so
 * Toothpick is asked for no singleton or releasable caching and no scope binding for the delegate.
 */
package ru.dramenia.app.presentation.dynamicentity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.dynamicentity.DynamicEntityInteractor;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.attachment.AttachmentClickDelegate;
import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingView;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicEntityDelegate__Factory implements Factory<DynamicEntityDelegate> {
  @Override
  public DynamicEntityDelegate createInstance(Scope scope) {
    // Lookups go through getTargetScope instead of using the argument directly, so changing which
    // scope that method returns changes where every dependency below is found.
    Scope targetScope = getTargetScope(scope);
    DynamicEntityEditingView view0 = targetScope.getInstance(DynamicEntityEditingView.class);
    DynamicEntityInteractor interactor1 = targetScope.getInstance(DynamicEntityInteractor.class);
    AttachmentClickDelegate attachmentClickDelegate2 = targetScope.getInstance(AttachmentClickDelegate.class);
    StringConfig strings3 = targetScope.getInstance(StringConfig.class);
    SystemMessageNotifier messageNotifier4 = targetScope.getInstance(SystemMessageNotifier.class);
    ErrorHandler errorHandler5 = targetScope.getInstance(ErrorHandler.class);
    // Both callbacks are resolved by raw Kotlin function type with no name qualifier. The delegate
    // therefore receives whatever the scope has bound for Function0 and Function1.
    Function0 onOpenEmployeeSelection6 = targetScope.getInstance(Function0.class);
    Function1 onOpenEmployeeInvitation7 = targetScope.getInstance(Function1.class);
    DynamicEntityDelegate dynamicEntityDelegate = new DynamicEntityDelegate(view0, interactor1, attachmentClickDelegate2, strings3, messageNotifier4, errorHandler5, onOpenEmployeeSelection6, onOpenEmployeeInvitation7);
    return dynamicEntityDelegate;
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
