/*
 * Checks two steps of the country configuration's info links. First, getInfoLinks turns the
 * configuration's eight-slot InfoLinks into a flat list of label and address pairs. Second, the
 * app's Storage, built with the app's Jackson mapper, saves that list and reads back an equal one.
 * The list from the first step is the input of the second.
 */
package com.synelin.weezchat

import android.app.Application
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.model.configuration.CountryConfiguration
import com.synelin.weezchat.data.network.model.configuration.InfoLink
import com.synelin.weezchat.data.network.model.configuration.InfoLinks
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.converter.getInfoLinks
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The configured info links: labels resolved from the keys, unset slots dropped, and read back from the cache as links. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoLinksTest {

    @Test
    fun labelsResolveUnsetSlotsDropAndTheCacheReadsThemBack() {
        val app = RuntimeEnvironment.getApplication()
        // Eight slots with three set; a label key that matches no known label ("NoSuchLabel") must
        // come through unchanged rather than be dropped.
        val links = InfoLinks(InfoLink("InfoTerms", "t"), null, InfoLink("InfoNews", "n"), null, null, null, null, InfoLink("NoSuchLabel", "x"))
        // The expected list below is derived only from links; the other constructor arguments
        // leave it unchanged.
        val config = CountryConfiguration(1, "HomeTitle", "HomeSubtitle", "b", null, "s", "u", "email", 512, "p", "m", links, null)
        // Known keys become the localised string from resources, and order follows slot order:
        // slots 1, 3 and 8 give terms, news, then the unknown key.
        val expected = listOf(InfoLink(app.getString(R.string.info_terms), "t"), InfoLink(app.getString(R.string.info_news), "n"),
            InfoLink("NoSuchLabel", "x"))
        // ResourceManager wraps the application so the converter can look up the label strings.
        assertEquals(expected, config.getInfoLinks(ResourceManager(app)))
        // Same mapper as the app, so the saved JSON has the shape the real cache writes.
        val storage = Storage(app, JacksonProvider().get())
        storage.infoLinks.save(expected)
        // read() returns a wrapper whose get() is expected to hold a value here; equality holds
        // only if every label and address survives serialisation.
        assertEquals(expected, storage.infoLinks.read().get())
    }
}
