/*
 * Shows the stored checks in a multiple-choice list backed by a LiveData query, and lets the user
 * sort, select, view, print and delete them through the options menu and a per-row context menu.
 * onCreate builds the binding by hand, shares one list between an ArrayAdapter and
 * CheckbookListObserver, and starts observing the query chosen by the saved sort index.
 * updateMenuState derives which menu items are enabled from the current LiveData value and the
 * list's checked positions, so it has to run again after selection changes. Printing looks up each
 * check's bank account and passes both lists, plus the font size recomputed in onResume, to
 * CheckPrinter.
 */
package org.alvetro.checkwriter.views

import android.content.Intent
import android.os.Bundle
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager

import androidx.viewbinding.ViewBindings

import app.check.BankAccount
import app.check.Check
import app.checkprint.AppUtils
import app.checkprint.CheckPrinter
import app.checkprint.DateFormatStyle
import app.print.PrintSupport
import app.ui.listeners.CheckbookItemClickListener
import app.ui.listeners.CheckbookListObserver
import app.ui.listeners.CheckbookScrapHeapListener
import app.ui.listeners.CheckbookSortDialogListener
import databinding.CheckbookBinding

import java.util.ArrayList

import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.helpers.database.AppDatabase

class CheckbookActivity : AppCompatActivity() {

    /**
     * Kept so updateMenuState can change items outside onPrepareOptionsMenu; while it is null,
     * every menu update is skipped through the safe calls.
     */
    var optionsMenu: Menu? = null
    /**
     * Flipped by the select-all item, so presses alternate between checking and unchecking every
     * row; checking rows one at a time does not change it.
     */
    @JvmField var allSelected = false

    lateinit var binding: CheckbookBinding
    lateinit var activity: CheckbookActivity
    /**
     * Assigned once in onCreate; its value stays null until the first query result arrives, and
     * the code below treats null as an empty list.
     */
    lateinit var checksLiveData: LiveData<List<Check>>
    lateinit var checksObserver: CheckbookListObserver

