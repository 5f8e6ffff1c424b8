/*
 * Connects the app to its backend and caches the results in ObjectBox. initialize resolves the
 * server URL for a bundle code, taken from the stored ConfigEntity or a built-in code, and then
 * loads the init payload into GlobalConfig, StringConfig and MenuButtonsHolder. Both steps fall
 * back to cached state when the request fails. Demo app lists are fetched, stored in two boxes and
 * pushed to subscribers through a relay observed on the UI scheduler. Switching to a different
 * server URL wipes the cached content entities.
 */
package ru.dramenia.app.model.repository.config

import android.util.Log
import com.google.gson.Gson
import com.jakewharton.rxrelay2.PublishRelay
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.boxFor
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date
import javax.inject.Inject
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.dramenia.app.di.provider.server.ApiPathProvider
import ru.dramenia.app.domain.UpdateMode
import ru.dramenia.app.domain.demo.Demo
import ru.dramenia.app.extension.fetchData
import ru.dramenia.app.mapper.demo.DemoEntityToDefaultMapper
import ru.dramenia.app.mapper.demo.DemoEntityToDomainMapper
import ru.dramenia.app.mapper.demo.DemoResponseToEntityMapper
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.data.auth.AuthHolder
import ru.dramenia.app.model.data.entity.AttachmentEntity
import ru.dramenia.app.model.data.entity.BasketEntity
import ru.dramenia.app.model.data.entity.BasketItemEntity
import ru.dramenia.app.model.data.entity.BonusCardEntity
import ru.dramenia.app.model.data.entity.ChatEntity
import ru.dramenia.app.model.data.entity.ChatMessageEntity
import ru.dramenia.app.model.data.entity.CompanyEntity
import ru.dramenia.app.model.data.entity.ConfigEntity
import ru.dramenia.app.model.data.entity.ConfigEntity_
import ru.dramenia.app.model.data.entity.ConversationEntity
import ru.dramenia.app.model.data.entity.DemoDefaultEntity
import ru.dramenia.app.model.data.entity.DemoDefaultEntity_
import ru.dramenia.app.model.data.entity.DemoEntity
import ru.dramenia.app.model.data.entity.DemoEntity_
import ru.dramenia.app.model.data.entity.LocalityEntity
import ru.dramenia.app.model.data.entity.NewsEntity
import ru.dramenia.app.model.data.entity.OrderEntity
import ru.dramenia.app.model.data.entity.OrderItemEntity
import ru.dramenia.app.model.data.entity.PollEntity
import ru.dramenia.app.model.data.entity.PollOptionEntity
import ru.dramenia.app.model.data.entity.ProductEntity
import ru.dramenia.app.model.data.entity.UserEntity
import ru.dramenia.app.model.data.net.service.ConfigService
import ru.dramenia.app.model.system.schedulers.SchedulersProvider

