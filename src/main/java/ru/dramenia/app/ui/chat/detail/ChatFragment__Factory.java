/*
 * Builds a ChatFragment through its no-argument constructor, then has ChatFragment__MemberInjector
 * fill its config and user-holder fields from the caller's scope before returning it. All
 * annotation flags are false, so no scoping or singleton handling is requested.
 */
package ru.dramenia.app.ui.chat.detail;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChatFragment__Factory implements Factory<ChatFragment> {

  private MemberInjector<ChatFragment> memberInjector = new ChatFragment__MemberInjector();

  @Override
  public ChatFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChatFragment chatFragment = new ChatFragment();
    // Sets chatConfig, mainScreenConfig, productConfig and currentUserHolder, in that order.
    memberInjector.inject(chatFragment, targetScope);
    return chatFragment;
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
  public boolean hasSingletonAnnotation() {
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

}
