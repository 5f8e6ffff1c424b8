/*
 * Supplies CompaniesListPresenter instances to Toothpick. createInstance pulls twelve
 * collaborators from the caller's scope and passes them positionally to the constructor. Because
 * the singleton, releasable and scope flags are all false, Toothpick creates a new presenter on
 * every request, and getTargetScope returning its argument means no other scope is substituted.
 */
package ru.dramenia.app.presentation.company.list.companies;

import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper;
import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyControlDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class CompaniesListPresenter__Factory implements Factory<CompaniesListPresenter> {
    @Override
    public CompaniesListPresenter createInstance(Scope scope) {
        // The scope used for every lookup below is the one passed in, because getTargetScope
        // returns it unchanged.
        Scope targetScope = this.getTargetScope(scope);
        AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
        CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
        CompanyDomainToMapDataMapper companyDomainToMapDataMapper = targetScope.getInstance(CompanyDomainToMapDataMapper.class);
        DomainToAdvertisementMapper domainToAdvertisementMapper = targetScope.getInstance(DomainToAdvertisementMapper.class);
        AdvertisementInteractor advertisementInteractor = targetScope.getInstance(AdvertisementInteractor.class);
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
        SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
        EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
        // CompanyControlDelegate is resolved from the same scope as the other dependencies.
        // Whether this presenter shares an instance with other presenters that ask for it depends
        // on how that scope binds it.
        CompanyControlDelegate companyControl = targetScope.getInstance(CompanyControlDelegate.class);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
        // The arguments follow the constructor's parameter order. Each type appears once, so an
        // order change fails at compile time.
        return new CompaniesListPresenter(authInteractor, companyInteractor, companyDomainToMapDataMapper, domainToAdvertisementMapper, advertisementInteractor, errorHandler, globalMenuController, systemMessageNotifier, eventTracker, companyControl, router, companyConfig);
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
