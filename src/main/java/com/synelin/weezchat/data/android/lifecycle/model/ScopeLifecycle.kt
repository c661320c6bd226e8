package com.synelin.weezchat.data.android.lifecycle.model

/**
 * INIT when an activity is created (its scopes are about to open), DESTROY when it is destroyed.
 */
enum class ScopeLifecycle {
    INIT,
    DESTROY
}
