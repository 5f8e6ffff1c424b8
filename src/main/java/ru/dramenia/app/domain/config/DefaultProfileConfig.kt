/*
 * Reads three profile flags from GlobalConfig once, when the instance is built, passing true as
 * the fallback argument for each; the values then stay fixed for this instance.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject
import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.ProfileConfig

class DefaultProfileConfig @Inject constructor(
    globalConfig: GlobalConfig,
) : ProfileConfig {

    /**
     * Stored, not a getter, so it keeps whatever GlobalConfig returned at construction.
     */
    override val isAuthRequired: Boolean =
        globalConfig.getBooleanParam("mobileAppConfig_needAuthorize", true)

    override val needFillAllFields: Boolean =
        globalConfig.getBooleanParam("mobileAppConfig_needFillProfile", true)

    override val showBalance: Boolean =
        globalConfig.getBooleanParam("mobileAppConfig_showBonusValueInProfile", true)
}
