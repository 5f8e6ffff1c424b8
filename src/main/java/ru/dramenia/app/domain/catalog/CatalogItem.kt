/*
 * Marker interface with no members, letting different catalog entry types share one type.
 */
package ru.dramenia.app.domain.catalog

interface CatalogItem
