/*
 * Encrypts a password with AES-CBC and a registration token with RSA, returning Base64 text from
 * Singles that do the work only on subscription and deliver any failure as an error. Both methods
 * take their keys from companion constants and keep no state between calls.
 */
package com.synelin.weezchat.domain.interactor.auth

import com.google.common.io.BaseEncoding
import io.reactivex.Single
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject

class AuthCipher @Inject constructor() {

    // AES/CBC encryption with a fixed hex key and IV; result is Base64-encoded
    fun encryptPassword(password: String) =
        Single.fromCallable {
            // A fresh Cipher is built on every subscription because Cipher objects hold state and
            // cannot be shared across concurrent calls.
            val cipher = Cipher.getInstance(PASSWORD_TRANSFORMATION)
            val secretKey = SecretKeySpec(
                BaseEncoding.base16().decode(PASSWORD_KEY.uppercase()),
                PASSWORD_ALGORITHM
            )
            val iv =
                IvParameterSpec(BaseEncoding.base16().decode(PASSWORD_IV.uppercase()))
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv)
            val encryptedPassword = cipher.doFinal(password.toByteArray())
            BaseEncoding.base64().encode(encryptedPassword)
        }

    // RSA encryption with the bundled X.509 public key; result is Base64-encoded
    fun encryptRegistrationToken(token: String = REGISTRATION_TOKEN_DEFAULT) =
        Single.fromCallable {
            val cipher = Cipher.getInstance(REGISTRATION_TRANSFORMATION)
            val publicBytes = BaseEncoding.base64().decode(REGISTRATION_PUBLIC_KEY)
            val keySpec = X509EncodedKeySpec(publicBytes)
            cipher.init(
                Cipher.ENCRYPT_MODE,
                KeyFactory.getInstance(REGISTRATION_ALGORITHM).generatePublic(keySpec)
            )
            // With PKCS#1 padding, RSA limits plaintext length by key size, so a token that is too
            // long makes doFinal throw, and the Single emits that as an error.
            val tokenEncodedBytes = cipher.doFinal(token.toByteArray())
            BaseEncoding.base64().encode(tokenEncodedBytes)
        }


    private companion object {
        const val REGISTRATION_TOKEN_DEFAULT = "ffapp"
        const val REGISTRATION_PUBLIC_KEY =
            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALDMqig+UpdTBKEOIkqf/r8oVNsFnRBlIdFH7QUdBF86Cea81+BVB4CwqTCjRkqlRRdqZPG6QgWM6VW/Pn5ahaMCAwEAAQ=="
        const val PASSWORD_ALGORITHM = "AES"
        const val PASSWORD_KEY = "0123456789abcdef0123456789abcdef"
        const val PASSWORD_IV = "abcdef9876543210abcdef9876543210"
        const val PASSWORD_TRANSFORMATION = "AES/CBC/PKCS7Padding"
        const val REGISTRATION_ALGORITHM = "RSA"
        const val REGISTRATION_TRANSFORMATION = "RSA/ECB/PKCS1PADDING"
    }
}
