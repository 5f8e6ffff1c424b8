/*
 * Writes ConfigEntity objects, an id plus two nullable strings, to an ObjectBox store in a single
 * native put, then stores the returned id on the entity. Factory builds the cursor for a given
 * transaction and handle.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ConfigEntityCursor extends Cursor<ConfigEntity> {
    private final static ConfigEntity_.ConfigEntityIdGetter ID_GETTER = ConfigEntity_.__ID_GETTER;

    private final static int __ID_url = ConfigEntity_.url.id;
    private final static int __ID_bundleIdAndroid = ConfigEntity_.bundleIdAndroid.id;

    public ConfigEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ConfigEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ConfigEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(ConfigEntity entity) {
        String url = entity.getUrl();
        // A null string gets id 0, so it is left out of the record and stays null.
        int __id1 = url != null ? __ID_url : 0;
        String bundleIdAndroid = entity.getBundleIdAndroid();
        int __id2 = bundleIdAndroid != null ? __ID_bundleIdAndroid : 0;

        // One call both opens and completes the record because all fields fit into a single
        // collect313311; every unused slot passes id 0.
        long newId = collect313311(this.cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, url, __id2, bundleIdAndroid, 0, null, 0, null, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0, 0);
        // The returned id is written back so that a newly stored entity carries the id it was
        // saved under.
        entity.setId(newId);
        return newId;
    }

    static final class Factory implements CursorFactory<ConfigEntity> {

        @Override
        public Cursor<ConfigEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ConfigEntityCursor(tx, cursor, boxStore);
        }

    }

}
