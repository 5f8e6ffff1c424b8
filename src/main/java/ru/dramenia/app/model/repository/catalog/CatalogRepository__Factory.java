/*
 * Supplies Toothpick with CatalogRepository instances. An ObjectBox BoxStore, the catalog network
 * service, a schedulers provider and ten mappers are each resolved from the requesting scope, then
 * passed positionally to the constructor. The mappers cover catalogs, products, available
 * parameters, time slots and baskets. Several of them convert network responses into stored
 * entities or stored entities into domain objects, and one turns time-slot domain objects into
 * requests. As with the other factories, no annotation flag is set and the target scope is the
 * caller's.
 */
package ru.dramenia.app.model.repository.catalog;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.catalog.AllCatalogsEntityToDomainMapper;
import ru.dramenia.app.mapper.catalog.AllCatalogsResponseToEntityMapper;
import ru.dramenia.app.mapper.catalog.AvailableParametersResponseToDomainMapper;
import ru.dramenia.app.mapper.catalog.basket.BasketEntityToDomainMapper;
import ru.dramenia.app.mapper.catalog.basket.BasketItemResponseToDomainMapper;
import ru.dramenia.app.mapper.catalog.basket.BasketResponseToEntityMapper;
import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper;
import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper;
import ru.dramenia.app.mapper.catalog.timeslot.TimeSlotDomainToRequestMapper;
import ru.dramenia.app.mapper.catalog.timeslot.TimeSlotResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.CatalogService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CatalogRepository__Factory implements Factory<CatalogRepository> {
  @Override
  public CatalogRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The store handle comes from the scope, so the repository works against whatever BoxStore the
    // scope binds rather than opening its own.
    BoxStore param1 = targetScope.getInstance(BoxStore.class);
    CatalogService param2 = targetScope.getInstance(CatalogService.class);
    SchedulersProvider param3 = targetScope.getInstance(SchedulersProvider.class);
    // From here on the lookups are mappers. Their order mirrors the constructor's parameter order
    // and must stay in step with it.
    ProductResponseToEntityMapper param4 = targetScope.getInstance(ProductResponseToEntityMapper.class);
    AllCatalogsResponseToEntityMapper param5 = targetScope.getInstance(AllCatalogsResponseToEntityMapper.class);
    AllCatalogsEntityToDomainMapper param6 = targetScope.getInstance(AllCatalogsEntityToDomainMapper.class);
    ProductEntityToDomainMapper param7 = targetScope.getInstance(ProductEntityToDomainMapper.class);
    AvailableParametersResponseToDomainMapper param8 = targetScope.getInstance(AvailableParametersResponseToDomainMapper.class);
    TimeSlotResponseToDomainMapper param9 = targetScope.getInstance(TimeSlotResponseToDomainMapper.class);
    TimeSlotDomainToRequestMapper param10 = targetScope.getInstance(TimeSlotDomainToRequestMapper.class);
    BasketResponseToEntityMapper param11 = targetScope.getInstance(BasketResponseToEntityMapper.class);
    BasketEntityToDomainMapper param12 = targetScope.getInstance(BasketEntityToDomainMapper.class);
    BasketItemResponseToDomainMapper param13 = targetScope.getInstance(BasketItemResponseToDomainMapper.class);
    // Thirteen arguments go in positionally, so a new constructor dependency needs both a new
    // lookup and an argument at the same position here.
    return new CatalogRepository(param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, param13);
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
  public boolean hasReleasableAnnotation() {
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
