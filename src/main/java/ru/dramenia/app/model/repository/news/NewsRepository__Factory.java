/*
 * Builds a NewsRepository for Toothpick from seven collaborators found in the requesting scope.
 * These are the ObjectBox store, a schedulers provider, the news network service, news mappers to
 * entity and domain, a poll mapper and a dynamic button mapper. Every flag is false and the target
 * scope is the caller's own, so Toothpick gets no singleton, release or scope rules from this
 * factory.
 */
package ru.dramenia.app.model.repository.news;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper;
import ru.dramenia.app.mapper.news.NewsEntityToDomainMapper;
import ru.dramenia.app.mapper.news.NewsResponseToEntityMapper;
import ru.dramenia.app.mapper.poll.PollResponseToEntityMapper;
import ru.dramenia.app.model.data.net.service.NewsService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsRepository__Factory implements Factory<NewsRepository> {

    @Override
    public NewsRepository createInstance(Scope scope) {
        // Resolution happens in the passed scope and its parents, as getTargetScope returns it
        // unchanged.
        Scope targetScope = getTargetScope(scope);
        BoxStore boxStore = targetScope.getInstance(io.objectbox.BoxStore.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        NewsService newsService = targetScope.getInstance(ru.dramenia.app.model.data.net.service.NewsService.class);
        NewsResponseToEntityMapper newsResponseToEntityMapper = targetScope.getInstance(ru.dramenia.app.mapper.news.NewsResponseToEntityMapper.class);
        NewsEntityToDomainMapper newsEntityToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.news.NewsEntityToDomainMapper.class);
        PollResponseToEntityMapper pollResponseToEntityMapper = targetScope.getInstance(ru.dramenia.app.mapper.poll.PollResponseToEntityMapper.class);
        DynamicButtonResponseToDomainMapper dynamicButtonResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.dynamicbutton.DynamicButtonResponseToDomainMapper.class);
        // The order must track the NewsRepository constructor. Note that it differs from the
        // company factory, where the schedulers provider comes after the service.
        return new NewsRepository(boxStore, schedulersProvider, newsService, newsResponseToEntityMapper, newsEntityToDomainMapper, pollResponseToEntityMapper, dynamicButtonResponseToDomainMapper);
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
        // False since no provider method or class supplies this repository; createInstance
        // constructs it directly.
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
        // Without the singleton flag, each Toothpick request builds a new repository unless a
        // binding elsewhere caches one.
        return false;
    }

}
