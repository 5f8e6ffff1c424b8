/*
 * Lets Toothpick build SearchFragment objects: createInstance calls the no-argument constructor
 * and then has SearchFragment__MemberInjector fill the object's fields from the scope.
 */
package ru.dramenia.app.ui.search;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SearchFragment__Factory implements Factory<SearchFragment> {

    private MemberInjector<SearchFragment> memberInjector = new SearchFragment__MemberInjector();

    @Override
    public SearchFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        SearchFragment searchFragment = new SearchFragment();
        // The constructor runs first, so injected fields are still unset while it runs.
        memberInjector.inject(searchFragment, targetScope);
        return searchFragment;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // Returning false here and in the other has*Annotation methods marks the fragment as
        // unscoped, non-singleton and non-releasable.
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
        return scope;
    }
}
