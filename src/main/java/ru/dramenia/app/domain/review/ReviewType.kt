/*
 * Three review types, each mapped to an explicit Int value from 0 to 2.
 */
package ru.dramenia.app.domain.review

enum class ReviewType(val value: Int) {
    ALL(0), POSITIVE(1), NEGATIVE(2);
}
