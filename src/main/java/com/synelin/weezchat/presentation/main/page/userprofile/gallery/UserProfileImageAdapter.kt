/*
 * Feeds a ViewPager one full-size, center-cropped ImageView per string in data, loaded through the
 * given Glide RequestManager. instantiateItem builds, attaches and returns each ImageView as its
 * own page key, which isViewFromObject matches by identity and destroyItem detaches. Assigning
 * data notifies the pager, and getItemPosition then has every page rebuilt.
 */
package com.synelin.weezchat.presentation.main.page.userprofile.gallery

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.RequestManager

class UserProfileImageAdapter(
    data: List<String>,
    val glide: RequestManager
) : PagerAdapter() {
    var data = data
        set(value) {
            // The field is stored before notifying, so the pager's reread of getCount sees the new
            // size.
            field = value
            notifyDataSetChanged()
        }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = `object` as ImageView === view

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(container.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(imageView)
        glide.load(data[position]).into(imageView)
        return imageView
    }

    override fun getCount(): Int = this.data.size

    // Every page is recreated after the list changes, so none keeps showing an old image.
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
