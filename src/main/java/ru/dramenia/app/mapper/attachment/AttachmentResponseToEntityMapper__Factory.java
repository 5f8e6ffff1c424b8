/*
 * Produces an AttachmentResponseToEntityMapper for Toothpick, wiring in a ServerImageConverter
 * taken from the requesting scope. It otherwise mirrors the other attachment factories: it reports
 * no annotations and uses the given scope unchanged as the target.
 */
package ru.dramenia.app.mapper.attachment;

import ru.dramenia.app.model.data.net.ServerImageConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class AttachmentResponseToEntityMapper__Factory implements Factory<AttachmentResponseToEntityMapper> {
  @Override
  public AttachmentResponseToEntityMapper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ServerImageConverter serverImageConverter = targetScope.getInstance(ServerImageConverter.class);
    // Each call constructs a fresh mapper around whatever converter the scope returned. Whether
    // repeated calls share one converter object depends on how the scope binds
    // ServerImageConverter.
    AttachmentResponseToEntityMapper attachmentResponseToEntityMapper = new AttachmentResponseToEntityMapper(serverImageConverter);
    return attachmentResponseToEntityMapper;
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
