/*
 * Shows one catalog product's detail screen and sends every user action to a
 * ProductDetailPresenter through Moxy. The start values (company id, product id and whether
 * ordering is allowed) go into the fragment's arguments in newInstance and are read back by the
 * private getters. providePresenter builds the presenter in a Toothpick scope from those ids.
 * After that, the presenter calls back into the show* methods, which fill the header, the price,
 * the buttons for goods or services, the attachments, the properties list and the recommendations
 * list. Both lists use delegate adapters whose clicks go back to the presenter.
 */
package ru.dramenia.app.ui.product

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter
import kotlinx.android.synthetic.main.fragment_product_detail.*
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.dramenia.app.R
import ru.dramenia.app.domain.catalog.Goods
import ru.dramenia.app.domain.catalog.Product
import ru.dramenia.app.domain.catalog.Service
import ru.dramenia.app.extension.getAccentColor
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.loadIcon
import ru.dramenia.app.extension.showTextOrHide
import ru.dramenia.app.extension.toPriceString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.presentation.dynamicentity.detail.DynamicEntityDetailViewData
import ru.dramenia.app.presentation.product.ProductDetailPresenter
import ru.dramenia.app.presentation.product.ProductDetailStartParams
import ru.dramenia.app.presentation.product.ProductDetailView
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.list.catalog.ProductDetailDelegate
import ru.dramenia.app.ui.global.list.field.detail.DetailGroupFieldAdapterDelegate
import ru.dramenia.app.ui.global.shape.ButtonRoundedAccent
import ru.dramenia.app.ui.global.shape.ButtonRoundedStrokeAccent
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.attachment.AttachmentsSlider
import toothpick.Toothpick
import toothpick.config.Module

class ProductDetailFragment : BaseFragment(), ProductDetailView {

	override val layoutRes = R.layout.fragment_product_detail

	private val productsAdapter by lazy { ProductAdapter() }
	private val propsAdapter by lazy { DynamicEntityFieldAdapter() }

	@InjectPresenter
	lateinit var presenter: ProductDetailPresenter

	/**
	 * Falls back to 0 when no arguments were set; Bundle.getLong also gives 0 for a missing key.
	 */
	private val companyId: Long
		get() = arguments?.getLong(ARG_COMPANY_ID) ?: 0

	private val productId: Long
		get() = arguments?.getLong(ARG_PRODUCT_ID) ?: 0

	/**
	 * Ordering is allowed only when this flag is true; it is combined with stock in showInfo.
	 */
	private val orderAvailable: Boolean
		get() = arguments?.getBoolean(ARG_ORDER_AVAILABLE) ?: false

	@ProvidePresenter
	fun providePresenter(): ProductDetailPresenter {
		// The module binding InitParams must be installed before getInstance, or the presenter
		// could not receive the ids. The product scope is closed right after the instance is
		// created.
		val scope = Toothpick.openScopes("main_activity_scope", "product_scope")
		scope.installModules(object : Module() {

			init {
				val params = ProductDetailPresenter.InitParams(companyId, productId)
				bind(ProductDetailPresenter.InitParams::class.java).toInstance(params)
			}
		})
		val p = scope.getInstance(ProductDetailPresenter::class.java)
		Toothpick.closeScope("product_scope")
		return p
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Injection runs before super.onCreate, so this fragment's dependencies are set before the
		// base class lifecycle runs.
		Toothpick.inject(this, Toothpick.openScopes("main_activity_scope"))
		super.onCreate(savedInstanceState)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// Recommendations scroll sideways in a single row.
		recommendProductsList.layoutManager = LinearLayoutManager(recommendProductsList.context, LinearLayoutManager.HORIZONTAL, false)
		recommendProductsList.adapter = productsAdapter
		// Fixed size tells RecyclerView that adapter changes will not resize it. Turning off
		// nested scrolling keeps the inner list from taking scroll gestures from the enclosing
		// page.
		recommendProductsList.setHasFixedSize(true)
		recommendProductsList.isNestedScrollingEnabled = false
		catalogControlAdd.text = requireContext().getConfigString("button_catalog_move_to_cart")

		propsList.layoutManager = LinearLayoutManager(propsList.context, LinearLayoutManager.VERTICAL, false)
		propsList.adapter = propsAdapter
		propsList.setHasFixedSize(true)
		propsList.isNestedScrollingEnabled = false

		appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
		catalogControlAdd.setOnClickListener { presenter.onAddClick() }
		catalogControlAdd.background = ButtonRoundedStrokeAccent(requireContext(), requireContext().getAccentColor())
		catalogControlAdd.setTextColor(requireContext().getAccentColor())

		// The plus button of the stepper calls the same presenter method as the first add button.
		stepperIncrease.setOnClickListener { presenter.onAddClick() }
		stepperDecrease.setOnClickListener { presenter.onDecreaseClick() }
		catalogControlMakeAppointment.text = requireContext().getConfigString("button_catalog_enroll")
		catalogControlMakeAppointment.setOnClickListener { presenter.onMakeAppointmentClick() }
		catalogControlMakeAppointment.background = ButtonRoundedStrokeAccent(requireContext(), requireContext().getAccentColor())
		catalogControlMakeAppointment.setTextColor(requireContext().getAccentColor())

		productDetailInCart.loadIcon("inch/ic_basket:mainColor")
		productDetailInCart.setOnClickListener { presenter.onInCartClick() }
		productDetailInCart.background = ButtonRoundedAccent(requireContext(), requireContext().getAccentColor())
	}

