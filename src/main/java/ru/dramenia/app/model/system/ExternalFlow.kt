package ru.dramenia.app.model.system

/**
 * Handles all starts to external apps
 */
sealed class ExternalFlow
