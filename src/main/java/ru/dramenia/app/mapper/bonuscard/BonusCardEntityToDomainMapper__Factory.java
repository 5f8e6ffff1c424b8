/*
 * Gives Toothpick a new BonusCardEntityToDomainMapper through its no-argument constructor each
 * time createInstance runs. The scope parameter goes unused because nothing needs resolving.
 */
package ru.dramenia.app.mapper.bonuscard;

import toothpick.Factory;
import toothpick.Scope;

public final class BonusCardEntityToDomainMapper__Factory implements Factory<BonusCardEntityToDomainMapper> {
  @Override
  public BonusCardEntityToDomainMapper createInstance(Scope scope) {
    BonusCardEntityToDomainMapper bonusCardEntityToDomainMapper = new BonusCardEntityToDomainMapper();
    return bonusCardEntityToDomainMapper;
  }

  /**
   * All annotation answers are false, so nothing in this factory asks the injector to cache,
   * release or scope-bind the mapper.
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
