/*
 * Turns a server button description into one of the typed domain button classes by reading its
 * action string. Exact actions and known prefixes are tested in a fixed order. The matched prefix
 * is stripped, and the remainder becomes the key, id, URL, search text or phone number that the
 * chosen class needs. Numeric remainders that fail to parse become 0. Anything unmatched falls
 * back to a generic action button that carries the raw action. The only outside state read is a
 * remote config flag, and only for default URL buttons.
 */
package ru.dramenia.app.mapper.dynamicbutton

import javax.inject.Inject

import ru.dramenia.app.domain.dynamicbutton.DynamicActionButton
import ru.dramenia.app.domain.dynamicbutton.DynamicButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCallNumberButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompaniesCategoryIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyCatalogButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyDetailButton
import ru.dramenia.app.domain.dynamicbutton.DynamicCompanyInfoButton
import ru.dramenia.app.domain.dynamicbutton.DynamicConversationIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicEntitiesButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRatingButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestIdButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestKeyButton
import ru.dramenia.app.domain.dynamicbutton.DynamicRequestsButton
import ru.dramenia.app.domain.dynamicbutton.DynamicSearchCellsButton
import ru.dramenia.app.domain.dynamicbutton.DynamicUrlButton
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.data.net.response.dynamicbutton.DynamicButtonResponse
import ru.dramenia.app.model.system.Mapper

