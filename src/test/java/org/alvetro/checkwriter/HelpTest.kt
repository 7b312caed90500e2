package org.alvetro.checkwriter

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.ui.listeners.TutorialSlideFragment
import org.alvetro.checkwriter.views.FAQsActivity
import org.alvetro.checkwriter.views.HelpActivity
import org.alvetro.checkwriter.views.MainActivity
import org.alvetro.checkwriter.views.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the launcher, opens the drawer item [itemId] and starts the activity it asks for. */
fun <T : Activity> openFromDrawer(itemId: Int, cls: Class<T>): T {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.binding.navigationView.menu.performIdentifierAction(itemId, 0)
    return startNext(main, cls)
}

/** Starts the activity that [from] last asked for, checking that it is [cls]. */
fun <T : Activity> startNext(from: Activity, cls: Class<T>): T {
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Jobs 18–20: help, the tutorial and the FAQs, from the launcher's drawer. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {
    private fun help(): Pair<HelpActivity, ListView> {
        val help = openFromDrawer(R.id.help, HelpActivity::class.java)
        return help to help.findViewById<ListView>(R.id.helpListView)!!
    }

    @Test
    fun helpItemsReachTheirTargets() {
        val (help, list) = help()
        // A header row, then the four entries.
        assertEquals(listOf(R.string.review, R.string.tutorial, R.string.faqs, R.string.contactSupport).map(help::getString),
            (1..4).map { list.adapter.getItem(it) })
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + help.packageName))
        // Without a store app the review entry does nothing.
        list.performItemClick(null, 1, 0)
        assertNull(shadowOf(help).nextStartedActivity)
        shadowOf(help.packageManager).addResolveInfoForIntent(market,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
        list.performItemClick(null, 1, 0)
        assertEquals(market.toUri(0), shadowOf(help).nextStartedActivity.toUri(0))
        list.performItemClick(null, 2, 0)
        assertEquals(TutorialActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
        list.performItemClick(null, 3, 0)
        assertEquals(FAQsActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
        list.performItemClick(null, 4, 0)
        val chooser = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + help.getString(R.string.appEmail), mail.data!!.scheme + ":" + mail.data!!.schemeSpecificPart)
    }

    @Test
    fun tutorialShowsSevenSlides() {
        val (help, list) = help()
        list.performItemClick(null, 2, 0)
        val tutorial = startNext(help, TutorialActivity::class.java)
        val pager = tutorial.findViewById<ViewPager2>(R.id.tutorialViewPager)!!
        assertEquals(7, pager.adapter!!.itemCount)
        fun s(id: Int) = tutorial.getString(id)
        val descriptions = listOf(s(R.string.tutorialStep1Desc), s(R.string.tutorialStep2Desc), s(R.string.tutorialStep3Desc),
            s(R.string.tutorialStep4Desc),
            s(R.string.tutorialStep5DescPart1) + s(R.string.tutorialStep5DescPart2) + s(R.string.tutorialStep5DescPart3),
            s(R.string.tutorialStep6DescPart1) + s(R.string.tutorialStep6DescPart2) + s(R.string.tutorialStep6DescPart3),
            s(R.string.tutorialStep7DescPart1) + s(R.string.tutorialStep7DescPart2))
        val titles = listOf(R.string.tutorialStep1Title, R.string.tutorialStep2Title, R.string.tutorialStep3Title,
            R.string.tutorialStep4Title, R.string.tutorialStep5Title, R.string.tutorialStep6Title, R.string.tutorialStep7Title)
        for (n in 1..7) {
            pager.setCurrentItem(n - 1, false)
            shadowOf(Looper.getMainLooper()).idle()
            val slide = tutorial.supportFragmentManager.fragments.filterIsInstance<TutorialSlideFragment>()
                .single { it.slideNumber == n && it.isResumed }
            assertEquals(s(titles[n - 1]), slide.titleView.text.toString())
            assertEquals(descriptions[n - 1], slide.descriptionView.text.toString())
            // Slides 1 and 7 show an image, 2 to 6 a video.
            val image = n == 1 || n == 7
            assertEquals(if (image) View.VISIBLE else View.GONE, slide.imageView.visibility)
            assertEquals(if (image) View.GONE else View.VISIBLE, slide.videoView.visibility)
        }
    }

    @Test
    fun faqsShowsItsText() {
        val (help, list) = help()
        list.performItemClick(null, 3, 0)
        val faqs = startNext(help, FAQsActivity::class.java)
        val text = faqs.findViewById<TextView>(R.id.faqsTextView)!!
        assertEquals(faqs.getString(R.string.faqsText), text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
    }
}
