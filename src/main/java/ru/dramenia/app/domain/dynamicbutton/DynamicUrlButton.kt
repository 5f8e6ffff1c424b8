/*
 * Button with a required url plus a useWebView flag that must always be given.
 */
package ru.dramenia.app.domain.dynamicbutton

class DynamicUrlButton(
    title: String?,
    iconKey: String?,
    val url: String,
    val useWebView: Boolean
) : DynamicButton(title, iconKey)
