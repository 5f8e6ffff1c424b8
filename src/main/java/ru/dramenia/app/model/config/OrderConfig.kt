package ru.dramenia.app.model.config

/**
 * Конфигурация заказов
 */
interface OrderConfig {
    
    /**
     * Использовать ли WebView для отображения платежной формы
     */
    val useWebViewForPayment: Boolean
}
