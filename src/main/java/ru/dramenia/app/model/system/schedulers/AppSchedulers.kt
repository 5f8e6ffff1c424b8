/*
 * Implements SchedulersProvider by returning the matching RxJava scheduler for each method, with
 * ui() bound to the Android main thread.
 */
package ru.dramenia.app.model.system.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Имплементация [SchedulersProvider] для определении потоков в андройд-приложении
 */
class AppSchedulers : SchedulersProvider {
  override fun ui(): Scheduler = AndroidSchedulers.mainThread()

  override fun computation(): Scheduler = Schedulers.computation()

  /**
   * trampoline queues work on the calling thread instead of switching threads.
   */
  override fun trampoline(): Scheduler = Schedulers.trampoline()

  override fun newThread(): Scheduler = Schedulers.newThread()

  override fun io(): Scheduler = Schedulers.io()
}
