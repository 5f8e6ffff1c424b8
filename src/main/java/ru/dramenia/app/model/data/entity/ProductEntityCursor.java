/*
 * Writes a ProductEntity into the store. Its values need more slots than one collect call offers,
 * so put splits them across two calls on the same native cursor. The first call opens the record
 * with the strings, longs, ints and cost. The second adds oldCost, passes the entity's key and
 * returns the stored key. After that, the entity receives the store reference, and its attachments
 * and props lists are applied.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class ProductEntityCursor extends Cursor<ProductEntity> {
    private final static ProductEntity_.ProductEntityIdGetter ID_GETTER = ProductEntity_.__ID_GETTER;

    private final static int __ID_productId = ProductEntity_.productId.id;
    private final static int __ID_name = ProductEntity_.name.id;
    private final static int __ID_logotype = ProductEntity_.logotype.id;
    private final static int __ID_cost = ProductEntity_.cost.id;
    private final static int __ID_oldCost = ProductEntity_.oldCost.id;
    private final static int __ID_description = ProductEntity_.description.id;
    private final static int __ID_amount = ProductEntity_.amount.id;
    private final static int __ID_type = ProductEntity_.type.id;
    private final static int __ID_available = ProductEntity_.available.id;
    private final static int __ID_modifiersExist = ProductEntity_.modifiersExist.id;
    private final static int __ID_companyId = ProductEntity_.companyId.id;

    public ProductEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProductEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(ProductEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the entity in the last database call.
     */
    @Override
    public final long put(ProductEntity entity) {
        String name = entity.getName();
        // Each nullable value is paired with id 0 when null, so the collect call skips it. A null
        // name, logotype, description or companyId is therefore left unwritten.
        int __id2 = name != null ? __ID_name : 0;
        String logotype = entity.getLogotype();
        int __id3 = logotype != null ? __ID_logotype : 0;
        String description = entity.getDescription();
        int __id7 = description != null ? __ID_description : 0;
        Long companyId = entity.getCompanyId();
        int __id10 = companyId != null ? __ID_companyId : 0;

        // First call writes the strings, longs, ints and cost; the second one completes the entity
        collect313311(cursor, 0, 1, __id2, name, __id3, logotype, __id7, description, 0, null, __ID_productId, entity.getProductId(), __id10, __id10 != 0 ? companyId : 0, __ID_amount, entity.getAmount(), __ID_type, entity.getType(), __ID_available, entity.getAvailable(), __ID_modifiersExist, entity.getModifiersExist() ? 1 : 0, 0, 0, __ID_cost, entity.getCost());

        // oldCost is left for the second call, which uses only its double slot. When getOldCost
        // returns null, the id is 0 and the value 0.0f, so nothing is written for it.
        Double oldCost = entity.getOldCost();
        int __id5 = oldCost != null ? __ID_oldCost : 0;
        // Flag 2 completes the record begun with flag 1. Only this call carries entity.getId() as
        // key, and its result is the key put returns.
        long pk = collect313311(cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, __id5, __id5 != 0 ? oldCost : 0.0f);
        entity.setId(pk);
        attachEntity(entity);
        // Both lists are applied after setId, once the product has its key.
        checkApplyToManyToDb(entity.attachments, AttachmentEntity.class);
        checkApplyToManyToDb(entity.props, DynamicFieldEntity.class);
        return pk;
    }

    private void attachEntity(ProductEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Lets the store create a ProductEntityCursor from a transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<ProductEntity> {
        @Override
        public Cursor<ProductEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProductEntityCursor(tx, cursor, boxStore);
        }
    }
}
