/*
 * Writes a bonus card to the ObjectBox store in two native collect calls on one cursor: the first
 * carries number, description and discount, and the second carries balance with the card's id and
 * returns the stored id, which put copies back onto the card.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class BonusCardEntityCursor extends Cursor<BonusCardEntity> {
    private static final BonusCardEntity_.BonusCardEntityIdGetter ID_GETTER = BonusCardEntity_.__ID_GETTER;

    private static final int __ID_number = BonusCardEntity_.number.id;
    private static final int __ID_discount = BonusCardEntity_.discount.id;
    private static final int __ID_balance = BonusCardEntity_.balance.id;
    private static final int __ID_description = BonusCardEntity_.description.id;

    public BonusCardEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BonusCardEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BonusCardEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BonusCardEntity entity) {
        String number = entity.getNumber();
        int __id2 = number != null ? __ID_number : 0;
        String description = entity.getDescription();
        int __id3 = description != null ? __ID_description : 0;
        // Opening call with key 0 and flag 1; a null number or description gets property id 0 and
        // is skipped, and discount fills the single double slot.
        collect313311(this.cursor, 0, 1, __id2, number, __id3, description, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_discount, entity.getDiscount());
        // Closing call with flag 2; each call has only one double slot, so balance needs this
        // second call.
        long __insertedId = collect313311(this.cursor, entity.getId(), 2, 0, null, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_balance, entity.getBalance());
        // Lets a later put of the same card update this record rather than insert a new one.
        entity.setId(__insertedId);
        return __insertedId;
    }

    static final class Factory implements CursorFactory<BonusCardEntity> {
        @Override
        public Cursor<BonusCardEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BonusCardEntityCursor(tx, cursor, boxStore);
        }
    }
}
