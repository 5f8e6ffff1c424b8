/*
 * Holds the entity title, which may be null, and its converted field groups for showData.
 */
package ru.dramenia.app.presentation.dynamicentity.detail

import ru.dramenia.app.domain.dynamicfield.GroupDynamicField

class DynamicEntityDetailViewData(
        val title: String?,
        val items: List<GroupDynamicField>
)
