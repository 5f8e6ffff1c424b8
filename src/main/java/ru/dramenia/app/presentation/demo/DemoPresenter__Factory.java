/*
 * Builds a DemoPresenter for Toothpick by resolving nine dependencies from the caller's scope,
 * starting with DemoPresenter.InitData. It then passes them to the constructor in order. Since
 * every annotation flag is false, no instance is cached and each request produces a new presenter.
 */
package ru.dramenia.app.presentation.demo;

import ru.dramenia.app.model.config.DemoConfig;
import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.interactor.launch.LaunchInteractor;
import ru.dramenia.app.model.navigation.AppRouter;
import ru.dramenia.app.model.repository.config.LaunchRepository;
import ru.dramenia.app.model.system.analytics.EventTracker;
import ru.dramenia.app.model.system.message.SystemMessageNotifier;
import ru.dramenia.app.presentation.global.ErrorHandler;

import toothpick.Factory;
import toothpick.Scope;

public final class DemoPresenter__Factory implements Factory<DemoPresenter> {
    @Override
    public DemoPresenter createInstance(Scope scope) {
        Scope targetScope = this.getTargetScope(scope);
        // InitData comes from the scope like any other dependency, so it must be bound there
        // before this factory runs.
        DemoPresenter.InitData initData = targetScope.getInstance(DemoPresenter.InitData.class);
        LaunchRepository launchRepository = targetScope.getInstance(LaunchRepository.class);
        ErrorHandler errorHandler = targetScope.getInstance(ErrorHandler.class);
        LaunchInteractor launchInteractor = targetScope.getInstance(LaunchInteractor.class);
        SystemMessageNotifier systemMessageNotifier = targetScope.getInstance(SystemMessageNotifier.class);
        EventTracker eventTracker = targetScope.getInstance(EventTracker.class);
        AppRouter appRouter = targetScope.getInstance(AppRouter.class);
        DemoConfig demoConfig = targetScope.getInstance(DemoConfig.class);
        StringConfig stringConfig = targetScope.getInstance(StringConfig.class);
        // Arguments are positional, and the nine types are all different, so the constructor's
        // parameter order and this call must change together.
        return new DemoPresenter(initData, launchRepository, errorHandler, launchInteractor, systemMessageNotifier, eventTracker, appRouter, demoConfig, stringConfig);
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
