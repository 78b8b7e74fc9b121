/*
 * Lets the user pick a date for a text field through the platform date dialog and writes the
 * choice back as yyyy-MM-dd. The two create methods read the field's current text as the starting
 * date and store the target view in shared static fields. The single listener later writes into
 * whichever view the most recent call stored.
 */
package com.cl.util.date;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class CLDatePickerDialog {
	
	private static EditText edittext;
	private static TextView textview;
	
	public static void createDatePickerDialog(Context context, EditText ed) {
		edittext = ed;
		// Clearing the other field sends the listener's output to this view.
		textview = null;
		String time = ed.getText().toString(); 
		int year = CLTime.getTime(CLTime.US_YMD, Calendar.YEAR, time);
		int monthOfYear = CLTime.getTime(CLTime.US_YMD, Calendar.MONTH, time);
		int dayOfMonth = CLTime.getTime(CLTime.US_YMD,  Calendar.DAY_OF_MONTH, time);
		// CLTime.getTime returns the month 1-based but the dialog expects 0-based, so text with
		// month 03 reads as 3 and opens the dialog on index 2.
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, callBack, year, monthOfYear - 1, dayOfMonth);
		datePickerDialog.show();
	}
	
	public static void createDatePickerDialog(Context context, TextView tv) {
		textview = tv;
		edittext = null;
		String time = tv.getText().toString(); 
		int year = CLTime.getTime(CLTime.US_YMD, Calendar.YEAR, time);
		int monthOfYear = CLTime.getTime(CLTime.US_YMD, Calendar.MONTH, time);
		int dayOfMonth = CLTime.getTime(CLTime.US_YMD,  Calendar.DAY_OF_MONTH, time);
		DatePickerDialog datePickerDialog = new DatePickerDialog(context, callBack, year, monthOfYear - 1, dayOfMonth);
		datePickerDialog.show();
	}
	
	private static OnDateSetListener callBack = new OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			if(edittext != null) {
				// The dialog's 0-based month matches what setUnixTimes expects; it returns
				// seconds, which unUnixTimes formats back as yyyy-MM-dd.
				edittext.setText(CLTime.unUnixTimes(CLTime.setUnixTimes(year, monthOfYear, dayOfMonth)+"", CLTime.US_YMD));
			} else {
				textview.setText(CLTime.unUnixTimes(CLTime.setUnixTimes(year, monthOfYear, dayOfMonth)+"", CLTime.US_YMD));
			}
		}
	};
}
