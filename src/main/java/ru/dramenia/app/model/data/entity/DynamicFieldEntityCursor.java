/*
 * Writes DynamicFieldEntity objects to ObjectBox in a single native call, then passes the
 * attachments to-many list to the base Cursor so its changes are applied in the same transaction.
 * Nullable fields (the boxed id, fieldId, type, the strings and the source list) are each skipped
 * when null. The source list is first flattened to one string by StringListConverter. After the id
 * is assigned, the entity is bound to the cursor's BoxStore.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

public final class DynamicFieldEntityCursor extends Cursor<DynamicFieldEntity> {
  private static final DynamicFieldEntity_.DynamicFieldEntityIdGetter ID_GETTER = DynamicFieldEntity_.__ID_GETTER;

  private static final int __ID_fieldId = DynamicFieldEntity_.fieldId.id;
  private static final int __ID_name = DynamicFieldEntity_.name.id;
  private static final int __ID_type = DynamicFieldEntity_.type.id;
  private static final int __ID_value = DynamicFieldEntity_.value.id;
  private static final int __ID_source = DynamicFieldEntity_.source.id;
  private static final int __ID_required = DynamicFieldEntity_.required.id;

  public DynamicFieldEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DynamicFieldEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DynamicFieldEntity entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * One converter per cursor, reused for every put on that cursor.
   */
  private final StringListConverter sourceConverter = new StringListConverter();

  @Override
  public final long put(DynamicFieldEntity entity) {
    // A null id is sent as 0 below, which makes the store assign a new id.
    Long id = entity.getId();
    String name = entity.getName();
    int __id1 = name != null ? __ID_name : 0;
    String value = entity.getValue();
    int __id2 = value != null ? __ID_value : 0;
    List<String> source = entity.getSource();
    int __id3 = source != null ? __ID_source : 0;
    // The list is stored as a single string produced by the converter, and the converter runs only
    // for non-null lists.
    String sourceProp = source != null ? sourceConverter.convertToDatabaseValue(source) : null;
    Long fieldId = entity.getFieldId();
    int __id4 = fieldId != null ? __ID_fieldId : 0;
    Integer type = entity.getType();
    int __id5 = type != null ? __ID_type : 0;

    // Flag 3 marks a single-call put. For a null fieldId, __id4 is 0 and the value 0 is sent in
    // its place, so the field is skipped. required is a primitive boolean, so it is always written
    // with its own id as 1 or 0.
    long __assignedId = collect313311(cursor, id != null ? id : 0, 3,
        __id1, name,
        __id2, value,
        __id3, sourceProp,
        0, null,
        __id4, __id4 != 0 ? fieldId : 0,
        __id5, __id5 != 0 ? type : 0,
        __ID_required, entity.getRequired() ? 1 : 0,
        0, 0, 0, 0, 0,
        0, 0, 0, 0, 0);
    entity.setId(__assignedId);
    // Gives the entity a reference to the store that its attachments relation works through.
    entity.__boxStore = boxStoreForEntities;
    // Runs after setId, so the attachment links are recorded against the id just assigned.
    checkApplyToManyToDb(entity.attachments, AttachmentEntity.class);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DynamicFieldEntity> {
    @Override
    public Cursor<DynamicFieldEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DynamicFieldEntityCursor(tx, cursor, boxStore);
    }
  }
}
