/*
 * Writes DemoDefaultEntity objects into ObjectBox. put reads the four string fields, skips any
 * that are null, stores them in one native call and writes the resulting id back onto the entity.
 * Property ids come from DemoDefaultEntity_, which passes Factory to ObjectBox to create these
 * cursors inside a transaction.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DemoDefaultEntityCursor extends Cursor<DemoDefaultEntity> {
  private static final DemoDefaultEntity_.DemoDefaultEntityIdGetter ID_GETTER = DemoDefaultEntity_.__ID_GETTER;

  /**
   * Cached copies of the property ids from DemoDefaultEntity_; put passes them as the slot keys.
   */
  private static final int __ID_name = DemoDefaultEntity_.name.id;
  private static final int __ID_icon = DemoDefaultEntity_.icon.id;
  private static final int __ID_url = DemoDefaultEntity_.url.id;
  private static final int __ID_bundleIdAndroid = DemoDefaultEntity_.bundleIdAndroid.id;

  public DemoDefaultEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DemoDefaultEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DemoDefaultEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DemoDefaultEntity entity) {
    String name = entity.getName();
    // A property id of 0 tells the native call to skip that slot, so a null name is not written.
    int __id1 = name != null ? __ID_name : 0;
    String icon = entity.getIcon();
    int __id2 = icon != null ? __ID_icon : 0;
    String url = entity.getUrl();
    int __id3 = url != null ? __ID_url : 0;
    String bundleIdAndroid = entity.getBundleIdAndroid();
    int __id4 = bundleIdAndroid != null ? __ID_bundleIdAndroid : 0;

    // All four strings fit in one call, so flag 3 marks it as both the first and the final part of
    // the put. An entity id of 0 asks the store to assign a new id, which is returned.
    long id = collect400000(cursor, entity.getId(), 3,
        __id1, name,
        __id2, icon,
        __id3, url,
        __id4, bundleIdAndroid);
    // Because the id is written back, a second put of the same object updates its row instead of
    // inserting another.
    entity.setId(id);
    return id;
  }

  static final class Factory implements CursorFactory<DemoDefaultEntity> {
    @Override
    public Cursor<DemoDefaultEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DemoDefaultEntityCursor(tx, cursor, boxStore);
    }
  }
}
