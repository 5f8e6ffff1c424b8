/*
 * Creates a TimeSlotResponseToDomainMapper for Toothpick through its no-argument constructor, so
 * no scope lookups happen. Each annotation query answers false, so the mapper is unscoped and
 * every createInstance call returns a new one.
 */
package ru.dramenia.app.mapper.catalog.timeslot;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotResponseToDomainMapper__Factory implements Factory<TimeSlotResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public TimeSlotResponseToDomainMapper createInstance(Scope scope) {
    return new TimeSlotResponseToDomainMapper();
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
  public Scope getTargetScope(Scope scope) {
    // The argument is returned as is, and createInstance never reads the scope, so this only
    // matters to callers that ask for it.
    return scope;
  }
}
