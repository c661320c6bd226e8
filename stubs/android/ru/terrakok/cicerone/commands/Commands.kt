// Stand-in for Cicerone 5 navigation commands (ru.terrakok.cicerone.commands).
package ru.terrakok.cicerone.commands

import ru.terrakok.cicerone.Screen

interface Command

/** Opens [screen] above the current one. */
class Forward(val screen: Screen) : Command

/** Puts [screen] in place of the current one. */
class Replace(val screen: Screen) : Command

/** Goes back to [screen], or to the root when it is null. */
class BackTo(val screen: Screen?) : Command

/** Leaves the current screen. */
class Back : Command
