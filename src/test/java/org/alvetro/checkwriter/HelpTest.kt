/*
 * Robolectric tests of the help screen, which is reached from the launcher's drawer, and of the
 * screens it opens. help() starts a new MainActivity for each call, picks the help drawer item and
 * builds the HelpActivity that the item asked for. openItem() then taps one list row and builds
 * the activity that the tap started. The tests check that each entry reaches its target: the store
 * page, a mail chooser, the seven-slide tutorial pager and the FAQ text. The database rule resets
 * the shared AppDatabase around each test, so no test sees another's rows.
 */
package org.alvetro.checkwriter

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.TutorialSlideFragment
import org.alvetro.checkwriter.views.FAQsActivity
import org.alvetro.checkwriter.views.HelpActivity
import org.alvetro.checkwriter.views.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/** Jobs 18–20: help, the tutorial and the FAQs, from the launcher's drawer. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    /**
     * Closes and clears AppDatabase's static instance before and after each test, because that
     * instance outlives the per-test application.
     */
    @get:Rule
    val database = TestSupport.FreshDatabase()

    /**
     * Each call builds a new launcher and help screen, so state left by an earlier click does not
     * carry over; the !! fails the test if the layout lacks the list.
     */
    private fun help(): Pair<HelpActivity, ListView> {
        val help = TestSupport.openFromDrawer(R.id.help, HelpActivity::class.java)
        return help to help.findViewById<ListView>(R.id.helpListView)!!
    }

    /** Taps the help entry at the position and starts the screen it opens. */
    private fun <T : Activity> openItem(position: Int, type: Class<T>): T {
        // Row 0 is a header, so positions 2 and 3 are the tutorial and the FAQs.
        val (help, list) = help()
        // A null view and id 0 are enough here, since only the position picks the entry.
        list.performItemClick(null, position, 0)
        return TestSupport.startNext(help, type)
    }

    @Test
    fun helpItemsReachTheirTargets() {
        val (help, list) = help()
        // A header row, then the four entries.
        assertEquals(listOf(R.string.review, R.string.tutorial, R.string.faqs, R.string.contactSupport).map(help::getString),
            (1..4).map { list.adapter.getItem(it) })
        // Without a store app the review entry does nothing; the tutorial and FAQs entries have tests below.
        list.performItemClick(null, 1, 0)
        // Nothing resolves the market intent yet, so the review tap starts no activity.
        assertNull(shadowOf(help).nextStartedActivity)
        val market = TestSupport.addStoreApp()
        list.performItemClick(null, 1, 0)
        // Intents have no value equality, so both are compared through their URI form, which
        // covers action and data.
        assertEquals(market.toUri(0), shadowOf(help).nextStartedActivity.toUri(0))
        // Position 4 is the contact-support entry, which wraps its mail intent in a chooser.
        list.performItemClick(null, 4, 0)
        val chooser = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // Rebuilds the data as scheme plus decoded scheme-specific part, so the mail must be
        // addressed exactly to the app's support address.
        assertEquals("mailto:" + help.getString(R.string.appEmail), mail.data!!.scheme + ":" + mail.data!!.schemeSpecificPart)
    }

    @Test
    fun tutorialShowsSevenSlides() {
        val tutorial = openItem(2, TutorialActivity::class.java)
        val pager = tutorial.findViewById<ViewPager2>(R.id.tutorialViewPager)!!
        assertEquals(tutorial.getString(R.string.tutorial), tutorial.supportActionBar!!.title)
        // Seven pages, one per slide; the loop below visits them in order.
        assertEquals(7, pager.adapter!!.itemCount)
        fun s(id: Int) = tutorial.getString(id)
        // Slides 5 to 7 show several string parts joined into one text, so the expected text is
        // their plain concatenation.
        val descriptions = listOf(s(R.string.tutorialStep1Desc), s(R.string.tutorialStep2Desc), s(R.string.tutorialStep3Desc),
            s(R.string.tutorialStep4Desc),
            s(R.string.tutorialStep5DescPart1) + s(R.string.tutorialStep5DescPart2) + s(R.string.tutorialStep5DescPart3),
            s(R.string.tutorialStep6DescPart1) + s(R.string.tutorialStep6DescPart2) + s(R.string.tutorialStep6DescPart3),
            s(R.string.tutorialStep7DescPart1) + s(R.string.tutorialStep7DescPart2))
        val titles = listOf(R.string.tutorialStep1Title, R.string.tutorialStep2Title, R.string.tutorialStep3Title,
            R.string.tutorialStep4Title, R.string.tutorialStep5Title, R.string.tutorialStep6Title, R.string.tutorialStep7Title)
        for (n in 1..7) {
            // Jumps without animation; the idle then lets ViewPager2 create and resume the page's
            // fragment.
            pager.setCurrentItem(n - 1, false)
            TestSupport.idle()
            // The pager keeps neighbouring fragments alive, so the current slide is the one with
            // this number that is resumed; single() fails if there is none or more than one.
            val slide = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialSlideFragment>()
                .single { it.slideNumber == n && it.isResumed }
            assertEquals(s(titles[n - 1]), slide.titleView.text.toString())
            assertEquals(descriptions[n - 1], slide.descriptionView.text.toString())
            // Slides 1 and 7 show an image, 2 to 6 a video.
            val image = n == 1 || n == 7
            assertEquals(if (image) View.VISIBLE else View.GONE, slide.imageView.visibility)
            assertEquals(if (image) View.GONE else View.VISIBLE, slide.videoView.visibility)
            // The video slide left behind is paused, not released, so it plays on when it comes back.
            if (n - 1 in 2..6) {
                val left = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialSlideFragment>().single { it.slideNumber == n - 1 }
                // ShadowVideoView records the last state requested of the view; PAUSE means it was
                // paused rather than stopped.
                assertEquals(ShadowVideoView.PAUSE, shadowOf(left.videoView).currentVideoState)
            }
        }
    }

    @Test
    fun faqsShowsItsText() {
        // Row 3 of the help list starts the FAQs screen.
        val faqs = openItem(3, FAQsActivity::class.java)
        val text = faqs.findViewById<TextView>(R.id.faqsTextView)!!
        assertEquals(faqs.getString(R.string.faqs), faqs.supportActionBar!!.title)
        assertEquals(faqs.getString(R.string.faqsText), text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
    }
}
