package ru.dramenia.app.domain.common

/**
 * Represents the direction of a sort
 *
 */
enum class SortOrder {
	/**
	 * UNSORTED is a third state besides the two directions.
	 */
	ASCENDING, DESCENDING, UNSORTED
}
