/*
 * Builds a CompanyRepository for the Toothpick dependency-injection library. createInstance pulls
 * eleven collaborators from the requesting scope and hands them to the repository constructor: the
 * ObjectBox store, the company network service, a schedulers provider and eight mappers. The other
 * methods answer Toothpick's questions about scoping and lifetime, and since every flag is false
 * and the target scope is the caller's own, the factory asks for no caching or scope binding.
 */
package ru.dramenia.app.model.repository.company;

import io.objectbox.BoxStore;

import ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper;
import ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper;
import ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper;
import ru.dramenia.app.mapper.event.HistoryEventResponseToDomainMapper;
import ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper;
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.CompanyService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class CompanyRepository__Factory implements Factory<CompanyRepository> {

    @Override
    public CompanyRepository createInstance(Scope scope) {
        // All lookups go through the scope returned by getTargetScope, which here is the scope
        // passed in, so dependencies resolve from that scope and its parents.
        Scope targetScope = getTargetScope(scope);
        // If the scope cannot supply any one of these types, getInstance fails and no repository
        // is built.
        BoxStore boxStore = targetScope.getInstance(io.objectbox.BoxStore.class);
        CompanyService companyService = targetScope.getInstance(ru.dramenia.app.model.data.net.service.CompanyService.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        CompanyResponseToEntityMapper companyResponseToEntityMapper = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyResponseToEntityMapper.class);
        CompanyEntityToDomainMapper companyEntityToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyEntityToDomainMapper.class);
        ReviewResponseToDomainMapper reviewResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper.class);
        HistoryEventResponseToDomainMapper historyEventResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.event.HistoryEventResponseToDomainMapper.class);
        ReviewParamResponseToDomainMapper reviewParamResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.review.ReviewParamResponseToDomainMapper.class);
        CompanyRatingResponseToDomainMapper companyRatingResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyRatingResponseToDomainMapper.class);
        SearchResultResponseToDomainMapper searchResultResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.company.SearchResultResponseToDomainMapper.class);
        CompanyCategoryResponseToDomainMapper companyCategoryResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.company.CompanyCategoryResponseToDomainMapper.class);
        // The arguments are positional, so their order must match the CompanyRepository
        // constructor exactly. Reordering or adding a constructor parameter needs the same change
        // here.
        return new CompanyRepository(boxStore, companyService, schedulersProvider, companyResponseToEntityMapper, companyEntityToDomainMapper, reviewResponseToDomainMapper, historyEventResponseToDomainMapper, reviewParamResponseToDomainMapper, companyRatingResponseToDomainMapper, searchResultResponseToDomainMapper, companyCategoryResponseToDomainMapper);
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        return scope;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    /**
     * False means this factory does not ask Toothpick to keep the repository as a singleton, so
     * repeated requests without another binding each get a new instance.
     */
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
        // False means the repository is tied to no named scope, which is why getTargetScope can
        // hand back whatever scope it was given.
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

}
