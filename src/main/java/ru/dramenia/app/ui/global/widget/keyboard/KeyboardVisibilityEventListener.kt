package ru.dramenia.app.ui.global.widget.keyboard

/**
 * Слушатель появления и скрытия экранной клавиатуры
 */
interface KeyboardVisibilityEventListener {

    /**
     * Called only when the state changes, not for the state at registration.
     */
    fun onVisibilityChanged(isOpen: Boolean)
}
