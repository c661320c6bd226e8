/*
 * Wraps the emoji compatibility library with a downloadable emoji font and tracks whether loading
 * finished. The config is built at construction and registers a callback that sets a shared atomic
 * flag on success and clears it on failure. initialize() must be called to start loading. Until
 * the flag is set, processText returns its input unchanged, including null.
 */
package com.synelin.weezchat.domain.common

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.FontRequestEmojiCompatConfig
import com.synelin.weezchat.R
import com.synelin.weezchat.core.ext.logger
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class EmojiWrapper @Inject constructor(
    context: Context
) {
    private val log by logger()
    /**
     * Atomic because the init callback writes it while processText reads it.
     */
    private val isInitialized = AtomicBoolean(false)
    @Suppress("SpellCheckingInspection")
    private val fontRequest = FontRequest("com.google.android.gms.fonts",
        "com.google.android.gms",
        "Noto Color Emoji Compat",
        R.array.com_google_android_gms_fonts_certs)
    private val config = FontRequestEmojiCompatConfig(context, fontRequest)
        .setReplaceAll(true)
        .registerInitCallback(object : EmojiCompat.InitCallback() {

            override fun onInitialized() {
                super.onInitialized()
                isInitialized.set(true)
            }

            override fun onFailed(throwable: Throwable?) {
                super.onFailed(throwable)
                log.warn("Emoji Compat initialize failed", throwable)
                isInitialized.set(false)
            }
        })

    fun initialize() {
        EmojiCompat.init(config)
    }

    fun processText(text: CharSequence?): CharSequence? {
        return if (isInitialized.get()) {
            text?.let {
                EmojiCompat.get().process(text)
            }
        } else {
            text
        }
    }

}
