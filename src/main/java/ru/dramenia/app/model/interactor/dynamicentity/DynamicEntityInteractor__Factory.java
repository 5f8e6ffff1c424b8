/*
 * Creates DynamicEntityInteractor objects for Toothpick. It fetches a DynamicEntityRepository and
 * an AttachmentRepository from the supplied scope and calls the two-argument constructor.
 */
package ru.dramenia.app.model.interactor.dynamicentity;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicEntityInteractor__Factory implements Factory<DynamicEntityInteractor> {

  @Override
  public DynamicEntityInteractor createInstance(Scope scope) {
    // Resolution starts from the caller's scope, since getTargetScope hands it back as is.
    Scope targetScope = getTargetScope(scope);
    ru.dramenia.app.model.repository.dynamicentity.DynamicEntityRepository param1 = targetScope.getInstance(ru.dramenia.app.model.repository.dynamicentity.DynamicEntityRepository.class);
    ru.dramenia.app.model.repository.attachement.AttachmentRepository param2 = targetScope.getInstance(ru.dramenia.app.model.repository.attachement.AttachmentRepository.class);
    return new DynamicEntityInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * This flag and the four below all return false. That marks the binding as unscoped, with no
   * singleton or releasable handling.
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
