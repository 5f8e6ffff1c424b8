/*
 * Shows a screen of company categories: an optional horizontal row of action buttons above a
 * four-column grid of category cells. Launch options travel in the fragment arguments written by
 * newInstance, and they configure both the app bar and the presenter's InitParams. The presenter
 * pushes data back through showButtons and showCategories. Button, category, search, menu and back
 * taps are forwarded to the presenter. Cell widths are computed before display so that a wide cell
 * never starts in the last grid column.
 */
package ru.dramenia.app.ui.company.categories

import android.os.Bundle
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates3.ListDelegationAdapter

import javax.inject.Inject

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import ru.dramenia.app.R
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.extension.getConfigString
import ru.dramenia.app.extension.visible
import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.MainScreenConfig
import ru.dramenia.app.presentation.company.categories.CompanyCategoriesPresenter
import ru.dramenia.app.presentation.company.categories.CompanyCategoriesStartParams
import ru.dramenia.app.presentation.company.categories.CompanyCategoriesView
import ru.dramenia.app.presentation.company.categories.CompanyCategoryWrapper
import ru.dramenia.app.ui.global.BaseFragment
import ru.dramenia.app.ui.global.StartSnapHelper
import ru.dramenia.app.ui.global.list.company.buttons.CellsButtonActionAdapterDelegate
import ru.dramenia.app.ui.global.list.company.categories.CompanyCategoriesAdapterDelegate
import ru.dramenia.app.ui.global.widget.appbar.AppBar
import ru.dramenia.app.ui.global.widget.appbar.AppBarAction

import toothpick.Toothpick
import toothpick.config.Module

class CompanyCategoriesFragment : BaseFragment(), CompanyCategoriesView {

    @Inject lateinit var companyConfig: CompanyConfig
    @Inject lateinit var mainScreenConfig: MainScreenConfig

    @InjectPresenter lateinit var presenter: CompanyCategoriesPresenter

    override val layoutRes = R.layout.fragment_company_categories

    private val adapterButtons by lazy { CompanyCategoriesButtonsAdapter() }
    private val adapterCategories by lazy { CompanyCategoriesAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected from the activity scope before super.onCreate, so companyConfig and
        // mainScreenConfig are already set when the base class continues creation.
        Toothpick.inject(this, Toothpick.openScope("main_activity_scope"))
        super.onCreate(savedInstanceState)
    }

    @ProvidePresenter
    fun providePresenter(): CompanyCategoriesPresenter {
        // Opens a child scope under the activity scope, binds InitParams built from the arguments,
        // and obtains the presenter from it. The child scope is closed right after getInstance, so
        // these bindings exist only for this one construction.
        return Toothpick.openScopes("main_activity_scope", "company_categories_scope").run {
            installModules(object : Module() {
                init {
                    bind(CompanyCategoriesPresenter.InitParams::class.java).toInstance(
                        CompanyCategoriesPresenter.InitParams(
                            isButtonsExist = isButtonsExist,
                            parentId = parentId
                        )
                    )
                }
            })
            getInstance(CompanyCategoriesPresenter::class.java).also {
                Toothpick.closeScope("company_categories_scope")
            }
        }
    }

    /**
     * With no arguments at all, the screen behaves as if buttons exist. parentId falls back to 0,
     * which is also what newInstance stores for a null parentId, and isRootScreen falls back to
     * false.
     */
    private val isButtonsExist: Boolean get() = arguments?.getBoolean(ARG_BUTTONS_EXIST) ?: true
    private val parentId: Long get() = arguments?.getLong(ARG_PARENT_ID, 0) ?: 0
    private val categoryName: String? get() = arguments?.getString(ARG_CATEGORY_NAME)
    private val isRootScreen: Boolean get() = arguments?.getBoolean(ARG_ROOT_SCREEN, false) ?: false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val appBar: AppBar = requireView().findViewById(R.id.appBar)

        if (companyConfig.globalSearchAvailable) {
            appBar.addAction(AppBarAction("mat/ic_search:000000")) { presenter.onSearchClick() }
        }

        // Root screens get a menu icon only when the drawer is enabled and otherwise set no
        // navigation listener here; nested screens always get a back arrow.
        if (isRootScreen) {
            if (mainScreenConfig.isDrawerEnabled) {
                appBar.setNavigationListener("mat/ic_menu:000000") { presenter.onMenuClick() }
            }
        } else {
            appBar.setNavigationListener("mat/ic_arrow_back:000000") { presenter.onBackPressed() }
        }

        // With buttons, the title is the generic category header. Without them, it shows the
        // category name and falls back to the header when the name is null or empty.
        if (isButtonsExist) {
            appBar.title = requireContext().getConfigString("label_filter_header_category")
        } else {
            appBar.title = if (categoryName.isNullOrEmpty()) requireContext().getConfigString("label_filter_header_category") else categoryName
        }

