/*
 * Qualifier that marks the injected String holding the API path, kept at runtime.
 */
package ru.dramenia.app.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiPath
