package com.synelin.weezchat

import com.synelin.weezchat.presentation.main.page.meetup.MeetUpFragment
import com.synelin.weezchat.presentation.main.page.welcome.WelcomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 1-5: start, welcome, log in, forgot password, register. */
class StartJobsTest : AppTest() {

    @Test
    fun startShowsWelcomeWithConfiguredTitles() {
        assertTrue(launch() is WelcomeFragment)
        assertEquals(listOf("POST /geoip/getCountryByIp", "GET /configuration/getall"), server.calls.take(2))
        assertTrue(texts().toString(), texts().contains(activity.getString(R.string.home_title)))
    }

    @Test
    fun loginOpensMeetUp() {
        assertTrue(launchLoggedIn() is MeetUpFragment)
    }
}
