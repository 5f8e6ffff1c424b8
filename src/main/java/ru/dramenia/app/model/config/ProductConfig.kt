package ru.dramenia.app.model.config

/**
 * Конфигурация для товаров
 */
interface ProductConfig {
    
    /**
     * Режим отображения детальной страницы товара
     */
    val detailMode: ProductDetailMode
    
    /**
     * Сокращать ли длинное описание
     */
    val cutLongerDescription: Boolean

    /**
     * Нужно ли отображать изображение товара
     */
    val isImageVisible: Boolean

    /**
     * Возможные режимы детальной страницы
     */
    enum class ProductDetailMode {
        /** Простой режим */
        SIMPLE,
        /** Расширенный режим */
        EXTENDED
    }
}
