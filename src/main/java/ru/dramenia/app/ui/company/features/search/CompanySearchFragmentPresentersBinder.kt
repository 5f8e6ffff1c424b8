/*
 * Connects the fragment's presenter property to Moxy through one PresenterField named "presenter"
 * for CompanySearchPresenter. Its providePresenter delegates to the fragment's own
 * providePresenter, and bind casts the resulting instance and assigns it back to the fragment's
 * field.
 */
package ru.dramenia.app.ui.company.features.search

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.company.features.search.CompanySearchPresenter

class `CompanySearchFragment$$PresentersBinder` : moxy.PresenterBinder<CompanySearchFragment>() {

	override fun getPresenterFields(): MutableList<PresenterField<in CompanySearchFragment>> {
		val list = ArrayList<PresenterField<in CompanySearchFragment>>(1)
		list.add(PresenterBinder())
		return list
	}

	inner class PresenterBinder : PresenterField<CompanySearchFragment>("presenter", null, CompanySearchPresenter::class.java) {

		override fun bind(target: CompanySearchFragment, presenter: MvpPresenter<*>) {
			target.presenter = presenter as CompanySearchPresenter
		}

		override fun providePresenter(delegateView: CompanySearchFragment): MvpPresenter<*> {
			return delegateView.providePresenter()
		}
	}
}
