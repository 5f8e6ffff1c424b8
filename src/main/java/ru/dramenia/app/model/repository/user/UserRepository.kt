/*
 * Keeps the signed-in user's state in a local cache and in a behavior relay, loads and saves it
 * through the user service, and exposes it as observables delivered on the UI scheduler. Reads go
 * to the cache first. Network loads and saves write the response into the cache and then pass the
 * result to notifyUserChanged, which updates the holder's user id and emits on the relay.
 * Notification settings are re-derived from the cached user on each relay emission. Edits build a
 * modified copy of the cached User and send it through the private updateUser, which also signals
 * when the locality id changes.
 */
package ru.dramenia.app.model.repository.user

import android.webkit.MimeTypeMap

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.io.File
import java.util.ArrayList
import java.util.Calendar

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import ru.dramenia.app.Pages
import ru.dramenia.app.domain.BonusCard
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.domain.user.NoUser
import ru.dramenia.app.domain.user.User
import ru.dramenia.app.domain.user.UserEditData
import ru.dramenia.app.domain.user.UserState
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.attachment.AttachmentResponseToDomainMapper
import ru.dramenia.app.mapper.event.HistoryEventResponseToDomainMapper
import ru.dramenia.app.mapper.review.ReviewResponseToDomainMapper
import ru.dramenia.app.mapper.user.UserDomainToRequestMapper
import ru.dramenia.app.model.data.auth.CurrentUserHolder
import ru.dramenia.app.model.data.net.response.user.UserResponse
import ru.dramenia.app.model.data.net.service.AttachmentService
import ru.dramenia.app.model.data.net.service.UserService
import ru.dramenia.app.model.data.settings.SettingsData
import ru.dramenia.app.model.data.user.UserCache
import ru.dramenia.app.model.exception.NoBonusCardException
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class UserRepository @Inject constructor(
    private val userService: UserService,
    private val attachmentService: AttachmentService,
    private val currentUserHolder: CurrentUserHolder,
    private val userDomainToRequestMapper: UserDomainToRequestMapper,
    private val historyEventResponseToDomainMapper: HistoryEventResponseToDomainMapper,
    private val reviewResponseToDomainMapper: ReviewResponseToDomainMapper,
    private val attachmentResponseToDomainMapper: AttachmentResponseToDomainMapper,
    private val userCache: UserCache,
    private val schedulers: SchedulersProvider
) {

    companion object {
        private const val PARAM_ATTACHMENT_NAME = "file"
    }

    /**
     * Seeded from the cache, so a new subscriber immediately gets the current state, even before
     * any network call.
     */
    private val userRelay: BehaviorRelay<UserState> =
        BehaviorRelay.createDefault(userCache.getCurrentUser())
    /**
     * Fires only from the private updateUser, when a save changes the locality id.
     */
    private val userLocalityChangesRelay: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Ignores the emitted state and re-reads the cache in getSettings, so a NoUser emission yields
     * a default SettingsData.
     */
    val settingsObservable: Observable<SettingsData> = userRelay
        .map { getSettings() }
        .hide()
        .observeOn(schedulers.ui())

    val userState: Observable<UserState> = userRelay
        .hide()
        .observeOn(schedulers.ui())

    val userLocalityChanges: Observable<Unit> = userLocalityChangesRelay
        .hide()
        .observeOn(schedulers.ui())

    fun refreshUser(): Completable {
        return getUser(true).ignoreElement()
    }

    /**
     * Defer makes the cache read happen at subscription time. A cached User is returned without a
     * request unless force is set; NoUser or force loads from the server, caches the response and
     * notifies subscribers.
     */
    fun getUser(force: Boolean = false): Single<UserState> {
        return Single.defer {
            val currentUser = userCache.getCurrentUser()

            if (!force && currentUser !is NoUser) {
                Single.just(currentUser)
            } else {
                userService.getUser()
                    .fetchData()
                    .map {
                        val user = userCache.saveUser(it)
                        notifyUserChanged(user)
                        user
                    }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
            }
        }
    }

    /**
     * Fails with a plain Throwable when no User is cached. Only custom fields whose id appears in
     * data are changed; the others keep their value, and data entries with no matching id are
     * ignored.
     */
    fun updateUser(data: UserEditData): Completable {
        return Completable.defer {
            val currentUser = userCache.getCurrentUser() as? User
                ?: return@defer Completable.error(Throwable())

            val userCopy = currentUser.copy(
                appeal = data.appeal,
                email = data.email,
                birthday = data.birthday,
                gender = data.gender,
                locality = data.locality,
                logotype = data.logotype
            )
                .also {
                    it.fields.forEach { field ->
                        val fieldId = field.id
                        val dataField = data.fields.find { item -> item.id == fieldId }

                        if (dataField != null) {
                            field.setValue(dataField.value)
                        }
                    }
                }

            updateUser(userCopy)
        }
    }

    /**
     * The MIME type comes from the file extension, falling back to application/octet-stream for
     * unknown extensions, and is sent as a multipart form part named by PARAM_ATTACHMENT_NAME.
     */
    fun uploadPhoto(file: File): Single<Attachment> {
        return Single.defer {
            val extension = file.extension
            val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    ?: "application/octet-stream"
            val mediaType = MediaType.parse(type)
            val requestFile = RequestBody.create(mediaType, file)

            val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(PARAM_ATTACHMENT_NAME, file.name, requestFile)
                .build()

            attachmentService.uploadAttachment(requestBody)
        }
            .fetchData()
            .map { attachmentResponseToDomainMapper.map(it) }
            .doOnSuccess { attachment ->
                attachment.url?.also { userCache.saveUserPhoto(it) }
                // Re-emits the cached state even when the returned url is null and nothing was
                // saved.
                notifyUserChanged(userCache.getCurrentUser())
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getHistory(page: Int): Single<List<HistoryEvent>> {
        return userService.getHistory(page, Pages.User.HISTORY_PAGE_SIZE)
            .fetchData()
            .map { historyEventResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    fun getReviews(type: ReviewType, page: Int, companyId: Long?): Single<List<Review>> {
        // A null companyId is passed to the service as is, alongside the numeric value of the
        // review type.
        return userService.getReviews(type.value, page, Pages.User.REVIEWS_PAGE_SIZE, companyId)
            .fetchData()
            .map { reviewResponseToDomainMapper.map(it) }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Synchronous and without a network call: caches an already fetched response and emits it to
     * subscribers.
     */
    fun saveUser(response: UserResponse) {
        userCache.saveUser(response)
        notifyUserChanged(userCache.getCurrentUser())
    }

    fun setNotificationsEnabled(isEnabled: Boolean): Completable {
        return Completable.defer {
            // With NoUser cached, the cast throws inside defer, so the returned Completable ends
            // with that error.
            val user = userCache.getCurrentUser() as User
            updateUser(user.copy(notificationEnabled = isEnabled))
        }
    }

    /**
     * Packs the array into a bitmask where index i adds 2^i. For example, [true, false, true]
     * gives 1 + 4 = 5; getSettings decodes it the same way.
     */
    fun setNotificationsDays(days: BooleanArray): Completable {
        return Completable.defer {
            val user = userCache.getCurrentUser() as User
            // each enabled day sets its own bit
            var daysValue = 0
            var pow = 1
            days.forEach {
                if (it) daysValue += pow
                pow *= 2
            }

            updateUser(user.copy(pushDays = daysValue))
        }
    }

    @Suppress("MagicNumber")
    fun setNotificationsTime(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int
    ): Completable {
        return Completable.defer {
            val user = userCache.getCurrentUser() as User

            // A window that crosses midnight wraps by a day. For example, 22:30 to 01:15 gives (1
            // - 22) * 60 + (15 - 30) = -1275, plus 1440 = 165 minutes; equal start and end give 0.
            var duration = (endHour - startHour) * 60 + (endMinute - startMinute)
            if (duration < 0) {
                duration += 24 * 60
            }

            // The start is stored as minutes since midnight, so 22:30 becomes 1350.
            updateUser(
                user.copy(
                    pushTime = startHour * 60 + startMinute, //convert to minutes
                    pushTimeDuration = duration
                )
            )
        }
    }

    /**
     * With refresh, the user is reloaded first and the card is read from the refreshed cache.
     * Without it, the cache is read when this method is called rather than on subscription. Both
     * paths fail with NoBonusCardException when there is no User or no card.
     */
    fun getBonusCard(refresh: Boolean): Single<BonusCard> {
        val cardFromCache by lazy { getBonusCardFromCache() }

        return if (refresh) {
            Single.defer {
                getUser(true)
                    .flatMap {
                        val cachedCard = getBonusCardFromCache()
                        when {
                            cachedCard != null -> Single.just(cachedCard)
                            else -> Single.error(NoBonusCardException())
                        }
                    }
            }
        } else {
            cardFromCache?.let { Single.just(it) }
                ?: return Single.error(NoBonusCardException())
        }
    }

    /**
     * Resets the holder id, then the cache, then emits NoUser, so settingsObservable falls back to
     * defaults.
     */
    fun clearData() {
        currentUserHolder.userId = 0
        userCache.clear()
        userRelay.accept(NoUser())
    }

    private fun getBonusCardFromCache(): BonusCard? {
        val user = userCache.getCurrentUser() as? User
        return user?.bonusCard
    }

    /**
     * Captures the cached user before the request, because saving the response overwrites the
     * cache and the old locality id is needed for comparison.
     */
    private fun updateUser(user: User): Completable {
        return Completable.defer {
            val cachedUser = userCache.getCurrentUser() as? User
            val request = userDomainToRequestMapper.map(user)

            userService
                .saveUser(request)
                .fetchData()
                .map {
                    val previousLocalityId = cachedUser?.locality?.id
                    val newUser = userCache.saveUser(it)
                    notifyUserChanged(newUser)

                    val newLocalityId = (newUser as? User)?.locality?.id
                    // Also true when the locality becomes or stops being null, or when the cache
                    // held NoUser before and the new user has a locality.
                    if (previousLocalityId != newLocalityId) {
                        userLocalityChangesRelay.accept(Unit)
                    }

                    newUser
                }
                .ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        }
    }

    /**
     * Only a User updates the holder's id; a NoUser is emitted without touching it.
     */
    private fun notifyUserChanged(userState: UserState) {
        (userState as? User)?.let {
            currentUserHolder.userId = it.id
        }

        userRelay.accept(userState)
    }

    @Suppress("MagicNumber")
    private fun getSettings(): SettingsData {
        val user = userCache.getCurrentUser() as? User
            ?: return SettingsData()

        // Decodes the seven low bits of pushDays, one per day index 0 to 6. For example, 5 gives
        // true, false, true followed by four false values.
        val days = ArrayList<Boolean>()
        for (i in 0..6) {
            val day = (user.pushDays and (1 shl i)) != 0
            days.add(day)
        }

        // Anchors at today's midnight hour and minute, then adds pushTime. For example, 1350 gives
        // 22:30 and adding 165 more gives 01:15 on the next day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)

        calendar.add(Calendar.MINUTE, user.pushTime)
        val startTime = calendar.time

        calendar.add(Calendar.MINUTE, user.pushTimeDuration)
        val endTime = calendar.time

        // A null notificationEnabled is reported as false; the other positional values are fixed,
        // whatever the user holds.
        return SettingsData(
            false,
            null,
            null,
            false,
            null,
            null,
            user.notificationEnabled ?: false,
            days,
            startTime,
            endTime
        )
    }

}
