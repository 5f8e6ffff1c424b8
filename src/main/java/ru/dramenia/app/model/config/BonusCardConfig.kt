package ru.dramenia.app.model.config

/**
 * Конфигурация бонусной карты
 */
interface BonusCardConfig {
    /**
     * Идентификатор блока для баннера бонусной карты
     */
    val blockIdBonusCardBanner: String?

    /**
     * Показывать текущее время
     */
    val currentTimeVisible: Boolean
}
