/*
 * Constructs a RequestInteractor for Toothpick. It pulls a RequestRepository and an
 * AttachmentRepository from the supplied scope and passes them to the constructor in that order.
 */
package ru.dramenia.app.model.interactor.request;

import toothpick.Factory;
import toothpick.Scope;

public final class RequestInteractor__Factory implements Factory<RequestInteractor> {

  @Override
  public RequestInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.request.RequestRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.request.RequestRepository.class);
    ru.dramenia.app.model.repository.attachement.AttachmentRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.attachement.AttachmentRepository.class);
    // Both lookups finish before the constructor runs, so a failed lookup throws without creating
    // a partly built interactor.
    return new RequestInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the other four return false, which tells Toothpick the binding has no singleton,
   * releasable or scope annotation.
   */
  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
