/*
 * Builds ReviewResponseToDomainMapper objects for Toothpick. createInstance resolves a company
 * mapper, the review param mapper from this package and a user mapper from the requesting scope,
 * then passes them to the constructor in that order. With all flags false, the outer mapper is
 * rebuilt on each call, while the three collaborators live as long as their own bindings allow.
 */
package ru.dramenia.app.mapper.review;

import ru.dramenia.app.mapper.company.CompanyResponseToDomainMapper;
import ru.dramenia.app.mapper.user.UserResponseToDomainMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({  "unchecked", "rawtypes" })
public final class ReviewResponseToDomainMapper__Factory implements Factory<ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper> {
  @Override
  @SuppressWarnings("unchecked")
  public ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper createInstance(Scope scope) {
    // Every lookup below goes through this one scope, so all three collaborators come from the
    // same place in the scope tree.
    Scope targetScope = getTargetScope(scope);
    CompanyResponseToDomainMapper companyResponseToDomainMapper = (CompanyResponseToDomainMapper) targetScope.getInstance(CompanyResponseToDomainMapper.class);
    ReviewParamResponseToDomainMapper reviewParamResponseToDomainMapper = (ReviewParamResponseToDomainMapper) targetScope.getInstance(ReviewParamResponseToDomainMapper.class);
    UserResponseToDomainMapper userResponseToDomainMapper = (UserResponseToDomainMapper) targetScope.getInstance(UserResponseToDomainMapper.class);
    return new ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper(companyResponseToDomainMapper, reviewParamResponseToDomainMapper, userResponseToDomainMapper);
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
