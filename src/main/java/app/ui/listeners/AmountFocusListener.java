/*
 * When the amount field loses focus, logs an event, reformats the numeric amount, then writes its
 * spoken form into the words field. The spoken form is built from the characters left after
 * filtering the entered text.
 */
package app.ui.listeners;

import android.view.View;

import numbers.DecimalParts;
import numbers.NumberWords;
import databinding.ActivityMainBinding;
import app.checkprint.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import org.alvetro.checkwriter.views.MainActivity;

public final class AmountFocusListener implements View.OnFocusChangeListener
{
	public final MainActivity activity;

	public AmountFocusListener(final MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		final MainActivity self = this.activity;

		Intrinsics.checkNotNullParameter(self, "this$0");

		// Only losing focus matters; gaining focus does nothing.
		if (hasFocus)
			return;

		final MainActivity specified = self.activity;

		if (specified == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}

		AppUtils.logEventWithBundle(specified, "Main_AmountEntered", null);

		// Formatting runs first, so the text read below is the reformatted value.
		self.formatAmountNumbers();

		final ActivityMainBinding binding = self.binding;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The pattern keeps digits, dots and also '|', because '|' inside a character class is a
        // literal. Everything else is removed; for example "$1,234.50" becomes "1234.50".
        final String amountText = binding.amountNumbersEditText.getText().toString().replaceAll("[^0-9|.]", "");

		// If nothing is left, amountInWords stays null and the words field is cleared.
		final boolean amountIsValid = amountText.length() != 0;

		String amountInWords = null;

		if (amountIsValid) {
			final NumberWords.DecimalConverter converter = new NumberWords.DecimalConverter();

			final String integerPart = DecimalParts.integerPart(amountText);
			final String fractions = DecimalParts.fractionDigits(amountText);

			// The result is the converter's words for the integer part, then " and ", then the
			// fraction digits from DecimalParts, then "/100".
			amountInWords = converter.toWords(integerPart) + " and " + fractions + "/100";
        }

		final ActivityMainBinding binding2 = self.binding;

		if (binding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}

		//secondary amount field
		binding2.amountWordsEditText.setText(amountInWords);
	}
}
