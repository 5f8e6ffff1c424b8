/*
 * Supplies Toothpick with a new AttachmentEntityToDomainMapper on each createInstance call. The
 * mapper takes no dependencies, so the scope argument is never read.
 */
package ru.dramenia.app.mapper.attachment;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentEntityToDomainMapper__Factory implements Factory<AttachmentEntityToDomainMapper> {
  @Override
  public AttachmentEntityToDomainMapper createInstance(Scope scope) {
    AttachmentEntityToDomainMapper attachmentEntityToDomainMapper = new AttachmentEntityToDomainMapper();
    return attachmentEntityToDomainMapper;
  }

  /**
   * Every annotation query in this class answers false, so this factory gives the injector no
   * singleton, releasable or scope marking for the mapper.
   */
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
