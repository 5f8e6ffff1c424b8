/*
 * ObjectBox cursor that writes BasketEntity objects across three collect calls, because its
 * properties do not fit in one call's slots. It first saves an unsaved company target so that its
 * id exists, then writes the strings, then companyId, date and the double values, and finally
 * isValid, which returns the row id. After the id is stored on the entity, it attaches the store
 * and syncs the three to-many lists. The nested Factory is the cursor factory for this entity.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

public final class BasketEntityCursor extends Cursor<BasketEntity> {
    private static final BasketEntity_.BasketEntityIdGetter ID_GETTER = BasketEntity_.__ID_GETTER;
    private static final int __ID_date = BasketEntity_.date.id;
    private static final int __ID_total = BasketEntity_.total.id;
    private static final int __ID_totalDiscount = BasketEntity_.totalDiscount.id;
    private static final int __ID_paymentUrl = BasketEntity_.paymentUrl.id;
    private static final int __ID_isValid = BasketEntity_.isValid.id;
    private static final int __ID_problem = BasketEntity_.problem.id;
    private static final int __ID_info = BasketEntity_.info.id;
    private static final int __ID_warning = BasketEntity_.warning.id;
    private static final int __ID_companyId;

    public BasketEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BasketEntity_.__INSTANCE, boxStore);
    }

    public final long getId(BasketEntity entity) {
        return ID_GETTER.getId(entity);
    }

    public final long put(BasketEntity entity) {
        ToOne<CompanyEntity> relationinfoToOne = entity.company;
        // A target that still needs a put has no id yet, so it is saved here before the basket row
        // refers to it through companyId.
        if (relationinfoToOne != null && relationinfoToOne.internalRequiresPutTarget()) {
            Cursor<CompanyEntity> cursor = this.getRelationTargetCursor(CompanyEntity.class);

            try {
                relationinfoToOne.internalPutTarget(cursor);
            } finally {
                // Closed in finally so that the target cursor is released even if the put throws.
                cursor.close();
            }
        }

        String paymentUrl = entity.getPaymentUrl();
        int __id2 = paymentUrl != null ? __ID_paymentUrl : 0;
        String problem = entity.getProblem();
        int __id3 = problem != null ? __ID_problem : 0;
        String info = entity.getInfo();
        int __id4 = info != null ? __ID_info : 0;
        String warning = entity.getWarning();
        int __idwarning = warning != null ? __ID_warning : 0;
        // Flag 1 opens a multi-call write; the key 0L is ignored here because the key is supplied
        // only in the completing call.
        collect400000(this.cursor, 0L, 1, __id2, paymentUrl, __id3, problem, __id4, info, __idwarning, warning);
        Date date = entity.getDate();
        int dateId = date != null ? __ID_date : 0;
        // A middle call with flag 0. companyId is taken from the ToOne target id, and date is
        // stored as epoch milliseconds, or skipped through id 0 when it is null. The three float
        // slots are unused, and total and totalDiscount fill two of the three double slots.
        collect002033(this.cursor, 0L, 0, __ID_companyId, entity.company.getTargetId(), dateId, dateId != 0 ? date.getTime() : 0L, 0, 0.0F, 0, 0.0F, 0, 0.0F, __ID_total, entity.getTotal(), __ID_totalDiscount, entity.getTotalDiscount(), 0, 0.0D);
        // Flag 2 completes the write and returns the assigned id; isValid is stored as 1 or 0.
        long id = collect004000(this.cursor, entity.getId(), 2, __ID_isValid, entity.isValid() ? 1L : 0L, 0, 0L, 0, 0L, 0, 0L);
        // The id is stored before the to-many syncs because their relation rows refer to this
        // owner id.
        entity.setId(id);
        this.attachEntity(entity);
        this.checkApplyToManyToDb(entity.alternativeProduct, ProductEntity.class);
        this.checkApplyToManyToDb(entity.associateProduct, ProductEntity.class);
        // Each list is applied separately, each against its own target type.
        this.checkApplyToManyToDb(entity.products, BasketItemEntity.class);
        return id;
    }

    private void attachEntity(BasketEntity entity) {
        entity.__boxStore = this.boxStoreForEntities;
    }

    static {
        __ID_companyId = BasketEntity_.companyId.id;
    }

    static final class Factory implements CursorFactory<BasketEntity> {
        public Cursor<BasketEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BasketEntityCursor(tx, cursor, boxStore);
        }
    }
}
