/*
 * Drives a company category list screen. On first attach it shows any configured menu buttons,
 * then loads either the whole category tree or the children of one parent, wrapping each category
 * for the view. A click on a category opens either a deeper category screen or company selection.
 * Search and back go through the router, while the menu and dynamic buttons go through the auth
 * interactor and the click delegate.
 */
package ru.dramenia.app.presentation.company.categories

import androidx.fragment.app.Fragment

import javax.inject.Inject

import moxy.InjectViewState

import ru.dramenia.app.domain.company.CompanyCategory
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.model.config.MenuButtonsHolder
import ru.dramenia.app.model.interactor.auth.AuthInteractor
import ru.dramenia.app.model.interactor.company.CompanyInteractor
import ru.dramenia.app.model.navigation.AppRouter
import ru.dramenia.app.presentation.companyselection.CompanySelectionStartParams
import ru.dramenia.app.presentation.global.BasePresenter
import ru.dramenia.app.presentation.global.DynamicButtonClickDelegate
import ru.dramenia.app.presentation.global.GlobalMenuController
import ru.dramenia.app.presentation.search.SearchInitParams

@InjectViewState
class CompanyCategoriesPresenter @Inject constructor(
        private val router: AppRouter,
        private val menuButtonsHolder: MenuButtonsHolder,
        private val dynamicButtonClickDelegate: DynamicButtonClickDelegate,
        private val companyInteractor: CompanyInteractor,
        private val authInteractor: AuthInteractor,
        private val menuController: GlobalMenuController,
        initParams: InitParams
): BasePresenter<CompanyCategoriesView>() {

    private val isButtonsExist: Boolean = initParams.isButtonsExist
    /**
     * Zero marks the top level: onFirstViewAttach then loads the full tree instead of one parent's
     * children.
     */
    private val parentId: Long = initParams.parentId

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Buttons are requested before the category load starts.
        getCategoriesButtons()
        if(parentId != 0L) {
            getCompanyCategories(parentId)
        } else {
            getCompanyCategoriesTree()
        }
    }

    fun getCompanyCategoriesTree() {
        // Both loaders map each CompanyCategory to a CompanyCategoryWrapper before handing the
        // list to the view, and pass the subscription to untilDestroy.
        val disposable = companyInteractor.getCompanyCategoriesTree()
            .subscribe({
                viewState.showCategories(it.map { category -> CompanyCategoryWrapper(category) })
            },{

            })
        untilDestroy(disposable)
    }

    fun getCompanyCategories(parentId: Long) {
        val disposable = companyInteractor.getCompanyCategories(parentId)
                .subscribe({
                    viewState.showCategories(it.map { category -> CompanyCategoryWrapper(category) })
                },{

                })
        untilDestroy(disposable)
    }

    private fun getCategoriesButtons() {
        val categoriesButtons = menuButtonsHolder.getCategoriesButtons()
        // The view is only told to show buttons when the holder returns at least one; otherwise
        // showButtons is never called.
        if(categoriesButtons.isNotEmpty()) {
            viewState.showButtons(categoriesButtons)
        }
    }

    fun onMenuClick() {
        // Opening the menu is passed as a block to invokeWithAuthCheck, so whether it runs depends
        // on that check.
        authInteractor.invokeWithAuthCheck {
            menuController.open()
        }
    }

    fun onSearchClick() {
        router.navigateTo("search screen", SearchInitParams())
    }

    fun onButtonClick(button: DynamicButton): Fragment? {
        return dynamicButtonClickDelegate.onButtonClick(button)
    }

    fun onCategoryClick(category: CompanyCategory) {
        // A category with children opens another categories screen for its id with buttons off.
        // For example, id 7 with two children gives parentId 7, and that screen then loads
        // getCompanyCategories(7). A null or empty child list goes to company selection for that
        // category id.
        if(!category.childCategory.isNullOrEmpty()) {
            router.navigateTo("company categories screen", CompanyCategoriesStartParams(
                    isButtonsExist = false,
                    parentId = category.id,
                    categoryName = category.name
            ))
        } else {
            router.navigateTo("company selection screen", CompanySelectionStartParams(
                    false,
                    categoryId = category.id,
                    categoryName = category.name
            ))
        }
    }

    fun onBackPressed() {
        router.exit()
    }

    data class InitParams(
            val isButtonsExist: Boolean,
            val parentId: Long
    )

}
