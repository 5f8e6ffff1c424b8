/*
 * Shows a product in a bottom-sheet dialog where the user picks modifiers and a quantity before
 * adding it, acting as the passive view of AddProductPresenter. newInstance packs the start
 * parameters into the fragment arguments, and providePresenter reads them back and hands them to
 * the presenter through a short-lived Toothpick scope. Taps on the add button, the stepper and
 * each modifier row are forwarded to the presenter. The presenter calls back through the
 * AddProductView methods to update the screen. The modifier list is rebuilt from scratch on every
 * showModifiers call, with one row per modifier chosen by its type.
 */
package ru.dramenia.app.ui.addproduct

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.android.synthetic.main.fragment_add_product.*

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.BasketItem
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.loadImage
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.addproduct.AddProductPresenter
import ru.dramenia.app.presentation.addproduct.AddProductStartParams
import ru.dramenia.app.presentation.addproduct.AddProductView
import ru.dramenia.app.ui.global.BaseDialogFragment
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent

import toothpick.Toothpick
import toothpick.config.Module

class AddProductFragment : BaseDialogFragment(), AddProductView {

    /**
     * Assigned by Moxy through the presenters binder; as a lateinit property, reading it before
     * that assignment throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: AddProductPresenter

    @ProvidePresenter
    fun providePresenter(): AddProductPresenter {
        // Opens add_product_scope as a child of main_activity_scope, so the presenter can draw on
        // the activity's bindings plus the InitParams bound below.
        val scope = Toothpick.openScopes("main_activity_scope", "add_product_scope")
        scope.installModules(object : Module() {
            init {
                val initParams = AddProductPresenter.InitParams(
                        companyId,
                        productId,
                        available,
                        actionId,
                        orderItemId,
                        onAddNotify
                )
                // Binding this exact instance hands the presenter the argument values as they are
                // read at this moment.
                bind(AddProductPresenter.InitParams::class.java).toInstance(initParams)
            }
        })

        val value = scope.getInstance(AddProductPresenter::class.java)
        // The child scope is closed as soon as the presenter is built; the returned presenter
        // keeps what it was injected with, and a later call opens a fresh scope with new bindings.
        Toothpick.closeScope("add_product_scope")
        return value
    }

    override val layoutRes = R.layout.fragment_add_product

    /**
     * Each argument getter reads the bundle on every access; a missing bundle falls back to 0 or
     * false, and a missing key also yields 0 or false from the Bundle defaults.
     */
    private val companyId: Long
        get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0

    private val productId: Long
        get() = arguments?.getLong(ARG_PRODUCT_ID) ?: 0

    private val available: Int
        get() = arguments?.getInt(ARG_AVAILABLE) ?: 0

    private val actionId: Long
        get() = arguments?.getLong(ARG_ACTION_ID) ?: 0

    private val orderItemId: Long
        get() = arguments?.getLong(ARG_ORDER_ITEM_ID) ?: 0

    private val onAddNotify: Boolean
        get() = arguments?.getBoolean(ARG_ON_ADD_NOTIFY) ?: false

