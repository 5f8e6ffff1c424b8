/*
 * Creates an AppointmentsPresenter by resolving its six dependencies from the given scope and
 * calling the constructor with them in declared order. The lookups go to the scope that
 * getTargetScope returns, which here is the caller's own scope. All five annotation flags report
 * false, so no instance is cached and every request builds a new presenter.
 */
package ru.dramenia.app.presentation.appointment;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentsPresenter__Factory implements Factory<AppointmentsPresenter> {
  @Override
  public AppointmentsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // InitParams has to be bound in the requesting scope or a parent before this runs, since it is
    // fetched like a service.
    ru.dramenia.app.presentation.appointment.AppointmentsPresenter.InitParams initParams = targetScope.getInstance(ru.dramenia.app.presentation.appointment.AppointmentsPresenter.InitParams.class);
    ru.dramenia.app.model.interactor.appointment.AppointmentInteractor appointmentInteractor = targetScope.getInstance(ru.dramenia.app.model.interactor.appointment.AppointmentInteractor.class);
    ru.dramenia.app.model.system.message.SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(ru.dramenia.app.model.system.message.SystemMessageNotifier.class);
    ru.dramenia.app.presentation.global.ErrorHandler errorHandler = targetScope.getInstance(ru.dramenia.app.presentation.global.ErrorHandler.class);
    ru.dramenia.app.model.system.analytics.EventTracker eventTracker = targetScope.getInstance(ru.dramenia.app.model.system.analytics.EventTracker.class);
    ru.dramenia.app.model.navigation.AppRouter appRouter = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // The argument order must match the constructor's parameter list exactly, so add or remove a
    // dependency in both places together.
    AppointmentsPresenter appointmentsPresenter = new AppointmentsPresenter(initParams, appointmentInteractor, systemMessageNotifier, errorHandler, eventTracker, appRouter);
    return appointmentsPresenter;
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
