/*
 * Shows the stored bank accounts in a list that follows the database. The DAO's observeAll gives a
 * LiveData, and BankAccountsObserver refills the labels list that the ArrayAdapter reads. Taps go
 * to BankAccountItemClickListener and the add button to AddBankAccountClickListener, both given
 * this activity. A long press opens a context menu with one delete item, which finds the account
 * by its list position in the LiveData's current value and asks for confirmation before
 * ConfirmDialogListener acts.
 */
package org.alvetro.checkwriter.views

import android.content.Intent
import android.os.Bundle
import android.provider.BaseColumns
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.check.BankAccount
import app.checkprint.AppUtils
import app.ui.listeners.AddBankAccountClickListener
import app.ui.listeners.BankAccountItemClickListener
import app.ui.listeners.BankAccountsObserver
import app.ui.listeners.ConfirmDialogListener
import app.ui.listeners.ScrapHeapClearFocusListener
import java.util.ArrayList
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.databinding.ActivityBankAccountsBinding
import org.alvetro.checkwriter.helpers.database.AppDatabase

/**
 * Lists the bank accounts by nickname (or bank name). A tap opens one for editing, a long press
 * offers to delete it, and the button adds a new one.
 */
class BankAccountsActivity : AppCompatActivity() {
    lateinit var binding: ActivityBankAccountsBinding
    /**
     * Set to this in onCreate and used as the Context for the adapter, the database, logging and
     * dialogs.
     */
    lateinit var activity: BankAccountsActivity
    /**
     * onContextItemSelected also reads this to map a menu position back to an account through its
     * current value, which works only while the list rows and this value are in the same order.
     */
    lateinit var bankAccountsLiveData: LiveData<List<BankAccount>>

    @JvmField var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        setTitle(R.string.manageBankAccounts)

        binding.bankAccountsListView.onItemClickListener = BankAccountItemClickListener(this)
        binding.bankAccountsListView.setRecyclerListener(ScrapHeapClearFocusListener.instance)
        // ListView shows emptyView in place of rows while the adapter holds no items, such as
        // before the first load or after the last account is deleted.
        binding.bankAccountsListView.emptyView = binding.emptyView
        binding.addBankAccountButton.setOnClickListener(AddBankAccountClickListener(this))

        // The observer fills this same list for the adapter, in the order of bankAccountsLiveData.
        val labels: MutableList<String> = ArrayList()
        val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels)
        binding.bankAccountsListView.adapter = adapter

        bankAccountsLiveData = AppDatabase.getInstance(activity).getBankAccountDao().observeAll()
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        bankAccountsLiveData.observe(this, BankAccountsObserver(this, labels, adapter))
        // Without this, a long press on a row would not call onCreateContextMenu.
        registerForContextMenu(binding.bankAccountsListView)
    }

    override fun onCreateContextMenu(menu: ContextMenu, view: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        // This is the only item, and onContextItemSelected acts on nothing but R.id.delete.
        menu.add(Menu.NONE, R.id.delete, Menu.NONE, R.string.deleteBankAccount)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // The menu was registered on the ListView, so menuInfo is an AdapterContextMenuInfo that
        // carries the row's position.
        val info = item.menuInfo as AdapterView.AdapterContextMenuInfo
        // This is null while the LiveData has not delivered a list yet, and the item then falls
        // through.
        val bankAccount = bankAccountsLiveData.value?.get(info.position)
        if (item.itemId == R.id.delete && bankAccount != null) {
            AppUtils.logEventWithBundle(activity, "BankAccounts_Delete", null)
            confirmDelete(bankAccount)
            return true
        }
        // Other items and a null account go to the default handling.
        return super.onContextItemSelected(item)
    }

    /**
     * Asks before deleting; ConfirmDialogListener kind 0 deletes the account and clears the
     * default-account preference when it pointed at it.
     */
    fun confirmDelete(bankAccount: BankAccount) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.deleteBankAccountConfirmMessage)
        builder.setPositiveButton(R.string.ok, ConfirmDialogListener(this, bankAccount, 0))
        // Cancel has no listener, so it only closes the dialog.
        builder.setNegativeButton(R.string.cancel, null)
        builder.create().show()
    }

    /**
     * Opens the account for editing; ManageBankAccountActivity reads its id from the _id extra.
     */
    fun onBankAccountClicked(bankAccount: BankAccount) {
        AppUtils.logEventWithBundle(activity, "BankAccounts_Edit", null)
        val intent = Intent(activity, ManageBankAccountActivity::class.java)
        // rowId must be put as a Long, because getLongExtra returns its -1 default for any other
        // type, and that screen treats -1 as a new account.
        intent.putExtra(BaseColumns._ID, bankAccount.rowId)
        startActivity(intent)
    }
}
