/*
 * Declares to ObjectBox how DynamicFieldEntity is stored. It holds Property handles for the
 * nullable Long id, fieldId, name, type and value, a source list kept as a converted string, and a
 * required flag. It also holds a RelationInfo for the attachments to-many relation to
 * AttachmentEntity. DynamicFieldEntityCursor reads its property ids and id getter from here, and
 * the RelationInfo's getter returns the same attachments list the cursor passes to
 * checkApplyToManyToDb. The id getter turns a null id into 0, the same value the cursor sends on
 * put.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.relation.RelationInfo;

import java.util.List;

public final class DynamicFieldEntity_ implements EntityInfo<DynamicFieldEntity> {

  public static final String __ENTITY_NAME = "DynamicFieldEntity";

  public static final int __ENTITY_ID = 26;

  public static final Class<DynamicFieldEntity> __ENTITY_CLASS = DynamicFieldEntity.class;

  public static final String __DB_NAME = "DynamicFieldEntity";

  public static final CursorFactory<DynamicFieldEntity> __CURSOR_FACTORY = new DynamicFieldEntityCursor.Factory();

  static final DynamicFieldEntityIdGetter __ID_GETTER = new DynamicFieldEntityIdGetter();

  public final static DynamicFieldEntity_ __INSTANCE = new DynamicFieldEntity_();

  /**
   * The id is a boxed Long, unlike the long ids of the other entities, so it can be null before
   * the first put.
   */
  public final static Property<DynamicFieldEntity> id =
      new Property<>(__INSTANCE, 0, 1, Long.class, "id", true, "id");

  /**
   * The ordinal is 1 but the property id is 7, so the cursor writes fieldId under 7.
   */
  public final static Property<DynamicFieldEntity> fieldId =
      new Property<>(__INSTANCE, 1, 7, Long.class, "fieldId");

  public final static Property<DynamicFieldEntity> name =
      new Property<>(__INSTANCE, 2, 2, String.class, "name");

  public final static Property<DynamicFieldEntity> type =
      new Property<>(__INSTANCE, 3, 3, Integer.class, "type");

  public final static Property<DynamicFieldEntity> value =
      new Property<>(__INSTANCE, 4, 4, String.class, "value");

  /**
   * The extra arguments name StringListConverter as the converter and List as the Java type: the
   * database column holds a String, while the entity holds a List of strings.
   */
  public final static Property<DynamicFieldEntity> source =
      new Property<>(__INSTANCE, 5, 5, String.class, "source", false, "source",
          StringListConverter.class, List.class);

  /**
   * A primitive boolean has no null case, so the cursor always writes it.
   */
  public final static Property<DynamicFieldEntity> required =
      new Property<>(__INSTANCE, 6, 6, boolean.class, "required");

  /**
   * The array positions equal the ordinals 0 to 6 given in the constructors above.
   */
  @SuppressWarnings("unchecked")
  public final static Property<DynamicFieldEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      fieldId,
      name,
      type,
      value,
      source,
      required
  };

  public final static Property<DynamicFieldEntity> __ID_PROPERTY = id;

  @Override
  public Class<DynamicFieldEntity> getEntityClass() {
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
  public Property<DynamicFieldEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<DynamicFieldEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<DynamicFieldEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DynamicFieldEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Links each DynamicFieldEntity to a list of AttachmentEntity. The anonymous getter reads the
   * entity's attachments field directly, which is the same list the cursor passes to
   * checkApplyToManyToDb.
   */
  public static final RelationInfo<DynamicFieldEntity, AttachmentEntity> attachments =
      new RelationInfo<>(__INSTANCE, AttachmentEntity_.__INSTANCE, new ToManyGetter<DynamicFieldEntity>() {
        @Override
        public List<AttachmentEntity> getToMany(DynamicFieldEntity entity) {
          return entity.attachments;
        }
      }, 14);

  static final class DynamicFieldEntityIdGetter implements IdGetter<DynamicFieldEntity> {
    @Override
    public long getId(DynamicFieldEntity object) {
      // A null id is reported as 0, matching what the cursor sends for a null id on put.
      Long id = object.getId();
      return id != null ? id : 0;
    }
  }
}
