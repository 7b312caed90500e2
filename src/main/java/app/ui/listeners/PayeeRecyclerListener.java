/*
 * When the list moves a row view to its scrap heap for reuse, clears any focus it holds so the
 * reused row does not keep it.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.AbsListView;

import org.alvetro.checkwriter.views.PayeesActivity;

public final class PayeeRecyclerListener implements AbsListView.RecyclerListener
{
	public static final PayeeRecyclerListener recyclerListener =
			new PayeeRecyclerListener();

	@Override
	public final void onMovedToScrapHeap(View view)
	{
		boolean hasFocus = view.hasFocus();
		if (hasFocus)
			view.clearFocus();
    }
}
