package ru.dramenia.app.domain.user

import java.util.Date

import ru.dramenia.app.domain.dynamicfield.DynamicFieldData
import ru.dramenia.app.domain.location.Locality

/**
 * Данные для создания либо изменения данных о пользователе
 * @property appeal [String?] как к нему обращаться
 * @property logotype [String?] логотип
 * @property email [String?] электронная почта
 * @property gender [Gender] пол
 * @property birthday [Date] дата рождения
 * @property locality [Locality] местоположение
 * @property fields [List] [DynamicFieldData] дополнитеьлные значения пользователя
 */
data class UserEditData(
    var appeal: String? = null,
    var birthday: Date? = null,
    var logotype: String? = null,
    var email: String? = null,
    var gender: Gender = Gender.NONE,
    var locality: Locality? = null,
    var fields: List<DynamicFieldData> = listOf()
)
