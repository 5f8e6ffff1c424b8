package ru.dramenia.app.model.system.schedulers

import io.reactivex.Scheduler

/**
 * Интерфейс для определения типа потока, в котором выполняются подписки в RX
 */
interface SchedulersProvider {
  /**
   * Callers take schedulers from here instead of the static factories, so tests can swap in a
   * different provider.
   */
  fun ui(): Scheduler

  fun computation(): Scheduler

  fun trampoline(): Scheduler

  fun newThread(): Scheduler

  fun io(): Scheduler
}
