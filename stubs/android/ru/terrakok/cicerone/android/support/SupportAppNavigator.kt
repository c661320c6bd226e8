// Stand-in for Cicerone 5's SupportAppNavigator: applies commands to the activity's FragmentManager in one container (back stack entries named by screen key) and starts activity screens.
package ru.terrakok.cicerone.android.support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import java.util.LinkedList

open class SupportAppNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager,
    private val containerId: Int
) : Navigator {

    constructor(activity: FragmentActivity, containerId: Int) :
            this(activity, activity.supportFragmentManager, containerId)

    /** Keys of the back stack entries, kept in step with the transactions committed here. */
    private val localStackCopy = LinkedList<String?>()

    override fun applyCommands(commands: Array<out Command>) {
        fragmentManager.executePendingTransactions()
        localStackCopy.clear()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name)
        }
        commands.forEach { applyCommand(it) }
    }

    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replace(command)
            is BackTo -> backTo(command)
            is Back -> back()
        }
    }

    private fun forward(command: Forward) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            activity.startActivity(intent)
            return
        }
        commitFragment(command, screen, addToBackStack = true)
    }

    private fun replace(command: Replace) {
        val screen = command.screen as SupportAppScreen
        val intent = screen.getActivityIntent(activity)
        if (intent != null) {
            activity.startActivity(intent)
            activity.finish()
            return
        }
        // A root screen is replaced outside the back stack; any other screen swaps its entry.
        val inStack = localStackCopy.isNotEmpty()
        if (inStack) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        }
        commitFragment(command, screen, addToBackStack = inStack)
    }

    private fun commitFragment(command: Command, screen: SupportAppScreen, addToBackStack: Boolean) {
        val fragment = createFragment(screen)
        // Reordering lets a pop and the commit after it run as one batch, so a screen passed over on
        // the way to a new root is not recreated in between.
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        setupFragmentTransaction(command, fragmentManager.findFragmentById(containerId), fragment, transaction)
        transaction.replace(containerId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(screen.screenKey)
            localStackCopy.add(screen.screenKey)
        }
        transaction.commit()
    }

    private fun back() {
        if (localStackCopy.isNotEmpty()) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activity.finish()
        }
    }

    private fun backTo(command: BackTo) {
        val key = command.screen?.screenKey
        val index = localStackCopy.lastIndexOf(key)
        if (key == null || index == -1) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            localStackCopy.clear()
        } else {
            while (localStackCopy.size > index + 1) localStackCopy.removeLast()
            fragmentManager.popBackStack(key, 0)
        }
    }

    /** Throws when the screen gives no fragment. */
    protected open fun createFragment(screen: SupportAppScreen?): Fragment =
        screen?.getFragment() ?: throw RuntimeException("Can't create a screen: ${screen?.screenKey}")

    /** Called before each fragment transaction is committed, e.g. to set its animations. */
    protected open fun setupFragmentTransaction(
        command: Command?,
        currentFragment: Fragment?,
        nextFragment: Fragment?,
        fragmentTransaction: FragmentTransaction?
    ) = Unit
}
