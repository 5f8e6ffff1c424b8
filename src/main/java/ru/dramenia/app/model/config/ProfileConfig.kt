/*
 * Exposes three read-only Boolean profile settings with no defaults; implementers supply each
 * value.
 */
package ru.dramenia.app.model.config

interface ProfileConfig {
    val showBalance: Boolean

    val needFillAllFields: Boolean

    val isAuthRequired: Boolean
}
