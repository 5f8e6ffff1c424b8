/*
 * Holds a list of dynamic buttons; as a data class, instances are compared by list contents.
 */
package ru.dramenia.app.presentation.company

import ru.dramenia.app.domain.dynamicbutton.DynamicButton

data class CompanyButtonsWrapper(val items:List<DynamicButton>)
