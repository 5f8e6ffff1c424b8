/*
 * Builds a LaunchRepository for Toothpick from twelve collaborators looked up in the requesting
 * scope. These are the ObjectBox store, an API path provider, an OkHttp client, Gson, three demo
 * mappers, a schedulers provider, global and string configuration, a menu buttons holder and an
 * auth holder. Every scoping flag is false, and the target scope is the caller's own.
 */
package ru.dramenia.app.model.repository.config;

import com.google.gson.Gson;

import io.objectbox.BoxStore;

import okhttp3.OkHttpClient;

import ru.dramenia.app.di.provider.server.ApiPathProvider;
import ru.dramenia.app.mapper.demo.DemoEntityToDefaultMapper;
import ru.dramenia.app.mapper.demo.DemoEntityToDomainMapper;
import ru.dramenia.app.mapper.demo.DemoResponseToEntityMapper;
import ru.dramenia.app.model.config.GlobalConfig;
import ru.dramenia.app.model.config.MenuButtonsHolder;
import ru.dramenia.app.model.config.StringConfig;
import ru.dramenia.app.model.data.auth.AuthHolder;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class LaunchRepository__Factory implements Factory<LaunchRepository> {

    @Override
    public LaunchRepository createInstance(Scope scope) {
        // The target scope is the one passed in, so the lookups below resolve there or in a parent
        // scope.
        Scope targetScope = getTargetScope(scope);
        BoxStore boxStore = targetScope.getInstance(io.objectbox.BoxStore.class);
        ApiPathProvider apiPathProvider = targetScope.getInstance(ru.dramenia.app.di.provider.server.ApiPathProvider.class);
        // A raw OkHttpClient and Gson are requested here directly, alongside the path provider;
        // the shown code does not say how the repository uses them.
        OkHttpClient okHttpClient = targetScope.getInstance(okhttp3.OkHttpClient.class);
        Gson gson = targetScope.getInstance(com.google.gson.Gson.class);
        DemoResponseToEntityMapper demoResponseToEntityMapper = targetScope.getInstance(ru.dramenia.app.mapper.demo.DemoResponseToEntityMapper.class);
        DemoEntityToDomainMapper demoEntityToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.demo.DemoEntityToDomainMapper.class);
        DemoEntityToDefaultMapper demoEntityToDefaultMapper = targetScope.getInstance(ru.dramenia.app.mapper.demo.DemoEntityToDefaultMapper.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        GlobalConfig globalConfig = targetScope.getInstance(ru.dramenia.app.model.config.GlobalConfig.class);
        StringConfig stringConfig = targetScope.getInstance(ru.dramenia.app.model.config.StringConfig.class);
        MenuButtonsHolder menuButtonsHolder = targetScope.getInstance(ru.dramenia.app.model.config.MenuButtonsHolder.class);
        AuthHolder authHolder = targetScope.getInstance(ru.dramenia.app.model.data.auth.AuthHolder.class);
        // The order must match the LaunchRepository constructor parameter by parameter. A scope
        // lacking any of the twelve types makes the lookups above fail before this line runs.
        return new LaunchRepository(boxStore, apiPathProvider, okHttpClient, gson, demoResponseToEntityMapper, demoEntityToDomainMapper, demoEntityToDefaultMapper, schedulersProvider, globalConfig, stringConfig, menuButtonsHolder, authHolder);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesSingletonAnnotation() {
        // False because the factory builds the object itself rather than through a provider class.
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
        // With no singleton flag, Toothpick does not cache this instance for the factory, and each
        // request creates a new repository unless another binding says otherwise.
        return false;
    }

}
