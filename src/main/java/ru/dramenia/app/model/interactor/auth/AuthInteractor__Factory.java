/*
 * Assembles an AuthInteractor from ten dependencies resolved from one Toothpick scope: seven
 * repositories (auth, user, news, company, chat, catalog and launch), the profile and global
 * configs, and the AppRouter. createInstance fetches them one at a time in constructor argument
 * order and then calls the constructor once. getTargetScope returns the requesting scope as is,
 * and each flag method returns false, so the interactor gets no scope binding, singleton caching
 * or release handling from this factory.
 */
package ru.dramenia.app.model.interactor.auth;

import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.ProfileConfig;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.repository.auth.AuthRepository;
import ru.dramenia.app.model.repository.catalog.CatalogRepository;
import ru.dramenia.app.model.repository.chat.ChatRepository;
import ru.dramenia.app.model.repository.company.CompanyRepository;
import ru.dramenia.app.model.repository.config.LaunchRepository;
import ru.dramenia.app.model.repository.news.NewsRepository;
import ru.dramenia.app.model.repository.user.UserRepository;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthInteractor__Factory implements Factory<AuthInteractor> {

  @Override
  @SuppressWarnings("unchecked")
  public AuthInteractor createInstance(Scope scope) {
    // All ten lookups go through this one target scope, so the interactor shares whichever
    // repository, config and router instances that scope resolves for those types.
    Scope targetScope = getTargetScope(scope);
    AuthRepository authRepository = targetScope.getInstance(ru.dramenia.app.model.repository.auth.AuthRepository.class);
    UserRepository userRepository = targetScope.getInstance(ru.dramenia.app.model.repository.user.UserRepository.class);
    NewsRepository newsRepository = targetScope.getInstance(ru.dramenia.app.model.repository.news.NewsRepository.class);
    CompanyRepository companyRepository = targetScope.getInstance(ru.dramenia.app.model.repository.company.CompanyRepository.class);
    ChatRepository chatRepository = targetScope.getInstance(ru.dramenia.app.model.repository.chat.ChatRepository.class);
    CatalogRepository catalogRepository = targetScope.getInstance(ru.dramenia.app.model.repository.catalog.CatalogRepository.class);
    LaunchRepository launchRepository = targetScope.getInstance(ru.dramenia.app.model.repository.config.LaunchRepository.class);
    ProfileConfig profileConfig = targetScope.getInstance(ru.dramenia.app.model.config.ProfileConfig.class);
    GlobalConfig globalConfig = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
    AppRouter router = targetScope.getInstance(ru.dramenia.app.model.navigation.AppRouter.class);
    // Arguments are passed by position; if the constructor's parameter order changes, this call
    // must change with it, because types alone would not catch two swapped parameters of the same
    // type.
    return new AuthInteractor(authRepository, userRepository, newsRepository, companyRepository, chatRepository, catalogRepository, launchRepository, profileConfig, globalConfig, router);
  }

  @Override
  @SuppressWarnings("unchecked")
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With all five flags false, Toothpick may call createInstance again on each request for
   * AuthInteractor, so every call repeats the ten lookups.
   */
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
