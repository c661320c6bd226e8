/*
 * Asks CountryIpApi for the country code of the device's IP and rewrites two codes. It saves the
 * result as Storage's country preference and emits it. The request and the save run on the IO
 * scheduler.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.api.CountryIpApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.repository.CountryIpRepository
import io.reactivex.Single
import javax.inject.Inject

class CountryIpApiRepository @Inject constructor(
    private val api: CountryIpApi,
    private val storage: Storage,
    private val resourceManager: ResourceManager,
    private val schedulers: SchedulersProvider
) : CountryIpRepository {

    companion object {
        private const val RUSSIA = "RU"
        private const val GREAT_BRITAIN = "GB"
        private const val TOOLOV_POLAND = "TPL"
    }

    /**
     * A custom getter, so each read builds a new Single. Each subscription makes a new request and
     * overwrites the saved preference.
     */
    override val countryByIp: Single<String> get() {
        return api.getCountryByIp()
            .applyResponseParser()
            .map {
                var country = it.result
                // PL becomes TOOLOV_POLAND ("TPL") only when the app_type_toolov boolean resource
                // is true, and otherwise stays PL. GB always becomes "UK". Every other code is
                // kept as received.
                if (country == "PL" && resourceManager.getBoolean(R.bool.app_type_toolov)) {
                    country = TOOLOV_POLAND
                } else if (country == GREAT_BRITAIN) {
                    country = "UK"
                }
                // The save happens inside map, so the preference is written only after the
                // response parses without error.
                storage.countryPreference.save(country)
                return@map country
            }
            .subscribeOn(schedulers.io())
    }
}
