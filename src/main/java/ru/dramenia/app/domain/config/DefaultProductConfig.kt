/*
 * Derives product display settings once, at construction, from the global config. It reads two
 * boolean parameters, each with true as the fallback, and chooses a detail mode from the catalog
 * design string.
 */
package ru.dramenia.app.domain.config

import javax.inject.Inject

import ru.dramenia.app.model.config.GlobalConfig
import ru.dramenia.app.model.config.ProductConfig
import ru.dramenia.app.model.config.ProductConfig.ProductDetailMode

internal class DefaultProductConfig @Inject constructor(
    globalConfig: GlobalConfig
) : ProductConfig {
    override val isImageVisible: Boolean
    override val detailMode: ProductDetailMode
    override val cutLongerDescription: Boolean

    init {
        isImageVisible = globalConfig.getBooleanParam("mobileAppConfig_showImageProductInCatalog", true)

        // Only an exact "type2" gives EXTENDED. "type1", "Type2", any other value or a missing
        // parameter all give SIMPLE.
        val catalogDesign = globalConfig.getStringParam("mobileAppConfig_catalogDesign")
        detailMode = when (catalogDesign) {
            CATALOG_DESIGN_TYPE1 -> ProductDetailMode.SIMPLE
            CATALOG_DESIGN_TYPE2 -> ProductDetailMode.EXTENDED
            else -> ProductDetailMode.SIMPLE
        }

        this.cutLongerDescription =
            globalConfig.getBooleanParam("mobileAppConfig_cutLongerDescriptionProductInCatalog", true)
    }

    companion object {
        private const val CATALOG_DESIGN_TYPE1 = "type1"
        private const val CATALOG_DESIGN_TYPE2 = "type2"
    }
}
