/*
 * Holds two integer constants, 0 and 1, labelling phone input and code input.
 */
package ru.dramenia.app.ui.auth

object InputType {

    const val PHONE = 0
    const val CODE = 1

}
