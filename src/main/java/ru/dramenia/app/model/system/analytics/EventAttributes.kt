/*
 * Collects event attributes in a concurrent map that accepts only string, number or map values,
 * and renders them as one JSON object.
 */
package ru.dramenia.app.model.system.analytics

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

class EventAttributes {
    private val attributes = ConcurrentHashMap<String, Any>()

    fun put(key: String, value: String) {
        putAttribute(key, value)
    }

    fun put(key: String, value: Number) {
        putAttribute(key, value)
    }

    fun put(key: String, values: Map<String, Any>) {
        putAttribute(key, values)
    }

    private fun putAttribute(key: String, value: Any) {
        // A repeated key overwrites the earlier value, so the last put wins.
        this.attributes[key] = value
    }

    /**
     * An empty map renders as "{}", the exact string YandexMetricaDecorator compares against.
     */
    override fun toString(): String {
        return JSONObject(attributes).toString()
    }
}
