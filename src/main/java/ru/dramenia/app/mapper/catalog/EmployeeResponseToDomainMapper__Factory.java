/*
 * Builds an EmployeeResponseToDomainMapper for Toothpick using a ServerImageConverter resolved
 * from the given scope. It reports every annotation flag as false and keeps the incoming scope as
 * the target.
 */
package ru.dramenia.app.mapper.catalog;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class EmployeeResponseToDomainMapper__Factory implements Factory<EmployeeResponseToDomainMapper> {
  @Override
  public EmployeeResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both the appointment and the available-parameters factories request this mapper, so their
    // construction also depends on this converter lookup succeeding in their scope.
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    EmployeeResponseToDomainMapper employeeResponseToDomainMapper = new EmployeeResponseToDomainMapper(serverImageConverter);
    return employeeResponseToDomainMapper;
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
