/*
 * Describes DemoEntity to ObjectBox through static Property handles for the id and five strings,
 * an ordered property array, the cursor factory and an id getter, which DemoEntityCursor and
 * queries share. Ordinals and property ids differ here: code sits at ordinal 1 but has property id
 * 6, while name, icon, url and bundleIdAndroid keep ids 2 to 5. The EntityInfo methods return the
 * constants declared above them.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DemoEntity_ implements EntityInfo<DemoEntity> {

  public static final String __ENTITY_NAME = "DemoEntity";

  public static final int __ENTITY_ID = 24;

  public static final Class<DemoEntity> __ENTITY_CLASS = DemoEntity.class;

  public static final String __DB_NAME = "DemoEntity";

  public static final CursorFactory<DemoEntity> __CURSOR_FACTORY = new DemoEntityCursor.Factory();

  static final DemoEntityIdGetter __ID_GETTER = new DemoEntityIdGetter();

  public final static DemoEntity_ __INSTANCE = new DemoEntity_();

  public final static Property<DemoEntity> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * Ordinal 1 places code second in __ALL_PROPERTIES, but the cursor caches this property id, so
   * put writes code under 6, not 1.
   */
  public final static Property<DemoEntity> code =
      new Property<>(__INSTANCE, 1, 6, String.class, "code");

  public final static Property<DemoEntity> name =
      new Property<>(__INSTANCE, 2, 2, String.class, "name");

  public final static Property<DemoEntity> icon =
      new Property<>(__INSTANCE, 3, 3, String.class, "icon");

  public final static Property<DemoEntity> url =
      new Property<>(__INSTANCE, 4, 4, String.class, "url");

  public final static Property<DemoEntity> bundleIdAndroid =
      new Property<>(__INSTANCE, 5, 5, String.class, "bundleIdAndroid");

  /**
   * Positions here must equal the ordinals: id at 0, code at 1, name at 2, and so on up to
   * bundleIdAndroid at 5.
   */
  @SuppressWarnings("unchecked")
  public final static Property<DemoEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      code,
      name,
      icon,
      url,
      bundleIdAndroid
  };

  /**
   * getIdProperty returns the same handle as id, which the true flag in its constructor marks as
   * the id property.
   */
  public final static Property<DemoEntity> __ID_PROPERTY = id;

  @Override
  public Class<DemoEntity> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Property<DemoEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DemoEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DemoEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DemoEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Returns the entity's id unchanged; no null check is needed because the id property's type is
   * the primitive long.
   */
  static final class DemoEntityIdGetter implements IdGetter<DemoEntity> {
    @Override
    public long getId(DemoEntity object) {
      return object.getId();
    }
  }
}
