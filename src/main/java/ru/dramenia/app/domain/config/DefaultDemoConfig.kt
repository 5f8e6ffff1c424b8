/*
 * Exposes the demo banner's ad block id. The getter queries the global config on every access
 * instead of caching, so each read repeats the lookup.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.DemoConfig
import ru.dramenia.app.model.config.GlobalConfig

internal class DefaultDemoConfig @Inject constructor(
    private val globalConfig: GlobalConfig
) : DemoConfig {
    override val blockIdDemoBanner: String?
        get() = globalConfig.getStringParam("mobileAppConfig_YaAds_ChooseApp_Android")
}
