/*
 * Reads the payment web-view flag once from a string parameter. Only "true" in any letter case, or
 * a missing value, gives true; anything else gives false.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.OrderConfig

internal class DefaultOrderConfig @Inject constructor(
    globalConfig: GlobalConfig,
) : OrderConfig {
    override val useWebViewForPayment: Boolean =
        globalConfig.getStringParam("mobileAppConfig_useWebViewForPayment")?.toBoolean() ?: true
}
