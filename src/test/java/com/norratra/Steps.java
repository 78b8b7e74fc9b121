/*
 * Static helpers that act out a user's steps in Robolectric tests: opening a screen, typing,
 * reading text, finding the next started activity and reading the toast a tap produces. pickBrand
 * drives the brand list screen and pickDate the date picker, and both feed the result back to the
 * form.
 */
package com.norratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.norratra.bn.activity.car.CarBrandActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test helper: a user's steps on a screen (typing, tapping, brand list, date picker). */
public final class Steps {

	public static <T extends Activity> T open(Class<T> type) {
		return Robolectric.buildActivity(type).setup().get();
	}

	public static void fill(Activity act, Object... idsAndTexts) {
		// Arguments alternate view id and text, as in fill(act, idA, "x", idB, "y"); an odd count
		// throws when the last text is read.
		for (int i = 0; i < idsAndTexts.length; i += 2)
			((TextView) act.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
	}

	public static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	public static String next(Activity act) {
		Intent started = shadowOf(act).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	public static String toastOf(Activity act, int id) throws InterruptedException {
		// Counting toasts before the click lets the wait tell a new toast from an old one with the
		// same text.
		int shown = ShadowToast.shownToastCount();
		act.findViewById(id).performClick();
		Backend.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	public static void pickBrand(Activity form, int field, int row) throws InterruptedException {
		form.findViewById(field).performClick();
		IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
		CarBrandActivity brands = Robolectric.buildActivity(CarBrandActivity.class, asked.intent).setup().get();
		ListView list = (ListView) brands.findViewById(R.id.lv_brand);
		// Waits until the list has loaded past the wanted row before clicking it.
		Backend.waitFor(() -> list.getAdapter().getCount() > row);
		list.performItemClick(null, row, row);
		// Hands the brand screen's result code and intent back to the form as the system would, so
		// the form's result handling runs.
		shadowOf(form).receiveResult(asked.intent, shadowOf(brands).getResultCode(),
				shadowOf(brands).getResultIntent());
	}

	// month as the picker counts it (0 = January)
	public static void pickDate(Activity form, int field, int year, int month, int day) {
		form.findViewById(field).performClick();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