        val categoriesTitle: TextView = requireView().findViewById(R.id.categoriesTitle)
        categoriesTitle.visible(isButtonsExist)
        categoriesTitle.text = requireContext().getConfigString("label_filter_header_category")

        val recyclerViewButtons: RecyclerView = requireView().findViewById(R.id.recyclerViewButtons)
        recyclerViewButtons.layoutManager = LinearLayoutManager(recyclerViewButtons.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerViewButtons.adapter = adapterButtons
        recyclerViewButtons.setHasFixedSize(true)
        val startSnapHelper = StartSnapHelper()
        startSnapHelper.attachToRecyclerView(recyclerViewButtons)

        val recyclerViewCategories: RecyclerView = requireView().findViewById(R.id.recyclerViewCategories)
        recyclerViewCategories.adapter = adapterCategories
        // Four spans per row; each cell's width is the spanSize assigned by measureSpans, read
        // through the adapter's lookup.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup = (recyclerViewCategories.adapter as CompanyCategoriesAdapter).spanSizeLookup
        recyclerViewCategories.layoutManager = gridLayoutManager
    }

    override fun showButtons(buttons: List<DynamicButton>) {
        // Buttons arriving while isButtonsExist is false are dropped, so the row stays empty.
        if (isButtonsExist) adapterButtons.setData(buttons)
    }

    override fun showCategories(categories: List<CompanyCategoryWrapper>) {
        adapterCategories.setData(categories)
    }

    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    // region CompanyCategoriesButtonsAdapter
    private inner class CompanyCategoriesButtonsAdapter : ListDelegationAdapter<MutableList<Any>>() {
        /**
         * Items start empty, and a single delegate renders each button and forwards its action to
         * the presenter.
         */
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                CellsButtonActionAdapterDelegate { action -> presenter.onButtonClick(action) }
            )
        }

        /**
         * Replaces every item and redraws the whole list without diffing.
         */
        fun setData(data: List<Any>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }
    }
    // endregion

    // region CompanyCategoriesAdapter
    private inner class CompanyCategoriesAdapter : ListDelegationAdapter<MutableList<Any>>() {
        init {
            items = mutableListOf()
            delegatesManager.addDelegate(
                CompanyCategoriesAdapterDelegate { category -> presenter.onCategoryClick(category) }
            )
        }

        /**
         * The cast holds because items are filled only by setData with CompanyCategoryWrapper
         * values, already measured.
         */
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup by lazy {
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val item = items[position] as CompanyCategoryWrapper
                    return item.spanSize
                }
            }
        }

        /**
         * Assigns spanSize in place: names longer than six characters get 2 spans, others 1.
         * rowWidth is the running span total, so rowWidth % 4 is the column where the next cell
         * starts. Example: three short names give 1,1,1 and rowWidth 3. An eight-character name
         * would then start in the last column, so the third cell is widened to 2, rowWidth becomes
         * 4, and it becomes 6 after the wide cell.
         */
        fun measureSpans(data: List<CompanyCategoryWrapper>): List<CompanyCategoryWrapper> {
            var rowWidth = 0
            data.forEachIndexed { index, c ->
                if (c.category.name.length > 6) c.spanSize = 2 else c.spanSize = 1
                if (c.spanSize == 2) {
                    var j = 1
                    // A single widening adds 1 and makes the remainder 0, ending the loop; j only
                    // steps past wide cells. A remainder of 3 means the current row holds an odd
                    // width, so it contains a narrow cell for the search to find.
                    while (rowWidth % 4 == 3) { // Широкий элемент не помещается в последнюю колонку: расширяем предыдущий узкий
                        if (data[index - j].spanSize == 1) {
                            data[index - j].spanSize = 2
                            rowWidth++
                        } else {
                            j++
                        }
                    }
                }
                rowWidth += c.spanSize
            }
            return data
        }

        fun setData(data: List<CompanyCategoryWrapper>) {
            items.clear()
            items.addAll(measureSpans(data))
            notifyDataSetChanged()
        }
    }
    // endregion

    companion object {
        /**
         * Keys shared by newInstance and the argument getters above.
         */
        const val ARG_PARENT_ID = "arg_parent_id"
        const val ARG_BUTTONS_EXIST = "arg_company_id"
        const val ARG_CATEGORY_NAME = "arg_category_name"
        private const val ARG_ROOT_SCREEN = "arg_root_screen"

        /**
         * A null parentId is stored as 0. A null categoryName is stored as is and makes the title
         * fall back to the header.
         */
        fun newInstance(startParams: CompanyCategoriesStartParams): CompanyCategoriesFragment {
            val fragment = CompanyCategoriesFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_BUTTONS_EXIST, startParams.isButtonsExist)
                putLong(ARG_PARENT_ID, startParams.parentId ?: 0)
                putString(ARG_CATEGORY_NAME, startParams.categoryName)
                putBoolean(ARG_ROOT_SCREEN, startParams.isRootScreen)
            }
            return fragment
        }
    }
}
