/*
 * Button that carries its own click callback; enabled defaults to true and the optional texts
 * default to null.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicContainerButton(
    val onButtonClickListener: () -> Unit,
    title: String? = null,
    iconKey: String?,
    val disabledText: String? = null,
    val disabledIconKey: String? = null,
    val enabled: Boolean = true,
) : DynamicButton(title, iconKey)
