package ru.dramenia.app.model.system

/**
 * Defines strategy for data loading
 */
enum class DataLoadingStrategy {

    FIRST_AVAILABLE,

    MOST_RELEVANT,

    ALL_AVAILABLE
}
