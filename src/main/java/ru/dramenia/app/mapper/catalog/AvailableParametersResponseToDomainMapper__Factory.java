/*
 * Constructs an AvailableParametersResponseToDomainMapper for Toothpick from three mappers
 * resolved in the given scope: the employee, company and product response-to-domain mappers.
 * EmployeeResponseToDomainMapper needs no import because it sits in this same package. As in the
 * other factories, the annotation flags are all false.
 */
package ru.dramenia.app.mapper.catalog;

import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class AvailableParametersResponseToDomainMapper__Factory implements Factory<AvailableParametersResponseToDomainMapper> {
  @Override
  public AvailableParametersResponseToDomainMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looking up the employee mapper runs EmployeeResponseToDomainMapper__Factory, which in turn
    // requests a ServerImageConverter. The target scope therefore has to supply a converter too,
    // even though this factory never asks for one itself.
    EmployeeResponseToDomainMapper employeeResponseToDomainMapper = targetScope.getInstance(EmployeeResponseToDomainMapper.class);
    CompanyResponseToDomainMapper companyResponseToDomainMapper = targetScope.getInstance(CompanyResponseToDomainMapper.class);
    ProductResponseToDomainMapper productResponseToDomainMapper = targetScope.getInstance(ProductResponseToDomainMapper.class);
    // The employee mapper goes first, then the company and product mappers. A mismatch with the
    // constructor's parameter order would either fail to compile or misroute the mappers.
    AvailableParametersResponseToDomainMapper availableParametersResponseToDomainMapper = new AvailableParametersResponseToDomainMapper(employeeResponseToDomainMapper, companyResponseToDomainMapper, productResponseToDomainMapper);
    return availableParametersResponseToDomainMapper;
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
