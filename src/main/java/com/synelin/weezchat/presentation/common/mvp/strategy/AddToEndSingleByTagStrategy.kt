package com.synelin.weezchat.presentation.common.mvp.strategy

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.StateStrategy

/**
 * Adds command to end and removes the first previous command with the same tag.
 */
class AddToEndSingleByTagStrategy : StateStrategy {
    /**
     * Only the first match is removed, so older duplicates of that tag stay in state; the new
     * command always goes last.
     */
    override fun <View : MvpView?> beforeApply(
        currentState: MutableList<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
        //Remove the first command with the same tag from state
        currentState.firstOrNull { it.tag == incomingCommand.tag }?.let {
            currentState.remove(it)
        }

        currentState.add(incomingCommand)
    }

    /**
     * Nothing is removed here, so the command stays in state.
     */
    override fun <View : MvpView?> afterApply(
        currentState: List<ViewCommand<View>>,
        incomingCommand: ViewCommand<View>
    ) {
    }

}
