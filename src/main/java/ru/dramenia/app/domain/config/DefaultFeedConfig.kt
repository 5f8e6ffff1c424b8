/*
 * Builds feed settings once, during construction, from the global config. It reads three boolean
 * parameters with true as the fallback and one flag parsed from a string. It picks a want-action
 * enum by matching against StringConfig strings and stores a nullable ad block id.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.FeedConfig
import ru.dramenia.app.model.config.FeedConfig.StockWantAction
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.StringConfig

internal class DefaultFeedConfig @Inject constructor(
    globalConfig: GlobalConfig,
    stringConfig: StringConfig
) : FeedConfig {
    override val isCommentsEnabled: Boolean
    override val isStockNotActiveOverlayVisible: Boolean
    override val newsRatingAvailable: Boolean
    override val useActionAvailable: Boolean
    override val stockWantAction: StockWantAction
    override val blockIdNewsNative: String?

    init {
        isCommentsEnabled = globalConfig.getBooleanParam("mobileAppConfig_newsCommentsAvailable", true)
        isStockNotActiveOverlayVisible =
            globalConfig.getBooleanParam("mobileAppConfig_expiredActionSelect", true)
        newsRatingAvailable = globalConfig.getBooleanParam("mobileAppConfig_newsRatingAvailable", true)
        // This is read as a string rather than a boolean parameter. String.toBoolean gives true
        // only for "true" in any letter case, so "TRUE" is true and "1" or "yes" is false. A
        // missing value falls back to false.
        useActionAvailable = globalConfig.getStringParam("mobileAppConfig_useActionAvailable")?.toBoolean() ?: false
        // The first matching branch wins, and an unrecognised value behaves like the explicit
        // nothing value.
        stockWantAction = when (globalConfig.getStringParam("mobileAppConfig_modalActionButtonType")) {
            stringConfig.getString("stock_want_action_nothing") -> StockWantAction.NOTHING
            stringConfig.getString("stock_want_action_chat") -> StockWantAction.CHAT
            stringConfig.getString("stock_want_action_basket") -> StockWantAction.BASKET
            else -> StockWantAction.NOTHING
        }
        blockIdNewsNative = globalConfig.getStringParam("mobileAppConfig_YaAds_News_Android")
    }
}
