/*
 * Sets a ViewPager2's adapter to SlidesAdapter, which reports SLIDE_COUNT pages and builds each
 * page's TutorialSlideFragment when the pager asks for it.
 */
package org.alvetro.checkwriter.views

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import app.checkprint.AppUtils
import app.ui.listeners.TutorialSlideFragment

import org.alvetro.checkwriter.R

/**
 * Pages through the tutorial slides 1 to SLIDE_COUNT.
 */
class TutorialActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)

        AppUtils.logEventWithBundle(this, "Tutorial_View", null)

        findViewById<ViewPager2>(R.id.tutorialViewPager)!!.adapter = SlidesAdapter(this)
    }

    class SlidesAdapter(activity: TutorialActivity) : FragmentStateAdapter(activity) {
        override fun getItemCount(): Int = SLIDE_COUNT

        /**
         * Pager positions start at 0 and slide numbers start at 1, so position 0 gives slide 1 and
         * position 6 gives slide 7.
         */
        override fun createFragment(position: Int): Fragment = TutorialSlideFragment.newInstance(position + 1)
    }

    companion object {
        const val SLIDE_COUNT = 7
    }
}
