/*
 * Request creation screen contract; it reuses the dynamic-entity editing view and adds nothing.
 */
package ru.dramenia.app.presentation.request.create

import ru.dramenia.app.presentation.dynamicentity.editing.DynamicEntityEditingView

interface RequestCreateView : DynamicEntityEditingView {
}
