/*
 * Lets Toothpick build ProfileReviewsFragment objects: createInstance calls the no-argument
 * constructor and then has ProfileReviewsFragment__MemberInjector fill the new object's fields
 * from the scope.
 */
package ru.dramenia.app.ui.profile.reviews;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ProfileReviewsFragment__Factory implements Factory<ProfileReviewsFragment> {

    private MemberInjector<ProfileReviewsFragment> memberInjector = new ProfileReviewsFragment__MemberInjector();

    @Override
    public ProfileReviewsFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        ProfileReviewsFragment profileReviewsFragment = new ProfileReviewsFragment();
        // Fields are injected only after construction, so they are still unset while the
        // constructor runs.
        memberInjector.inject(profileReviewsFragment, targetScope);
        return profileReviewsFragment;
    }

    @Override
    public boolean hasScopeAnnotation() {
        // This and the other has*Annotation methods all return false, so the fragment is treated
        // as neither scoped, singleton nor releasable.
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
