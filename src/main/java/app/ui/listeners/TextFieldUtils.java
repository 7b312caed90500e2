package app.ui.listeners;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.text.StringsKt;

public final class TextFieldUtils
{
	/**
	 * Returns the trimmed text of a TextInputEditText
	 */
	public static String getTrimmedText(final TextInputEditText input)
	{
		// A field that is empty or all whitespace gives an empty string.
		return StringsKt.trim(String.valueOf(input.getText())).toString();
	}
}
