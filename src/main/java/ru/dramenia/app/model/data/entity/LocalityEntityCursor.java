/*
 * Writes LocalityEntity objects to ObjectBox in two native calls, because each call here has only
 * one slot for a double. The first call carries the three strings and latitude; the second carries
 * longitude and the entity id. Nulls are skipped by sending property id 0, and the id returned by
 * the closing call is set on the entity. Factory creates these cursors for LocalityEntity_.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class LocalityEntityCursor extends Cursor<LocalityEntity> {
  private static final LocalityEntity_.LocalityEntityIdGetter ID_GETTER = LocalityEntity_.__ID_GETTER;

  private static final int __ID_name = LocalityEntity_.name.id;
  private static final int __ID_address = LocalityEntity_.address.id;
  private static final int __ID_area = LocalityEntity_.area.id;
  private static final int __ID_latitude = LocalityEntity_.latitude.id;
  private static final int __ID_longitude = LocalityEntity_.longitude.id;

  public LocalityEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, LocalityEntity_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(LocalityEntity entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(LocalityEntity entity) {
    String name = entity.getName();
    int __id1 = name != null ? __ID_name : 0;
    String address = entity.getAddress();
    int __id2 = address != null ? __ID_address : 0;
    String area = entity.getArea();
    int __id3 = area != null ? __ID_area : 0;
    // Latitude and longitude are boxed Doubles, so either may be missing, and a missing one is not
    // written.
    Double latitude = entity.getLatitude();
    int __id4 = latitude != null ? __ID_latitude : 0;

    // Flag 1 starts the put with id 0, and its result is ignored. A null latitude gives __id4 a
    // value of 0, so the placeholder 0.0 is not stored.
    collect313311(cursor, 0, 1,
        __id1, name,
        __id2, address,
        __id3, area,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0,
        __id4, __id4 != 0 ? latitude : 0.0d);
    Double longitude = entity.getLongitude();
    int __id5 = longitude != null ? __ID_longitude : 0;

    // Flag 2 ends the put, passing the real id and putting longitude in the double slot. The
    // returned id is the one the store used, for example a newly assigned one when getId() was 0.
    long id = collect313311(cursor, entity.getId(), 2,
        0, null,
        0, null,
        0, null,
        0, null,
        0, 0, 0, 0, 0, 0,
        0, 0, 0, 0, 0, 0,
        0, 0,
        __id5, __id5 != 0 ? longitude : 0.0d);
    entity.setId(id);
    return id;
  }

  static final class Factory implements CursorFactory<LocalityEntity> {
    @Override
    public Cursor<LocalityEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new LocalityEntityCursor(tx, cursor, boxStore);
    }
  }
}
