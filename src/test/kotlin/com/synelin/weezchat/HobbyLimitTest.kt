/*
 * Checks, under Robolectric, that the hobby list adapter refuses a new selection once nine hobbies
 * are selected but still lets one be removed. The adapter is preloaded with the first nine hobby
 * values, and two rows are created and bound by hand. Clicks on their item views drive the
 * adapter, and its onToggle and onHobbyLimit callbacks are recorded so the test can compare what
 * they reported with each row's activated state.
 */
package com.synelin.weezchat

import android.app.Application
import android.widget.FrameLayout
import com.synelin.weezchat.domain.dto.common.HobbyDto
import com.synelin.weezchat.presentation.main.page.myaccount.hobbies.MyHobbiesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HobbyLimitTest {

    @Test
    fun ninthSelectionStopsAdditionsButNotRemovals() {
        // Every (hobby, selected) pair the adapter reports, in order, so the test can check that
        // the refused click reported nothing.
        val toggles = mutableListOf<Pair<HobbyDto, Boolean>>()
        var limits = 0
        val adapter = MyHobbiesAdapter().apply {
            onToggle = { dto, selected -> toggles += dto to selected }
            onHobbyLimit = { limits++ }
            // Selects the first nine enum values before any row is bound, so position 9 starts
            // unselected and the limit is already reached.
            updateHobbies(HobbyDto.values().take(9).toSet())
        }
        // Any ViewGroup can serve as the parent for onCreateViewHolder; it is never attached to a
        // window.
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Binds positions 0 and 9 into their own holders; the view type argument is 0 because the
        // test never uses a second row type.
        val (first, tenth) = listOf(0, 9).map { position -> adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, position) }.itemView }

        // With nine selected, this tap must fire onHobbyLimit once and leave the row inactive.
        tenth.performClick()
        assertEquals(1, limits)
        assertFalse(tenth.isActivated)
        // Deselecting the first hobby frees a slot, so the next tap on the tenth row goes through.
        first.performClick()
        tenth.performClick()
        assertTrue(tenth.isActivated)
        // The expected pairs show the first enum value is SPORT and the tenth is TV, and the
        // refused tap produced no toggle.
        assertEquals(listOf(HobbyDto.SPORT to false, HobbyDto.TV to true), toggles)
        // Still one, so the accepted tap did not fire the limit callback again.
        assertEquals(1, limits)
    }
}
