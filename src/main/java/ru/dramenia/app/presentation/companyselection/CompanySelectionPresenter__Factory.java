/*
 * Creates a CompanySelectionPresenter through Toothpick. It reads nine dependencies from the
 * caller's scope, including the presenter's own InitParams, and passes them to the constructor.
 * All annotation flags are false and getTargetScope returns its input, so each request builds a
 * new presenter in that scope.
 */
package ru.dramenia.app.presentation.companyselection;

import ru.dramenia.app.mapper.ads.DomainToAdvertisementMapper;
import ru.dramenia.app.model.config.CompanyConfig;
import ru.dramenia.app.model.interactor.Advertisement.AdvertisementInteractor;
import ru.dramenia.app.model.interactor.company.CompanyInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.company.CompanyControlDelegate;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanySelectionPresenter__Factory implements Factory<CompanySelectionPresenter> {
    @Override
    public CompanySelectionPresenter createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // InitParams is looked up first, so it must be resolvable in this scope before the
        // presenter is requested. If it is missing, creation stops here.
        CompanySelectionPresenter.InitParams initParams = targetScope.getInstance(CompanySelectionPresenter.InitParams.class);
        CompanyInteractor companyInteractor = targetScope.getInstance(CompanyInteractor.class);
        AdvertisementInteractor advertisementInteractor = targetScope.getInstance(AdvertisementInteractor.class);
        DomainToAdvertisementMapper domainToAdvertisementMapper = targetScope.getInstance(DomainToAdvertisementMapper.class);
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
        AppRouter router = targetScope.getInstance(AppRouter.class);
        CompanyConfig companyConfig = targetScope.getInstance(CompanyConfig.class);
        CompanyControlDelegate companyControl = targetScope.getInstance(CompanyControlDelegate.class);
        // The order matches the constructor's nine parameters. All nine types are distinct, so a
        // reorder would not compile.
        return new CompanySelectionPresenter(initParams, companyInteractor, advertisementInteractor, domainToAdvertisementMapper, errorHandler, systemMessageNotifier, router, companyConfig, companyControl);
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
