/*
 * Base for fragment navigators tied to a BaseActivity and a container. fragmentManager defaults to
 * the activity's, and because containerId follows it, callers who omit fragmentManager must name
 * containerId.
 */
package com.synelin.weezchat.presentation.common.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.synelin.weezchat.presentation.common.android.BaseActivity
import ru.terrakok.cicerone.android.support.SupportAppNavigator

abstract class BaseFragmentNavigator(
    val activity: BaseActivity,
    fragmentManager: FragmentManager = activity.supportFragmentManager,
    @IdRes val containerId: Int
) : SupportAppNavigator(activity, fragmentManager, containerId)
