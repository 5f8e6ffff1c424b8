/*
 * Writes a basket line item into the ObjectBox store. put spreads the entity's fields over three
 * native collect calls on one cursor handle: the first, flagged 1, carries the four strings; the
 * second, flagged 0, carries longs, ints and cost; the last, flagged 2, adds the remaining values
 * with the entity's id and returns the stored id, which is then set on the entity. The property
 * ids are read once from BasketItemEntity_ at class initialization, and the nested Factory lets
 * the store build a cursor for each transaction.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BasketItemEntityCursor extends Cursor<BasketItemEntity> {
    private static final BasketItemEntity_.BasketItemEntityIdGetter ID_GETTER = BasketItemEntity_.__ID_GETTER;

    /**
     * Copied from each Property's model id, e.g. productId is 9 and name is 2; a 0 in their place
     * tells a collect call to skip that slot.
     */
    private static final int __ID_productId = BasketItemEntity_.productId.id;
    private static final int __ID_modifierId = BasketItemEntity_.modifierId.id;
    private static final int __ID_actionId = BasketItemEntity_.actionId.id;
    private static final int __ID_companyId = BasketItemEntity_.companyId.id;
    private static final int __ID_name = BasketItemEntity_.name.id;
    private static final int __ID_description = BasketItemEntity_.description.id;
    private static final int __ID_logotype = BasketItemEntity_.logotype.id;
    private static final int __ID_cost = BasketItemEntity_.cost.id;
    private static final int __ID_costDiscount = BasketItemEntity_.costDiscount.id;
    private static final int __ID_type = BasketItemEntity_.type.id;
    private static final int __ID_amount = BasketItemEntity_.amount.id;
    private static final int __ID_minAmount = BasketItemEntity_.minAmount.id;
    private static final int __ID_maxAmount = BasketItemEntity_.maxAmount.id;
    private static final int __ID_readOnly = BasketItemEntity_.readOnly.id;
    private static final int __ID_modifiers = BasketItemEntity_.modifiers.id;
    private static final int __ID_order = BasketItemEntity_.order.id;

    public BasketItemEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketItemEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BasketItemEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BasketItemEntity entity) {
        // Nullable values get their property id only when present, so a null name leaves __id2 at
        // 0 and nothing is written for it.
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        String logotype = entity.getLogotype();
        int __id4 = logotype != null ? __ID_logotype : 0;
        String modifiers = entity.getModifiers();
        int __id15 = modifiers != null ? __ID_modifiers : 0;
        // Opening call with key 0 and flag 1 carries the four strings as id/value pairs, e.g. (2,
        // name) when name is set and (0, null) when it is not.
        collect400000(this.cursor, 0, 1, __id2, name, __id3, description, __id4, logotype, __id15, modifiers);
        // Boxed numbers follow the same rule, and each is unboxed only when its id is non-zero, so
        // a null modifierId is never unboxed and 0 is passed instead.
        Long modifierId = entity.getModifierId();
        int __id6 = modifierId != null ? __ID_modifierId : 0;
        Long actionId = entity.getActionId();
        int __id7 = actionId != null ? __ID_actionId : 0;
        Integer minAmount = entity.getMinAmount();
        int __id11 = minAmount != null ? __ID_minAmount : 0;
        // Middle call: the four leading object pairs are empty, then three long pairs (productId,
        // modifierId, actionId), three int pairs (type, amount, minAmount), an unused float pair,
        // and cost as the double.
        collect313311(this.cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_productId, entity.getProductId(), __id6, __id6 != 0 ? modifierId.longValue() : 0, __id7, __id7 != 0 ? actionId.longValue() : 0, __ID_type, entity.getType(), __ID_amount, entity.getAmount(),
                __id11, __id11 != 0 ? minAmount.intValue() : 0, 0, 0, __ID_cost, entity.getCost());
        Long companyId = entity.getCompanyId();
        int __id9 = companyId != null ? __ID_companyId : 0;
        Integer maxAmount = entity.getMaxAmount();
        int __id12 = maxAmount != null ? __ID_maxAmount : 0;
        // Closing call with the entity's own id and flag 2: maxAmount and order ride in long slots
        // beside companyId, readOnly goes as 1 or 0 in an int slot, and costDiscount takes the
        // double; the return value is the id the store used.
        long __insertedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, __id9, __id9 != 0 ? companyId.longValue() : 0, __id12, __id12 != 0 ? maxAmount.intValue() : 0, __ID_order, entity.getOrder(), __ID_readOnly, entity.getReadOnly() ? 1 : 0, 0, 0, 0, 0, 0, 0, __ID_costDiscount, entity.getCostDiscount());
        // Setting the id back means a later put of the same object updates this record instead of
        // adding another.
        entity.setId(__insertedId);
        return __insertedId;
    }

    /**
     * Lets the store create this cursor for a given transaction and native cursor handle.
     */
    static final class Factory implements CursorFactory<BasketItemEntity> {
        @Override
        public Cursor<BasketItemEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BasketItemEntityCursor(tx, cursor, boxStore);
        }
    }
}
