/*
 * Declares a contract that supplies a float action width.
 */
package ru.dramenia.app.ui.global.itemtouchhelper

interface Extension {
    val actionWidth: Float
}
