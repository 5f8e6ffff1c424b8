/*
 * Drives the review-creation screen: on first attach it loads the rating parameters for the review
 * object and shows them, and on Done it posts the review through CompanyInteractor and exits with
 * a result. User edits arrive through the change callbacks and are kept in paramValues by
 * parameter id, so they survive a reload. A reload rebuilds params with defaults and then
 * reapplies the stored values. The parameter request is held in loadParamsDisposable so a new load
 * cancels the old one. The submit request is passed to untilDestroy.
 */
package ru.dramenia.app.presentation.company.features.createreview

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import moxy.InjectViewState
import ru.dramenia.app.RequestCodes
import ru.dramenia.app.domain.review.ReviewCreateData
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.domain.review.ReviewParamDynamic
import ru.dramenia.app.model.config.StringConfig
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.model.system.ResourceManager
import ru.dramenia.app.model.system.message.SystemMessageNotifier
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.ErrorHandler

@InjectViewState
class ReviewCreatePresenter @Inject constructor(
        initParams: InitParams,
        private val companyInteractor: CompanyInteractor,
        private val resourceManager: ResourceManager,
        private val errorHandler: ErrorHandler,
        private val systemMessageNotifier: SystemMessageNotifier,
        private val router: AppRouter,
        private val stringConfig: StringConfig
) : BasePresenter<ReviewCreateView>() {

    companion object {

        /**
         * Starting value for every loaded parameter, and the fallback for parameters the user has
         * not changed.
         */
        private const val DEFAULT_PARAM_VALUE = 10

    }

    private val reviewObject = initParams.reviewObject
    private var advantageText: String? = null
    private var disadvantageText: String? = null
    private var params: List<ReviewParamDynamic>? = null
    /**
     * Starts already disposed so loadParams can dispose it unconditionally on the first call.
     */
    private var loadParamsDisposable: Disposable = Disposables.disposed()

    /**
     * params is rebuilt on each load, but this map keeps the user's choices; ids missing from the
     * current list stay here and are ignored.
     */
    private val paramValues = HashMap<Long, Int>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadParams()
    }

    override fun onDestroy() {
        super.onDestroy()

        loadParamsDisposable.dispose()
    }

    fun onBackPressed() {
        router.exitWithResult(RequestCodes.REVIEW_CREATE, false)
    }

    fun refresh() {
        loadParams()
    }

    /**
     * Writes to the map so the choice outlives a reload, and to the matching current parameter if
     * one exists; an unknown id only lands in the map.
     */
    fun onParamValueChanged(id: Long, value: Int) {
        paramValues[id] = value
        params?.find { it.id == id }?.value = value
    }

    fun onAdvantageTextChanged(value: String) {
        advantageText = value
    }

    fun onDisadvantageTextChanged(value: String) {
        disadvantageText = value
    }

    fun onDoneClick() {
        // Done does nothing until a parameter load has succeeded at least once.
        val params = params ?: return

        fillParamsValues()

        // loadParams also returns on a null review object, so params stays null and the earlier
        // return already applies.
        val reviewObject = reviewObject ?: return
        val data = ReviewCreateData(
                advantageText,
                disadvantageText,
                reviewObject,
                params
        )

        // The loading indicator is shown on subscribe and hidden after success or error; success
        // sends a message and exits with a true result.
        companyInteractor.addReview(reviewObject.companyId, data)
                .doOnSubscribe { viewState.showLoading(true) }
                .doAfterTerminate { viewState.showLoading(false) }
                .subscribe({
                    systemMessageNotifier.send(stringConfig.getString("review_create_success"))
                    router.exitWithResult(RequestCodes.REVIEW_CREATE, true)
                },
                        { errorHandler.proceed(it) { systemMessageNotifier.send(it) } }
                ).untilDestroy()
    }

    private fun loadParams() {
        // Cancels a load still in flight so an older response cannot overwrite params after a
        // refresh.
        loadParamsDisposable.dispose()

        val reviewObject = reviewObject ?: return
        loadParamsDisposable = companyInteractor.getReviewParams(reviewObject)
                .doOnSubscribe {
                    viewState.showParamsLoading(true)
                    viewState.showParamsError(false)
                    viewState.showParams(false, emptyList())
                }
                .subscribe({
                    // Example: ids 1 and 2 with paramValues {2=7} start at 10 and 10, then
                    // fillParamsValues makes them 10 and 7.
                    params = it.map { ReviewParamDynamic(it.id, it.name, DEFAULT_PARAM_VALUE) }
                    viewState.showLoading(false)
                    viewState.showParamsLoading(false)
                    fillParamsValues()
                    viewState.showParams(true, params ?: emptyList())
                },
                        {
                            errorHandler.proceed(it) { systemMessageNotifier.send(it) }
                            // params keeps its previous list on failure, so Done can still submit
                            // the earlier loaded parameters.
                            viewState.showParamsError(true)
                            viewState.showParamsLoading(false)
                            viewState.showParams(false, emptyList())
                        }
                )
    }

    // Restores values the user already chose, falling back to the default
    private fun fillParamsValues() {
        params?.forEach {
            it.value = paramValues[it.id] ?: DEFAULT_PARAM_VALUE
        }
    }

    /**
     * reviewObject may be null, in which case nothing is loaded or submitted.
     */
    data class InitParams(
            val reviewObject: ReviewObject?
    )
}
