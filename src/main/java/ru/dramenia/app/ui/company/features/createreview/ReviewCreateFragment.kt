/*
 * Shows a form for writing a review: two free-text fields for advantages and disadvantages, plus
 * one seek bar for each rating parameter. Every user edit goes to ReviewCreatePresenter. The
 * presenter drives the screen back through the ReviewCreateView callbacks, which toggle loading,
 * show errors and rebuild the parameter rows. The presenter is built through Toothpick from the
 * object stored in the arguments. The text subscriptions are created in onViewCreated and released
 * in onDestroyView, so they last only as long as the views.
 */
package ru.dramenia.app.ui.company.features.createreview

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import kotlinx.android.synthetic.main.fragment_review_create.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.review.ReviewObject
import ru.dramenia.app.domain.review.ReviewParamDynamic
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.getNegativeColor
import ru.dramenia.app.extension.getPositiveColor
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.company.features.createreview.ReviewCreatePresenter
import ru.dramenia.app.presentation.company.features.createreview.ReviewCreateView
import ru.dramenia.app.presentation.review.ReviewCreateInitParams
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.edittext.setCursorColor
import ru.dramenia.app.ui.global.edittext.setCursorPointerColor
import ru.dramenia.app.ui.global.edittext.setNegativeColor
import ru.dramenia.app.ui.global.edittext.setPositiveColor
import ru.dramenia.app.ui.global.ripple.ButtonAccentRoundBackground
import ru.dramenia.app.ui.global.widget.seekbar.BubbleSeekBar

import toothpick.Toothpick
import toothpick.config.Module

class ReviewCreateFragment : BaseFragment(), ReviewCreateView {

    override val layoutRes: Int = R.layout.fragment_review_create
    /**
     * Both start as already-disposed handles, so onDestroyView can call dispose even if
     * onViewCreated never replaced them.
     */
    private var advantageTextDisposable: Disposable = Disposables.disposed()
    private var disadvantageTextDisposable: Disposable = Disposables.disposed()

    @InjectPresenter
    lateinit var presenter: ReviewCreatePresenter

    /**
     * Read again from the arguments on each access. It is null when there are no arguments or no
     * value under the key, and is handed on unchanged to the presenter's InitParams.
     */
    private val reviewingObject: ReviewObject?
        get() = arguments?.getParcelable(ARG_REVIEWING_OBJECT)

    @ProvidePresenter
    fun providePresenter(): ReviewCreatePresenter {
        // Opens company_scope as a child of main_activity_scope. The module binds InitParams to
        // the reviewed object so the presenter can be given it on creation.
        val scope = Toothpick.openScopes("main_activity_scope", "company_scope")
        scope.installModules(object : Module() {
            init {
                bind(ReviewCreatePresenter.InitParams::class.java)
                    .toInstance(ReviewCreatePresenter.InitParams(reviewingObject))
            }
        })

        // company_scope is closed as soon as the instance is taken, so the InitParams binding
        // serves this one lookup only.
        return scope.getInstance(ReviewCreatePresenter::class.java)
            .also { Toothpick.closeScope("company_scope") }
    }

