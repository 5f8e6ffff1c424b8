/*
 * Turns global config parameters into company-screen settings, all computed once in the init
 * block, so every property is fixed for the life of the instance. Two string parameters select
 * enum modes. The list mode is matched against strings looked up through StringConfig, while the
 * detail mode is matched against the private constants below. The remaining flags are boolean
 * parameters that each pass true as the fallback. The three ad block ids are nullable strings,
 * stored as returned.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.CompanyConfig
import ru.dramenia.app.model.config.CompanyConfig.DetailMode
import ru.dramenia.app.model.config.CompanyConfig.ListMode
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.StringConfig

internal class DefaultCompanyConfig @Inject constructor(
    globalConfig: GlobalConfig,
    stringConfig: StringConfig,
) : CompanyConfig {
    override val listMode: ListMode
    override val detailMode: DetailMode
    override val searchProductsAvailableInCompany: Boolean
    override val showActionsInCompany: Boolean
    override val showInfoButton: Boolean
    override val showBalance: Boolean
    override val globalSearchAvailable: Boolean
    override val companySearchAvailable: Boolean
    override val subscriptionEnabled: Boolean
    override val mapEnabled: Boolean
    override val expandBranchesDefault: Boolean
    override val showCompanyAddress: Boolean
    override val showCompanyRating: Boolean
    override val showBranchesInCompanyInfo: Boolean
    override val showLogoAndCompanyButtons: Boolean
    override val skipBranchSelection: Boolean
    override val catalogHeaderAvailable: Boolean
    override val blockIdCompanyListNative: String?
    override val blockIdCompanyListTileNative: String?
    override val blockIdCompany: String?

    init {
        // Unlike the detail mode, the accepted strings come from StringConfig at runtime, so
        // changing those resources changes which parameter values are recognised. Branches are
        // checked top to bottom, so if two looked-up strings were equal the earlier mode wins. Any
        // value that matches none of the four yields LIST, the same result as the explicit list
        // string.
        val companiesListMode = globalConfig.getStringParam("mobileAppConfig_screenCompaniesMode")
        listMode = when (companiesListMode) {
            stringConfig.getString("company_list_mode_single") -> ListMode.SINGLE
            stringConfig.getString("company_list_mode_tree") -> ListMode.TREE
            stringConfig.getString("company_list_mode_list") -> ListMode.LIST
            stringConfig.getString("company_list_mode_cells") -> ListMode.CELLS
            else -> ListMode.LIST
        }

        // Matching is exact and case-sensitive against the companion constants. "news" gives FEED,
        // while "Info", an unknown value or a missing one falls through to CATALOG.
        val companyScreenDetailMode = globalConfig.getStringParam("mobileAppConfig_companyScreenMode")
        detailMode = when (companyScreenDetailMode) {
            COMPANY_MODE_CATALOG -> DetailMode.CATALOG
            COMPANY_MODE_INFO -> DetailMode.INFO
            COMPANY_MODE_NEWS -> DetailMode.FEED
            else -> DetailMode.CATALOG
        }

        // Each boolean from here on passes true as its fallback to getBooleanParam, unlike the
        // false fallback used for the bonus-card time flag.
        searchProductsAvailableInCompany = globalConfig.getBooleanParam(
            "mobileAppConfig_searchProductsAvailableInCompany",
            true
        )

        showActionsInCompany = globalConfig.getBooleanParam(
            "mobileAppConfig_showActionsInCompany",
            true
        )

        showInfoButton = globalConfig.getBooleanParam(
            "mobileAppConfig_showCompanyInfoButton",
            true
        )

        showBalance = globalConfig.getBooleanParam(
            "mobileAppConfig_showBonusValueInCompany",
            true
        )

        globalSearchAvailable = globalConfig.getBooleanParam(
            "mobileAppConfig_isGlobalSearchAvailable",
            true
        )

        companySearchAvailable = globalConfig.getBooleanParam(
            "mobileAppConfig_isSearchCompanyAvailable",
            true
        )

        subscriptionEnabled = globalConfig.getBooleanParam(
            "mobileAppConfig_subscriptionAvailable",
            true
        )

        mapEnabled = globalConfig.getBooleanParam(
            "mobileAppConfig_showMapButton",
            true
        )

        expandBranchesDefault = globalConfig.getBooleanParam(
            "mobileAppConfig_expandBranchesDefault",
            true
        )
        showCompanyAddress = globalConfig.getBooleanParam(
            "mobileAppConfig_showCompanyAddress",
            true
        )

        showCompanyRating = globalConfig.getBooleanParam(
            "mobileAppConfig_showCompanyRating",
            true
        )
        showBranchesInCompanyInfo = globalConfig.getBooleanParam(
            "mobileAppConfig_showBranchesInCompanyInfoScreen",
            true
        )
        showLogoAndCompanyButtons = globalConfig.getBooleanParam(
            "mobileAppConfig_showLogoAndCompanyButtons",
            true
        )
        skipBranchSelection = globalConfig.getBooleanParam(
            "mobileAppConfig_skipBranchSelection",
            true
        )
        catalogHeaderAvailable = globalConfig.getBooleanParam(
            "mobileAppConfig_catalogHeaderAvailable",
            true
        )

        // Ad block ids stay nullable: whatever getStringParam returns, including null, is stored
        // unchanged.
        blockIdCompanyListNative =
            globalConfig.getStringParam("mobileAppConfig_YaAds_CompanyList_Android")
        blockIdCompanyListTileNative =
            globalConfig.getStringParam("mobileAppConfig_YaAds_CompanyListTile_Android")
        blockIdCompany = globalConfig.getStringParam("mobileAppConfig_YaAds_Company_Android")
    }

    /**
     * These are the detail-mode keys compared against the companyScreenMode parameter. They are
     * private, so other code reads the result through detailMode.
     */
    companion object {
        private const val COMPANY_MODE_CATALOG = "catalog"
        private const val COMPANY_MODE_NEWS = "news"
        private const val COMPANY_MODE_INFO = "info"
    }
}
