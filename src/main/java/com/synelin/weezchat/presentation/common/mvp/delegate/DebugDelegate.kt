/*
 * Implements the debug-message view by writing each message to the injected logger at warn level
 * rather than showing it on screen.
 */
package com.synelin.weezchat.presentation.common.mvp.delegate

import com.synelin.weezchat.presentation.common.mvp.view.message.DebugView
import com.synelin.weezchat.presentation.common.mvp.view.message.ToastView
import org.slf4j.Logger

class DebugDelegate(private val toastView: ToastView, private val logger: Logger) : DebugView {

  override fun showDebugMessage(comment: CharSequence, error: Throwable?) {
    // A non-null error is appended on a new line using its string form, so "Load failed" with an
    // IOException logs two lines; a null error logs the comment alone.
    logger.warn("$comment${if (error == null) "" else "\n$error"}")
  }

  private fun composeMessage(error: Throwable?, comment: CharSequence): CharSequence {
    return if (error == null) {
      comment
    } else {
      if (comment.isBlank()) {
        error.javaClass.simpleName + ": " + error.message
      } else {
        "${error.javaClass.simpleName}: $comment\n${error.message}"
      }
    }
  }
}
