package ru.dramenia.app.domain.dynamicfield

/**
 * The value is private and only changes through setValue, which always goes through parseValue.
 */
sealed class DynamicField<T>(
    val id: Long,
    val name: String?,
    initValue: T,
    val required: Boolean = false,
    var showError: Boolean = false
) {
    // raw values are converted by the concrete field type before being stored
    fun setValue(valueObj: Any?) {
        this.currentValue = parseValue(valueObj)
    }

    private var currentValue: T = initValue

    val value: T
        get() = currentValue

    abstract fun parseValue(valueObj: Any?): T
    abstract val defaultValue: T
}
