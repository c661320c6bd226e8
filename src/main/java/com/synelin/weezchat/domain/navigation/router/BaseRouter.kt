/*
 * Wraps one Cicerone instance: commands go through its router, and a navigator must be set while a
 * view can carry them out and removed afterwards, with commands held until one is set. It also
 * keeps at most one page cache, created on demand and cleared while holding a lock on the router.
 */
package com.synelin.weezchat.domain.navigation.router

import ru.terrakok.cicerone.Cicerone
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.Router

open class BaseRouter(private val cicerone: Cicerone<Router>) {
    var cache: PagesCache? = null

    val router: Router get() = cicerone.router

    fun exit() = router.exit()

    fun setNavigator(navigator: Navigator) {
        cicerone.navigatorHolder.setNavigator(navigator)
    }

    fun removeNavigator() {
        cicerone.navigatorHolder.removeNavigator()
    }

    fun clearCache() = synchronized(this) {
        cache?.clearCache().also { cache = null }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <T : PagesCache> getOrCreateCache(cacheCreator: () -> T): T {
        return synchronized(this) {
            if (cache == null) {
                cacheCreator().also { cache = it }
            } else {
                // Returns the existing cache cast to T, whichever creator first built it.
                cache as T
            }
        }
    }

    interface PagesCache {
        fun clearCache()
    }
}
