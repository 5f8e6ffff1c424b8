package ru.dramenia.app.model.config

/**
 * Конфигурация для демо-режима
 */
interface DemoConfig {
    /**
     * Блок для баннера в демо-режиме
     */
    val blockIdDemoBanner: String?
}
