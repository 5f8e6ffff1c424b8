/*
 * Builds RequestResponseToDomainMapper objects for Toothpick from four collaborators: a company
 * mapper, a request status mapper, a request type mapper and a dynamic entity field group mapper.
 * createInstance first fixes the lookup scope through getTargetScope, then resolves each
 * collaborator from it in turn. It then calls the constructor with them in the same order. No
 * caching flag is set, so each call creates a new outer mapper.
 */
package ru.dramenia.app.mapper.request;

import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;
import ru.dramenia.app.mapper.dynamicentity.DynamicEntityFieldGroupResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class RequestResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.request.RequestResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.request.RequestResponseToDomainMapper createInstance(Scope scope) {
    // Going through getTargetScope keeps all four lookups in the scope this factory reports as its
    // target, which here is simply the scope passed in.
    Scope targetScope = getTargetScope(scope);
    CompanyResponseToDomainMapper companyResponseToDomainMapper = (CompanyResponseToDomainMapper) targetScope.getInstance(CompanyResponseToDomainMapper.class);
    RequestStatusResponseToDomainMapper requestStatusResponseToDomainMapper = (RequestStatusResponseToDomainMapper) targetScope.getInstance(RequestStatusResponseToDomainMapper.class);
    RequestTypeResponseToDomainMapper requestTypeResponseToDomainMapper = (RequestTypeResponseToDomainMapper) targetScope.getInstance(RequestTypeResponseToDomainMapper.class);
    DynamicEntityFieldGroupResponseToDomainMapper dynamicEntityFieldGroupResponseToDomainMapper = (DynamicEntityFieldGroupResponseToDomainMapper) targetScope.getInstance(DynamicEntityFieldGroupResponseToDomainMapper.class);
    // Arguments are matched by position, so this order has to follow the constructor's parameter
    // list: company, status, type, then field group mapper.
    return new ru.dramenia.app.mapper.request.RequestResponseToDomainMapper(companyResponseToDomainMapper, requestStatusResponseToDomainMapper, requestTypeResponseToDomainMapper, dynamicEntityFieldGroupResponseToDomainMapper);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
