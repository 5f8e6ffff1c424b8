/*
 * Stores DemoEntity objects in ObjectBox with a put split over two native calls, because the
 * entity has five strings and the first call takes only four. The first call carries code, name,
 * icon and url. The second carries bundleIdAndroid and the entity's id, and returns the id the
 * store used, which put writes back to the entity. Factory builds these cursors for DemoEntity_.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class DemoEntityCursor extends Cursor<DemoEntity> {
  private static final DemoEntity_.DemoEntityIdGetter ID_GETTER = DemoEntity_.__ID_GETTER;

  /**
   * code's property id is 6 although it is the second property, so these cached ids, not the
   * positions, decide where each value is stored.
   */
  private static final int __ID_code = DemoEntity_.code.id;
  private static final int __ID_name = DemoEntity_.name.id;
  private static final int __ID_icon = DemoEntity_.icon.id;
  private static final int __ID_url = DemoEntity_.url.id;
  private static final int __ID_bundleIdAndroid = DemoEntity_.bundleIdAndroid.id;

  public DemoEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DemoEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DemoEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DemoEntity entity) {
    String code = entity.getCode();
    int __id1 = code != null ? __ID_code : 0;
    String name = entity.getName();
    int __id2 = name != null ? __ID_name : 0;
    String icon = entity.getIcon();
    int __id3 = icon != null ? __ID_icon : 0;
    String url = entity.getUrl();
    int __id4 = url != null ? __ID_url : 0;

    // Flag 1 opens a multi-part put. The id passed is 0 and the return value is ignored, because
    // only the closing call supplies and returns the real id.
    collect400000(cursor, 0, 1,
        __id1, code,
        __id2, name,
        __id3, icon,
        __id4, url);
    String bundleIdAndroid = entity.getBundleIdAndroid();
    int __id5 = bundleIdAndroid != null ? __ID_bundleIdAndroid : 0;

    // Flag 2 completes the put begun above. The unused string, long, int and double slots are
    // padded with zero ids, so nothing else is written.
    long id = collect313311(cursor, entity.getId(), 2,
        __id5, bundleIdAndroid,
        0, null,
        0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0,
        0, 0);
    entity.setId(id);
    return id;
  }

  static final class Factory implements CursorFactory<DemoEntity> {
    @Override
    public Cursor<DemoEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DemoEntityCursor(tx, cursor, boxStore);
    }
  }
}
