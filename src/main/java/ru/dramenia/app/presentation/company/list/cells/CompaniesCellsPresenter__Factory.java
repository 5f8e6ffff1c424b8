/*
 * Creates a CompaniesCellsPresenter for Toothpick by fetching twelve dependencies from the given
 * scope and handing them to the constructor in its declared order. Because every annotation query
 * returns false and getTargetScope passes its argument straight back, the presenter is built in
 * the caller's scope and each request produces a fresh instance rather than a cached one.
 */
package ru.dramenia.app.presentation.company.list.cells;

import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.config.MenuButtonsHolder;
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.interactor.news.NewsInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class CompaniesCellsPresenter__Factory implements Factory<CompaniesCellsPresenter> {
    @Override
    public CompaniesCellsPresenter createInstance(Scope scope) {
        // The target scope is the caller's scope itself, since getTargetScope returns its
        // argument.
        Scope targetScope = this.getTargetScope(scope);
        // Dependencies are resolved one after another, so the first binding that cannot be found
        // stops creation before the constructor is reached.
        NewsInteractor newsInteractor = targetScope.getInstance(NewsInteractor.class);
        CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
        AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        MenuButtonsHolder menuButtonsHolder = targetScope.getInstance(MenuButtonsHolder.class);
        AdvertisementInteractor advertisementInteractor = targetScope.getInstance(AdvertisementInteractor.class);
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
        GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
        CompanyDomainToMapDataMapper companyDomainToMapDataMapper = targetScope.getInstance(CompanyDomainToMapDataMapper.class);
        CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
        EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
        // The argument order must match the CompaniesCellsPresenter constructor. All twelve types
        // differ, so a mismatch fails to compile instead of miswiring silently.
        return new CompaniesCellsPresenter(newsInteractor, companyInteractor, authInteractor, router, menuButtonsHolder, advertisementInteractor, errorHandler, systemMessageNotifier, globalMenuController, companyDomainToMapDataMapper, companyConfig, eventTracker);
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
    public Scope getTargetScope(Scope scope) {
        return scope;
    }
}