class DynamicButtonResponseToDomainMapper @Inject constructor(
    private val globalConfig: GlobalConfig
) : Mapper<DynamicButtonResponse, DynamicButton>() {
    /**
     * Each prefix marks a button kind, and the payload follows directly after it, so removePrefix
     * leaves just that payload.
     */
    companion object {
        private const val KEY_STATEMENT_KEY = "statement-key-"
        private const val KEY_STATEMENT_ID = "statement-id-"
        private const val KEY_SEARCH_GLOBAL = "search-global-"
        private const val KEY_STATEMENTS_KEY = "statements-key-"
        private const val KEY_STATEMENTS = "statements"
        private const val KEY_DYNAMIC_ENTITY_KEY = "dynamic-entity-key-"
        private const val KEY_CATALOG_ID = "catalog-id-"
        private const val KEY_COMPANIES_CATEGORY_ID = "companies-category-id-"
        private const val KEY_CONVERSATION_ID = "conversation-id-"
        private const val KEY_INFO_BY_COMPANY = "info-by-company-"
        private const val KEY_COMPANY_ID = "company-id-"
        private const val KEY_OPEN_URL_BROWSER = "open-url-browser-"
        private const val KEY_OPEN_URL_WEB_VIEW = "open-url-webview-"
        private const val KEY_OPEN_URL_DEFAULT = "open-url-default-"
        private const val KEY_CALL_SEND = "call-send-"
    }

    override fun map(source: DynamicButtonResponse): DynamicButton {
        // A null action becomes an empty string. No exact action or prefix matches an empty
        // string, so it ends up in the generic DynamicActionButton with an empty action.
        val action = source.action.orEmpty()
        val title = source.title
        val icon = source.icon

        // Branches are tested top to bottom and the first match wins. Reordering them can change
        // which button a given action produces.
        return when {
            action == "recall-company" ->
                DynamicRatingButton(
                    title = title,
                    iconKey = icon
                )

            action.startsWith(KEY_STATEMENT_KEY) -> DynamicRequestKeyButton(
                title = title,
                iconKey = icon,
                key = action.removePrefix(KEY_STATEMENT_KEY)
            )

            // The rest must parse as a Long. For example, statement-id-abc or a number too large
            // for a Long gives typeId 0.
            action.startsWith(KEY_STATEMENT_ID) -> DynamicRequestIdButton(
                title = title,
                iconKey = icon,
                typeId = action.removePrefix(KEY_STATEMENT_ID).toLongOrNull() ?: 0L
            )

            // This must come before the plain statements check, because every statements-key-
            // action also starts with statements and would otherwise lose its key.
            action.startsWith(KEY_STATEMENTS_KEY) -> DynamicRequestsButton(
                title = title,
                iconKey = icon,
                typeKey = action.removePrefix(KEY_STATEMENTS_KEY)
            )

            // This catches any action starting with statements that is not statements-key-. The
            // statements action itself gets an empty typeKey.
            action.startsWith(KEY_STATEMENTS) -> DynamicRequestsButton(
                title = title,
                iconKey = icon,
                typeKey = ""
            )

            // The key is whatever follows the prefix. The exact dynamic-entities action below
            // yields a null key instead.
            action.startsWith(KEY_DYNAMIC_ENTITY_KEY) -> DynamicEntitiesButton(
                title = title,
                iconKey = icon,
                key = action.removePrefix(KEY_DYNAMIC_ENTITY_KEY)
            )

            action == "dynamic-entities" -> DynamicEntitiesButton(
                title = title,
                iconKey = icon,
                key = null
            )

            action.startsWith(KEY_CATALOG_ID) -> {
                // The last dash-separated value is the catalog id, the one before it the company id
                val values = action.removePrefix(KEY_CATALOG_ID).split('-')

                // For example, catalog-id-12-34 gives catalogId 34 and companyId 12. catalog-id-34
                // leaves one value, so dropLast empties the list and companyId falls back to 0.
                DynamicCompanyCatalogButton(
                    title = title,
                    iconKey = icon,
                    catalogId = values.lastOrNull()?.toLongOrNull() ?: 0L,
                    companyId = values.dropLast(1).lastOrNull()?.toLongOrNull() ?: 0L
                )
            }

            // A conversation id that is not a number becomes 0.
            action.startsWith(KEY_CONVERSATION_ID) -> DynamicConversationIdButton(
                title = title,
                iconKey = icon,
                conversationId = action.removePrefix(KEY_CONVERSATION_ID).toLongOrNull() ?: 0L
            )

            action.startsWith(KEY_COMPANIES_CATEGORY_ID) -> DynamicCompaniesCategoryIdButton(
                title = title,
                iconKey = icon,
                categoryId = action.removePrefix(KEY_COMPANIES_CATEGORY_ID).toLongOrNull() ?: 0L
            )

            // info-by-company- and company-id- do not share a prefix, so these two company
            // branches cannot steal each other's actions.
            action.startsWith(KEY_INFO_BY_COMPANY) -> DynamicCompanyInfoButton(
                title = title,
                iconKey = icon,
                companyId = action.removePrefix(KEY_INFO_BY_COMPANY).toLongOrNull() ?: 0L
            )

            // companies-category-id- is checked above, but it does not start with company-id-, so
            // their relative order does not matter here.
            action.startsWith(KEY_COMPANY_ID) -> DynamicCompanyDetailButton(
                title = title,
                iconKey = icon,
                companyId = action.removePrefix(KEY_COMPANY_ID).toLongOrNull() ?: 0L
            )

            // The text after the prefix is kept verbatim as the pre-filled search, dashes
            // included.
            action.startsWith(KEY_SEARCH_GLOBAL) -> DynamicSearchCellsButton(
                title = title,
                iconKey = icon,
                preSearch = action.removePrefix(KEY_SEARCH_GLOBAL)
            )

            // The phone number is the raw remainder and is not parsed or checked. For example,
            // call-send-+123 gives +123.
            action.startsWith(KEY_CALL_SEND) -> DynamicCallNumberButton(
                title = title,
                iconKey = icon,
                number = action.removePrefix(KEY_CALL_SEND)
            )

            // Only the prefix is removed, so a URL containing dashes stays whole. Browser and
            // web-view actions fix useWebView directly. The default variant below reads the
            // mobileAppConfig_useWebViewForPayment parameter: it is true only when that parameter
            // reads true (ignoring case), and false when it is missing.
            action.startsWith(KEY_OPEN_URL_BROWSER) -> DynamicUrlButton(
                title = title,
                iconKey = icon,
                url = action.removePrefix(KEY_OPEN_URL_BROWSER),
                useWebView = false
            )

            action.startsWith(KEY_OPEN_URL_WEB_VIEW) -> DynamicUrlButton(
                title = title,
                iconKey = icon,
                url = action.removePrefix(KEY_OPEN_URL_WEB_VIEW),
                useWebView = true
            )

            // Whether the web view is used is decided by the remote config
            action.startsWith(KEY_OPEN_URL_DEFAULT) -> DynamicUrlButton(
                title = title,
                iconKey = icon,
                url = action.removePrefix(KEY_OPEN_URL_DEFAULT),
                useWebView = globalConfig.getStringParam("mobileAppConfig_useWebViewForPayment")?.toBoolean() ?: false
            )

            else -> DynamicActionButton(
                title = title,
                iconKey = icon,
                action = action
            )
        }
    }
}
