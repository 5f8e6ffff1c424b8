/*
 * Builds a LocationRepository for Toothpick, taking a locality network service, an Android
 * Context, an RxLocation instance, a schedulers provider and a locality mapper from the requesting
 * scope. All scoping flags are false, so the factory requests neither a named scope nor singleton
 * caching.
 */
package ru.dramenia.app.model.repository.location;

import android.content.Context;

import com.patloew.rxlocation.RxLocation;

import ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper;
import ru.dramenia.app.model.data.net.service.LocalityService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class LocationRepository__Factory implements Factory<LocationRepository> {

    @Override
    public LocationRepository createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        LocalityService localityService = targetScope.getInstance(ru.dramenia.app.model.data.net.service.LocalityService.class);
        // The Context is whatever the scope has bound for android.content.Context. If the scope
        // has no such binding, this lookup fails and creation stops here.
        Context context = targetScope.getInstance(android.content.Context.class);
        RxLocation rxLocation = targetScope.getInstance(com.patloew.rxlocation.RxLocation.class);
        SchedulersProvider schedulersProvider = targetScope.getInstance(ru.dramenia.app.model.system.schedulers.SchedulersProvider.class);
        LocalityResponseToDomainMapper localityResponseToDomainMapper = targetScope.getInstance(ru.dramenia.app.mapper.locality.LocalityResponseToDomainMapper.class);
        // The values are passed in the constructor's own parameter order.
        return new LocationRepository(localityService, context, rxLocation, schedulersProvider, localityResponseToDomainMapper);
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
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // False means there is no required scope, which matches getTargetScope returning its
        // input.
        return false;
    }

    @Override
    public boolean hasSingletonAnnotation() {
        return false;
    }

}
