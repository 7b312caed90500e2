package org.alvetro.checkwriter.views

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.checkprint.AppUtils

import org.alvetro.checkwriter.R

/**
 * Shows the frequently asked questions and their answers in a scrolling view.
 */
class FAQsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faqs)

        AppUtils.logEventWithBundle(this, "FAQs_View", null)
    }
}
