/*
 * Supplies Toothpick with AppointmentRepository instances. It resolves an appointment network
 * service, a schedulers provider and a response-to-domain mapper from the requesting scope, then
 * passes them to the constructor in that order.
 */
package ru.dramenia.app.model.repository.appointment;

import ru.dramenia.app.mapper.appointment.AppointmentResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.AppointmentService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentRepository__Factory implements Factory<AppointmentRepository> {
  @Override
  public AppointmentRepository createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so each lookup below resolves against the
    // scope that requested the repository.
    Scope targetScope = getTargetScope(scope);
    AppointmentService param1 = targetScope.getInstance(AppointmentService.class);
    SchedulersProvider param2 = targetScope.getInstance(SchedulersProvider.class);
    AppointmentResponseToDomainMapper param3 = targetScope.getInstance(AppointmentResponseToDomainMapper.class);
    // The arguments are positional, so reordering the lookups needs a matching change to this
    // constructor call.
    return new AppointmentRepository(param1, param2, param3);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
