package com.synelin.weezchat

import com.synelin.weezchat.data.`CloudMessagingService$$MemberInjector`
import com.synelin.weezchat.presentation.common.android.`BaseActivity$$MemberInjector`
import com.synelin.weezchat.presentation.main.`MainActivity$$MemberInjector`
import toothpick.MemberInjector
import toothpick.registries.memberinjector.AbstractMemberInjectorRegistry

/**
 * Maps class names to their Toothpick member injectors, falling back to child registries for
 * classes not registered here. Toothpick asks for the injected object's class first and then for
 * each superclass, so a class without an entry is injected by its nearest registered superclass.
 */
class MemberInjectorRegistry : AbstractMemberInjectorRegistry() {

    /**
     * Keys are binary class names exactly as Class.getName() returns them, and values are the
     * branches of getFromGroup0.
     */
    private val classNameToIndex = HashMap<String, Int>()

    init {
        registerGroup0()
    }

    /**
     * This registry is consulted first, so a class registered here takes precedence over an
     * injector for the same class in any child registry.
     */
    override fun <T> getMemberInjector(key: Class<T>): MemberInjector<T>? =
        getFromThisRegistry(key) ?: getMemberInjectorInChildrenRegistries(key)

    private fun <T> getFromThisRegistry(key: Class<T>): MemberInjector<T>? {
        val index = classNameToIndex[key.name] ?: return null
        return getFromGroup0(index)
    }

    /**
     * A new injector instance is created on every call. The cast is unchecked, so each index must
     * stay in step with its class name in registerGroup0.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> getFromGroup0(index: Int): MemberInjector<T>? =
        when (index) {
            0 -> `CloudMessagingService$$MemberInjector`()
            1 -> `BaseActivity$$MemberInjector`()
            2 -> `MainActivity$$MemberInjector`()
            else -> null
        } as MemberInjector<T>?

    private fun registerGroup0() {
        classNameToIndex["com.synelin.weezchat.data.CloudMessagingService"] = 0
        classNameToIndex["com.synelin.weezchat.presentation.common.android.BaseActivity"] = 1
        classNameToIndex["com.synelin.weezchat.presentation.main.MainActivity"] = 2
    }
}
