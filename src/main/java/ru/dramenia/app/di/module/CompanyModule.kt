/*
 * Binds one CompanyInitParams built from the constructor arguments, so every injection in the
 * installing scope sees the same company; omitted arguments become 0L, an empty name and an empty
 * LongArray.
 */
package ru.dramenia.app.di.module

import ru.dramenia.app.presentation.company.CompanyInitParams
import toothpick.config.Module

class CompanyModule(
        companyId: Long,
        parentCompanyId: Long = 0L,
        companyName: String = "",
        brancesIds: LongArray = LongArray(0)
) : Module() {

    init {
        bind(CompanyInitParams::class.java).toInstance(
                CompanyInitParams(
                        companyId,
                        parentCompanyId,
                        companyName,
                        brancesIds
                )
        )
    }
}
