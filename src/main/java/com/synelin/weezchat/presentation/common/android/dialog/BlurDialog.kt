package com.synelin.weezchat.presentation.common.android.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.annotation.IdRes
import com.synelin.weezchat.presentation.common.ext.toBlurWindow

/**
 * A full-screen dialog over a blurred copy of the screen behind it. A tap on the view [rootId]
 * cancels the dialog; taps on [backgroundId], the dialog's own card, are kept from reaching it.
 */
class BlurDialog(
    context: Context,
    @IdRes private val rootId: Int,
    @IdRes private val backgroundId: Int
) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    /**
     * Runs on the first show, after the caller has set the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View?>(rootId)?.setOnClickListener { cancel() }
        findViewById<View?>(backgroundId)?.setOnClickListener { }
    }

    /**
     * Takes the blurred image of [view] as the window background. A view that is not laid out yet
     * leaves the background empty.
     */
    fun captureAmbiance(view: View) {
        window?.toBlurWindow(view)
    }
}
