/*
 * Supplies AppointmentInteractor instances by resolving an AppointmentRepository from the scope
 * Toothpick calls with and wrapping it in a new interactor. getTargetScope returns that scope
 * unchanged and each has-annotation method reports false, so the interactor is neither scoped nor
 * held as a singleton through this factory.
 */
package ru.dramenia.app.model.interactor.appointment;

import ru.dramenia.app.model.repository.appointment.AppointmentRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AppointmentInteractor__Factory implements Factory<AppointmentInteractor> {

  @Override
  @SuppressWarnings("unchecked")
  public AppointmentInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AppointmentRepository repository = targetScope.getInstance(ru.dramenia.app.model.repository.appointment.AppointmentRepository.class);
    return new AppointmentInteractor(repository);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

}
