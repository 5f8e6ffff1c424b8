package ru.dramenia.app.domain.user

import java.util.Date

import ru.dramenia.app.domain.BonusCard
import ru.dramenia.app.domain.dynamicfield.DynamicField
import ru.dramenia.app.domain.location.Locality

/**
 * Данные о пользователе
 *
 * @property id [Long] идентификатор пользователя
 * @property appeal [String] как к нему обращаться
 * @property logotype [String] логотип
 * @property email [String] электронная почта
 * @property gender [Gender] пол
 * @property birthday [Date] дата рождения
 * @property locality [Locality] местоположение
 * @property bonusCard [BonusCard]
 * @property fields [List] [DynamicField] дополнитеьлные значения пользователя
 * @property notificationEnabled [Boolean] нужно ли отправлять пуши
 * @property pushDays [Int] дни, в которые нужно отправлять напоминания
 * @property pushTime [Int] интервальное отправление напоминания
 * @property pushTimeDuration [Int] время в сутках, в которое отправлять напоминания
 */
data class User(
    val id: Long,
    val appeal: String?,
    val email: String?,
    val birthday: Date?,
    val gender: Gender,
    val locality: Locality?,
    val logotype: String?,
    val bonusCard: BonusCard?,
    val notificationEnabled: Boolean?,
    val pushDays: Int,
    val pushTime: Int,
    val pushTimeDuration: Int,
    val fields: List<DynamicField<*>>
) : UserState()
