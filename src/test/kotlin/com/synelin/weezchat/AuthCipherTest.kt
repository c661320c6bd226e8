package com.synelin.weezchat

import android.app.Application
import com.synelin.weezchat.domain.interactor.auth.AuthCipher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The password encryption the login request carries (the replacement compares it with its own). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthCipherTest {

    @Test
    fun passwordIsAesCbcWithTheFixedKeyAndIvInBase64() {
        val cipher = AuthCipher()
        assertEquals("jYkqvsywvdQ3aQmIOxtBAQ==", cipher.encryptPassword("demo123").blockingGet())
        // A full block gets a whole padding block.
        assertEquals("ulUokPh2UTpU1UZHL3uwOFKGfZuhUuKQnXCljRmKfXY=", cipher.encryptPassword("abcdefghijklmnop").blockingGet())
    }
}
