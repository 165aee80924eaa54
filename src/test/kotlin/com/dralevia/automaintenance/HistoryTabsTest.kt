/*
 * Exercises the four history tabs through their widgets: save, list, tap to edit, long press to
 * delete, Clear, required fields, suggestions and the date picker. Gas has its own tests for the
 * mpg dialog and the calculation line. Oil, tires and repairs share one scenario, serviceCycle,
 * which runs with each tab's index, a default type the tab must suggest, and a reader for its
 * stored rows.
 */
package com.dralevia.automaintenance

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class HistoryTabsTest : AppTestBase() {

    /**
     * Reads every item in the field's adapter, which are the suggestions it offers.
     */
    private fun suggestions(root: View, id: Int): List<String> {
        val adapter = root.findViewById<AutoCompleteTextView>(id).adapter
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    @Test
    fun gasSaveShowsMpgListsNewestFirstAndOffersStations() {
        val gas = tab(0, GasFragment::class.java)
        saveGas(gas, "10000", "10", "30", "Shell")
        // The first fill has nothing to compare with, so the dialog shows the N/A text.
        assertEquals(listOf("MPG", "N/A (first fill or zero miles)"), dialogTexts())
        saveGas(gas, "10300", "10", "35", "Shell")
        // 300 miles on 10 gallons gives 30.0 mpg.
        assertEquals(listOf("MPG", "30.0"), dialogTexts())

        val rows = rows(gas)
        // Newest odometer first; $35 over 10 gallons gives PPG $3.500.
        assertTrue(rows[0], rows[0].endsWith("| Odo:10300.0 | 10.000g | $35.00 | Miles:300.0 | MPG:30.0 | PPG:$3.500 | Shell"))
        assertTrue(rows[1], rows[1].contains("| Odo:10000.0 |"))
        assertTrue(text(gas, R.id.tvCalc).startsWith("Last: Miles 300.0 | MPG 30.0 | PPG $3.500"))
        // A station typed twice is suggested once.
        assertEquals(listOf("Shell"), suggestions(gas, R.id.actvStation))
    }

    @Test
    fun gasRowTapEditsAndLongPressDeletes() {
        val gas = tab(0, GasFragment::class.java)
        saveGas(gas, "10000", "10", "30", "")
        tap(row(gas, 0))
        // Tapping a row loads it into the form and turns Save into Update.
        assertEquals("10000.0", text(gas, R.id.etOdometer))
        assertEquals("Update", text(gas, R.id.btnSave))
        type(gas, R.id.etCost, "40")
        tap(gas.findViewById(R.id.btnSave))
        assertEquals("Updated", toast())
        // After an update, the form goes back to Save mode.
        assertEquals("Save", text(gas, R.id.btnSave))
        assertEquals(40.0, activity.db.getAllGas(1).single().cost, 0.0)

        row(gas, 0).performLongClick()
        pressDialogButton()
        assertEquals(listOf("No entries yet."), rows(gas))
        // With no rows left, the calculation line is emptied.
        assertEquals("", text(gas, R.id.tvCalc))
        assertTrue(activity.db.getAllGas(1).isEmpty())
    }

    @Test
    fun gasClearEmptiesFormAndMissingFieldSavesNothing() {
        val gas = tab(0, GasFragment::class.java)
        type(gas, R.id.etOdometer, "10000"); type(gas, R.id.etGallons, "10")
        // Unchecked so the test can show that Clear resets it to checked.
        gas.findViewById<CheckBox>(R.id.cbFullTank).isChecked = false
        tap(gas.findViewById(R.id.btnClear))
        assertEquals("", text(gas, R.id.etOdometer))
        assertEquals("", text(gas, R.id.etGallons))
        assertTrue(gas.findViewById<CheckBox>(R.id.cbFullTank).isChecked)

        // A blank gallons field blocks the save, and the toast names every required field.
        saveGas(gas, "10000", "", "30", "")
        assertEquals("Date, Odometer, Gallons and Cost are required", toast())
        assertTrue(activity.db.getAllGas(1).isEmpty())
    }

    /** Save, list with notes, suggestions, tap to edit, long press to delete, Clear, required fields. */
    private fun serviceCycle(index: Int, fragment: Class<out Fragment>, defaultType: String, stored: () -> List<Any>) {
        val view = tab(index, fragment)
        type(view, R.id.etOdometer, "5000"); type(view, R.id.actvType, "Custom"); type(view, R.id.etNotes, "left side"); type(view, R.id.actvStation, "Corner Garage")
        tap(view.findViewById(R.id.btnSave))
        assertEquals("Saved", toast())
        // Notes appear on a second, indented line under the row.
        assertTrue(rows(view)[0], rows(view)[0].endsWith("| Odo:5000.0 | Custom | Corner Garage\n  left side"))
        assertTrue(suggestions(view, R.id.actvType).containsAll(listOf(defaultType, "Custom")))
        assertEquals(listOf("Corner Garage"), suggestions(view, R.id.actvStation))

        tap(row(view, 0))
        assertEquals("Update", text(view, R.id.btnSave))
        assertEquals("left side", text(view, R.id.etNotes))
        type(view, R.id.etOdometer, "5100")
        tap(view.findViewById(R.id.btnSave))
        assertEquals("Updated", toast())
        assertTrue(rows(view)[0].contains("| Odo:5100.0 |"))

        row(view, 0).performLongClick()
        pressDialogButton()
        assertEquals(listOf("No entries yet."), rows(view))

        // Clear must empty the notes. Saving is then refused twice, first with no odometer and
        // then with the date erased, and nothing is stored.
        type(view, R.id.etNotes, "draft")
        tap(view.findViewById(R.id.btnClear))
        assertEquals("", text(view, R.id.etNotes))
        tap(view.findViewById(R.id.btnSave))
        assertEquals("Date and Mileage required", toast())
        type(view, R.id.etOdometer, "5200"); type(view, R.id.etDate, "")
        tap(view.findViewById(R.id.btnSave))
        assertEquals("Date and Mileage required", toast())
        assertTrue(stored().isEmpty())
    }

    @Test
    fun oilServiceCycle() = serviceCycle(1, OilFragment::class.java, "Oil change") { activity.db.getAllOil(1) }

    @Test
    fun tireServiceCycle() = serviceCycle(2, TiresFragment::class.java, "Rotation") { activity.db.getAllTires(1) }

    @Test
    fun repairCycle() = serviceCycle(3, RepairFragment::class.java, "Engine") { activity.db.getAllRepairs(1) }

    @Test
    fun dateFieldOpensPickerOnTodayAndTakesThePick() {
        val repair = tab(3, RepairFragment::class.java)
        tap(repair.findViewById(R.id.etDate))
        // Tapping the date field opens a DatePickerDialog, which is the latest dialog.
        val picker = dialog() as DatePickerDialog
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), picker.datePicker.year)
        picker.updateDate(2024, Calendar.MARCH, 5)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The pick is written as yyyy-MM-dd, so March (month index 2) appears as 03.
        assertEquals("2024-03-05", text(repair, R.id.etDate))
    }
}