    @JvmField var viewInflated = false

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        menuInfo: ContextMenu.ContextMenuInfo
    ) {
        menuInflater.inflate(R.menu.menu_context_checkbook, menu)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The cast holds because only the ListView is registered for a context menu; no header is
        // added, so position is also the index into the LiveData list.
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        val check: Check? = checksLiveData.value?.get(info.position)

        if (check != null) {
            when (item.itemId) {
                R.id.print -> {
                    AppUtils.logEventWithBundle(activity, "Checkbook_PrintCheck", null)

                    printChecks(check)
                }
                R.id.delete -> {
                    AppUtils.logEventWithBundle(activity, "Checkbook_DeleteCheck", null)

                    // The adapter is not touched here; the displayed list depends on the observed
                    // query to reflect the deletion.
                    AppDatabase.getInstance(activity!!)
                        .getCheckDao().delete(check)
                }
                R.id.view -> {
                    AppUtils.logEventWithBundle(activity, "Checkbook_ViewCheck", null)

                    openCheck(check)
                }
            }
        }

        // The superclass result is returned even when an item was handled above.
        return super.onContextItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each required child is looked up separately, and missingId tracks the one being checked
        // so the exception below can name it.
        val view = layoutInflater.inflate(R.layout.activity_checkbook, null, false)
        var missingId = R.id.checksListView
        val checksListView = ViewBindings.findChildViewById(view, R.id.checksListView) as ListView?

        if (checksListView != null) {
            missingId = android.R.id.empty
            val emptyTextView = ViewBindings.findChildViewById(view, android.R.id.empty) as TextView?

            if (emptyTextView != null) {
                binding = CheckbookBinding(
                    view as LinearLayout,
                    checksListView,
                    emptyTextView
                )

                setContentView(view)

                activity = this
                viewInflated = true
                supportActionBar?.setDisplayHomeAsUpEnabled(false)

                // A non-selectable empty footer; because it comes after all rows, positions 0 to
                // n-1 still match the LiveData indices.
                binding.checksListView.addFooterView(View(activity), null, false)
                binding.checksListView.setOnItemClickListener(CheckbookItemClickListener(this))
                binding.checksListView.setRecyclerListener(CheckbookScrapHeapListener.instance)
                binding.checksListView.emptyView = binding.emptyView

                // This same list object backs the adapter and is handed to CheckbookListObserver,
                // so both work on one collection.
                val checks: MutableList<Check> = ArrayList()
                val listAdapter: ArrayAdapter<Check> = ArrayAdapter(
                    activity!!,
                    android.R.layout.simple_list_item_multiple_choice,
                    checks
                )

                binding.checksListView.adapter = listAdapter
                // Multiple-choice mode gives each row a checked flag, which checkedChecks reads
                // and setAllChecked writes.
                binding.checksListView.choiceMode = ListView.CHOICE_MODE_MULTIPLE

                // Must follow the assignment of activity, because savedSortIndex reads preferences
                // through it; the observer is attached only after the query exists.
                checksLiveData = queryChecks(savedSortIndex)
                checksObserver = CheckbookListObserver(
                    this,
                    checks,
                    listAdapter
                )

                checksLiveData.observe(this, checksObserver)
                registerForContextMenu(binding.checksListView)
                return
            }
        }

        // Reached when either lookup fails; for example, if the list is found but the empty text
        // view is not, missingId is android.R.id.empty.
        throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(missingId)}"
        )
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        optionsMenu = menu

        updateMenuState()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // The scale factor comes from the check's width and height in DateFormatStyle and feeds
        // the font size computed next.
        val userScaleFactor = AppUtils.getScaleFactor(activity,
            DateFormatStyle.checkWidth, DateFormatStyle.checkHeight)

        // baseFontSize is recomputed on every resume and is later passed to CheckPrinter.
        activity.baseFontSize = AppUtils.getFontSize(activity, userScaleFactor)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_checkbook, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sortBy -> {
                AppUtils.logEventWithBundle(activity, "Checkbook_SortBy", null)

                val choices: Array<CharSequence> = arrayOf(
                    getString(R.string.dateAscending),
                    getString(R.string.dateDescending),
                    getString(R.string.payeeAscending),
                    getString(R.string.payeeDescending),
                    getString(R.string.amountAscending),
                    getString(R.string.amountDescending)
                )
                // A theme id of 0 makes the builder use the default alert dialog theme of the
                // context.
                val sortDialogBuilder = AlertDialog.Builder(activity, 0)
                val sortListener = CheckbookSortDialogListener(this)

                // The saved index preselects the current order in the list, and the listener
                // receives the index the user picks.
                sortDialogBuilder.apply {
                    // set title
                    setTitle(getString(R.string.sortBy))
                    // add a single choice list
                    setSingleChoiceItems(choices, savedSortIndex, sortListener)
                }.create().show()

                true
            }
            R.id.selectAll -> {
                AppUtils.logEventWithBundle(activity, "Checkbook_SelectAll", null)

                allSelected = !allSelected

                setAllChecked(allSelected)

                true
            }
            R.id.view -> {
                AppUtils.logEventWithBundle(activity, "Checkbook_ViewCheck", null)

                // More than one row may be checked here; only the first checked check is opened.
                val checkedChecks = checkedChecks

                if (checkedChecks.isNotEmpty()) {
                    openCheck(checkedChecks.first())
                }

                true
            }
            R.id.print -> {
                AppUtils.logEventWithBundle(activity, "Checkbook_PrintMulti", null)

                // Printing runs inside the dialog callback, so the checked rows are read when the
                // user continues, not when the item is tapped.
                PrintSupport.showNewFeaturesDialog(activity) {
                    printChecks(null)
                }

                true
            }
            R.id.delete -> {
                AppUtils.logEventWithBundle(activity, "Checkbook_DeleteMulti", null)

                // If nothing is checked this is an empty list, although updateMenuState disables
                // delete in that case.
                val checks = checkedChecks

                AppDatabase.getInstance(activity!!)
                    .getCheckDao().deleteChecks(checks)

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun updateMenuState() {
        // A null value counts as zero checks.
        val checksSize = checksLiveData.value?.size ?: 0
        val checkedCount = checkedChecks.size
        var enabledState: Boolean

        // View check
        enabledState = checkedCount == 1

        // Viewing needs exactly one checked row.
        optionsMenu?.findItem(R.id.view)?.isEnabled = enabledState

        // Print checked
        enabledState = checkedCount > 0

        // Print and delete share one rule: at least one checked row.
        optionsMenu?.findItem(R.id.print)?.isEnabled = enabledState

        // Delete checked
        optionsMenu?.findItem(R.id.delete)?.isEnabled = enabledState

        // Select All
        enabledState = checksSize > 0

        // Sorting needs at least two checks, so with 0 or 1 check the sort item is disabled.
        optionsMenu?.findItem(R.id.selectAll)?.isEnabled = enabledState

        // Sort
        enabledState = checksSize > 1

        optionsMenu?.findItem(R.id.sortBy)?.isEnabled = enabledState
    }

    fun setAllChecked(checked: Boolean) {
        val checks = checksLiveData.value

        if (checks != null) {
            val checkCount = checks.size

            // The loop runs over data indices rather than the adapter count, so the footer
            // position is never touched.
            for (index in 0 until checkCount) {
                binding.checksListView.setItemChecked(index, checked)
            }

            updateMenuState()
        }
    }

    val checkedChecks: MutableList<Check>
        get() {
            // Rebuilt on every read, pairing each LiveData index with the ListView position of the
            // same number.
            val checkedChecks: MutableList<Check> = ArrayList()

            if (checksLiveData.value != null) {
                for ((index, check) in checksLiveData.value!!.withIndex()) {
                    if (binding.checksListView.isItemChecked(index)) {
                        checkedChecks.add(check)
                    }
                }
            }

            return checkedChecks
        }

    val savedSortIndex: Int
        get() {
        // Falls back to DEFAULT_SORT when no value is stored under the sort key.
        val savedIndex = PreferenceManager.getDefaultSharedPreferences(activity!!)
            .getInt(getString(R.string.checkbookSortByKey), DEFAULT_SORT)

        // Make sure the sort index is within the range of the six sort orders
        if (savedIndex >= 6) {
            // For example, a stored 6 or 7 yields 0, which is date ascending.
            return DEFAULT_SORT
        }

        return savedIndex
    }

    fun openCheck(check: Check) {
        val intent = Intent(activity, MainActivity::class.java)

        // MainActivity receives the check's row id under the "_id" extra.
        intent.putExtra("_id", check.rowId)

        activity.startActivity(intent)

        // Set activity open animation
        overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    // The index follows the order of the choices in the sort dialog
    fun queryChecks(orderBy: Int): LiveData<List<Check>>
        = when(orderBy) {
            // Indices follow the dialog choice order: 0 and 1 date, 2 and 3 payee, 4 and 5 amount,
            // ascending before descending.
            0 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByDateAscending()
            1 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByDateDescending()
            2 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByPayeeAscending()
            3 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByPayeeDescending()
            4 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByAmountAscending()
            5 ->
                AppDatabase.getInstance(activity).getCheckDao().getChecksByAmountDescending()
            else -> {
                // Any index outside 0 to 5 ends in this exception instead of a query.
                throw NoWhenBranchMatchedException()
            }
        }

    fun printChecks(check: Check?) {
        // A null argument, from the options menu, prints every checked row; a check from the
        // context menu prints only that one.
        val checks = when(check) {
            null -> checkedChecks
            else -> listOf(check)
        }

        val checkAccounts: MutableList<BankAccount> = ArrayList()

        // One account is added per check in the same order, so checkAccounts[i] belongs to
        // checks[i]; a missing account fails at the !! assertion.
        checks.forEach {
            checkAccounts.add(
                AppDatabase.getInstance(activity).getBankAccountDao().getById(it.bankAccountId)!!
            )
        }

        val jobName = getString(R.string.appName)

        // baseFontSize is the value set in the most recent onResume.
        CheckPrinter.printChecks(
            activity,
            jobName,
            checks,
            checkAccounts,
            baseFontSize
        ) { printResult ->
            if (printResult) {
                // On success the event is logged, the print count is increased and a review prompt
                // may follow; a false result shows the not-supported toast.
                AppUtils.logEventWithBundle(
                    activity,
                    "Checkbook_PrintCompleted",
                    null
                )
                PrintSupport.incrementPrintCount(activity)
                PrintSupport.promptForReview(activity!!)
            } else {
                AppUtils.showToast(activity, getString(R.string.printingNotSupportedMessage))
            }
        }
    }

    /**
     * Stays 0 until onResume first sets it.
     */
    var baseFontSize: Int = 0

    companion object {
        /**
         * Index 0 selects the date-ascending query.
         */
        const val DEFAULT_SORT = 0
    }
}
