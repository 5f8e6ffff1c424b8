/*
 * Describes the ConversationEntity type to ObjectBox: a singleton instance plus static Property
 * handles that queries and cursors use to name each stored field, along with the entity's name,
 * model id, cursor factory and id getter. Each Property handle passes __INSTANCE to its
 * constructor, so __INSTANCE must be initialised above them. For the same reason __ALL_PROPERTIES
 * and __ID_PROPERTY must follow the handles they list, or they would hold nulls. The EntityInfo
 * methods only hand back these constants.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ConversationEntity_ implements EntityInfo<ConversationEntity> {

  public static final String __ENTITY_NAME = "ConversationEntity";

  public static final int __ENTITY_ID = 3;

  public static final Class<ConversationEntity> __ENTITY_CLASS = ConversationEntity.class;

  public static final String __DB_NAME = "ConversationEntity";

  /**
   * ObjectBox calls this factory to create a ConversationEntityCursor whenever it opens a cursor
   * over this entity inside a transaction.
   */
  public static final CursorFactory<ConversationEntity> __CURSOR_FACTORY = new ConversationEntityCursor.Factory();

  static final ConversationEntityIdGetter __ID_GETTER = new ConversationEntityIdGetter();

  public final static ConversationEntity_ __INSTANCE = new ConversationEntity_();

  /**
   * The arguments are the owning info, the ordinal (0, the position in __ALL_PROPERTIES), the
   * property id (1), the Java type, the name, a flag marking this as the id property, and the
   * database name.
   */
  public final static Property<ConversationEntity> id =
      new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

  public final static Property<ConversationEntity> name =
      new Property<>(__INSTANCE, 1, 2, String.class, "name");

  public final static Property<ConversationEntity> type =
      new Property<>(__INSTANCE, 2, 3, int.class, "type");

  public final static Property<ConversationEntity> logotype =
      new Property<>(__INSTANCE, 3, 4, String.class, "logotype");

  /**
   * Declared as Integer rather than int, so unlike type and countMessages this field can be null
   * on the entity.
   */
  public final static Property<ConversationEntity> companyId =
      new Property<>(__INSTANCE, 4, 5, Integer.class, "companyId");

  public final static Property<ConversationEntity> countMessages =
      new Property<>(__INSTANCE, 5, 6, int.class, "countMessages");

  @SuppressWarnings("unchecked")
  public final static Property<ConversationEntity>[] __ALL_PROPERTIES = new Property[]{
      id,
      name,
      type,
      logotype,
      companyId,
      countMessages
  };

  public final static Property<ConversationEntity> __ID_PROPERTY = id;

  @Override
  public Class<ConversationEntity> getEntityClass() {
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
  public Property<ConversationEntity>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public Property<ConversationEntity> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public IdGetter<ConversationEntity> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<ConversationEntity> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  /**
   * Reads the id by calling the entity's getter directly; getIdGetter hands this object to
   * ObjectBox.
   */
  static final class ConversationEntityIdGetter implements IdGetter<ConversationEntity> {
    @Override
    public long getId(ConversationEntity object) {
      return object.getId();
    }
  }
}
