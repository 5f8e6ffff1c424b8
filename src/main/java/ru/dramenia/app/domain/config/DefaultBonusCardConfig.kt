/*
 * Exposes bonus-card settings, read once from the global config at construction, so an existing
 * instance keeps the values it started with.
 */
package ru.dramenia.app.domain.config

import android.content.Context

import javax.inject.Inject

import ru.dramenia.app.model.config.BonusCardConfig
import ru.dramenia.app.model.config.GlobalConfig

internal class DefaultBonusCardConfig @Inject constructor(
    globalConfig: GlobalConfig,
    context: Context
) : BonusCardConfig {
    /**
     * Passes false as the fallback, unlike the flags in the other config classes here, which pass
     * true.
     */
    override val currentTimeVisible =
        globalConfig.getBooleanParam(
            "mobileAppConfig_currentTimeVisible",
            false
        )

    override val blockIdBonusCardBanner: String? =
        globalConfig.getStringParam("mobileAppConfig_YaAds_BonusCard_Android")
}
