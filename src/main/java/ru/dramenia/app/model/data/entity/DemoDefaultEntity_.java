/*
 * Supplies ObjectBox with what it needs to store DemoDefaultEntity: static Property handles for
 * the id and four string fields, the ordered property list, the cursor factory and an id getter,
 * all exposed through the EntityInfo methods. DemoDefaultEntityCursor reads its property ids and
 * id getter from here, so renumbering a property here changes what the cursor writes. __INSTANCE
 * is created before the Property handles because each handle keeps a reference to it.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class DemoDefaultEntity_ implements EntityInfo<DemoDefaultEntity> {

  public static final String __ENTITY_NAME = "DemoDefaultEntity";

  public static final int __ENTITY_ID = 23;

  public static final Class<DemoDefaultEntity> __ENTITY_CLASS = DemoDefaultEntity.class;

  public static final String __DB_NAME = "DemoDefaultEntity";

  public static final CursorFactory<DemoDefaultEntity> __CURSOR_FACTORY = new DemoDefaultEntityCursor.Factory();

  static final DemoDefaultEntityIdGetter __ID_GETTER = new DemoDefaultEntityIdGetter();

  public final static DemoDefaultEntity_ __INSTANCE = new DemoDefaultEntity_();

  /**
   * The true flag marks id as the id property, and __ID_PROPERTY points at it. The id is a
   * primitive long, so the getter below never sees null.
   */
  public final static Property<DemoDefaultEntity> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  /**
   * The second argument is the ordinal, matching the position in __ALL_PROPERTIES. The third is
   * the property id the cursor uses, here equal to the ordinal plus one.
   */
  public final static Property<DemoDefaultEntity> name =
      new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<DemoDefaultEntity> icon =
      new Property<>(__INSTANCE, 2, 3, String.class, "icon");

  public final static Property<DemoDefaultEntity> url =
      new Property<>(__INSTANCE, 3, 4, String.class, "url");

  public final static Property<DemoDefaultEntity> bundleIdAndroid =
      new Property<>(__INSTANCE, 4, 5, String.class, "bundleIdAndroid");

  /**
   * The order must match the ordinals given above, for example name at index 1 and bundleIdAndroid
   * at index 4.
   */
  @SuppressWarnings("unchecked")
  public final static Property<DemoDefaultEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      icon,
      url,
      bundleIdAndroid
  };

  public final static Property<DemoDefaultEntity> __ID_PROPERTY = id;

  @Override
  public Class<DemoDefaultEntity> getEntityClass() {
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
  public Property<DemoDefaultEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DemoDefaultEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DemoDefaultEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DemoDefaultEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Serves both the cursor's getId and ObjectBox, which obtains it through getIdGetter.
   */
  static final class DemoDefaultEntityIdGetter implements IdGetter<DemoDefaultEntity> {
    @Override
    public long getId(DemoDefaultEntity object) {
      return object.getId();
    }
  }
}