class LaunchRepository @Inject constructor(
    boxStore: BoxStore,
    private val apiPathProvider: ApiPathProvider,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    private val demoResponseToEntityMapper: DemoResponseToEntityMapper,
    private val demoEntityToDomainMapper: DemoEntityToDomainMapper,
    private val demoEntityToDefaultMapper: DemoEntityToDefaultMapper,
    private val schedulers: SchedulersProvider,
    private val globalConfig: GlobalConfig,
    private val stringConfig: StringConfig,
    private val menuButtonsHolder: MenuButtonsHolder,
    private val authHolder: AuthHolder
) {

    companion object {
        private const val DEFAULT_URL = "https://server.backend.example"
    }

    private val allAppsBox: Box<DemoEntity> = boxStore.boxFor()
    private val defaultAppsBox: Box<DemoDefaultEntity> = boxStore.boxFor()
    private val configBox: Box<ConfigEntity> = boxStore.boxFor()
    private val attachmentBox: Box<AttachmentEntity> = boxStore.boxFor()
    private val basketBox: Box<BasketEntity> = boxStore.boxFor()
    private val basketItemBox: Box<BasketItemEntity> = boxStore.boxFor()
    private val bonuscardBox: Box<BonusCardEntity> = boxStore.boxFor()
    private val chatBox: Box<ChatEntity> = boxStore.boxFor()
    private val chatMessageBox: Box<ChatMessageEntity> = boxStore.boxFor()
    private val companyBox: Box<CompanyEntity> = boxStore.boxFor()
    private val conversationBox: Box<ConversationEntity> = boxStore.boxFor()
    private val localityBox: Box<LocalityEntity> = boxStore.boxFor()
    private val newsBox: Box<NewsEntity> = boxStore.boxFor()
    private val orderBox: Box<OrderEntity> = boxStore.boxFor()
    private val orderItemBox: Box<OrderItemEntity> = boxStore.boxFor()
    private val pollBox: Box<PollEntity> = boxStore.boxFor()
    private val pollOptionBox: Box<PollOptionEntity> = boxStore.boxFor()
    private val productBox: Box<ProductEntity> = boxStore.boxFor()
    private val userBox: Box<UserEntity> = boxStore.boxFor()

    /**
     * True only when the auth token is non-null and non-empty, and it is re-read on each access.
     */
    val isSignedIn get() = !authHolder.token.isNullOrEmpty()

    /**
     * A PublishRelay does not replay, so subscribers to demoChanges see only lists emitted after
     * they subscribe. getDefaultApps re-emits the cached list through it.
     */
    private val demoRelay: PublishRelay<List<Demo>> = PublishRelay.create()

    /**
     * hide() exposes only the Observable side, so callers cannot push values into the relay.
     */
    val demoChanges = demoRelay.hide().observeOn(schedulers.ui())

    /**
     * This is a getter, not a stored val, so each access builds a new Retrofit instance. A
     * serverPath written by getServerPath therefore takes effect on the next call. When serverPath
     * is null or blank, the base URL is DEFAULT_URL; otherwise it comes from apiPathProvider.
     */
    private val service
        get() = Retrofit.Builder().let {
            if (!globalConfig.serverPath.isNullOrBlank()) {
                it.baseUrl(apiPathProvider.get())
            } else {
                it.baseUrl(DEFAULT_URL)
            }
        }
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ConfigService::class.java)

    /**
     * loadConfig runs only after getServerPath completes, so the service getter sees the
     * serverPath set there. If getServerPath errors, andThen skips loadConfig and the returned
     * Completable errors. A stored config whose bundleIdAndroid is null sends an empty code.
     */
    fun initialize(): Completable {
        if (configBox.count() > 0) {
            return getServerPath(
                configBox.all[0].bundleIdAndroid ?: ""
            ).andThen(loadConfig())
        } else {
            // Without a stored config, the built-in bundle code is used.
            return getServerPath(
                "com.dramenia.app13804"
            ).andThen(loadConfig())
        }
    }

    /**
     * The request is built when refresh() is called, not when it is subscribed. onErrorComplete
     * turns any failure into completion, so callers cannot tell success from failure.
     */
    fun refresh(): Completable =
        service.refresh(apiPathProvider.get() + "Application/Refresh")
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .onErrorComplete()

    private fun getHostnameVerifier(): HostnameVerifier {
        return HostnameVerifier { s, sslSession ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(".backend.example", sslSession)
        }
    }

    private fun hostnameVerifier() {
        OkHttpClient.Builder().hostnameVerifier(getHostnameVerifier()).build()
    }

    /**
     * On success this writes serverPath and records the URL with its code. For example, a stored
     * url A and a response url B lead to changeConfig, which wipes the cached entities and stores
     * (B, code). If the response is also A, the box is left as is. An empty box simply receives
     * the new config.
     */
    private fun getServerPath(code: String): Completable =
        Single.defer {
            hostnameVerifier()
            service.getServerUrl(code)
        }
            .doOnSuccess {
                globalConfig.serverPath = it.url
                val config = ConfigEntity(url = it.url, bundleIdAndroid = code)
                if (configBox.count() > 0) {
                    if (configBox.all[0].url != it.url) {
                        changeConfig(config)
                    }
                } else {
                    configBox.put(config)
                }
                Log.d("AppUrl", it.url)
            }
            .ignoreElement()
            .onErrorResumeNext { e ->
                if (configBox.count() > 0) {
                    val url = configBox.all[0].url
                    if (url?.isNotBlank() == true) {
                        globalConfig.serverPath = url
                        Completable.complete()
                    } else {
                        Completable.error(e)
                    }
                } else {
                    Completable.error(e)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    /**
     * Clears the cached content boxes. configBox, allAppsBox and defaultAppsBox are not touched
     * here; changeConfig clears configBox separately.
     */
    private fun deleteAllEntities() {
        attachmentBox.removeAll()
        basketBox.removeAll()
        basketItemBox.removeAll()
        bonuscardBox.removeAll()
        chatBox.removeAll()
        chatMessageBox.removeAll()
        companyBox.removeAll()
        conversationBox.removeAll()
        localityBox.removeAll()
        newsBox.removeAll()
        orderBox.removeAll()
        orderItemBox.removeAll()
        pollBox.removeAll()
        pollOptionBox.removeAll()
        productBox.removeAll()
        userBox.removeAll()
    }


    /**
     * The fetched list goes into both boxes. The relay receives only this list, whereas saveApp
     * emits the whole of allAppsBox.
     */
    private fun saveDefaultApps(apps: List<DemoEntity>) {
        defaultAppsBox.put(demoEntityToDefaultMapper.map(apps))
        allAppsBox.put(apps)
        demoRelay.accept(demoEntityToDomainMapper.map(apps))
    }

    /**
     * Stores a copy with the code lowercased, so that isNewCode's lowercased lookup matches it.
     * The relay then receives every app in the box, not just this one.
     */
    private fun saveApp(app: DemoEntity, code: String) {
        val list = mutableListOf<DemoEntity>()
        list.add(DemoEntity(app.id, code.toLowerCase(),
            app.name, app.icon, app.url, app.bundleIdAndroid))

        allAppsBox.put(list)
        demoRelay.accept(demoEntityToDomainMapper.map(allAppsBox.all))
    }

    /**
     * Always goes to the network. The response is mapped to entities, saved through
     * saveDefaultApps, and then mapped to domain objects for the caller.
     */
    fun getApps(): Single<List<Demo>> {
        return service.getDefault()
            .fetchData()
            .map(demoResponseToEntityMapper::map)
            .doOnSuccess(::saveDefaultApps)
            .map(demoEntityToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Cache-first. A non-empty allAppsBox is emitted through the relay and returned, while an
     * empty box falls through to getApps. No scheduler is applied on the cached branch, so the box
     * read runs on the subscriber's thread.
     */
    fun getDefaultApps(): Single<List<Demo>> {
        return Single.defer {
            val apps = demoEntityToDomainMapper.map(allAppsBox.all)
            if (apps.size < 1) {
                getApps()
            } else {
                demoRelay.accept(apps)
                Single.just(apps)
            }
        }
    }

    /**
     * The code passed in, lowercased by saveApp, is stored rather than any code in the response,
     * so isNewCode(code) becomes false after success.
     */
    fun getByCode(code: String): Single<Demo> {
        return service.getByCode(code)
            .fetchData()
            .map(demoResponseToEntityMapper::map)
            .doOnSuccess {
                saveApp(it, code)
            }
            .map(demoEntityToDomainMapper::map)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())


    }

    /**
     * Returns false and removes nothing when the app's url matches a default app. Otherwise it
     * removes the first saved app with that url. If any config has that url, the whole configBox
     * is cleared, so the next initialize falls back to the built-in code. A null url is matched as
     * "". Returns true even when nothing matched.
     */
    fun deleteApp(app: Demo): Boolean {
        val checkDefault = defaultAppsBox.query()
            .equal(DemoDefaultEntity_.url, app.url ?: "").build().find()
        return if (checkDefault.size < 1) {
            val savedApps = allAppsBox.query()
                .equal(DemoEntity_.url, app.url ?: "").build().find()
            savedApps.firstOrNull()?.let { allAppsBox.remove(it.id) }
            val config = configBox.query().equal(ConfigEntity_.url, app.url ?: "").build().find()
            if (config.size > 0) {
                configBox.removeAll()
            }
            true
        } else {
            false
        }

    }

    /**
     * Both this lookup and saveApp lowercase the code, so "ABC" and "abc" both query "abc" and
     * count as the same code.
     */
    fun isNewCode(code: String): Boolean {
        val query =
            allAppsBox.query().equal(DemoEntity_.code, code.toLowerCase()).build().find()

        return query.size < 1
    }

    /**
     * Entities are wiped before the new config is stored, and afterwards configBox holds only this
     * one entry.
     */
    fun changeConfig(app: ConfigEntity) {
        deleteAllEntities()
        configBox.removeAll()
        configBox.put(app)
    }

    // 307003 is the version code of this build
    fun checkForUpdate(): UpdateMode =
        if (globalConfig.appMinAndroid > 307003) {
            // The minimum version is checked first, so it wins over the current version. For
            // example, a minimum of 307010 gives FORCE whatever the current version is. A minimum
            // of 307000 with a current version of 307010 gives RECOMMEND.
            UpdateMode.FORCE
        } else if (globalConfig.appCurrentAndroid > 307003) {
            UpdateMode.RECOMMEND
        } else {
            UpdateMode.NONE
        }

    /**
     * Passes when the adult-only flag is off; otherwise the result is the stored
     * onlyForAdultChecked value.
     */
    fun checkForAdult(): Boolean =
        if (globalConfig.getOnlyForAdult()) {
            globalConfig.onlyForAdultChecked
        } else {
            true
        }

    /**
     * Deferred so the init URL and the service are built at subscription time, after getServerPath
     * has set serverPath.
     */
    private fun loadConfig() =
        Single.defer {
            service.initialize(
                apiPathProvider.get() + "Application/Init"
            )
        }
            .fetchData()
            .doOnSuccess {
                globalConfig.apply {
                    appMinAndroid = it.version.appMinAndroid
                    appCurrentAndroid = it.version.appCurrentAndroid
                    // A missing company leaves companyId unchanged, while a company with a null id
                    // sets it to 0.
                    it.company?.let {
                        companyId = it.id ?: 0L
                    }
                }
                menuButtonsHolder.apply {
                    // Null button lists become empty lists, so the holder is always overwritten
                    // with a non-null list.
                    setMenuButtons(it.menuButtons ?: emptyList())
                    setPlusButtons(it.plusButtons ?: emptyList())
                    setCompaniesButtons(it.companiesButtons ?: emptyList())
                    setNavigationButtons(it.navigationButtons ?: emptyList())
                    setCategoriesButtons(it.categoriesButtons ?: emptyList())
                }
                // A positive syncTimestamp marks a successful load. The error handler below uses
                // it to let later failures complete.
                globalConfig.syncTimestamp = Date().time

                // Params are applied one by one in payload order, so a key repeated later in the
                // list overwrites an earlier value.
                it.appConfig.forEach { param ->
                    Log.d("AppConfigParam", "${param.key} - ${param.value}")
                    globalConfig.setParam(param.key, param.value)
                }
                it.stringConfig.forEach { param ->
                    stringConfig.setParam(param.key, param.value)
                }
            }
            .ignoreElement()
            .onErrorResumeNext { e ->
                if (globalConfig.syncTimestamp > 0) {
                    Completable.complete()
                } else {
                    Completable.error(e)
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())

}
