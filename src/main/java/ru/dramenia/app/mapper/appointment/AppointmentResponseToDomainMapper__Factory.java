/*
 * Builds an AppointmentResponseToDomainMapper for Toothpick by taking four other mappers out of
 * the scope it is given and passing them to the constructor. The other methods answer the
 * injector's questions about annotations and report none of them. The lookup scope is simply the
 * scope passed in, so the mapper's dependencies come from wherever that scope resolves them.
 */
package ru.dramenia.app.mapper.appointment;

import ru.dramenia.app.mapper.catalog.EmployeeResponseToDomainMapper;
import ru.dramenia.app.mapper.catalog.product.ProductResponseToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

public final class AppointmentResponseToDomainMapper__Factory implements Factory<AppointmentResponseToDomainMapper> {
  @Override
  public AppointmentResponseToDomainMapper createInstance(Scope scope) {
    // All four lookups below go through the scope returned here, so changing getTargetScope
    // changes where every dependency is found.
    Scope targetScope = getTargetScope(scope);
    CompanyResponseToDomainMapper companyResponseToDomainMapper = targetScope.getInstance(CompanyResponseToDomainMapper.class);
    ProductResponseToDomainMapper productResponseToDomainMapper = targetScope.getInstance(ProductResponseToDomainMapper.class);
    EmployeeResponseToDomainMapper employeeResponseToDomainMapper = targetScope.getInstance(EmployeeResponseToDomainMapper.class);
    ReviewResponseToDomainMapper reviewResponseToDomainMapper = targetScope.getInstance(ReviewResponseToDomainMapper.class);
    // Arguments are positional and must follow the constructor's parameter order, since two or
    // more mapper types could be swapped without notice if they shared a type. If any lookup above
    // throws, no mapper is built.
    AppointmentResponseToDomainMapper appointmentResponseToDomainMapper = new AppointmentResponseToDomainMapper(companyResponseToDomainMapper, productResponseToDomainMapper, employeeResponseToDomainMapper, reviewResponseToDomainMapper);
    return appointmentResponseToDomainMapper;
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
