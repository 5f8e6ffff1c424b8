/*
 * Reads two chat permission flags from the global config once, at construction, and passes true as
 * the fallback value for each.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.ChatConfig
import ru.dramenia.app.model.config.GlobalConfig

internal class DefaultChatConfig @Inject constructor(
    globalConfig: GlobalConfig,
) : ChatConfig {
    override val canUserSendMessages: Boolean =
        globalConfig.getBooleanParam("mobileAppConfig_conversationSendMessageAvailable", true)

    override val canUserCreateChat: Boolean =
        globalConfig.getBooleanParam("mobileAppConfig_conversationCreateAvailable", true)
}
