package org.alvetro.checkwriter.views

import android.os.Bundle
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.check.Payee
import app.ui.listeners.AddPayeeClickListener
import app.ui.listeners.DismissDialogListener
import app.ui.listeners.PayeeItemClickListener
import app.ui.listeners.PayeeRecyclerListener
import app.ui.listeners.PayeeSaveClickListener
import app.ui.listeners.PayeesListUpdater
import java.util.ArrayList
import org.alvetro.checkwriter.R
import org.alvetro.checkwriter.databinding.ActivityPayeesBinding
import org.alvetro.checkwriter.helpers.database.AppDatabase

/**
 * Lists the payees that the check editor suggests. A tap edits one and the button adds one, both
 * in a dialog; a successful save sets RESULT_OK. The editor reloads its suggestions when this
 * screen closes.
 */
class PayeesActivity : AppCompatActivity() {
    lateinit var binding: ActivityPayeesBinding
    lateinit var activity: PayeesActivity
    lateinit var payeesLiveData: LiveData<List<Payee>>

    @JvmField var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayeesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        activity = this
        setTitle(R.string.payeesTitle)

        binding.payeesListView.onItemClickListener = PayeeItemClickListener(this)
        binding.payeesListView.setRecyclerListener(PayeeRecyclerListener.recyclerListener)
        binding.payeesListView.emptyView = binding.emptyView
        binding.addPayeeButton.setOnClickListener(AddPayeeClickListener(this))

        // The updater fills this same list for the adapter, in the order of payeesLiveData.
        val names: MutableList<String> = ArrayList()
        val adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, names)
        binding.payeesListView.adapter = adapter

        payeesLiveData = AppDatabase.getInstance(activity).getPayeeDao().observeAll()
        payeesLiveData.observe(this, PayeesListUpdater(this, names, adapter))
    }

    /**
     * A dialog with the payee's name; Save stores it (new, or the given payee when isEdit).
     */
    fun showPayeeDialog(isEdit: Boolean, payee: Payee?) {
        val payeeEditText = EditText(activity)
        payeeEditText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        payeeEditText.setHint(R.string.payeeNameHint)
        if (payee != null) {
            payeeEditText.setText(payee.payee)
        }
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(if (isEdit) R.string.editPayee else R.string.addPayee)
        builder.setView(payeeEditText)
        builder.setPositiveButton(R.string.savePayee, PayeeSaveClickListener(this, payeeEditText, isEdit, payee))
        builder.setNegativeButton(R.string.cancel, DismissDialogListener.dismissListener)
        builder.create().show()
    }
}
