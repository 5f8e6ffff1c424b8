/*
 * Exposes the user's profile, history, reviews and bonus card by passing each call and its
 * arguments unchanged to the injected UserRepository and returning the repository's Rx types as
 * they are.
 */
package ru.dramenia.app.model.interactor.user

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import ru.dramenia.app.domain.BonusCard
import ru.dramenia.app.domain.HistoryEvent
import ru.dramenia.app.domain.attachment.Attachment
import ru.dramenia.app.domain.review.Review
import ru.dramenia.app.domain.review.ReviewType
import ru.dramenia.app.domain.user.UserEditData
import ru.dramenia.app.domain.user.UserState
import ru.dramenia.app.model.repository.user.UserRepository

class UserInteractor @Inject constructor(
  private val userRepository: UserRepository) {

  /**
   * Read once at construction, so this is the repository's stream object and not a fresh lookup on
   * each access.
   */
  val userState: Observable<UserState> = userRepository.userState

  val userLocalityChanges: Observable<Unit> = userRepository.userLocalityChanges

  fun refreshUser(): Completable = userRepository.refreshUser()

  /**
   * force defaults to false and is handed to the repository as is.
   */
  fun getUser(force: Boolean = false): Single<UserState> = userRepository.getUser(force)

  fun updateUser(data: UserEditData): Completable = userRepository.updateUser(data)

  fun uploadPhoto(file: File): Single<Attachment> = userRepository.uploadPhoto(file)

  fun getHistory(page: Int): Single<List<HistoryEvent>> = userRepository.getHistory(page)

  fun getReviews(type: ReviewType, page: Int, companyId: Long?): Single<List<Review>> =
    userRepository.getReviews(type, page, companyId)

  fun getBonusCard(refresh: Boolean): Single<BonusCard> = userRepository.getBonusCard(refresh)
}
