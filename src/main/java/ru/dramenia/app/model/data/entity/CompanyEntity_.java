/*
 * Describes CompanyEntity to ObjectBox: its database and entity names, entity id 1, and the 23
 * properties with their ordinals and model ids. It also gives how to read an id, which cursor
 * factory writes the entity, and its three relations. CompanyEntityCursor reads the property ids
 * from here, so the two must agree. Everything is built in static initialisers, run in textual
 * order: the singleton __INSTANCE first, then the properties that point at it, then the relations
 * that use the localityId and parentId properties.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.List;

public final class CompanyEntity_ implements EntityInfo<CompanyEntity> {
    public final static String __DB_NAME = "CompanyEntity";
    public final static int __ENTITY_ID = 1;
    public final static String __ENTITY_NAME = "CompanyEntity";
    public final static Class<CompanyEntity> __ENTITY_CLASS = CompanyEntity.class;
    /**
     * getCursorFactory hands out this factory, which is how the store gets a CompanyEntityCursor
     * for writing.
     */
    public final static CursorFactory<CompanyEntity> __CURSOR_FACTORY = new CompanyEntityCursor.Factory();

    final static CompanyEntityIdGetter __ID_GETTER = new CompanyEntityIdGetter();

    /**
     * __INSTANCE must be created before the static block below, since every Property and
     * RelationInfo takes it as its owner; declared later, it would still be null when they read
     * it.
     */
    @SuppressWarnings("unchecked")
    public final static CompanyEntity_ __INSTANCE = new CompanyEntity_();

    /**
     * Each Property is assigned in the static block: the first int is its ordinal, matching its
     * slot in __ALL_PROPERTIES, and the second is the model id the cursor writes under.
     */
    public final static Property<CompanyEntity> id;
    public final static Property<CompanyEntity> logotype;
    public final static Property<CompanyEntity> name;
    public final static Property<CompanyEntity> avgRecallValue;
    public final static Property<CompanyEntity> recallCount;
    public final static Property<CompanyEntity> branchCount;
    public final static Property<CompanyEntity> isSigned;
    public final static Property<CompanyEntity> slogan;
    public final static Property<CompanyEntity> description;
    public final static Property<CompanyEntity> discount;
    public final static Property<CompanyEntity> balance;
    public final static Property<CompanyEntity> subscribersCount;
    public final static Property<CompanyEntity> isNotificationsEnabled;
    public final static Property<CompanyEntity> isParent;
    public final static Property<CompanyEntity> dynamicParamsJson;
    public final static Property<CompanyEntity> contactsJson;
    public final static Property<CompanyEntity> address;
    public final static Property<CompanyEntity> latitude;
    public final static Property<CompanyEntity> longitude;
    public final static Property<CompanyEntity> orderAvailable;
    public final static Property<CompanyEntity> advertisement;
    public final static Property<CompanyEntity> localityId;
    public final static Property<CompanyEntity> parentId;

    public final static Property<CompanyEntity>[] __ALL_PROPERTIES;
    public final static Property<CompanyEntity> __ID_PROPERTY;

    static {
        // The extra true and "id" arguments mark this as the id property with database name id; it
        // is also stored as __ID_PROPERTY.
        id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
        logotype = new Property<>(__INSTANCE, 1, 3, String.class, "logotype");
        name = new Property<>(__INSTANCE, 2, 4, String.class, "name");
        avgRecallValue = new Property<>(__INSTANCE, 3, 6, double.class, "avgRecallValue");
        recallCount = new Property<>(__INSTANCE, 4, 7, int.class, "recallCount");
        branchCount = new Property<>(__INSTANCE, 5, 8, int.class, "branchCount");
        isSigned = new Property<>(__INSTANCE, 6, 9, boolean.class, "isSigned");
        slogan = new Property<>(__INSTANCE, 7, 10, String.class, "slogan");
        // Model ids need not follow ordinals: description has ordinal 8 but id 24, and parentId
        // has ordinal 22 but id 16, so values are matched by id, not by position.
        description = new Property<>(__INSTANCE, 8, 24, String.class, "description");
        // Boxed types (Double, Boolean, Integer) are the nullable numeric properties, which the
        // cursor stores as absent when null; primitive ones such as isSigned or recallCount are
        // written on every put.
        discount = new Property<>(__INSTANCE, 9, 27, Double.class, "discount");
        balance = new Property<>(__INSTANCE, 10, 12, Double.class, "balance");
        subscribersCount = new Property<>(__INSTANCE, 11, 13, int.class, "subscribersCount");
        isNotificationsEnabled = new Property<>(__INSTANCE, 12, 14, Boolean.class, "isNotificationsEnabled");
        isParent = new Property<>(__INSTANCE, 13, 17, boolean.class, "isParent");
        dynamicParamsJson = new Property<>(__INSTANCE, 14, 18, String.class, "dynamicParamsJson");
        contactsJson = new Property<>(__INSTANCE, 15, 23, String.class, "contactsJson");
        address = new Property<>(__INSTANCE, 16, 19, String.class, "address");
        latitude = new Property<>(__INSTANCE, 17, 20, double.class, "latitude");
        longitude = new Property<>(__INSTANCE, 18, 21, double.class, "longitude");
        orderAvailable = new Property<>(__INSTANCE, 19, 25, boolean.class, "orderAvailable");
        advertisement = new Property<>(__INSTANCE, 20, 26, Integer.class, "advertisement");
        // localityId and parentId hold the target ids of the locality and parent relations; the
        // cursor fills them from getTargetId rather than from a plain getter.
        localityId = new Property<>(__INSTANCE, 21, 22, long.class, "localityId", true);
        parentId = new Property<>(__INSTANCE, 22, 16, long.class, "parentId", true);

        // The array order must follow the ordinals 0 to 22 given above.
        __ALL_PROPERTIES = new Property[]{
                id,
                logotype,
                name,
                avgRecallValue,
                recallCount,
                branchCount,
                isSigned,
                slogan,
                description,
                discount,
                balance,
                subscribersCount,
                isNotificationsEnabled,
                isParent,
                dynamicParamsJson,
                contactsJson,
                address,
                latitude,
                longitude,
                orderAvailable,
                advertisement,
                localityId,
                parentId
        };

        __ID_PROPERTY = id;
    }

    /**
     * Relations sit below the static block because they read localityId and parentId; declared
     * earlier, those fields would still be null.
     */
    public final static RelationInfo<CompanyEntity, LocalityEntity> locality = new RelationInfo<>(__INSTANCE, LocalityEntity_.__INSTANCE,
            localityId, new ToOneGetter<CompanyEntity>() {
        @Override
        public ToOne getToOne(CompanyEntity entity) {
            return entity.locality;
        }
    });
    /**
     * parent is a self relation: a company points at another company through parentId.
     */
    public final static RelationInfo<CompanyEntity, CompanyEntity> parent = new RelationInfo<>(__INSTANCE, __INSTANCE,
            parentId, new ToOneGetter<CompanyEntity>() {
        @Override
        public ToOne getToOne(CompanyEntity entity) {
            return entity.parent;
        }
    });
    /**
     * branches is the reverse side of parent: the companies whose parentId holds this company's
     * id, reached through the same parent getter. The cursor applies changes to it only after the
     * company has its id.
     */
    public final static RelationInfo<CompanyEntity, CompanyEntity> branches = new RelationInfo<>(__INSTANCE, __INSTANCE,
            new ToManyGetter<CompanyEntity>() {
        @Override
        public List<CompanyEntity> getToMany(CompanyEntity entity) {
            return entity.branches;
        }
    }, parentId, new ToOneGetter<CompanyEntity>() {
        @Override
        public ToOne getToOne(CompanyEntity entity) {
            return entity.parent;
        }
    });

    @Override
    public Class<CompanyEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<CompanyEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CompanyEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CompanyEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CompanyEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    /**
     * Reads the id straight from the entity; CompanyEntityCursor shares this instance through
     * __ID_GETTER.
     */
    static final class CompanyEntityIdGetter implements IdGetter<CompanyEntity> {
        @Override
        public long getId(CompanyEntity object) {
            return object.getId();
        }
    }

}
