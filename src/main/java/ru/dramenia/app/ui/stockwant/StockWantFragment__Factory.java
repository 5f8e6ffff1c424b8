/*
 * Lets Toothpick build StockWantFragment objects: createInstance calls the no-argument
 * constructor, then passes the object to StockWantFragment__MemberInjector to fill its fields from
 * the scope.
 */
package ru.dramenia.app.ui.stockwant;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StockWantFragment__Factory implements Factory<StockWantFragment> {

    private MemberInjector<StockWantFragment> memberInjector = new StockWantFragment__MemberInjector();

    @Override
    public StockWantFragment createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        StockWantFragment stockWantFragment = new StockWantFragment();
        // Fields are set only after construction, so the constructor cannot rely on them.
        memberInjector.inject(stockWantFragment, targetScope);
        return stockWantFragment;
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
