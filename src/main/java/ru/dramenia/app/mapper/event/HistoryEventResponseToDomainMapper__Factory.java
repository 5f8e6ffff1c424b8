/*
 * Builds a HistoryEventResponseToDomainMapper around a CompanyResponseToDomainMapper obtained from
 * the scope that asked, since getTargetScope returns that scope unchanged. Each call creates a new
 * outer mapper; whether the inner one is shared depends on how CompanyResponseToDomainMapper is
 * bound.
 */
package ru.dramenia.app.mapper.event;

import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for HistoryEventResponseToDomainMapper, built from
 * CompanyResponseToDomainMapper resolved in the requesting scope.
 */
public final class HistoryEventResponseToDomainMapper__Factory implements Factory<HistoryEventResponseToDomainMapper> {
  @Override
  public HistoryEventResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fetched before construction; if it cannot be resolved, no HistoryEventResponseToDomainMapper
    // is created.
    CompanyResponseToDomainMapper companyResponseToDomainMapper = targetScope.getInstance(CompanyResponseToDomainMapper.class);
    HistoryEventResponseToDomainMapper historyEventResponseToDomainMapper = new HistoryEventResponseToDomainMapper(companyResponseToDomainMapper);
    return historyEventResponseToDomainMapper;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags are false: this factory asks for no caching or releasable instance of its
    // own.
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
