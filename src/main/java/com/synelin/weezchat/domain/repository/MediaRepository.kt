/*
 * Declares image operations: uploading an image passed as a String, which yields an Image, and
 * selecting or deleting an avatar by id.
 */
package com.synelin.weezchat.domain.repository

import com.synelin.weezchat.data.network.model.chat.common.Image
import io.reactivex.Completable
import io.reactivex.Single

interface MediaRepository {
    fun uploadImage(imageB64: String): Single<Image>
    fun selectAvatar(id: Long): Completable
    fun deleteAvatar(id: Long): Completable
}
