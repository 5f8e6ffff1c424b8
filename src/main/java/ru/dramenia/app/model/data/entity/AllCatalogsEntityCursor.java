/*
 * ObjectBox cursor that writes AllCatalogsEntity objects. put reads each property and uses the
 * model property ids cached at class load to tell the native collector which slots to fill. It
 * writes the row in one call, stores the assigned id back on the entity and attaches the store. It
 * then applies pending changes in the catalogs and products to-many lists. The nested Factory is
 * the cursor factory that AllCatalogsEntity_ exposes to ObjectBox for creating cursors inside a
 * transaction.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class AllCatalogsEntityCursor extends Cursor<AllCatalogsEntity> {
    private static final AllCatalogsEntity_.AllCatalogsEntityIdGetter ID_GETTER = AllCatalogsEntity_.__ID_GETTER;
    private static final int __ID_catalogId;
    private static final int __ID_name;
    private static final int __ID_description;
    private static final int __ID_logotype;
    private static final int __ID_isLastLevel;
    private static final int __ID_companyId;

    public AllCatalogsEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AllCatalogsEntity_.__INSTANCE, boxStore);
    }

    public final long getId(AllCatalogsEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(AllCatalogsEntity entity) {
        String name = entity.getName();
        // A property id of 0 tells the collector to skip that slot, so a null name is left unset
        // instead of being written. The other nullable fields follow the same pattern.
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String logotype = entity.getLogotype();
        int __id4 = logotype != null ? __ID_logotype : 0;
        Long companyId = entity.getCompanyId();
        int __id7 = companyId != null ? __ID_companyId : 0;
        Boolean isLastLevel = entity.isLastLevel();
        int __id6 = isLastLevel != null ? __ID_isLastLevel : 0;
        // Flag 3 marks this as both the first and the final collect call, so the whole object is
        // written at once. The arguments are the strings name, description and logotype, an unused
        // byte-array slot, then the longs catalogId, companyId and isLastLevel as 1 or 0; the
        // remaining zeros are unused slots. An entity id of 0 lets the store assign a new one.
        long id = collect313311(this.cursor, entity.getId(), 3, __id2, name, __id3, description, __id4, logotype, 0, (byte[]) null, __ID_catalogId, (long) entity.getCatalogId(), __id7, __id7 != 0 ? companyId : 0L, __id6, __id6 != 0 && isLastLevel ? 1L : 0L, 0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0D);
        // The id is written back so that later puts update the same row and so that the relation
        // sync below has an owner id.
        entity.setId(id);
        // Gives the entity the store it needs to resolve its relations lazily.
        this.attachEntity(entity);
        // Runs only after the id is set, because relation rows refer to the owner's id.
        this.checkApplyToManyToDb(entity.catalogs, CatalogEntity.class);
        this.checkApplyToManyToDb(entity.products, ProductEntity.class);
        return id;
    }

    private void attachEntity(AllCatalogsEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static {
        // Copies ids from AllCatalogsEntity_, so that class is initialized first; ID_GETTER above
        // depends on it in the same way.
        __ID_catalogId = AllCatalogsEntity_.catalogId.id;
        __ID_name = AllCatalogsEntity_.name.id;
        __ID_description = AllCatalogsEntity_.description.id;
        __ID_logotype = AllCatalogsEntity_.logotype.id;
        __ID_isLastLevel = AllCatalogsEntity_.isLastLevel.id;
        __ID_companyId = AllCatalogsEntity_.companyId.id;
    }

    static final class Factory implements CursorFactory<AllCatalogsEntity> {
        public Cursor<AllCatalogsEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AllCatalogsEntityCursor(tx, cursor, boxStore);
        }
    }
}
