package com.synelin.weezchat.domain.repository

import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.domain.dto.country.DomainConfiguration
import com.synelin.weezchat.domain.dto.country.HomePage
import io.reactivex.Completable
import io.reactivex.Single

interface ConfigurationRepository {
    fun fetchConfiguration(): Completable
    /**
     * Each value is wrapped in an Optional that is absent until a configuration was saved.
     */
    fun getConfiguration(): Optional<DomainConfiguration>
    fun getHomePage(): Optional<HomePage>
    fun isFirstStart(): Single<Boolean>
    fun getInfoLinks(): Optional<List<InfoLink>>
}
