/*
 * Converts S to D. Subclasses define single-item map, and lists convert element by element in
 * order.
 */
package ru.dramenia.app.model.system

abstract class Mapper<S, D> {

    abstract fun map(source: S): D

    fun map(source: List<S>): List<D> {
        return source.map { map(it) }
    }
}
