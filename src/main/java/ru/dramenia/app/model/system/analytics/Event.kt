/*
 * Base for analytics events: subclasses fill the shared attribute map and supply a name, and both
 * string forms render the attributes as JSON.
 */
package ru.dramenia.app.model.system.analytics

abstract class Event {
    protected val attributes = EventAttributes()

    abstract val eventName: String

    val attributesString: String
        get() {
            return attributes.toString()
        }

    override fun toString(): String {
        return "{name:\"$eventName\", attributes:$attributes}"
    }
}
