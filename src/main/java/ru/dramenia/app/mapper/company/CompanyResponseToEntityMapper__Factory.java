/*
 * Provides CompanyResponseToEntityMapper instances to Toothpick, resolving a ServerImageConverter,
 * an ObjectBox BoxStore and Gson from the requesting scope and passing them positionally to the
 * constructor. Since all flags return false, the factory itself requests no singleton or scoped
 * caching.
 */
package ru.dramenia.app.mapper.company;

import com.google.gson.Gson;

import io.objectbox.BoxStore;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyResponseToEntityMapper__Factory implements Factory<ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper> {
  @Override
  public ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper createInstance(Scope scope) {
    final Scope targetScope = getTargetScope(scope);
    ServerImageConverter param0 = targetScope.getInstance(ru.dramenia.app.model.data.net.ServerImageConverter.class);
    // Here BoxStore is resolved second, while the chat message factory resolves it first; each
    // factory follows its own constructor's parameter order.
    BoxStore param1 = targetScope.getInstance(io.objectbox.BoxStore.class);
    Gson param2 = targetScope.getInstance(com.google.gson.Gson.class);
    return new ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper(param0, param1, param2);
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
