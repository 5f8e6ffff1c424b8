/*
 * Lets Toothpick build RequestCreateFragment objects: createInstance calls the no-argument
 * constructor, then passes the object to RequestCreateFragment__MemberInjector, which fills its
 * fields from the scope.
 */
package ru.dramenia.app.ui.request.create;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class RequestCreateFragment__Factory implements Factory<RequestCreateFragment> {

    private MemberInjector<RequestCreateFragment> memberInjector = new RequestCreateFragment__MemberInjector();

    @Override
    public RequestCreateFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        RequestCreateFragment requestCreateFragment = new RequestCreateFragment();
        // Injection runs after the constructor returns, so injected fields cannot be read inside
        // the constructor.
        memberInjector.inject(requestCreateFragment, targetScope);
        return requestCreateFragment;
    }

    @Override
    public boolean hasScopeAnnotation() {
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
    public boolean hasReleasableAnnotation() {
        return false;
    }

    @Override
    public boolean hasProvidesReleasableAnnotation() {
        return false;
    }

    @Override
    public Scope getTargetScope(Scope scope) {
        // Returns the scope it was given, so injection resolves against the caller's scope and not
        // against some other scope.
        return scope;
    }
}
