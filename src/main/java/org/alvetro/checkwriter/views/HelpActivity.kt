/*
 * Builds the help list from four string resources below a header that cannot be selected, sends
 * clicks to HelpItemClickListener, and logs the feeling value passed in the intent.
 */
package org.alvetro.checkwriter.views

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import app.checkprint.AppUtils
import app.ui.listeners.HelpItemClickListener

import org.alvetro.checkwriter.R

/**
 * Lists the help entries below a header row; HelpItemClickListener opens each one.
 */
class HelpActivity : AppCompatActivity() {

    lateinit var activity: HelpActivity
    /**
     * The entries, in list order: review, tutorial, FAQs, contact support.
     */
    lateinit var items: List<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_help)
        activity = this

        // The feeling chosen in the review prompt (0 when opened from the drawer).
        AppUtils.logEventWithNumber(this, "Help_View", intent.getIntExtra(getString(R.string.feelingKey), 0))

        items = listOf(getString(R.string.review), getString(R.string.tutorial), getString(R.string.faqs), getString(R.string.contactSupport))
        val listView = findViewById<ListView>(R.id.helpListView)!!
        // The header is added before the adapter and takes position 0, so the listener gets the
        // review entry at position 1. The last false makes the header unselectable.
        listView.addHeaderView(layoutInflater.inflate(R.layout.help_header, listView, false), null, false)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items)
        listView.onItemClickListener = HelpItemClickListener(this)
    }
}
