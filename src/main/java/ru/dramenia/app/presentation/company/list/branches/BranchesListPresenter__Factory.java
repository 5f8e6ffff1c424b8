/*
 * Builds a BranchesListPresenter for the Toothpick injector. createInstance asks one scope for
 * each of the twelve constructor dependencies in turn, then passes them to the constructor in its
 * parameter order. The annotation queries all answer false and getTargetScope returns its
 * argument, so the presenter is looked up in whatever scope the caller supplies and is never kept
 * as a shared instance.
 */
package ru.dramenia.app.presentation.company.list.branches;

import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper;
import ru.dramenia.app.mapper.company.CompanyDomainToMapDataMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor;
import ru.dramenia.app.model.interactor.auth.AuthInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.interactor.location.LocationInteractor;
import ru.dramenia.app.model.interactor.user.UserInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;
import ru.dramenia.app.presentation.global.GlobalMenuController;

import toothpick.Factory;
import toothpick.Scope;

public final class BranchesListPresenter__Factory implements Factory<BranchesListPresenter> {
    @Override
    public BranchesListPresenter createInstance(Scope scope) {
        // Going through getTargetScope keeps the choice of lookup scope in one method; here it is
        // the caller's own scope, unchanged.
        Scope targetScope = this.getTargetScope(scope);
        // Each lookup runs before the constructor, so if any dependency cannot be resolved the
        // exception propagates and no presenter is built.
        AuthInteractor authInteractor = targetScope.getInstance(AuthInteractor.class);
        UserInteractor userInteractor = targetScope.getInstance(UserInteractor.class);
        LocationInteractor locationInteractor = targetScope.getInstance(LocationInteractor.class);
        CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
        CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
        CompanyDomainToMapDataMapper companyDomainToMapDataMapper = targetScope.getInstance(CompanyDomainToMapDataMapper.class);
        DomainToAdvertisementMapper domainToAdvertisementMapper = targetScope.getInstance(DomainToAdvertisementMapper.class);
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        AdvertisementInteractor advertisementInteractor = targetScope.getInstance(AdvertisementInteractor.class);
        GlobalMenuController globalMenuController = targetScope.getInstance(GlobalMenuController.class);
        SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        // Arguments are positional, but all twelve have distinct types, so reordering the
        // constructor's parameters shows up here as a compile error rather than as wrong wiring.
        return new BranchesListPresenter(authInteractor, userInteractor, locationInteractor, companyConfig, companyInteractor, companyDomainToMapDataMapper, domainToAdvertisementMapper, errorHandler, advertisementInteractor, globalMenuController, systemMessageNotifier, router);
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
