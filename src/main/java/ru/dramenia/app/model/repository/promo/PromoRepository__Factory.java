/*
 * Creates PromoRepository instances for Toothpick by resolving a PromoService and a
 * SchedulersProvider from the given scope and passing them to the constructor in that order. The
 * five flag methods each return false, reporting no scope, singleton or releasable annotation on
 * the class.
 */
package ru.dramenia.app.model.repository.promo;

import ru.dramenia.app.model.data.net.service.PromoService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class PromoRepository__Factory implements Factory<PromoRepository> {
  @Override public PromoRepository createInstance(Scope scope) {
    // The target scope is the incoming one, so both lookups use the scope that requested the
    // repository.
    Scope targetScope = getTargetScope(scope);
    PromoService promoService = targetScope.getInstance(PromoService.class);
    SchedulersProvider schedulersProvider = targetScope.getInstance(SchedulersProvider.class);
    return new PromoRepository(promoService, schedulersProvider);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
