/*
 * Builds an AttachmentClickDelegate from a Context, a ServerImageConverter and an AppRouter taken
 * from the given scope. The flags all report false, so each request yields a new delegate rather
 * than a shared one.
 */
package ru.dramenia.app.presentation.attachment;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentClickDelegate__Factory implements Factory<AttachmentClickDelegate> {
  @Override
  public AttachmentClickDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context comes from scope bindings, so whichever Context the scope binds is the one the
    // delegate keeps.
    android.content.Context context = targetScope.getInstance(android.content.Context.class);
    ru.dramenia.app.model.data.net.ServerImageConverter serverImageConverter = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    ru.dramenia.app.model.navigation.AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    AttachmentClickDelegate attachmentClickDelegate = new AttachmentClickDelegate(context, serverImageConverter, router);
    return attachmentClickDelegate;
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