    /**
     * Runs after onViewCreated, so the synthetic view references already point at inflated views;
     * this method only applies theme colors, texts and click handlers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Only this block tolerates a missing context; every requireContext call below throws if
        // the fragment is detached.
        context?.let {
            reviewAdvantageTextLayout.setPositiveColor(it)
            reviewDisadvantageTextLayout.setNegativeColor(it)
        }

        appBar.setTitle(requireContext().getConfigString("page_feedback"))
        appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }

        sendReview.backgroundTintList = ColorStateList.valueOf(requireContext().getAccentColor())
        sendReview.text = requireContext().getConfigString("button_done")
        sendReview.setOnClickListener { presenter.onDoneClick() }

        reviewAdvantageIcon.setImageResource(R.drawable.ic_advantage_review)
        reviewAdvantageIcon.setColorFilter(reviewAdvantageIcon.context.getPositiveColor())
        reviewDisadvantageIcon.setImageResource(R.drawable.ic_disadvantage_review)
        reviewDisadvantageIcon.setColorFilter(reviewDisadvantageIcon.context.getNegativeColor())

        reviewAdvantageText.setCursorColor(requireContext().getPositiveColor())
        reviewDisadvantageText.setCursorColor(requireContext().getNegativeColor())
        reviewDisadvantageText.setCursorPointerColor(requireContext().getNegativeColor())
        reviewAdvantageText.setCursorPointerColor(requireContext().getPositiveColor())

        emptyAction.background = ButtonAccentRoundBackground(requireContext(), requireContext().getAccentColor())
        progressBar.indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        reviewAdvantageText.hint = requireContext().getConfigString("placeholder_feedback_positive")
        // skipInitialValue drops the text present at subscription time, so the presenter hears
        // only real edits. Text is trimmed before sending, e.g. "  good  " arrives as "good", and
        // whitespace-only input arrives as an empty string.
        advantageTextDisposable = RxTextView.textChanges(reviewAdvantageText)
            .skipInitialValue()
            .subscribe({ presenter.onAdvantageTextChanged(it.toString().trim()) }, {})

        reviewDisadvantageText.hint = requireContext().getConfigString("placeholder_feedback_negative")
        disadvantageTextDisposable = RxTextView.textChanges(reviewDisadvantageText)
            .skipInitialValue()
            .subscribe({ presenter.onDisadvantageTextChanged(it.toString().trim()) }, {})
    }

    /**
     * The subscriptions observe the EditTexts of this view, so they must end with it; a new pair
     * is created on the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        advantageTextDisposable.dispose()
        disadvantageTextDisposable.dispose()
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    override fun showLoading(progress: Boolean) {
        showProgressDialog(progress)
    }

    override fun showParamsLoading(show: Boolean) {
        progressLayout.visible(show)
    }

    /**
     * Only emptyLayout follows show. The retry button is made visible and its text, listener and
     * error message are set on every call, whatever show is.
     */
    override fun showParamsError(show: Boolean) {
        emptyLayout.visible(show)
        emptyAction.visible(true)
        emptyAction.text = requireContext().getConfigString("label_retry")
        emptyAction.setOnClickListener {
            presenter.refresh()
        }
        emptyText.text=requireContext().getConfigString("error_data_load")
    }

    /**
     * Rebuilds the rows from scratch on each call. Old rows are removed first, so show=false
     * leaves an empty, hidden list, and show=true adds one row per parameter in list order.
     */
    override fun showParams(show: Boolean, params: List<ReviewParamDynamic>) {
        reviewCreateData.visible(show)
        reviewParamsLayout.removeAllViews()
        if (!show) {
            return
        }
        params.forEach {
            // Copied per row so each listener reports the id of its own parameter.
            val paramId = it.id
            val item =
                LayoutInflater.from(requireContext()).inflate(R.layout.item_review_param_editable, null)
            val reviewParamCaption = item.findViewById<TextView>(R.id.reviewParamCaption)
            reviewParamCaption.text = it.name
            val reviewParamSeekBar = item.findViewById<BubbleSeekBar>(R.id.reviewParamSeekBar)
            reviewParamSeekBar.setOnProgressChangedListener(object :
                BubbleSeekBar.OnProgressChangedListener {
                override fun onProgressChanged(
                    bubbleSeekBar: BubbleSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                    // Values above 5 are drawn in the positive color, the rest in the negative one
                    val positiveColor = requireContext().getPositiveColor()
                    val negativeColor = requireContext().getNegativeColor()
                    // E.g. progress 6 takes positive colors and progress 5 takes negative ones;
                    // the track, thumb and thumb text switch together.
                    if (progress > 5) {
                        reviewParamSeekBar.setSecondTrackColor(positiveColor)
                        reviewParamSeekBar.thumbColor = positiveColor
                        reviewParamSeekBar.setThumbTextColor(positiveColor)
                    } else {
                        reviewParamSeekBar.setSecondTrackColor(negativeColor)
                        reviewParamSeekBar.thumbColor = negativeColor
                        reviewParamSeekBar.setThumbTextColor(negativeColor)
                    }
                }

                // The presenter is told the value only when the finger lifts, not on every
                // intermediate step of a drag.
                override fun getProgressOnActionUp(
                    bubbleSeekBar: BubbleSeekBar,
                    progress: Int,
                    progressFloat: Float
                ) {
                    presenter.onParamValueChanged(paramId, progress)
                }

                override fun getProgressOnFinally(
                    bubbleSeekBar: BubbleSeekBar,
                    progress: Int,
                    progressFloat: Float,
                    fromUser: Boolean
                ) {
                }
            })
            // The listener is attached before the stored value is applied, and the row is added to
            // the layout only once both are set.
            reviewParamSeekBar.setProgress(it.value)
            reviewParamsLayout.addView(item)
        }
    }

    companion object {

        private const val ARG_REVIEWING_OBJECT = "arg_reviewing_object"

        /**
         * Only startParams.reviewObject is stored in the arguments; it is read back through
         * reviewingObject when the presenter is provided.
         */
        fun newInstance(startParams: ReviewCreateInitParams): ReviewCreateFragment {
            val args = Bundle().apply { putParcelable(ARG_REVIEWING_OBJECT, startParams.reviewObject) }

            return ReviewCreateFragment().apply { arguments = args }
        }
    }
}
