/*
 * Bundles the debug, toast, dialog and keyboard view contracts into one view type, so a single
 * implementation serves all four.
 */
package com.synelin.weezchat.presentation.common.mvp.view

import com.synelin.weezchat.presentation.common.mvp.view.message.DebugView
import com.synelin.weezchat.presentation.common.mvp.view.message.DialogView
import com.synelin.weezchat.presentation.common.mvp.view.message.ToastView
import com.synelin.weezchat.presentation.common.mvp.view.ui.KeyboardView

interface BaseView : DebugView, ToastView, DialogView, KeyboardView
