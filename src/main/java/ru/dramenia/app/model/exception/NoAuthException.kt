/*
 * Declares an unchecked exception with no message, told apart by class alone.
 */
package ru.dramenia.app.model.exception

class NoAuthException : RuntimeException()
