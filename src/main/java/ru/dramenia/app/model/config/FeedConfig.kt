package ru.dramenia.app.model.config

/**
 * Конфигурация ленты
 */
interface FeedConfig {
    /**
     * Включены ли комментарии
     */
    val isCommentsEnabled: Boolean

    /**
     * Доступность оценки рейтинга
     */
    val newsRatingAvailable: Boolean

    /**
     * Идентификатор блока для ленты новостей
     */
    val blockIdNewsNative: String?

    /**
     * Тип действия кнопки в окне акции
     */
    val stockWantAction: StockWantAction

    /**
     * Доступность акций для использования
     */
    val useActionAvailable: Boolean

    /**
     * Показывать ли оверлей неактивной акции
     */
    val isStockNotActiveOverlayVisible: Boolean

    /**
     * Тип действия кнопки в окне акции
     */
    enum class StockWantAction {
        /**
         * NOTHING comes first, so its ordinal is 0 and a mapping that falls back to the first
         * constant yields no button.
         */
        NOTHING,   // Не показывать кнопку
        CHAT,      // Написать в чат
        BASKET     // Перейти в корзину
    }
}
