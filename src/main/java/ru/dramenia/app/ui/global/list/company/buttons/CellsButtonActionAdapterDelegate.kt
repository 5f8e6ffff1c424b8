package ru.dramenia.app.ui.global.list.company.buttons

/**
 * Dynamic button of the buttons strip of the companies cells and company categories screens: the
 * same icon-above-title button as the company detail header's.
 */
typealias CellsButtonActionAdapterDelegate = CompanyButtonActionAdapterDelegate
