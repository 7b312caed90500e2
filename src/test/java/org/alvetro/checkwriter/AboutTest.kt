/*
 * Robolectric tests read the Compose About screen through its semantics tree. roots walks the
 * decor view for every RootForTest, nodes collects all of their semantics nodes, and clickables
 * keeps those with an OnClick action. One test checks that each text and the version line appear
 * and that the first clickable finishes the activity. The other clicks each remaining link in
 * order and checks the intent it started.
 */
package org.alvetro.checkwriter

import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.alvetro.checkwriter.views.AboutActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 21: the Compose About screen, opened from the launcher's drawer. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {
    @get:Rule
    val database = TestSupport.FreshDatabase()

    /**
     * The walk is depth first, parent before children, so roots come in view order, and that fixes
     * the order of nodes and clickables.
     */
    private fun roots(v: View): List<RootForTest> = (if (v is RootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /**
     * Passing false returns unmerged nodes, so each Text is its own node with its own text.
     */
    private fun nodes(about: AboutActivity): List<SemanticsNode> =
        roots(about.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }

    /**
     * Joins a node's text parts with a comma and a space, and gives an empty string for a node
     * without text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    private fun clickables(about: AboutActivity) = nodes(about).filter { SemanticsActions.OnClick in it.config }

    @Test
    fun screenShowsEveryTextAndBackFinishes() {
        val about = TestSupport.openFromDrawer(R.id.about, AboutActivity::class.java)
        val texts = nodes(about).map { it.text() }
        fun s(id: Int) = about.getString(id)
        for (t in listOf(s(R.string.appName), s(R.string.copyright) + " " + s(R.string.appDeveloperName),
                s(R.string.privacyPolicy), s(R.string.terms), s(R.string.thirdParty), s(R.string.email) + " ",
                s(R.string.appEmail), s(R.string.website) + " ", s(R.string.appWebsite)))
            assertTrue("$t in $texts", t in texts)
        val version = about.packageManager.getPackageInfo(about.packageName, 0).versionName
        // The version line must start with versionName, a space, a newline and a space, then the
        // device model and the API level. Only the part after "WebView: " is left open.
        assertTrue(texts.toString(), texts.any { it.startsWith("$version \n ${Build.MODEL}, API: ${Build.VERSION.SDK_INT}, WebView: ") })
        assertTrue(nodes(about).any { s(R.string.icon) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        // The first clickable is the app bar's back arrow.
        clickables(about).first().config[SemanticsActions.OnClick].action!!()
        assertTrue(about.isFinishing)
    }

    @Test
    fun linksStartTheirIntents() {
        val about = TestSupport.openFromDrawer(R.id.about, AboutActivity::class.java)
        // drop(1) skips the back arrow, which leaves the five links in screen order.
        val links = clickables(about).drop(1)
        assertEquals(listOf(R.string.privacyPolicy, R.string.terms, R.string.thirdParty, R.string.appEmail, R.string.appWebsite)
            .map(about::getString), links.map { it.text() })
        val started = links.map {
            it.config[SemanticsActions.OnClick].action!!()
            // Each click is followed at once by reading the next started intent, so each entry of
            // started matches the link at the same index.
            shadowOf(about).nextStartedActivity
        }
        // Four links open their URL with ACTION_VIEW, at indices 0 to 2 and 4. The email link at
        // index 3 is checked separately.
        assertEquals(listOf(R.string.privacyPolicyUrl, R.string.termsUrl, R.string.thirdPartyUrl, R.string.appWebsite).map(about::getString),
            (started.take(3) + started[4]).map { assertEquals(Intent.ACTION_VIEW, it.action); it.data.toString() })
        assertEquals(Intent.ACTION_CHOOSER, started[3].action)
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        val mail = started[3].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + about.getString(R.string.appEmail), mail.data!!.scheme + ":" + mail.data!!.schemeSpecificPart)
        // Clicking a link must not close the screen.
        assertTrue(!about.isFinishing)
    }
}
