/*
 * Supplies Toothpick with AuthRepository instances. It resolves an Android Context, the auth
 * network service, an AuthHolder, an ObjectBox BoxStore and a schedulers provider from the
 * requesting scope, then passes them to the constructor in that order. No annotation flag is set,
 * and the target scope is the caller's own.
 */
package ru.dramenia.app.model.repository.auth;

import android.content.Context;

import io.objectbox.BoxStore;

import ru.dramenia.app.model.data.auth.AuthHolder;
import ru.dramenia.app.model.data.net.service.AuthService;
import ru.dramenia.app.model.system.schedulers.SchedulersProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthRepository__Factory implements Factory<AuthRepository> {
  @Override
  public AuthRepository createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context param1 = targetScope.getInstance(Context.class);
    AuthService param2 = targetScope.getInstance(AuthService.class);
    AuthHolder param3 = targetScope.getInstance(AuthHolder.class);
    // The BoxStore is taken from the scope rather than opened here, so the repository uses
    // whatever store the scope binds.
    BoxStore param4 = targetScope.getInstance(BoxStore.class);
    SchedulersProvider param5 = targetScope.getInstance(SchedulersProvider.class);
    return new AuthRepository(param1, param2, param3, param4, param5);
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
