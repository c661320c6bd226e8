package com.synelin.weezchat.presentation.common.android

import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.MemberInjector
import toothpick.Scope

// Toothpick locates member injectors by the "<Target>$$MemberInjector" class name.
class `BaseActivity$$MemberInjector` : MemberInjector<BaseActivity> {

    /**
     * Sets only globalRouter. The delegates and navigatorLifecycle are assigned in onCreate after
     * this runs.
     */
    override fun inject(activity: BaseActivity, scope: Scope) {
        activity.globalRouter = scope.getInstance(GlobalRouter::class.java)
    }
}
