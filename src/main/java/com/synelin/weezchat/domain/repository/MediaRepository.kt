package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.data.network.model.chat.common.Image
import io.reactivex.Completable
import io.reactivex.Single

interface MediaRepository {
    /**
     * The upload may complete with a null Image, so callers must check it before use.
     */
    fun uploadImage(imageB64: String): Single<Image?>
    fun selectAvatar(id: Long): Completable
    fun deleteAvatar(id: Long): Completable
}
