/*
 * Writes a catalog entry to the ObjectBox store in one native collect call, because its three
 * strings and three long-sized values fit the slots of a single call and it has no float or
 * double. Nullable fields are sent with property id 0 when absent, and the id the store returns is
 * copied back onto the entity.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class CatalogEntityCursor extends Cursor<CatalogEntity> {
    private static final CatalogEntity_.CatalogEntityIdGetter ID_GETTER = CatalogEntity_.__ID_GETTER;

    private static final int __ID_catalogId = CatalogEntity_.catalogId.id;
    private static final int __ID_name = CatalogEntity_.name.id;
    private static final int __ID_description = CatalogEntity_.description.id;
    private static final int __ID_logotype = CatalogEntity_.logotype.id;
    private static final int __ID_isLastLevel = CatalogEntity_.isLastLevel.id;
    private static final int __ID_companyId = CatalogEntity_.companyId.id;

    public CatalogEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CatalogEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CatalogEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CatalogEntity entity) {
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String logotype = entity.getLogotype();
        int __id4 = logotype != null ? __ID_logotype : 0;
        Long companyId = entity.getCompanyId();
        int __id7 = companyId != null ? __ID_companyId : 0;
        // Boolean, not boolean: a null leaves isLastLevel unwritten instead of storing false.
        Boolean isLastLevel = entity.isLastLevel();
        int __id14 = isLastLevel != null ? __ID_isLastLevel : 0;
        // Flag 3 marks this as both the first and the last call. The && stops a null isLastLevel
        // from being unboxed; true becomes 1 and false 0 in a long slot, and catalogId is always
        // written.
        long __insertedId = collect313311(this.cursor, entity.getId(), 3, __id2, name, __id3, description, __id4, logotype, 0, null, __ID_catalogId, entity.getCatalogId(), __id7, __id7 != 0 ? companyId.longValue() : 0, __id14, __id14 != 0 && isLastLevel ? (long) 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Setting the returned id back makes a later put of the same object update this record
        // rather than insert another.
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<CatalogEntity> {
        @Override
        public Cursor<CatalogEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new CatalogEntityCursor(tx, cursor, boxStore);
        }
    }
}
