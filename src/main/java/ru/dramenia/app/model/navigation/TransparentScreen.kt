/*
 * Marker: the navigator adds these fragments over the current one instead of replacing it.
 */
package ru.dramenia.app.model.navigation

interface TransparentScreen
