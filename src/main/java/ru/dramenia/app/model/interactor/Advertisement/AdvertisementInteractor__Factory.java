/*
 * Creates an AdvertisementInteractor by asking the requesting Toothpick scope for an
 * AdvertisementRepository and passing it to the constructor. getTargetScope hands back its
 * argument, and every annotation flag returns false, so Toothpick applies no scope binding,
 * singleton caching or release rules to the interactor.
 */
package ru.dramenia.app.model.interactor.Advertisement;

import ru.dramenia.app.model.repository.Advertisement.AdvertisementRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AdvertisementInteractor__Factory implements Factory<AdvertisementInteractor> {

  @Override
  @SuppressWarnings("unchecked")
  public AdvertisementInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AdvertisementRepository repository = targetScope.getInstance(ru.dramenia.app.model.repository.Advertisement.AdvertisementRepository.class);
    return new AdvertisementInteractor(repository);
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
