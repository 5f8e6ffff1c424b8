/*
 * Marker item whose presence in a list selects ProgressAdapterDelegate's loading row.
 */
package ru.dramenia.app.ui.global.list.progress

class ProgressItem
