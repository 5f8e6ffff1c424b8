/*
 * Tells Moxy how to create and attach ScannerFragment's one presenter field. getPresenterFields
 * returns a single PresenterField for the field named presenter. Its providePresenter delegates to
 * the fragment's own factory, and its bind casts the created instance into that field.
 */
package ru.dramenia.app.ui.scanner

import java.util.ArrayList

import moxy.MvpPresenter
import moxy.presenter.PresenterField

import ru.dramenia.app.presentation.scanner.ScannerPresenter

class `ScannerFragment$$PresentersBinder` : moxy.PresenterBinder<ScannerFragment>() {

    override fun getPresenterFields(): List<PresenterField<in ScannerFragment>> {
        val presentersList = ArrayList<PresenterField<in ScannerFragment>>(1)
        presentersList.add(PresenterBinder())
        return presentersList
    }

    inner class PresenterBinder : PresenterField<ScannerFragment>("presenter", null, ScannerPresenter::class.java) {
        override fun bind(fragment: ScannerFragment, presenter: MvpPresenter<*>) {
            fragment.presenter = presenter as ScannerPresenter
        }

        override fun providePresenter(fragment: ScannerFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
