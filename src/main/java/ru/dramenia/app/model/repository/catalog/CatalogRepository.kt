/*
 * Keeps a company's catalog tree, its products and the user's baskets in step between the remote
 * CatalogService and the local ObjectBox store, and fetches booking data (parameters, dates, time
 * slots) straight from the network. The catalog-tree and single-product reads fetch remotely,
 * write the mapped entities to their boxes and fall back to the stored rows when the request
 * fails. Each basket-changing network call saves the returned baskets, then calls updateBaskets
 * and, where a product is known, refreshProductAmount; these push the new state through three
 * relays exposed as UI-thread streams. Network work subscribes on the io scheduler, and results
 * are delivered on the ui scheduler.
 */
package ru.dramenia.app.model.repository.catalog

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.objectbox.BoxStore
import io.objectbox.query.QueryBuilder
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import ru.dramenia.app.domain.catalog.AllCatalogs
import ru.dramenia.app.domain.catalog.AvailableParameters
import ru.dramenia.app.domain.catalog.Basket
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.domain.catalog.CompanyProduct
import ru.dramenia.app.domain.catalog.CreateProduct
import ru.dramenia.app.domain.catalog.CreateProductModifier
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.RemoveProduct
import ru.dramenia.app.domain.catalog.TimeSlot
import ru.dramenia.app.domain.company.SearchResult
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.extension.fetchResult
import ru.dramenia.app.mapper.catalog.AllCatalogsEntityToDomainMapper
import ru.dramenia.app.mapper.catalog.AllCatalogsResponseToEntityMapper
import ru.dramenia.app.mapper.catalog.AvailableParametersResponseToDomainMapper
import ru.dramenia.app.mapper.catalog.basket.BasketEntityToDomainMapper
import ru.dramenia.app.mapper.catalog.basket.BasketItemResponseToDomainMapper
import ru.dramenia.app.mapper.catalog.basket.BasketResponseToEntityMapper
import ru.dramenia.app.mapper.catalog.product.ProductEntityToDomainMapper
import ru.dramenia.app.mapper.catalog.product.ProductResponseToEntityMapper
import ru.dramenia.app.mapper.catalog.timeslot.TimeSlotDomainToRequestMapper
import ru.dramenia.app.mapper.catalog.timeslot.TimeSlotResponseToDomainMapper
import ru.dramenia.app.model.data.entity.AllCatalogsEntity
import ru.dramenia.app.model.data.entity.AllCatalogsEntity_
import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.entity.BasketEntity
import ru.dramenia.app.model.data.entity.BasketEntity_
import ru.dramenia.app.model.data.entity.BasketItemEntity
import ru.dramenia.app.model.data.entity.BasketItemEntity_
import ru.dramenia.app.model.data.entity.CatalogEntity
import ru.dramenia.app.model.data.entity.CatalogEntity_
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.data.entity.DynamicFieldEntity
import ru.dramenia.app.model.data.entity.ProductEntity
import ru.dramenia.app.model.data.entity.ProductEntity_
import ru.dramenia.app.model.data.net.request.BasketItemRequest
import ru.dramenia.app.model.data.net.response.basket.BasketItemResponse
import ru.dramenia.app.model.data.net.service.CatalogService
import ru.dramenia.app.model.system.DataLoadingStrategy
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

/**
 * Предоставляет методы для получения меню компании, списков доступного времени
 */
