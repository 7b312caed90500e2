/*
 * On a tap in the payee list, looks up the payee at that position in the activity's live payee
 * list and opens the payee dialog in edit mode for it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.check.Payee;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.PayeesActivity;

public final class PayeeItemClickListener implements AdapterView.OnItemClickListener
{
	public final PayeesActivity activity;

	public PayeeItemClickListener(final PayeesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent,
							final View view,
							final int position,
							final long id)
	{
		final PayeesActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		final LiveData<List<Payee>> payeesLiveData = self.payeesLiveData;

		if (payeesLiveData == null) {
			Intrinsics.throwUninitializedPropertyAccessException("payeesLiveData");
			throw null;
		}

		final List<Payee> currentPayees = payeesLiveData.getValue();

		// The position indexes the LiveData's current value, so the list view must show payees in
		// that list's order. A null value, meaning no list has been set yet, makes the tap do
		// nothing.
		final Payee payee = currentPayees != null ? currentPayees.get(position) : null;

		if (payee == null)
			return;

		self.showPayeeDialog(true, payee);
	}
}
