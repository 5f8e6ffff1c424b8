/*
 * Extends SecurityException, so handlers catching SecurityException also catch this exception.
 */
package ru.dramenia.app.model.exception

class NoPermissionException : SecurityException()
