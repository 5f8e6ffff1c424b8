/*
 * Builds the ObjectBox schema for twenty-two stored entities and returns a store builder set up
 * with it. builder() asks getModel() for the model as a byte array, wraps it in a BoxStoreBuilder
 * and registers each entity's descriptor instance. getModel() records the highest entity, index
 * and relation ids, then runs one helper per entity; each helper declares its entity, properties,
 * indexes and to-many relations on the one shared ModelBuilder. Every declaration pairs a small
 * local id with a long uid, and the same pairs recur wherever one entity's relation targets
 * another, so they must match across helpers. Each helper ends with entityDone before the next one
 * opens its entity.
 */
package ru.dramenia.app.model.data.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * All members are static and nothing is cached, so each builder() call rebuilds the whole model
 * from the helpers below.
 */
public class MyObjectBox {
    /**
     * Each call returns a new BoxStoreBuilder that holds only the schema and the entity
     * registrations; the store is opened only when the caller calls build on it.
     */
    public static BoxStoreBuilder builder() {
        // getModel runs before any registration, so the byte model exists first; the twenty-two
        // registrations that follow list the same entities in the same order as the helpers
        // getModel calls.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Adding an entity means adding a registration here and a matching helper plus a call to
        // it in getModel; the two lists are kept by hand and nothing checks that they agree.
        builder.entity(ProductEntity_.__INSTANCE);
        builder.entity(ChatMessageEntity_.__INSTANCE);
        builder.entity(DynamicFieldEntity_.__INSTANCE);
        builder.entity(ConfigEntity_.__INSTANCE);
        builder.entity(DemoDefaultEntity_.__INSTANCE);
        builder.entity(BasketItemEntity_.__INSTANCE);
        builder.entity(BonusCardEntity_.__INSTANCE);
        builder.entity(NewsEntity_.__INSTANCE);
        builder.entity(ChatEntity_.__INSTANCE);
        builder.entity(OrderItemEntity_.__INSTANCE);
        builder.entity(LocalityEntity_.__INSTANCE);
        builder.entity(ConversationEntity_.__INSTANCE);
        builder.entity(OrderEntity_.__INSTANCE);
        builder.entity(AllCatalogsEntity_.__INSTANCE);
        builder.entity(CatalogEntity_.__INSTANCE);
        builder.entity(PollEntity_.__INSTANCE);
        builder.entity(BasketEntity_.__INSTANCE);
        builder.entity(UserEntity_.__INSTANCE);
        builder.entity(DemoEntity_.__INSTANCE);
        builder.entity(AttachmentEntity_.__INSTANCE);
        builder.entity(CompanyEntity_.__INSTANCE);
        builder.entity(PollOptionEntity_.__INSTANCE);
        return builder;
    }

    /**
     * A single ModelBuilder collects every entity. The helpers write into it one after another,
     * and build() is called only after the last helper has closed its entity.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The pair (28, 6784913861195297331L) is CatalogEntity's id pair, the highest local entity
        // id declared. The local ids in use are 1 to 6, 9, 10, 12 to 15, 17 to 20, 22 to 24 and 26
        // to 28, so this value is not a count of entities.
        modelBuilder.lastEntityId(28, 6784913861195297331L);
        // The indexId calls below use local ids 3, 4, 8, 9, 10, 11, 14, 15 and 16. Each is paired
        // with its own uid and belongs to one to-one property.
        modelBuilder.lastIndexId(17, 9200887537457898153L);
        // The pair (16, 1009534137760971731L) is the id pair of AllCatalogsEntity's products
        // relation, the highest relation local id declared. The others in use are 1, 3, 6, 8, 9,
        // 10, 13, 14 and 15.
        modelBuilder.lastRelationId(16, 1009534137760971731L);
        // Each helper opens one entity, declares its contents and closes it with entityDone, so
        // the next call starts a fresh entity on the same builder.
        buildEntityProductEntity(modelBuilder);
        buildEntityChatMessageEntity(modelBuilder);
        buildEntityDynamicFieldEntity(modelBuilder);
        buildEntityConfigEntity(modelBuilder);
        buildEntityDemoDefaultEntity(modelBuilder);
        buildEntityBasketItemEntity(modelBuilder);
        buildEntityBonusCardEntity(modelBuilder);
        buildEntityNewsEntity(modelBuilder);
        buildEntityChatEntity(modelBuilder);
        buildEntityOrderItemEntity(modelBuilder);
        buildEntityLocalityEntity(modelBuilder);
        buildEntityConversationEntity(modelBuilder);
        buildEntityOrderEntity(modelBuilder);
        buildEntityAllCatalogsEntity(modelBuilder);
        buildEntityCatalogEntity(modelBuilder);
        buildEntityPollEntity(modelBuilder);
        buildEntityBasketEntity(modelBuilder);
        buildEntityUserEntity(modelBuilder);
        buildEntityDemoEntity(modelBuilder);
        buildEntityAttachmentEntity(modelBuilder);
        buildEntityCompanyEntity(modelBuilder);
        buildEntityPollOptionEntity(modelBuilder);
        // The resulting byte array is what builder() passes to the BoxStoreBuilder constructor.
        return modelBuilder.build();
    }

    /**
     * Declares ProductEntity as local id 14. Its property ids run 1, 15, 2, 3, 5, 13, 8, 12, 9,
     * 10, 11, 14, so declaration order does not follow id order, and ids 4, 6 and 7 are not used.
     * lastPropertyId repeats productId's pair (15, 3652301464361602951L).
     */
    private static void buildEntityProductEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ProductEntity");
        entityBuilder.id(14, 2435936700651902632L).lastPropertyId(15, 3652301464361602951L);
        // Only id carries flags 129. productId is a separate field with type code 6 and flags 4,
        // so the store key and productId can hold different values.
        entityBuilder.property("id", 6).id(1, 6566460003787601867L).flags(129);
        entityBuilder.property("productId", 6).id(15, 3652301464361602951L).flags(4);
        entityBuilder.property("name", 9).id(2, 3752523724857839712L);
        entityBuilder.property("logotype", 9).id(3, 1196230475562162216L);
        entityBuilder.property("cost", 8).id(5, 2524509669681762510L).flags(4);
        // oldCost has cost's type code 8 but flags 2 instead of 4, and companyId below has flags 2
        // where productId has 4. These flag values go to the library as given.
        entityBuilder.property("oldCost", 8).id(13, 118446449169859288L).flags(2);
        entityBuilder.property("description", 9).id(8, 2588954605224882020L);
        entityBuilder.property("amount", 5).id(12, 1235315794824657981L).flags(4);
        entityBuilder.property("type", 5).id(9, 3046607821356095376L).flags(4);
        entityBuilder.property("available", 5).id(10, 2928009896180476093L).flags(4);
        entityBuilder.property("modifiersExist", 1).id(11, 4424747784674789888L).flags(4);
        entityBuilder.property("companyId", 6).id(14, 8344102487488713899L).flags(2);
        // The relation arguments are the relation name, its own local id and uid, then the target
        // entity's local id and uid. (4, 139906251957441358L) is AttachmentEntity's pair, so
        // changing that pair means updating this call and the attachments relations of
        // ChatMessageEntity, DynamicFieldEntity and NewsEntity.
        entityBuilder.relation("attachments", 6, 606936518089448445L, 4, 139906251957441358L);
        // props targets (26, 3282692105570447329L), the id pair of DynamicFieldEntity, and uses
        // relation local id 13.
        entityBuilder.relation("props", 13, 4297293382382201933L, 26, 3282692105570447329L);
        // Closes ProductEntity so the next helper's entity call starts a new entity.
        entityBuilder.entityDone();
    }

    /**
     * Like NewsEntity, OrderItemEntity, BasketEntity, UserEntity, AttachmentEntity, CompanyEntity
     * and PollOptionEntity, this entity also sets entity flags 1, which the other fourteen
     * entities do not.
     */
    private static void buildEntityChatMessageEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMessageEntity");
        entityBuilder.id(13, 7889481565300027833L).lastPropertyId(10, 7628338363178693721L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4071709407470240263L).flags(129);
        entityBuilder.property("conversationId", 6).id(2, 8453484633539502811L).flags(4);
        entityBuilder.property("date", 10).id(3, 3699647125038245949L);
        entityBuilder.property("text", 9).id(4, 3734480803412405113L);
        entityBuilder.property("senderName", 9).id(5, 8610774588776042968L);
        entityBuilder.property("senderLogotype", 9).id(6, 8706887727099043281L);
        entityBuilder.property("senderId", 6).id(7, 3045174132593154950L).flags(4);
        entityBuilder.property("type", 5).id(8, 5117979021986525447L).flags(4);
        entityBuilder.property("isBlocked", 1).id(9, 102856820410776277L).flags(4);
        // This property overload names the target entity by a string ("OrderEntity") and gives the
        // link a name ("orderData") instead of passing id pairs. It uses type code 11, flags 1548
        // and index local id 15. Every to-one property in this schema uses that same code and flag
        // value and has an indexId. Its pair (10, ...) is the one lastPropertyId repeats.
        entityBuilder.property("orderDataId", "OrderEntity", "orderData", 11).id(10, 7628338363178693721L).flags(1548).indexId(15, 3176150646822888600L);
        // The attachments relation has local id 3 and, like the other attachments relations,
        // targets AttachmentEntity's pair.
        entityBuilder.relation("attachments", 3, 7337794076004916741L, 4, 139906251957441358L);
        entityBuilder.entityDone();
    }

    /**
     * id here has flags 3, where nineteen entities use 129 and two use 1. The entity sets no
     * entity flags. fieldId, with id 7, is the last property even though it is declared second.
     */
    private static void buildEntityDynamicFieldEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DynamicFieldEntity");
        entityBuilder.id(26, 3282692105570447329L).lastPropertyId(7, 6664343020611784546L);
        entityBuilder.property("id", 6).id(1, 6608698831145030540L).flags(3);
        entityBuilder.property("fieldId", 6).id(7, 6664343020611784546L).flags(2);
        entityBuilder.property("name", 9).id(2, 7086347149029930235L);
        entityBuilder.property("type", 5).id(3, 3513935742613157406L).flags(2);
        entityBuilder.property("value", 9).id(4, 207170752209818504L);
        entityBuilder.property("source", 9).id(5, 1959913900519701794L);
        entityBuilder.property("required", 1).id(6, 835130384012806216L).flags(4);
        // Relation local id 14 links each field to AttachmentEntity. DynamicFieldEntity is itself
        // the target of ProductEntity's props relation through the pair (26,
        // 3282692105570447329L).
        entityBuilder.relation("attachments", 14, 7236463735819981545L, 4, 139906251957441358L);
        entityBuilder.entityDone();
    }

    /**
     * Three properties with ids 1 to 3 in order, and no links. lastPropertyId repeats
     * bundleIdAndroid's pair.
     */
    private static void buildEntityConfigEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConfigEntity");
        entityBuilder.id(22, 1052238320650494774L).lastPropertyId(3, 2198227715037015832L);
        entityBuilder.property("id", 6).id(1, 6679967128615080881L).flags(129);
        entityBuilder.property("url", 9).id(2, 8659468348119492899L);
        entityBuilder.property("bundleIdAndroid", 9).id(3, 2198227715037015832L);
        entityBuilder.entityDone();
    }

    /**
     * Has the same fields as DemoEntity except DemoEntity's code. Its id carries flags 129, where
     * DemoEntity's carries 1.
     */
    private static void buildEntityDemoDefaultEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DemoDefaultEntity");
        entityBuilder.id(23, 3783681166899617576L).lastPropertyId(5, 6453704283204740490L);
        entityBuilder.property("id", 6).id(1, 6125015594358556098L).flags(129);
        entityBuilder.property("name", 9).id(2, 6002043797438865372L);
        entityBuilder.property("icon", 9).id(3, 1089838399135419040L);
        entityBuilder.property("url", 9).id(4, 1700964712322296971L);
        entityBuilder.property("bundleIdAndroid", 9).id(5, 6453704283204740490L);
        entityBuilder.entityDone();
    }

    /**
     * Declares seventeen properties and no links of its own. Ids 5, 6, 10 and 11 are absent, and
     * lastPropertyId is costDiscount's pair 21. BasketEntity's products relation targets this
     * entity's pair (20, 8020898364707481882L), so that call must change with it.
     */
    private static void buildEntityBasketItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BasketItemEntity");
        entityBuilder.id(20, 8020898364707481882L).lastPropertyId(21, 4859941328079553633L);
        entityBuilder.property("id", 6).id(1, 1934337598357604186L).flags(129);
        entityBuilder.property("productId", 6).id(9, 6086334665402160905L).flags(4);
        // modifierId, actionId and companyId share productId's type code 6 but carry flags 2
        // instead of 4. The same holds for minAmount and maxAmount against amount.
        entityBuilder.property("modifierId", 6).id(14, 8410117296638505068L).flags(2);
        entityBuilder.property("actionId", 6).id(13, 6284947494559512389L).flags(2);
        entityBuilder.property("companyId", 6).id(15, 1272754062488717155L).flags(2);
        entityBuilder.property("name", 9).id(2, 8971097487520762896L);
        entityBuilder.property("description", 9).id(19, 2852211658619040774L);
        entityBuilder.property("logotype", 9).id(3, 8790938582360606431L);
        entityBuilder.property("cost", 8).id(4, 734493864825547611L).flags(4);
        entityBuilder.property("costDiscount", 8).id(21, 4859941328079553633L).flags(4);
        entityBuilder.property("type", 5).id(7, 7486375539106450814L).flags(4);
        entityBuilder.property("amount", 5).id(8, 3067810259155817756L).flags(4);
        entityBuilder.property("minAmount", 5).id(16, 5894295124437282849L).flags(2);
        entityBuilder.property("maxAmount", 5).id(17, 7046666113179762089L).flags(2);
        entityBuilder.property("readOnly", 1).id(12, 2076007040936567853L).flags(4);
        entityBuilder.property("modifiers", 9).id(18, 2247834375242334941L);
        // This order field belongs to BasketItemEntity only; AttachmentEntity declares its own
        // order property with separate ids.
        entityBuilder.property("order", 5).id(20, 1952489905432853668L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Five properties with ids 1, 2, 3, 4 and 7. UserEntity links here through the name string
     * "BonusCardEntity" rather than this id pair, so renaming the entity would also mean editing
     * that string.
     */
    private static void buildEntityBonusCardEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BonusCardEntity");
        entityBuilder.id(19, 1521236774004119967L).lastPropertyId(7, 7009611561026920400L);
        entityBuilder.property("id", 6).id(1, 8092062703623179913L).flags(129);
        entityBuilder.property("number", 9).id(2, 8889164833252107752L);
        entityBuilder.property("discount", 8).id(3, 3247769752136070929L).flags(4);
        entityBuilder.property("balance", 8).id(4, 6368571658727662693L).flags(4);
        entityBuilder.property("description", 9).id(7, 7009611561026920400L);
        entityBuilder.entityDone();
    }

    /**
     * Declares eighteen properties that use every id from 1 to 18, with 18 (advertisement) as the
     * last. It links to PollEntity through pollId and to AttachmentEntity through relation local
     * id 1.
     */
    private static void buildEntityNewsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("NewsEntity");
        entityBuilder.id(2, 571512619073950546L).lastPropertyId(18, 7656429094500436217L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4475610145586796329L).flags(129);
        entityBuilder.property("datePost", 10).id(10, 2685629030160997744L);
        entityBuilder.property("name", 9).id(2, 7104549601598445062L);
        entityBuilder.property("text", 9).id(3, 7843723887423588650L);
        entityBuilder.property("actionText", 9).id(16, 3168465533142759246L);
        entityBuilder.property("dislike", 5).id(4, 2578462440877049258L).flags(4);
        entityBuilder.property("like", 5).id(5, 1647729844850052953L).flags(4);
        entityBuilder.property("isAction", 1).id(6, 470677409456088085L).flags(4);
        entityBuilder.property("isPending", 1).id(17, 7901518314577255874L).flags(4);
        entityBuilder.property("marked", 1).id(7, 3955493646960870322L).flags(2);
        entityBuilder.property("isActive", 1).id(12, 8314713496687269928L).flags(4);
        entityBuilder.property("isUsed", 1).id(13, 2730920446457572626L).flags(4);
        entityBuilder.property("companyId", 6).id(8, 7191874352435683161L).flags(2);
        entityBuilder.property("companyLogo", 9).id(14, 8745023579489345980L);
        entityBuilder.property("conversationId", 6).id(9, 2691722594398975852L).flags(2);
        entityBuilder.property("messagesCount", 5).id(15, 7781527294613391855L).flags(4);
        entityBuilder.property("advertisement", 5).id(18, 7656429094500436217L).flags(2);
        // The link names PollEntity by string, uses the relation name "poll" and index local id 3.
        // PollOptionEntity declares the same kind of link to PollEntity.
        entityBuilder.property("pollId", "PollEntity", "poll", 11).id(11, 4581690210301199874L).flags(1548).indexId(3, 6345254605388751494L);
        entityBuilder.relation("attachments", 1, 699846999402330744L, 4, 139906251957441358L);
        entityBuilder.entityDone();
    }

    /**
     * Eleven properties declared in id order 1 to 11, with no to-one or to-many links.
     */
    private static void buildEntityChatEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatEntity");
        entityBuilder.id(9, 4935804758066182948L).lastPropertyId(11, 8222433799036116352L);
        entityBuilder.property("id", 6).id(1, 2852215535120646393L).flags(129);
        entityBuilder.property("name", 9).id(2, 2524177975175552441L);
        entityBuilder.property("logotypes", 9).id(3, 1370823805070127134L);
        entityBuilder.property("type", 5).id(4, 3351112996605949329L).flags(4);
        entityBuilder.property("countNewMessages", 5).id(5, 353963624308915716L).flags(4);
        entityBuilder.property("lastMessageDate", 10).id(6, 3921957426751195934L);
        entityBuilder.property("lastMessageText", 9).id(7, 5166490230733000348L);
        entityBuilder.property("lastMessageSenderLogotype", 9).id(8, 3796761165092512378L);
        entityBuilder.property("notificationsEnabled", 1).id(9, 5529953433522498241L).flags(2);
        entityBuilder.property("isActive", 1).id(10, 5445710589326660652L).flags(4);
        entityBuilder.property("isComments", 1).id(11, 8222433799036116352L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * id carries flags 1 rather than 129, as in DemoEntity. Property ids are 1 to 5, 7 and 8, and
     * costDiscount's 8 is the last.
     */
    private static void buildEntityOrderItemEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderItemEntity");
        entityBuilder.id(17, 5781529209706002170L).lastPropertyId(8, 5211669492423343587L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 311201229536587266L).flags(1);
        entityBuilder.property("name", 9).id(2, 5469409734701160630L);
        entityBuilder.property("logotype", 9).id(3, 5160355536633628446L);
        entityBuilder.property("amount", 5).id(4, 2453832653136812751L).flags(4);
        entityBuilder.property("cost", 8).id(5, 1258782801265835280L).flags(4);
        entityBuilder.property("costDiscount", 8).id(8, 5211669492423343587L).flags(4);
        // This link is named "poll" but names "OrderEntity" as its target, with index local id 14.
        // A maintainer following the link should go by the target string, not by the field name.
        entityBuilder.property("pollId", "OrderEntity", "poll", 11).id(7, 8819849866413616233L).flags(1548).indexId(14, 8024630958309940674L);
        entityBuilder.entityDone();
    }

    /**
     * UserEntity and CompanyEntity both link here by the name string "LocalityEntity". latitude
     * and longitude carry flags 2 here, while CompanyEntity's fields of the same names carry 4.
     */
    private static void buildEntityLocalityEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("LocalityEntity");
        entityBuilder.id(12, 7831132431187923165L).lastPropertyId(6, 3195466995082423902L);
        entityBuilder.property("id", 6).id(1, 6935222714564418552L).flags(129);
        entityBuilder.property("name", 9).id(2, 5633374636091882660L);
        entityBuilder.property("address", 9).id(3, 5829393774270362599L);
        entityBuilder.property("area", 9).id(4, 2451523262527042794L);
        entityBuilder.property("latitude", 8).id(5, 8700079725036860636L).flags(2);
        entityBuilder.property("longitude", 8).id(6, 3195466995082423902L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Six properties with ids 1 to 6 in order. ChatMessageEntity's conversationId is a plain value
     * property, not a declared link to this entity.
     */
    private static void buildEntityConversationEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ConversationEntity");
        entityBuilder.id(3, 6265254765663042934L).lastPropertyId(6, 7015804876010303904L);
        entityBuilder.property("id", 6).id(1, 6195493750288524367L).flags(129);
        entityBuilder.property("name", 9).id(2, 4684250805498488678L);
        entityBuilder.property("type", 5).id(3, 4378146662905909189L).flags(4);
        entityBuilder.property("logotype", 9).id(4, 4515020026780060006L);
        entityBuilder.property("companyId", 5).id(5, 2030270941433860490L).flags(2);
        entityBuilder.property("countMessages", 5).id(6, 7015804876010303904L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Five properties with ids 1 to 5 and no links of its own. ChatMessageEntity's orderData and
     * OrderItemEntity's poll links both name this entity by string.
     */
    private static void buildEntityOrderEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("OrderEntity");
        entityBuilder.id(18, 889099327001776506L).lastPropertyId(5, 360955637440537208L);
        entityBuilder.property("id", 6).id(1, 7347613618061367174L).flags(129);
        entityBuilder.property("total", 8).id(2, 2551235899976260593L).flags(4);
        entityBuilder.property("totalDiscount", 8).id(3, 6752680556686609457L).flags(4);
        entityBuilder.property("usedBonusPoints", 8).id(4, 8370077625877436301L).flags(4);
        entityBuilder.property("deliveryCost", 8).id(5, 360955637440537208L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Declares two to-many relations. catalogs (local id 15) targets CatalogEntity's pair (28,
     * ...), and products (16) targets ProductEntity's pair (14, ...). Relation 16 is the pair
     * getModel records as lastRelationId.
     */
    private static void buildEntityAllCatalogsEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AllCatalogsEntity");
        entityBuilder.id(27, 1409036048871178753L).lastPropertyId(8, 6198636066478686809L);
        entityBuilder.property("id", 6).id(1, 8485216098695110361L).flags(129);
        entityBuilder.property("catalogId", 6).id(7, 5508131375789233748L).flags(4);
        entityBuilder.property("name", 9).id(2, 6134000038042573226L);
        entityBuilder.property("description", 9).id(3, 4070879201119442514L);
        entityBuilder.property("logotype", 9).id(4, 8953268921454995826L);
        entityBuilder.property("isLastLevel", 1).id(5, 9008315281329879437L).flags(2);
        entityBuilder.property("companyId", 6).id(8, 6198636066478686809L).flags(2);
        entityBuilder.relation("catalogs", 15, 710229522452642367L, 28, 6784913861195297331L);
        entityBuilder.relation("products", 16, 1009534137760971731L, 14, 2435936700651902632L);
        entityBuilder.entityDone();
    }

    /**
     * Holds the same scalar fields as AllCatalogsEntity but no relations. Its id pair is repeated
     * by AllCatalogsEntity's catalogs relation and by lastEntityId, so all three change together.
     */
    private static void buildEntityCatalogEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CatalogEntity");
        entityBuilder.id(28, 6784913861195297331L).lastPropertyId(7, 3904823909714592559L);
        entityBuilder.property("id", 6).id(1, 6743309125349988574L).flags(129);
        entityBuilder.property("catalogId", 6).id(7, 3904823909714592559L).flags(4);
        entityBuilder.property("name", 9).id(2, 3868718853515544027L);
        entityBuilder.property("description", 9).id(3, 8669539110398155398L);
        entityBuilder.property("logotype", 9).id(4, 540238885330573875L);
        entityBuilder.property("isLastLevel", 1).id(5, 7269068984192959336L).flags(2);
        entityBuilder.property("companyId", 6).id(6, 5687959560405297569L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Four properties with ids 1 to 4. NewsEntity and PollOptionEntity link here only through the
     * name string "PollEntity".
     */
    private static void buildEntityPollEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PollEntity");
        entityBuilder.id(6, 1911577360497649118L).lastPropertyId(4, 3291683184288582597L);
        entityBuilder.property("id", 6).id(1, 5420457401465431498L).flags(129);
        entityBuilder.property("name", 9).id(2, 1824330377003431297L);
        entityBuilder.property("quantity", 5).id(3, 5876111046165797471L).flags(4);
        entityBuilder.property("isAnswered", 1).id(4, 3291683184288582597L).flags(4);
        entityBuilder.entityDone();
    }

    /**
     * Combines one to-one link and three to-many relations. companyId names CompanyEntity;
     * alternativeProduct and associateProduct (relation ids 9 and 10) both target ProductEntity's
     * pair; products (8) targets BasketItemEntity's pair. Property id 7 is not used.
     */
    private static void buildEntityBasketEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BasketEntity");
        entityBuilder.id(15, 3214688220985921766L).lastPropertyId(11, 2650140556162826621L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 1386963824702657386L).flags(129);
        entityBuilder.property("date", 10).id(2, 1013928458369152660L);
        entityBuilder.property("total", 8).id(3, 7317374637742877767L).flags(4);
        entityBuilder.property("totalDiscount", 8).id(4, 589349399298205342L).flags(4);
        entityBuilder.property("paymentUrl", 9).id(5, 4935099561396768567L);
        entityBuilder.property("isValid", 1).id(9, 1122395749757313596L).flags(4);
        entityBuilder.property("problem", 9).id(8, 3487949242970174064L);
        entityBuilder.property("info", 9).id(10, 1364380860358601135L);
        entityBuilder.property("warning", 9).id(11, 2650140556162826621L);
        // The to-one link to CompanyEntity is named "company" and uses index local id 11.
        entityBuilder.property("companyId", "CompanyEntity", "company", 11).id(6, 4038777596490657583L).flags(1548)
                .indexId(11, 1642383730880149273L);
        // Two relations may target the same entity as long as each has its own name, local id and
        // uid, as alternativeProduct and associateProduct do here.
        entityBuilder.relation("alternativeProduct", 9, 2285418015944723420L, 14, 2435936700651902632L);
        entityBuilder.relation("associateProduct", 10, 8263181911437195362L, 14, 2435936700651902632L);
        entityBuilder.relation("products", 8, 8010913512591714439L, 20, 8020898364707481882L);
        entityBuilder.entityDone();
    }

    /**
     * Property ids 6, 7 and 13 are absent, and fieldsJson's 16 is the last. The entity links to
     * BonusCardEntity and LocalityEntity.
     */
    private static void buildEntityUserEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserEntity");
        entityBuilder.id(10, 898158860519026720L).lastPropertyId(16, 8959237142266360704L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2591436364919910837L).flags(129);
        entityBuilder.property("appeal", 9).id(2, 1095526461310188961L);
        entityBuilder.property("email", 9).id(3, 4930189532157031913L);
        entityBuilder.property("birthday", 10).id(4, 6548492915924992638L);
        entityBuilder.property("gender", 1).id(5, 4363594273890715429L).flags(2);
        entityBuilder.property("logotype", 9).id(8, 6103299025096270284L);
        entityBuilder.property("notificationEnabled", 1).id(9, 7656269678028006088L).flags(2);
        entityBuilder.property("pushDays", 5).id(10, 3261864710917845276L).flags(4);
        entityBuilder.property("pushTime", 5).id(11, 5913171472735784935L).flags(4);
        entityBuilder.property("pushTimeDuration", 5).id(12, 6320394697674539610L).flags(4);
        entityBuilder.property("fieldsJson", 9).id(16, 8959237142266360704L);
        // The bonusCard link takes index local id 16, the highest index id used in the schema.
        // locality below takes 9.
        entityBuilder.property("bonusCardId", "BonusCardEntity", "bonusCard", 11).id(15, 8992332435135275245L).flags(1548)
                .indexId(16, 1928891161854888675L);
        entityBuilder.property("localityId", "LocalityEntity", "locality", 11).id(14, 4208214370374896894L).flags(1548)
                .indexId(9, 570717503446686693L);
        entityBuilder.entityDone();
    }

    /**
     * code holds id 6, the highest of the six, although it is declared second. id carries flags 1
     * rather than 129.
     */
    private static void buildEntityDemoEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("DemoEntity");
        entityBuilder.id(24, 4624777501241732150L).lastPropertyId(6, 8558026088407517946L);
        entityBuilder.property("id", 6).id(1, 4688120857467143891L).flags(1);
        entityBuilder.property("code", 9).id(6, 8558026088407517946L);
        entityBuilder.property("name", 9).id(2, 4701140957237807891L);
        entityBuilder.property("icon", 9).id(3, 627566683389973767L);
        entityBuilder.property("url", 9).id(4, 6847685149138651119L);
        entityBuilder.property("bundleIdAndroid", 9).id(5, 7314826277842287728L);
        entityBuilder.entityDone();
    }

    /**
     * The order property is declared ahead of id here. Property ids 2 and 8 are not used. This
     * entity's pair (4, 139906251957441358L) is the target of four attachments relations:
     * ProductEntity, ChatMessageEntity, DynamicFieldEntity and NewsEntity.
     */
    private static void buildEntityAttachmentEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AttachmentEntity");
        entityBuilder.id(4, 139906251957441358L).lastPropertyId(10, 6407374445697827269L);
        entityBuilder.flags(1);
        entityBuilder.property("order", 5).id(7, 166222547855208445L).flags(4);
        entityBuilder.property("id", 6).id(1, 5982506547723690179L).flags(129);
        entityBuilder.property("url", 9).id(3, 4225469500732504134L);
        entityBuilder.property("scale", 8).id(4, 7868709047990223210L).flags(4);
        entityBuilder.property("thumbnail", 9).id(5, 4569151847790919764L);
        entityBuilder.property("type", 5).id(6, 3580377919664318112L).flags(4);
        entityBuilder.property("realName", 9).id(10, 6407374445697827269L);
        entityBuilder.property("size", 6).id(9, 3282358211341110624L).flags(2);
        entityBuilder.entityDone();
    }

    /**
     * Declares twenty-three properties. Ids 2, 5, 11 and 15 are absent, and discount's 27 is the
     * last. It has two to-one links, locality and parent.
     */
    private static void buildEntityCompanyEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CompanyEntity");
        entityBuilder.id(1, 922264538983167358L).lastPropertyId(27, 2873569145666274660L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6719522233138723248L).flags(129);
        entityBuilder.property("logotype", 9).id(3, 7905232819414569816L);
        entityBuilder.property("name", 9).id(4, 5413407037789072869L);
        entityBuilder.property("avgRecallValue", 8).id(6, 2114979498105771723L).flags(4);
        entityBuilder.property("recallCount", 5).id(7, 6443042443585535712L).flags(4);
        entityBuilder.property("branchCount", 5).id(8, 1156311347238219338L).flags(4);
        entityBuilder.property("isSigned", 1).id(9, 8082489338418486132L).flags(4);
        entityBuilder.property("slogan", 9).id(10, 7907820285398313561L);
        entityBuilder.property("description", 9).id(24, 7312547854706918272L);
        // discount and balance carry flags 2, while most other numeric fields here carry 4. Both
        // values pass unchanged to the library.
        entityBuilder.property("discount", 8).id(27, 2873569145666274660L).flags(2);
        entityBuilder.property("balance", 8).id(12, 1027807666474676313L).flags(2);
        entityBuilder.property("subscribersCount", 5).id(13, 9041699854347533280L).flags(4);
        entityBuilder.property("isNotificationsEnabled", 1).id(14, 2634830797640665115L).flags(2);
        entityBuilder.property("isParent", 1).id(17, 7967216510766403970L).flags(4);
        entityBuilder.property("dynamicParamsJson", 9).id(18, 5717915604192625785L);
        entityBuilder.property("contactsJson", 9).id(23, 2875306765778211909L);
        entityBuilder.property("address", 9).id(19, 2623598272717330072L);
        entityBuilder.property("latitude", 8).id(20, 634751408401829891L).flags(4);
        entityBuilder.property("longitude", 8).id(21, 1930361168973301958L).flags(4);
        entityBuilder.property("orderAvailable", 1).id(25, 9198702290170644515L).flags(4);
        entityBuilder.property("advertisement", 5).id(26, 3419174817392196590L).flags(2);
        // Like UserEntity, this links to LocalityEntity by name string, with its own index local
        // id 10.
        entityBuilder.property("localityId", "LocalityEntity", "locality", 11).id(22, 5442221807378566399L).flags(1548).indexId(10, 3155072194622031833L);
        // This is a self-link: parentId names CompanyEntity itself under the relation name
        // "parent", with index local id 8. It sits alongside the isParent flag field.
        entityBuilder.property("parentId", "CompanyEntity", "parent", 11).id(16, 2488285934557647323L).flags(1548).indexId(8, 7122996463395679488L);
        entityBuilder.entityDone();
    }

    /**
     * Property ids run 1 to 6, but pollId (5) is declared last, and isAnswered's 6 is the last
     * property id.
     */
    private static void buildEntityPollOptionEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("PollOptionEntity");
        entityBuilder.id(5, 2787333278263121946L).lastPropertyId(6, 4311234141720215872L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 599667714206044125L).flags(129);
        entityBuilder.property("name", 9).id(2, 8693534351086382631L);
        entityBuilder.property("quantity", 5).id(3, 1761215660895608062L).flags(4);
        entityBuilder.property("percent", 5).id(4, 3473165538202358028L).flags(4);
        entityBuilder.property("isAnswered", 1).id(6, 4311234141720215872L).flags(4);
        // The link to PollEntity, named "poll", uses index local id 4, matching the kind of link
        // NewsEntity declares to the same entity.
        entityBuilder.property("pollId", "PollEntity", "poll", 11).id(5, 8477885688718113586L).flags(1548).indexId(4, 9010923648820807373L);
        entityBuilder.entityDone();
    }
}
