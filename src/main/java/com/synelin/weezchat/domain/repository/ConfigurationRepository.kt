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
     * Each value is wrapped in an Optional that may hold null, so callers must handle both an
     * absent value and null content.
     */
    val configuration: Optional<DomainConfiguration?>
    val homePage: Optional<HomePage?>
    val isFirstStart: Single<Boolean>
    val infoLinks: Optional<List<InfoLink>?>
}
