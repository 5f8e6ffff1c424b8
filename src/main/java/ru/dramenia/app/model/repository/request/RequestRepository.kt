/*
 * Fetches request templates and requests from the request service and maps them to Request domain
 * objects. It also submits filled-in template groups as a new request. Every call runs on io and
 * delivers on ui. Single requests fetched by getRequest are kept in an in-memory map keyed by id.
 * Only getRequest reads or writes that map.
 */
package ru.dramenia.app.model.repository.request

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import ru.dramenia.app.domain.dynamicfield.AttachmentsDynamicField
import ru.dramenia.app.domain.dynamicfield.DateDynamicField
import ru.dramenia.app.domain.dynamicfield.DateTimeDynamicField
import ru.dramenia.app.domain.dynamicfield.DynamicFieldDateConverter
import ru.dramenia.app.domain.dynamicfield.GroupDynamicField
import ru.dramenia.app.domain.dynamicfield.TimeDynamicField
import ru.dramenia.app.domain.request.Request
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.request.RequestResponseToDomainMapper
import ru.dramenia.app.model.data.net.request.DynamicFieldGroupRequest
import ru.dramenia.app.model.data.net.request.DynamicFieldRequest
import ru.dramenia.app.model.data.net.request.ObjectIdRequest
import ru.dramenia.app.model.data.net.request.RequestCreateRequest
import ru.dramenia.app.model.data.net.service.RequestService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class RequestRepository @Inject constructor(
        private val requestService: RequestService,
        private val schedulers: SchedulersProvider,
        private val requestResponseToDomainMapper: RequestResponseToDomainMapper
) {

    /**
     * Lives as long as this repository instance. Entries are added or overwritten by getRequest
     * and never removed.
     */
    private val memoryCache: MutableMap<Long, Request> = mutableMapOf()

    /**
     * This overload looks a template up by numeric typeId. The next overload takes a nullable
     * string key instead. Both forward a nullable companyId.
     */
    fun getTemplate(companyId: Long?, typeId: Long): Single<Request> =
            requestService
                    .getTemplate(companyId, typeId)
                    .fetchData()
                    .map(requestResponseToDomainMapper::map)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())

    fun getTemplate(companyId: Long?, key: String?): Single<Request> =
            requestService
                    .getTemplate(companyId, key)
                    .fetchData()
                    .map(requestResponseToDomainMapper::map)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())

    /**
     * Builds one RequestCreateRequest from the template id, the company id and every group's
     * fields, converting each field by its type. Attachment fields send a null value plus the ids
     * of their attachments. Time, date and date-time fields send a string from
     * DynamicFieldDateConverter, and a null value stays null. Any other field sends its value
     * unchanged. ignoreElement drops the service's response, so callers see only completion or an
     * error.
     */
    fun addRequest(companyId: Long?, templateId: Long, groups: List<GroupDynamicField>): Completable =
            requestService.addRequest(
                    RequestCreateRequest(
                            type = ObjectIdRequest(templateId),
                            company = ObjectIdRequest(companyId),
                            groups = groups.map { group ->
                                DynamicFieldGroupRequest(
                                        name = group.name,
                                        fields = group.fields.map { field ->
                                            when (field) {
                                                is AttachmentsDynamicField -> DynamicFieldRequest(
                                                        id = field.id,
                                                        value = null,
                                                        attachments = field.value.map { attachment ->
                                                            ObjectIdRequest(attachment.id)
                                                        }
                                                )
                                                is TimeDynamicField -> DynamicFieldRequest(
                                                        id = field.id,
                                                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                                                )
                                                is DateDynamicField -> DynamicFieldRequest(
                                                        id = field.id,
                                                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                                                )
                                                is DateTimeDynamicField -> DynamicFieldRequest(
                                                        id = field.id,
                                                        value = field.value?.let { DynamicFieldDateConverter.format(it) }
                                                )
                                                else -> DynamicFieldRequest(
                                                        id = field.id,
                                                        value = field.value
                                                )
                                            }
                                        }
                                )
                            }
                    )
            )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .ignoreElement()

    // Pages are 1-based; the service takes an offset and a page size of 25.
    fun getRequests(page: Int, typeKey: String?, companyId: Long?): Single<List<Request>> =
            requestService.getRequests((page - 1) * 25, 25, typeKey, companyId)
                    .fetchData()
                    .map(requestResponseToDomainMapper::map)
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())

    // Serves the cached request unless forced or missing; fetched requests are cached.
    fun getRequest(requestId: Long, force: Boolean): Single<Request> {
        // defer runs the cache check at subscription time, not when getRequest is called. A Single
        // built earlier still sees entries cached later.
        return Single.defer {
            // With force true, the condition short-circuits and the map is never read. Otherwise
            // the lazy delegate reads it once, and that same value is used for the check and for
            // the emission.
            val cachedRequest by lazy { memoryCache[requestId] }
            if (!force && cachedRequest != null) {
                // Example: after a successful getRequest(7, false), a second getRequest(7, false)
                // emits the stored object without a network call, on the subscribing thread,
                // because no scheduler is applied on this branch.
                Single.just(cachedRequest)
            } else {
                // Runs on force or on a cache miss. doOnSuccess sits upstream of the scheduler
                // operators, so the put happens on the io thread before the result is delivered on
                // ui. A failed fetch leaves the cache unchanged.
                requestService
                        .getRequest(requestId)
                        .fetchData()
                        .map(requestResponseToDomainMapper::map)
                        .doOnSuccess { memoryCache.put(requestId, it) }
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.ui())
            }
        }
    }

}
