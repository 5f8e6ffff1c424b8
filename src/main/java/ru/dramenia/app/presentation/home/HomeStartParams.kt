/*
 * Carries the tab id a home screen should open first.
 */
package ru.dramenia.app.presentation.home

data class HomeStartParams(val defaultTabId: String)
