/*
 * Passes a block id straight to AdvertisementRepository and returns the native ad loader it
 * supplies, adding no logic of its own.
 */
package ru.dramenia.app.model.interactor.Advertisement

import com.yandex.mobile.ads.nativeads.NativeAdLoader

import javax.inject.Inject

import ru.dramenia.app.model.repository.Advertisement.AdvertisementRepository

class AdvertisementInteractor
@Inject constructor(
    private val advertisementRepository: AdvertisementRepository
) {
    fun getNativeAds(blockId: String): NativeAdLoader {
        return advertisementRepository.nativeAds(blockId)
    }
}