class CatalogRepository @Inject constructor(private val boxStore: BoxStore,
                                            private val catalogService: CatalogService,
                                            private val schedulers: SchedulersProvider,
                                            private val productResponseToEntityMapper: ProductResponseToEntityMapper,
                                            private val allCatalogsResponseToEntityMapper: AllCatalogsResponseToEntityMapper,
                                            private val allCatalogsEntityToDomainMapper: AllCatalogsEntityToDomainMapper,
                                            private val productEntityToDomainMapper: ProductEntityToDomainMapper,
                                            private val availableParametersResponseToDomainMapper: AvailableParametersResponseToDomainMapper,
                                            private val timeSlotResponseToDomainMapper: TimeSlotResponseToDomainMapper,
                                            private val timeSlotDomainToRequestMapper: TimeSlotDomainToRequestMapper,
                                            private val basketResponseToEntityMapper: BasketResponseToEntityMapper,
                                            private val basketEntityToDomainMapper: BasketEntityToDomainMapper,
                                            private val basketItemResponseToDomainMapper: BasketItemResponseToDomainMapper) {

    /**
     * TOP_LEVEL_CATALOG_ID is the catalog key getAllCatalogs uses for the cache lookup when the
     * caller passes a catalogId that is not positive; restoreId simply returns it.
     */
    companion object {
        const val TOP_LEVEL_CATALOG_ID = -1000L
        fun restoreId() = TOP_LEVEL_CATALOG_ID
    }

    /**
     * Boxes are obtained once per repository; every cache read and write below goes through them
     * rather than through the mappers.
     */
    private val allCatalogsBox = boxStore.boxFor(AllCatalogsEntity::class.java)
    private val catalogBox = boxStore.boxFor(CatalogEntity::class.java)
    private val productBox = boxStore.boxFor(ProductEntity::class.java)

    private val basketItemBox = boxStore.boxFor(BasketItemEntity::class.java)
    private val basketBox = boxStore.boxFor(BasketEntity::class.java)

    private val attachmentBox = boxStore.boxFor(AttachmentEntity::class.java)
    private val propsBox = boxStore.boxFor(DynamicFieldEntity::class.java)

    /**
     * PublishRelay delivers only to current subscribers, so a product amount change is lost for
     * anyone who subscribes later.
     */
    private val basketProductRelay = PublishRelay.create<CompanyProduct>()
    /**
     * The default is read from basketBox when the repository is constructed, so the first
     * subscriber gets the cached position count immediately, on the constructing thread.
     */
    private val basketPositionsCountRelay = BehaviorRelay.createDefault(getBasketPositionsFromCache())
    /**
     * Created without a default, so subscribers receive nothing until the first saveBaskets or
     * updateBaskets call; after that, the latest list is replayed.
     */
    private val basketsChangesRelay = BehaviorRelay.create<List<Basket>>()
    /**
     * Keyed by company id; saveSearch fills it.
     */
    private val searchCache = mutableMapOf<Long, List<Product>>()

    /** Поток событий, вызванных обновлением товара в корзине */
    val cartProductChanges: Observable<CompanyProduct> = basketProductRelay.hide()
            .observeOn(schedulers.ui())

    /** Поток для отслеживания изменений в кол-ве позиций в корзине */
    val basketPositionsCount: Observable<Int> = basketPositionsCountRelay.hide()
            .observeOn(schedulers.ui())

    /** Поток для отслеживания изменения списка корзин пользователя */
    val basketChanges: Observable<List<Basket>> = basketsChangesRelay.hide()
            .observeOn(schedulers.ui())

    /**
     * Получает дерево справочника по заданной компании
     * @param companyId идентификатор компании
     * @param catalogId верхний уровень (каталог) для загрузки данных всего справочника
     */
    fun getAllCatalogs(companyId: Long, catalogId: Long): Single<AllCatalogs> = catalogService
            .getAll(companyId, catalogId)
            .fetchData()
            .map(allCatalogsResponseToEntityMapper::map)
            .doOnSuccess { saveAllCatalogs(it, companyId) }
            .onErrorResumeNext {
                // On any error the stored tree for this company is used; a non-positive catalogId
                // is looked up as TOP_LEVEL_CATALOG_ID, so with catalogId 0 the query uses -1000.
                Single.just(getCachedAllCatalogs(companyId, if (catalogId > 0) catalogId else restoreId()))
            }.map(allCatalogsEntityToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Needs both keys to match; if several rows matched, only the first is returned, but
     * saveAllCatalogs keeps one row per pair.
     */
    private fun getCachedAllCatalogs(companyId: Long, catalogId: Long): AllCatalogsEntity? {
        return allCatalogsBox
                .query()
                .equal(AllCatalogsEntity_.catalogId, catalogId)
                .equal(AllCatalogsEntity_.companyId, companyId)
                .build()
                .findFirst()
    }

    /**
     * Возвращает данные о товаре по заданному идентификатору
     * @param companyId идентификатор компании, в которой находится товар
     * @param productId идентификатор товара
     */
    fun getProductId(companyId: Long, productId: Long): Single<Product> = catalogService
            .getProductById(productId, companyId)
            .fetchData()
            .map(productResponseToEntityMapper::map)
            .doOnSuccess { saveProductById(it, companyId) }
            .onErrorResumeNext { Single.just(getProductFromCache(companyId, productId)) }
            .map(productEntityToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Reuses the local primary key of an already stored product with the same productId and
     * companyId, so put overwrites that row instead of inserting a duplicate. Example: stored row
     * id 7 for product 42 in company 3; a fresh product 42 arrives with id 0, gets id 7 and
     * replaces it.
     */
    private fun saveProductById(product: ProductEntity, companyId: Long) {
        val savedProduct = getProductFromCache(companyId, product.productId)
        // companyId is set before saving because the cache queries filter by it; the response
        // entity does not carry it here.
        product.companyId = companyId

        if (savedProduct != null) {
            product.id = savedProduct.id
        }

        saveProduct(product)
    }

    /**
     * Attachments and props are written to their own boxes before the product row itself.
     */
    private fun saveProduct(product: ProductEntity) {
        attachmentBox.put(product.attachments)
        propsBox.put(product.props)

        productBox.put(product)
    }

    /**
     * Catalogs and products are stored before the tree row, so that after this call the tree and
     * the rows it lists are both in the store.
     */
    private fun saveAllCatalogs(allCatalogs: AllCatalogsEntity, companyId: Long) {
        saveCatalogs(allCatalogs.catalogs, companyId)
        saveProducts(allCatalogs.products, companyId)

        allCatalogs.companyId = companyId

        // The rows for the same company and catalog are removed first, so exactly one tree is
        // kept per pair.
        val existedAllCatalogs = allCatalogsBox.query()
                .equal(AllCatalogsEntity_.companyId, companyId)
                .equal(AllCatalogsEntity_.catalogId, allCatalogs.catalogId)
                .build()
                .find()

        // Remove-then-put keeps the invariant described above even if earlier saves left several
        // rows.
        allCatalogsBox.remove(existedAllCatalogs)
        allCatalogsBox.put(allCatalogs)
    }

    /**
     * An empty list leaves the stored catalogs untouched. A non-empty list replaces all catalogs
     * of the company, not only those under the requested catalogId.
     */
    private fun saveCatalogs(catalogs: List<CatalogEntity>, companyId: Long) {
        catalogs.forEach { catalog -> catalog.companyId = companyId }

        if (catalogs.isNotEmpty()) {
            val existedCatalogs = catalogBox.query().equal(CatalogEntity_.companyId, companyId).build().find()

            catalogBox.remove(existedCatalogs)
            catalogBox.put(catalogs)
        }
    }

    /**
     * Each product goes through saveProductById, so stored local ids are kept and no duplicates
     * appear.
     */
    private fun saveProducts(products: List<ProductEntity>, companyId: Long) {
        products.forEach { saveProductById(it, companyId) }
    }

    /**
     * Получает список связанных товаров
     * @param companyId идентификатор компании
     * @param productId идентификатор родительского товара
     */
    fun getRelationProduct(companyId: Long, productId: Long): Single<List<Product>> = catalogService
            .getRelationProduct(companyId, productId, "Alternative")
            .fetchData()
            .map(productResponseToEntityMapper::map)
            .map(productEntityToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Изменяет кол-во заказываемого продукта в корзине
     * @param companyId идентификатор компании
     * @param productId идентификатор товара
     * @param orderItemId идентификатор поля корзины (который можно получить при её заполнении)
     * @param amount желаемое количество товара
     */
    fun updateOrderItemAmount(companyId: Long, productId: Long, orderItemId: Long, amount: Int): Completable = catalogService
            .updateOrderItemAmount(orderItemId, amount)
            .fetchData()
            .map(basketResponseToEntityMapper::map)
            .doOnSuccess {
                // The response holds one basket; saveBasket replaces that company's stored baskets
                // and items, then the relays are refreshed and the product amount is recounted
                // from this basket only.
                saveBasket(it)
                updateBaskets()
                refreshProductAmount(companyId, productId, listOf(it))
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Recursive: each modifier's nested modifiers are converted the same way, depth-first, and
     * recursion stops at an empty list. Example: one modifier with two children gives one request
     * whose modifiers hold two requests with empty modifiers.
     */
    private fun convertModifiers(modifiers: List<CreateProductModifier>): List<BasketItemRequest> {
        return if (modifiers.isEmpty()) {
            listOf()
        } else {
            modifiers.map {
                BasketItemRequest(
                        modifierId = it.modifierId,
                        modifiers = convertModifiers(it.modifiers),
                        amount = it.amount
                )
            }
        }
    }

    /**
     * Добавляет товар из справочника в список заказ пользователя
     * @param createProduct параметры для добавления товара в заказ
     */
    fun addToBasket(createProduct: CreateProduct): Completable {
        // A positive orderItemId edits that existing basket item by id; otherwise a new item is
        // created from productId and companyId. Only the new-item request carries productId and
        // companyId.
        val request =
                if (createProduct.orderItemId > 0) {
                    catalogService.updateOrderItem(
                            BasketItemRequest(
                                    id = createProduct.orderItemId,
                                    amount = createProduct.amount,
                                    modifiers = convertModifiers(createProduct.modifiers)
                            )
                    )
                } else {
                    catalogService.addProduct(
                            BasketItemRequest(
                                    productId = createProduct.productId,
                                    companyId = createProduct.companyId,
                                    modifiers = convertModifiers(createProduct.modifiers),
                                    amount = createProduct.amount
                            )
                    )
                }

        // The same post-processing as updateOrderItemAmount: the returned basket is saved, the
        // relays are refreshed and the product's cart amount is recounted.
        return request
                .fetchData()
                .map(basketResponseToEntityMapper::map)
                .doOnSuccess {
                    saveBasket(it)
                    updateBaskets()
                    refreshProductAmount(createProduct.companyId, createProduct.productId, listOf(it))
                }.ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }


    /**
     * Удаляет товар из списка заказанных пользователем
     * @param removeProduct параметры удаления
     */
    fun removeFromBasket(removeProduct: RemoveProduct): Completable {
        // The lookup runs synchronously when removeFromBasket is called, not when the Completable
        // is subscribed, and it reads the first cached item for the product without an actionId.
        val orderItem = getOrderItemForProduct(removeProduct.companyId, removeProduct.productId)

        // With no cached item, nothing is sent and the Completable completes at once.
        if (orderItem == null) {
            return Completable.complete()
        } else {
            // Removes one unit by sending the cached amount minus one; for an item with amount 1
            // the request sends 0.
            return catalogService
                    .updateOrderItemAmount(orderItem.id, orderItem.amount - 1)
                    .fetchData()
                    .map(basketResponseToEntityMapper::map)
                    .doOnSuccess {
                        saveBasket(it)
                        updateBaskets()
                        refreshProductAmount(removeProduct.companyId, removeProduct.productId, listOf(it))
                    }.ignoreElement()
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
        }
    }

    /**
     * Удаляет созданный заказ из корзины
     * @param orderItemId идентификатор OrderItem (основная таблица, в которой и записываются данные по заказам и корзинам)
     */
    fun removeBasketItem(companyId: Long, productId: Long, orderItemId: Long): Completable = catalogService
            .delete(orderItemId = orderItemId)
            .fetchData()
            .map(basketResponseToEntityMapper::map)
            .doOnSuccess {
                // This response is a list of baskets, so saveBaskets replaces the whole stored
                // basket set rather than one company's.
                saveBaskets(it)
                updateBaskets()
                refreshProductAmount(companyId, productId, it)
            }.ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Удаляет весь список товаров из корзины
     * @param companyId [Long]
     * @param productId [Long]
     */
    fun removeBasketItems(companyId: Long, productId: Long?): Completable = catalogService
            .delete(companyId, productId, null, null,true)
            .fetchData()
            .map(basketResponseToEntityMapper::map)
            .doOnSuccess {
                // With a null productId the baskets are still saved and the relays refreshed, but
                // no product amount event is emitted.
                saveBaskets(it)
                updateBaskets()
                if (productId != null) refreshProductAmount(companyId, productId,it)
            }
            .ignoreElement()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * The amount is counted only over the baskets passed in, then both emitted to
     * cartProductChanges subscribers and written into the cached product, if one is stored.
     */
    private fun refreshProductAmount(companyId: Long, productId: Long, baskets: List<BasketEntity>) {
        val cartAmount = getProductCountFromBaskets(baskets, productId)
        basketProductRelay.accept(CompanyProduct(companyId, productId, cartAmount))
        updateProductAmountInCache(companyId, productId, cartAmount)
    }

    /**
     * Получает информацию о выбранном продукте
     * @param orderItemId идентификатор конкретной записи корзины с заказанным товаром
     */
    fun getOrderItem(orderItemId: Long): Single<BasketItem> = catalogService
            .getOrderItem(orderItemId)
            .fetchData()
            .map(basketItemResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Получает доступные параметры для записи
     * @param branchId идентификатор филиала, куда происходит запись
     * @param serviceId идентификатор услуги
     */
    fun getAvailableParams(companyId: Long?, branchId: Long?, serviceId: Long): Single<AvailableParameters> = catalogService
            .getAvailableParams(companyId, branchId, null, serviceId)
            .fetchData()
            .map(availableParametersResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Получает список доступных для записи дат
     * @param serviceId идентификатор услуги
     * @param branchId идентификатор филиала
     * @param employeeId идентификатор сотрудника
     */
    fun getAvailableDates(branchId: Long, serviceId: Long, employeeId: Long?): Single<List<Date>> = catalogService
            .getAvailableDates(branchId, employeeId, serviceId)
            .fetchData()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Возвращает список доступного времени для записи по заданной дате
     * @param branchId идентификатор филиала
     * @param serviceId идентификатор услуги
     * @param employeeId идентификатор сотрудника
     * @param date дата для которой будет получено доступное время
     */
    fun getTimeSlots(branchId: Long, serviceId: Long, employeeId: Long?, date: Date): Single<List<TimeSlot>> {
        // The formatter is built per subscription because SimpleDateFormat is not thread-safe. It
        // sends the date as a year-month-day string with ASCII digits, whatever the device locale.
        return Single.defer {
            // Locale.US with the fixed pattern means a date of 5 March gives the string ending
            // -03-05.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            catalogService.getTimeSlots(serviceId, branchId, employeeId, formatter.format(date))
        }
                .fetchData()
                .map(timeSlotResponseToDomainMapper::map)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }
    /**
     * Создаёт запись
     */
    fun makeAppointment(timeSlot: TimeSlot): Completable {
        // Deferring the call runs the domain-to-request mapping at subscription time, on the io
        // scheduler, instead of on the calling thread.
        return Single.defer {
            catalogService.makeAppointment(timeSlotDomainToRequestMapper.map(timeSlot))
        }
                .fetchResult()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
    }

    /**
     * Возвращает корзины пользователя
     * @param companyId [Long]
     * @param strategy [DataLoadingStrategy]
     */
    fun getBaskets(companyId: Long?, strategy: DataLoadingStrategy): Flowable<List<Basket>> = Flowable.defer {
        // Built inside defer, so each subscription makes a fresh request; the response is written
        // to the cache before being mapped for emission.
        val remoteBaskets = catalogService
                .getBasket(companyId, null)
                .fetchData()
                .map(basketResponseToEntityMapper::map)
                .doOnSuccess { saveBaskets(it) }
                .map(basketEntityToDomainMapper::map)
                .subscribeOn(schedulers.io())

        // FIRST_AVAILABLE emits the cached list when it is not empty, otherwise the network
        // result. MOST_RELEVANT emits only the network result. ALL_AVAILABLE emits both,
        // cache first, and reports a network error only after the cached item.
        val result = when (strategy) {
            // The cache read runs at subscription time; an empty cached list falls through to the
            // network.
            DataLoadingStrategy.FIRST_AVAILABLE ->
                Maybe.fromCallable { basketEntityToDomainMapper.map(getCachedBaskets()) }
                        .filter { it.isNotEmpty() }
                        .switchIfEmpty(remoteBaskets.toMaybe())
                        .toFlowable()
            // The cache is not read; the network result is saved by remoteBaskets as usual.
            DataLoadingStrategy.MOST_RELEVANT -> remoteBaskets.toFlowable()
            // The cached list is read while the deferred block runs, so it reflects the store at
            // subscription time, before the network result is saved.
            DataLoadingStrategy.ALL_AVAILABLE ->
                Single.mergeDelayError(mutableListOf(
                        Single.just(basketEntityToDomainMapper.map(getCachedBaskets())),
                        remoteBaskets))
        }



        // After each emitted list, updateBaskets reloads the cache into the relays. observeOn with
        // delayError true keeps an error from overtaking items already queued for the ui thread.
        result
    }.doOnNext { updateBaskets() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui(), true)

    /**
     * Возвращает корзину пользователя
     * @param basketId [Long]
     */
    fun getBasket(basketId: Long): Maybe<Basket> = Maybe
            .defer {
                // Reads only the local store; a missing basket yields an empty Maybe instead of an
                // error.
                getCachedBasket(basketId)?.let { Maybe.just(basketEntityToDomainMapper.map(it)) }
                        ?: Maybe.empty()
            }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Удаляет корзину с заданным идентификатором
     * @param basketId [Long]
     */
    fun clearBasket(basketId: Long) {
        // Runs on the calling thread and removes only the basket row with this id; the relays are
        // then refreshed from the remaining cache.
        basketBox.remove(basketId)
        updateBaskets()
    }

    /**
     * Возвращает список модификаторов
     * @param companyId
     * @param productId
     */
    fun getModifiers(companyId: Long, productId: Long): Single<List<BasketItem>> = catalogService
            .getModifiers(companyId, productId)
            .fetchData()
            .map(basketItemResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    /**
     * Возвращает позицию(и) корзины, соответствующую(ие) указанному продукту
     * @param companyId [Long]
     * @param productId [Long]
     */
    fun getOrderItemsForProduct(companyId: Long, productId: Long): Single<List<BasketItem>> = catalogService
            .getBasket(companyId, productId)
            .fetchData()
            .map { baskets -> mutableListOf<BasketItemResponse>().apply { baskets.forEach { this.addAll(it.products ?: emptyList()) } } }
            .map(basketItemResponseToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

    /**
     * Сохраняет последние результаты полного поиска
     */
    fun saveSearch(searchResults: List<SearchResult>) {
        // The previous results are dropped first; if two results share a company id, the later one
        // wins.
        searchCache.clear()
        searchResults.forEach { result ->
            searchCache[result.company.id] = result.products
        }
    }

    /** Удаляет сохранённые корзины и товары */
    fun clearData() {
        // Runs on the calling thread; updateBaskets afterwards makes subscribers see an empty
        // basket list and a count of 0.
        basketBox.removeAll()
        productBox.removeAll()
        updateBaskets()
    }

    /**
     * A no-op when the product is not cached; otherwise only the amount field changes and the row
     * is written back.
     */
    private fun updateProductAmountInCache(companyId: Long, productId: Long, amount: Int) {
        getProductFromCache(companyId, productId)?.let {
            it.amount = amount
            productBox.put(it)
        }
    }

    /**
     * Возвращает заданное пользователем кол-во выбранного товара (посчитанное по корзинам)
     * @param baskets список загруженных/сохранённых в локальную БД корзин у пользователя
     * @param productId идентификатор товара, для которого будет отображено кол-во
     */
    private fun getProductCountFromBaskets(baskets: List<BasketEntity>, productId: Long): Int = baskets
            .map { it.products.filter { it.productId == productId && it.actionId == null }.sumBy { it.amount } }
            .sum()

    /**
     * Items with a non-null actionId are excluded, matching how getProductCountFromBaskets counts
     * amounts.
     */
    private fun getOrderItemForProduct(companyId: Long, productId: Long): BasketItemEntity? = basketItemBox.query()
            .equal(BasketItemEntity_.companyId, companyId)
            .equal(BasketItemEntity_.productId, productId)
            .isNull(BasketItemEntity_.actionId)
            .build()
            .findFirst()


    /**
     * Ordered by local id, newest first; saveBaskets compares this exact order against the
     * incoming list.
     */
    internal fun getCachedBaskets(): List<BasketEntity> = basketBox
            .query()
            .order(BasketEntity_.id, QueryBuilder.DESCENDING)
            .build()
            .find()

    /**
     * Looks up by local primary key and returns null when the row is absent.
     */
    private fun getCachedBasket(basketId: Long): BasketEntity? = basketBox
            .get(basketId)

    /**
     * Both productId and companyId must match; the same productId can be stored once per company.
     */
    private fun getProductFromCache(companyId: Long, productId: Long): ProductEntity? {
        return productBox.query().equal(ProductEntity_.productId, productId)
                .equal(ProductEntity_.companyId, companyId)
                .build()
                .findFirst()
    }

    /**
     * Counts positions, not units: one basket holding three items with amounts 2, 2 and 1 gives 3.
     */
    private fun getBasketPositionsFromCache(): Int = basketBox.all.sumBy { it.products.size }

    /**
     * The comparison uses List equality, so element order matters as well as content. When equal,
     * nothing is written or emitted. Otherwise all baskets and items are dropped, the relays get
     * the incoming list and its position count, and then the relations and baskets are stored.
     */
    internal fun saveBaskets(entities: List<BasketEntity>) {
        if(getCachedBaskets() != entities) {
            basketBox.removeAll()
            basketItemBox.removeAll()

            basketsChangesRelay.accept(basketEntityToDomainMapper.map(entities))
            basketPositionsCountRelay.accept(entities.sumBy { it.products.size })
            entities.forEach { saveBasketRelations(it) }

            basketBox.put(entities)
        }
    }

    /**
     * Rebuilds both relay values from the store, so it must run after the writes it should
     * reflect.
     */
    private fun updateBaskets() {
        basketsChangesRelay.accept(basketEntityToDomainMapper.map(getCachedBaskets()))
        basketPositionsCountRelay.accept(getBasketPositionsFromCache())
    }

    /**
     * Clearing comes first because the new basket and its items share the same companyId; clearing
     * afterwards would delete them.
     */
    private fun saveBasket(entity: BasketEntity) {
        clearCompanyBaskets(entity.company.targetId)
        saveBasketRelations(entity)

        basketBox.put(entity)
    }

    /**
     * Deletes every basket and every basket item of the company directly through the queries,
     * without loading them first.
     */
    private fun clearCompanyBaskets(companyId: Long) {
        basketBox.query().equal(BasketEntity_.companyId, companyId).build().remove()
        basketItemBox.query().equal(BasketItemEntity_.companyId, companyId).build().remove()
    }

    /**
     * ObjectBox's ObjectBox-style boxFor is looked up on each call. When a company with this id is
     * already stored, the basket is pointed at the stored object; otherwise the incoming company
     * is put first, so the relation target exists.
     */
    private fun saveBasketRelations(entity: BasketEntity) {
        val companyBox = boxStore.boxFor(CompanyEntity::class.java)
        entity.company.target?.let { company ->
            companyBox[company.id]?.let {
                if (it.parent.targetId > 0) {
                    company.parent.targetId = it.parent.targetId
                }
            }

            companyBox[company.id]?.let {
                entity.company.target = it
            } ?: run {
                companyBox.put(company)
            }
        }

        // Writes pending changes of the products relation before the items themselves are put,
        // then the basket's alternative and associate products are saved under the basket's
        // company id through saveProductById.
        entity.products.applyChangesToDb()
        basketItemBox.put(entity.products)

        saveProducts(entity.alternativeProduct, entity.company.targetId)
        saveProducts(entity.associateProduct, entity.company.targetId)
    }
}
