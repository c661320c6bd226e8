// Stand-in for Cicerone 5 (ru.terrakok.cicerone): a router turns calls into commands, which the navigator set in the holder applies; while none is set they wait and are applied on setNavigator.
package ru.terrakok.cicerone

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

class Cicerone<T : BaseRouter> private constructor(val router: T) {

    val navigatorHolder: NavigatorHolder get() = router.commandBuffer

    companion object {
        @JvmStatic
        fun create(): Cicerone<Router> = Cicerone(Router())
    }
}

interface Navigator {
    fun applyCommands(commands: Array<out Command>)
}

interface NavigatorHolder {
    fun setNavigator(navigator: Navigator)
    fun removeNavigator()
}

/** A destination; screens with the same key are the same place in a back stack. */
abstract class Screen {
    open val screenKey: String = javaClass.name
}

class CommandBuffer internal constructor() : NavigatorHolder {
    private var navigator: Navigator? = null
    private val pendingCommands = LinkedList<Array<out Command>>()

    override fun setNavigator(navigator: Navigator) {
        this.navigator = navigator
        // A navigator removed while applying leaves the rest queued.
        while (pendingCommands.isNotEmpty()) {
            (this.navigator ?: return).applyCommands(pendingCommands.poll()!!)
        }
    }

    override fun removeNavigator() {
        navigator = null
    }

    fun executeCommands(commands: Array<out Command>) {
        val navigator = navigator
        if (navigator != null) navigator.applyCommands(commands) else pendingCommands.add(commands)
    }
}

abstract class BaseRouter {
    internal val commandBuffer = CommandBuffer()

    protected fun executeCommands(vararg commands: Command) = commandBuffer.executeCommands(commands)
}

open class Router : BaseRouter() {
    fun navigateTo(screen: Screen) = executeCommands(Forward(screen))

    /** Clears the stack and shows [screen] as its root. */
    fun newRootScreen(screen: Screen) = executeCommands(BackTo(null), Replace(screen))

    /** The first screen becomes the root, the others are opened above it in order. */
    fun newRootChain(vararg screens: Screen) = executeCommands(
        BackTo(null),
        *screens.take(1).map { Replace(it) }.toTypedArray(),
        *screens.drop(1).map { Forward(it) }.toTypedArray()
    )

    fun replaceScreen(screen: Screen) = executeCommands(Replace(screen))

    /** Back to the last [screen] in the stack; null, or a screen not in the stack, goes back to the root. */
    fun backTo(screen: Screen?) = executeCommands(BackTo(screen))

    fun exit() = executeCommands(Back())
}
