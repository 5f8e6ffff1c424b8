/*
 * Creates a TimeSlotDomainToRequestMapper for Toothpick with its no-argument constructor, so no
 * dependencies are looked up. Every annotation query answers false, giving a new mapper on each
 * createInstance call.
 */
package ru.dramenia.app.mapper.catalog.timeslot;

import toothpick.Factory;
import toothpick.Scope;

public final class TimeSlotDomainToRequestMapper__Factory implements Factory<TimeSlotDomainToRequestMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public TimeSlotDomainToRequestMapper createInstance(Scope scope) {
    // The scope argument goes unused because nothing needs resolving.
    return new TimeSlotDomainToRequestMapper();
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
    return scope;
  }
}