	/**
	 * Null elements are skipped; an empty list hides the recommendations header.
	 */
	override fun showItems(items: List<*>) {
		productsAdapter.setData(items.filterNotNull())
		// Header visibility is based on the size of the list as passed in, before nulls are
		// filtered out.
		if (items.size != 0) {
			likedProduct.visible(true)
		} else {
			likedProduct.visible(false)
		}
	}

	override fun showProps(data: DynamicEntityDetailViewData) {
		propsAdapter.setData(data.items)
	}

	override fun onBackPressed() {
		presenter.onBackPressed()
	}

	override fun showInfo(item: Product) {
		appBar.setTitle(item.name)
		productName.showTextOrHide(item.name)
		// A cost of 0 or less hides the price, so a product with cost 0 shows no price at all.
		if (item.cost > 0) {
			productPrice.visible(true)
			productPrice.showTextOrHide(item.cost.toPriceString())
		} else {
			productPrice.visible(false)
		}

		productDescription.showTextOrHide(item.description)

		// Goods show cart controls and services show appointment controls. For any other Product
		// subtype, these views keep whatever visibility they had before.
		if (item is Goods) {
			// Controls appear only when ordering is allowed and stock is above zero. For example,
			// available = 0 hides them even if ordering is on.
			productDetailBasketLayout.visible(orderAvailable && item.available > 0)
			productDetailAppointmentButtons.visible(false)
			productDetailBasketButtons.visible(orderAvailable && item.available > 0)

			// toggle add to cart button
			val count = item.amount
			// With amount 0, only the add button shows. With amount 3, the stepper shows and its
			// count reads "3".
			catalogControlCountLayout.visible(count > 0)
			catalogControlAdd.visible(count == 0)
			// The count view is looked up inside the basket buttons container.
			productDetailBasketButtons.findViewById<TextView>(R.id.stepperCount).text = count.toString()

			productDetailInCart.visible(orderAvailable && item.available > 0)
		} else if (item is Service) {
			productDetailBasketLayout.visible(orderAvailable && item.available > 0)
			productDetailAppointmentButtons.visible(orderAvailable && item.available > 0)
			productDetailBasketButtons.visible(false)
			productDetailInCart.visible(false)
		}

		// The listener is set again on every showInfo call, so it always points to the current
		// presenter.
		attachmentsSlider.setAttachmentClickListener {
			presenter.onAttachmentClick(it)
		}
		// A null attachment list is shown as an empty slider.
		attachmentsSlider.setAttachments(item.attachments ?: emptyList())
		stepperIncrease.loadIcon("inch/ic_add_plus:mainColor")
		stepperDecrease.loadIcon("inch/ic_add_minus:mainColor")
		liketext.text = requireContext().getConfigString("catalog_recommendations")
		// The recommendations label is hidden when the config string for it is empty.
		if (liketext.text == "") {
			liketext.visible(false)
		} else{
			liketext.visible(true)
		}
	}

	override fun showLoading(progress: Boolean) {
		showProgressDialog(progress)
	}

	/**
	 * Holds the recommended products. Item clicks and add-to-cart clicks are sent to the
	 * presenter.
	 */
	private inner class ProductAdapter : ListDelegationAdapter<MutableList<Any>>() {

		init {
			items = mutableListOf()
			delegatesManager.addDelegate(
					ProductDetailDelegate(
							clickListener = { presenter.onProductClick(it) },
							addToCartListener = { presenter.onAddProductClick(it) }
					)
			)
		}

		/**
		 * Replaces the whole list and redraws it fully; no per-item diff is done.
		 */
		fun setData(data: List<Any>) {
			items.clear()
			items.addAll(data)
			notifyDataSetChanged()
		}

	}

	// field view|detail
	private inner class DynamicEntityFieldAdapter : ListDelegationAdapter<MutableList<Any>>() {

		init {
			items = mutableListOf()
			delegatesManager.addDelegate(
					DetailGroupFieldAdapterDelegate(
							attachmentClickListener = { presenter.onAttachmentClick(it) }
					)
			)
		}

		fun setData(data: List<Any>) {
			items.clear()
			items.addAll(data)
			notifyDataSetChanged()
		}

	}

	companion object {
		private const val ARG_COMPANY_ID = "arg_company_id"
		private const val ARG_PRODUCT_ID = "arg_product_id"
		private const val ARG_ORDER_AVAILABLE = "arg_order_available"

		/**
		 * Puts the start params into the arguments Bundle, so the getters above can read them
		 * after the fragment is recreated.
		 */
		fun newInstance(startParams: ProductDetailStartParams): ProductDetailFragment {
			val fragment = ProductDetailFragment()
			fragment.arguments = Bundle().apply {
				putLong(ARG_COMPANY_ID, startParams.companyId)
				putLong(ARG_PRODUCT_ID, startParams.productId)
				putBoolean(ARG_ORDER_AVAILABLE, startParams.orderAvailable)
			}
			return fragment
		}

	}
}
