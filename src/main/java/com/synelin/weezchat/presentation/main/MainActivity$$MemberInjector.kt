/*
 * Fills MainActivity's injected fields from a Toothpick scope, covering both the fields inherited
 * from BaseActivity and the activity's own mainRouter and emojiWrapper, all resolved from the same
 * scope.
 */
package com.synelin.weezchat.presentation.main

import com.synelin.weezchat.domain.common.EmojiWrapper
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.android.BaseActivity
import com.synelin.weezchat.presentation.common.android.`BaseActivity$$MemberInjector`

import toothpick.MemberInjector
import toothpick.Scope

class `MainActivity$$MemberInjector` : MemberInjector<MainActivity> {

    private var superMemberInjector: MemberInjector<BaseActivity> = `BaseActivity$$MemberInjector`()

    override fun inject(activity: MainActivity, scope: Scope) {
        // Runs first so the fields declared in BaseActivity are set before this subclass's own
        // fields.
        superMemberInjector.inject(activity, scope)

        activity.mainRouter = scope.getInstance(MainRouter::class.java)
        activity.emojiWrapper = scope.getInstance(EmojiWrapper::class.java)
    }

}
