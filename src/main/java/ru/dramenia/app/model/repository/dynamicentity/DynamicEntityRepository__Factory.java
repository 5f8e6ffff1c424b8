/*
 * Builds a DynamicEntityRepository for Toothpick from four collaborators found in the requesting
 * scope: the dynamic entity network service, a schedulers provider, and mappers for entity types
 * and entities. The scoping flags are all false, so creation happens in whatever scope asks, with
 * no caching requested.
 */
package ru.dramenia.app.model.repository.dynamicentity;

import ru.dramenia.app.mapper.dynamicentity.DynamicEntityResponseToDomainMapper;
import ru.dramenia.app.mapper.dynamicentity.DynamicEntityTypeResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.DynamicEntityService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class DynamicEntityRepository__Factory implements Factory<DynamicEntityRepository> {

    @Override
    public DynamicEntityRepository createInstance(Scope scope) {
        // Lookups resolve against the caller's scope, since getTargetScope returns it unchanged.
        Scope targetScope = getTargetScope(scope);
        DynamicEntityService dynamicEntityService = targetScope.getInstance(ru.dramenia.app.model.data.net.service.DynamicEntityService.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        DynamicEntityTypeResponseToDomainMapper dynamicEntityTypeResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.dynamicentity.DynamicEntityTypeResponseToDomainMapper.class);
        DynamicEntityResponseToDomainMapper dynamicEntityResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.dynamicentity.DynamicEntityResponseToDomainMapper.class);
        // Argument order follows the constructor. The two mappers have different types, so a swap
        // would fail to compile rather than misbehave.
        return new DynamicEntityRepository(dynamicEntityService, schedulersProvider, dynamicEntityTypeResponseToDomainMapper, dynamicEntityResponseToDomainMapper);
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
        return false;
    }

    @Override
    public boolean hasReleasableAnnotation() {
        // False means the instance is never released from a scope cache by this factory, because
        // it is never cached there.
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        // False, so repeated requests produce separate repositories unless a module binding caches
        // one.
        return false;
    }

}
