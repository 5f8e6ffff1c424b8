/*
 * Supplies Toothpick with AttachmentRepository instances. Each is built from an attachment network
 * service, a schedulers provider and a response-to-domain mapper, all resolved from the requesting
 * scope in constructor order.
 */
package ru.dramenia.app.model.repository.attachement;

import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.AttachmentService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentRepository__Factory implements Factory<AttachmentRepository> {
  @Override
  public AttachmentRepository createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so these lookups run in the requester's scope
    // rather than a dedicated one.
    Scope targetScope = getTargetScope(scope);
    AttachmentService param1 = targetScope.getInstance(AttachmentService.class);
    SchedulersProvider param2 = targetScope.getInstance(SchedulersProvider.class);
    AttachmentResponseToDomainMapper param3 = targetScope.getInstance(AttachmentResponseToDomainMapper.class);
    return new AttachmentRepository(param1, param2, param3);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  /**
   * All five annotation flags are false, which tells the injector the class declares no scope,
   * singleton or releasable annotation.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
