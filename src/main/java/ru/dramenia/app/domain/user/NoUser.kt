package ru.dramenia.app.domain.user

/**
 * Состояние, когда пользователь не авторизован
 */
class NoUser : UserState()
