/*
 * Assembles a CompanyEntityToDomainMapper for Toothpick from four dependencies fetched from the
 * requesting scope: a locality mapper, a contact mapper, a dynamic-button mapper and Gson. They
 * are resolved one at a time in constructor order, and any mapper among them may in turn pull its
 * own dependencies from the same scope. All flags are false, so no caching is declared here.
 */
package ru.dramenia.app.mapper.company;

import com.google.gson.Gson;

import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper;
import ru.dramenia.app.mapper.locality.LocalityEntityToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyEntityToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    LocalityEntityToDomainMapper param0 = targetScope.getInstance(ru.dramenia.app.mapper.locality.LocalityEntityToDomainMapper.class);
    CompanyContactResponseToDomainMapper param1 = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyContactResponseToDomainMapper.class);
    DynamicButtonResponseToDomainMapper param2 = targetScope.getInstance(ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper.class);
    Gson param3 = targetScope.getInstance(com.google.gson.Gson.class);
    // Positional arguments follow the lookup order above, with Gson last; reordering the
    // constructor's parameters requires reordering these lookups to match.
    return new ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper(param0, param1, param2, param3);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
