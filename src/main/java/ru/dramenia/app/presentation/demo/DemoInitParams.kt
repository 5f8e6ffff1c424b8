/*
 * Holds the code a demo screen is opened with.
 */
package ru.dramenia.app.presentation.demo

data class DemoInitParams(val code: String)
