/*
 * Creates SocketClientDefaultImpl instances for Toothpick with the no-argument constructor; it
 * takes nothing from the scope, and all flag methods return false.
 */
package ru.dramenia.app.model.socket;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unused")
public final class SocketClientDefaultImpl__Factory implements Factory<SocketClientDefaultImpl> {
  @Override public SocketClientDefaultImpl createInstance(Scope scope) {
    return new SocketClientDefaultImpl();
  }

  /**
   * createInstance never calls this, since there is nothing to resolve; it still returns the given
   * scope to satisfy the Factory contract.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
