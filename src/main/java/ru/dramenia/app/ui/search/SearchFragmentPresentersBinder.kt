/*
 * Lets Moxy fill SearchFragment's single presenter field: it builds the presenter through the
 * fragment's providePresenter and assigns the result back.
 */
package ru.dramenia.app.ui.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.search.SearchPresenter

class `SearchFragment$$PresentersBinder` : moxy.PresenterBinder<SearchFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<in SearchFragment>> {
    val presenterBinders = ArrayList<PresenterField<in SearchFragment>>(1)
    presenterBinders.add(PresenterBinder())
    return presenterBinders
  }

  inner class PresenterBinder : PresenterField<SearchFragment>("presenter", null, SearchPresenter::class.java) {

    override fun bind(target: SearchFragment, presenter: MvpPresenter<*>?) {
      // The cast assumes Moxy passes the presenter made by providePresenter.
      target.presenter = presenter as SearchPresenter
    }

    override fun providePresenter(target: SearchFragment): MvpPresenter<*> {
      return target.providePresenter()
    }
  }
}
