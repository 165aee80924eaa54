package com.dralevia.automaintenance

import android.app.Activity
import android.app.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Opens a date picker on today and hands the date picked to onDate as yyyy-MM-dd, the form every
 * history table stores.
 */
fun showDatePicker(activity: Activity, onDate: (String) -> Unit) {
    val cal = Calendar.getInstance()
    DatePickerDialog(activity, { _, year, month, day ->
        cal.set(year, month, day)
        // Locale.US keeps the digits ASCII whatever the device language, so the stored yyyy-MM-dd
        // text sorts by date.
        onDate(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.time))
    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
}