    companion object {
        private const val ARG_COMPANY_ID = "arg_company_id"
        private const val ARG_PRODUCT_ID = "arg_product_id"
        private const val ARG_AVAILABLE = "arg_available"
        private const val ARG_ACTION_ID = "arg_action_id"
        private const val ARG_ORDER_ITEM_ID = "arg_order_item_id"
        private const val ARG_ON_ADD_NOTIFY = "arg_on_add_notify"

        /**
         * Values go through the arguments bundle so they survive fragment re-creation, and the
         * getters above can rebuild the presenter parameters after a configuration change.
         */
        fun newInstance(startParams: AddProductStartParams): AddProductFragment {
            val fragment = AddProductFragment()
            val args = Bundle()
            args.putLong(ARG_COMPANY_ID, startParams.companyId)
            args.putLong(ARG_PRODUCT_ID, startParams.productId)
            args.putInt(ARG_AVAILABLE, startParams.available)
            args.putLong(ARG_ACTION_ID, startParams.actionId)
            args.putLong(ARG_ORDER_ITEM_ID, startParams.orderItemId)
            args.putBoolean(ARG_ON_ADD_NOTIFY, startParams.onAddNotify)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forcing STATE_EXPANDED on show keeps a tall sheet from first opening at its collapsed peek
     * height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener { dialogInterface ->
                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                // The lookup by the library's design_bottom_sheet id can return null, and in that
                // case the sheet keeps its default state.
                if (bottomSheet != null)
                    BottomSheetBehavior.from<View>(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Sets the fixed look and the click wiring once the views exist; the changing content arrives
     * later from the presenter through the view methods.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        stepperIncrease.loadIcon("inch/ic_add_plus:mainColor")
        stepperDecrease.loadIcon("inch/ic_add_minus:mainColor")

        addProduct.setOnClickListener {
            presenter.onAddClick()
        }

        stepperIncrease.setOnClickListener {
            presenter.onIncreaseClick()
        }

        stepperDecrease.setOnClickListener {
            presenter.onDecreaseClick()
        }

        val indeterminateDrawable = modifiersProgress.indeterminateDrawable
        // SRC_IN keeps the spinner drawable's shape but replaces its colour with the accent
        // colour.
        indeterminateDrawable.setColorFilter(requireContext().getAccentColor(), PorterDuff.Mode.SRC_IN)

        catalogItemPriceNew.setTextColor(requireContext().getAccentColor())

        // Default label only; showButtonText overwrites it whenever the presenter supplies its own
        // text.
        addProduct.text = requireContext().getConfigString("label_add_to_bucket")
        addProduct.setBackgroundColor(requireContext().getAccentColor())

        catalogControlAdd.text = requireContext().getConfigString("button_catalog_move_to_cart")
        catalogControlAdd.background =
                ButtonRoundedStrokeAccent(requireContext(), requireContext().getAccentColor())
    }

    /**
     * A null name or description leaves the matching text view empty.
     */
    override fun showProductInfo(name: String?, description: String?) {
        productName.text = name
        productDescription.text = description
    }

    override fun showModifiers(modifiers: List<BasketItem>) {
        drawModifiers(modifiers)
    }

    override fun showModifiersLoading(show: Boolean) {
        modifiersProgress.visible(show)
    }

    override fun showAmount(amount: Int, canIncrease: Boolean, canDecrease: Boolean) {

        // totalCount is an included stepper layout, so its counter is found by id inside it.
        totalCount.findViewById<TextView>(R.id.stepperCount).text = amount.toString()

        // A blocked direction is only greyed with gray88; its click listener stays attached, so a
        // tap still reaches the presenter.
        if (canIncrease) {
            stepperIncrease.clearColorFilter()
        } else {
            stepperIncrease.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray88))
        }

        if (canDecrease) {
            stepperDecrease.clearColorFilter()
        } else {
            stepperDecrease.setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray88))
        }
    }

    /**
     * Chooses between a struck-through old/new pair and one plain price. With cost 90.0 and
     * oldCost 100.0, the plain price is hidden and 100 is shown struck through beside 90 in the
     * accent colour. With oldCost null or equal to cost, only the plain 90 shows, and a cost of 0
     * or less hides every price view.
     */
    override fun showCost(cost: Double, oldCost: Double?) {
        if (oldCost != null && cost != oldCost) {
            catalogItemPrice.visible(false)
            catalogItemPriceOld.showTextOrHide(oldCost.toPriceString())
            catalogItemPriceNew.showTextOrHide(cost.toPriceString())
            // OR-ing the strike flag into the current paint flags keeps any other flags already
            // set on the view.
            catalogItemPriceOld.paintFlags = catalogItemPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            catalogItemPriceOld.visible(false)
            catalogItemPriceNew.visible(false)

            if (cost > 0) {
                catalogItemPrice.showTextOrHide(cost.toPriceString())
            } else {
                catalogItemPrice.visible(false)
            }
        }
    }

    override fun showButtonText(text: String?) {
        addProduct.text = text
    }

    /**
     * Toggles the dialog-wide progress from BaseDialogFragment, separate from the
     * modifiersProgress spinner driven by showModifiersLoading.
     */
    override fun showLoading(show: Boolean) {
        showProgressDialog(show)
    }

    /**
     * Drops all old rows, then adds each top-level modifier followed directly by its own
     * modifiers. Only two levels are drawn, so children of children never appear.
     */
    private fun drawModifiers(modifiers: List<BasketItem>) {
        modifiersLayout.removeAllViews()

        for (modifier in modifiers) {
            drawModifier(modifier)
            for (modifierChild in modifier.modifiers) {
                drawModifier(modifierChild)
            }
        }
    }

    /**
     * Picks a row layout from modifier.type: null gives a plain header, 11 a radio row, 1 a
     * stepper row and 4 a checkbox row; any other value adds nothing.
     */
    private fun drawModifier(modifier: BasketItem) {
        when (modifier.type) {
            null -> {
                val modifierView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.item_modifier_header, null)
                modifierView.findViewById<TextView>(R.id.modifierName).text = modifier.name

                modifiersLayout.addView(modifierView)
            }
            // radio button
            11 -> {
                val modifierView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.item_modifier_radio, null)

                modifierView.findViewById<TextView>(R.id.modifierName).text = modifier.name

                // The price label is visible only for a cost above zero, although its text is set
                // either way.
                modifierView.findViewById<TextView>(R.id.modifierPrice).apply {
                    visible(modifier.cost > 0)
                    text = modifier.cost.toPriceString()
                }

                // The image is made visible and loaded only for a non-empty logotype; otherwise it
                // keeps the visibility the layout gives it.
                if (!modifier.logotype.isNullOrEmpty()) {
                    modifierView.findViewById<ImageView>(R.id.modifierImage).visible(true)
                    modifierView.findViewById<ImageView>(R.id.modifierImage).loadImage(modifier.logotype)
                }

                modifierView.findViewById<ImageView>(R.id.modifierSelectionMark).apply {
                    // The mark reflects amount at draw time only; a tap does not change it, so it
                    // updates on the next drawModifiers.
                    if (modifier.amount > 0) {
                        loadIcon("mat/ic_check_circle:mainColor")
                    } else {
                        loadIcon("mat/ic_radio_button_unchecked:mainColor")
                    }
                }

                // The whole row is the tap target and reports only the modifierId; the view
                // changes nothing itself.
                modifierView.setOnClickListener {
                    presenter.onRadioButtonClick(modifier.modifierId)
                }

                modifiersLayout.addView(modifierView)
            }
            // stepper
            1 -> {
                val modifierView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.item_modifier_stepper, null)

                modifierView.findViewById<TextView>(R.id.modifierName).text = modifier.name

                modifierView.findViewById<TextView>(R.id.modifierPrice).apply {
                    visible(modifier.cost > 0)
                    text = modifier.cost.toPriceString()
                }

                if (!modifier.logotype.isNullOrEmpty()) {
                    modifierView.findViewById<ImageView>(R.id.modifierImage).visible(true)
                    modifierView.findViewById<ImageView>(R.id.modifierImage).loadImage(modifier.logotype)
                }

                // Shows this modifier's own amount, separate from the product count set in
                // showAmount.
                modifierView.findViewById<TextView>(R.id.stepperCount).text = modifier.amount.toString()
                modifierView.findViewById<ImageView>(R.id.stepperIncrease).apply {
                    loadIcon("inch/ic_add_plus:mainColor")

                    // The lambda captures this modifier's id, so each row's buttons step only that
                    // modifier.
                    setOnClickListener { presenter.onIncreaseClick(modifier.modifierId) }

                    // canIncrease and canDecrease are asked during drawing only to
                    // decide whether to grey out the icon; the actual step happens in
                    // onIncreaseClick/onDecreaseClick when the icon is clicked.
                    if (presenter.canIncrease(modifier.modifierId)) {
                        clearColorFilter()
                    } else {
                        setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray88))
                    }
                }

                modifierView.findViewById<ImageView>(R.id.stepperDecrease).apply {
                    loadIcon("inch/ic_add_minus:mainColor")

                    setOnClickListener { presenter.onDecreaseClick(modifier.modifierId) }

                    if (presenter.canDecrease(modifier.modifierId)) {
                        clearColorFilter()
                    } else {
                        setColorFilter(ContextCompat.getColor(requireContext(), R.color.gray88))
                    }
                }

                modifierView.findViewById<TextView>(R.id.catalogControlAdd).apply {
                    background =
                            ButtonRoundedStrokeAccent(requireContext(), requireContext().getAccentColor())
                }

                modifiersLayout.addView(modifierView)
            }
            // checkbox
            4 -> {
                val modifierView =
                        LayoutInflater.from(requireContext()).inflate(R.layout.item_modifier_bool, null)

                modifierView.findViewById<TextView>(R.id.modifierName).text = modifier.name
                modifierView.findViewById<TextView>(R.id.modifierPrice).apply {
                    visible(modifier.cost > 0)
                    text = modifier.cost.toPriceString()
                }

                if (!modifier.logotype.isNullOrEmpty()) {
                    modifierView.findViewById<ImageView>(R.id.modifierImage).visible(true)
                    modifierView.findViewById<ImageView>(R.id.modifierImage).loadImage(modifier.logotype)
                }

                // buttonTintList exists only from API 21; on older devices the checkbox keeps its
                // default tint.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val colorStateList =
                            ColorStateList(
                                    arrayOf(intArrayOf(android.R.attr.state_enabled)),
                                    intArrayOf(
                                            requireContext().getAccentColor()
                                    )
                            )
                    modifierView.findViewById<CheckBox>(R.id.modifierSelectionMark).buttonTintList = colorStateList
                }

                modifierView.findViewById<CheckBox>(R.id.modifierSelectionMark).apply {
                    // isChecked is set before the listener is attached, so restoring the drawn
                    // state does not notify the presenter.
                    isChecked = modifier.amount > 0

                    setOnCheckedChangeListener { button, _ ->
                        if (button.isPressed)
                            presenter.onCheckBoxClick(modifier.modifierId)
                    }
                }

                modifiersLayout.addView(modifierView)
            }
        }
    }
}
