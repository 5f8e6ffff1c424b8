/*
 * Builds a RetrofitProvider for Toothpick from three dependencies resolved in the given scope: the
 * qualified API path string, the OkHttpClient and the Gson instance. They are passed to the
 * constructor in that order. All five annotation flags are false, so nothing here scopes or caches
 * the result, and each call constructs a new provider.
 */
package ru.dramenia.app.di.provider.server;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;

import toothpick.Factory;
import toothpick.Scope;

public final class RetrofitProvider__Factory implements Factory<RetrofitProvider> {
  @Override
  public RetrofitProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The String is looked up by the qualifier name "ru.dramenia.app.di.ApiPath"; renaming that
    // qualifier breaks this lookup.
    String apiPath = targetScope.getInstance(String.class, "ru.dramenia.app.di.ApiPath");
    // OkHttpClient and Gson are resolved by type alone, with no qualifier.
    OkHttpClient okHttpClient = targetScope.getInstance(OkHttpClient.class);
    Gson gson = targetScope.getInstance(Gson.class);
    // The argument order here must match the RetrofitProvider constructor's parameter order.
    return new RetrofitProvider(apiPath, okHttpClient, gson);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
