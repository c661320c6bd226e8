/*
 * Loads a remote image with Glide and sets it as the background of one view. It falls back to a
 * fixed cyan colour when loading fails, or when the image is cleared and no placeholder is given.
 */
package com.synelin.weezchat.presentation.common.mvp.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.synelin.weezchat.R
import com.synelin.weezchat.presentation.common.mvp.view.ui.home.HomeImageView

class HomeImageDelegate(private val view: View, private val glide: RequestManager) :
  HomeImageView {

  /**
   * Read on each use, so the colour lookup uses whatever context the view currently has.
   */
  private val context: Context get() = view.context

  override fun setHomeBackground(url: String) {
    // The target is the plain view rather than an ImageView, so each drawable goes to the
    // background instead of image content.
    glide.load(url).into(object : CustomViewTarget<View, Drawable>(view) {
      override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.medium_cyan))
      }

      // Glide calls this when it releases the drawable, so the view must stop showing it: the
      // placeholder replaces it, or the fallback colour if there is none.
      override fun onResourceCleared(placeholder: Drawable?) {
        if (placeholder != null) {
          view.background = placeholder
        } else {
          view.setBackgroundColor(ContextCompat.getColor(context, R.color.medium_cyan))
        }
      }

      override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
      }
    })
  }
}
