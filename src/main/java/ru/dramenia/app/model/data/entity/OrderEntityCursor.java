/*
 * Writes an OrderEntity as four double values in two collect calls. The first call, with flag 1,
 * carries total, totalDiscount and usedBonusPoints. The second, with flag 2 and the entity's id,
 * carries deliveryCost and returns the stored id. That id is set back on the entity before the
 * items list is applied.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class OrderEntityCursor extends Cursor<OrderEntity> {

    private static final OrderEntity_.OrderEntityIdGetter ID_GETTER = OrderEntity_.__ID_GETTER;

    private final static int __ID_total = OrderEntity_.total.id;
    private final static int __ID_totalDiscount = OrderEntity_.totalDiscount.id;
    private final static int __ID_usedBonusPoints = OrderEntity_.usedBonusPoints.id;
    private final static int __ID_deliveryCost = OrderEntity_.deliveryCost.id;

    public OrderEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OrderEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OrderEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final long put(OrderEntity entity) {

        // Only the last three double slots carry values; every other slot has property id 0 and is
        // skipped. Nothing is null-checked because all four values are primitive doubles.
        collect002033(cursor, 0, 1,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_total, entity.getTotal(),
                __ID_totalDiscount, entity.getTotalDiscount(),
                __ID_usedBonusPoints, entity.getUsedBonusPoints());

        long __assignedId = collect313311(cursor, entity.getId(), 2,
                0, null,
                0, null,
                0, null,
                0, null,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                __ID_deliveryCost, entity.getDeliveryCost());
        entity.setId(__assignedId);

        attachEntity(entity);
        // Runs after setId so pending item links can use this order's id.
        checkApplyToManyToDb(entity.items, OrderItemEntity.class);
        return __assignedId;
    }

    private void attachEntity(OrderEntity entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    /**
     * Handed to the library through OrderEntity_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<OrderEntity> {
        @Override
        public Cursor<OrderEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OrderEntityCursor(tx, cursor, boxStore);
        }
    }
}
