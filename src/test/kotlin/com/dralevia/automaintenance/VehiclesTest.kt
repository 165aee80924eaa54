/*
 * Covers adding, renaming and deleting vehicles through the pencil button's dialog and the
 * spinner. It checks the database, the spinner's selection, currentVehicleId, and that each
 * vehicle keeps its own gas rows and station suggestions. Blank or taken names are refused on both
 * add and rename.
 */
package com.dralevia.automaintenance

import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class VehiclesTest : AppTestBase() {
    /**
     * A getter, so each use finds the spinner in the current activity.
     */
    private val spinner get() = activity.findViewById<Spinner>(R.id.spinnerVehicle)

    /** Taps the pencil and picks 0 add, 1 edit or 2 delete. */
    private fun vehicleAction(item: Int) {
        tap(activity.findViewById(R.id.btnEditVehicle))
        chooseDialogItem(item)
    }

    private fun nameVehicle(name: String) {
        // Fills the dialog's only EditText, then presses its positive button.
        dialogView(EditText::class.java).setText(name)
        pressDialogButton()
    }

    private fun names() = activity.db.getAllVehicles().map { it.name }

    @Test
    fun addedVehicleKeepsItsOwnEntriesApart() {
        activity.db.insertGas(1, "2024-01-01", 10000.0, 10.0, 30.0, true, "Shell")
        vehicleAction(0)
        assertEquals("Vehicle name", dialogView(EditText::class.java).hint.toString())
        nameVehicle("Truck")
        // A new vehicle becomes the selected one, and its gas tab starts empty.
        assertEquals("Truck", spinner.selectedItem)
        val gas = tab(0, GasFragment::class.java)
        assertEquals(listOf("No entries yet."), rows(gas))
        saveGas(gas, "500", "5", "20", "")
        val truck = activity.currentVehicleId
        assertEquals(listOf(500.0), activity.db.getAllGas(truck).map { it.odometer })
        // The first vehicle's station is not suggested for the new vehicle.
        assertEquals(0, gas.findViewById<AutoCompleteTextView>(R.id.actvStation).adapter.count)

        // Selects by index in the name list, because the spinner's order comes from
        // getAllVehicles.
        spinner.setSelection(names().indexOf("My Vehicle"))
        idle()
        // The spinner listener switched currentVehicleId back to vehicle 1.
        assertEquals(1L, activity.currentVehicleId)
        assertTrue(rows(tab(0, GasFragment::class.java)).single().contains("| Odo:10000.0 |"))
    }

    @Test
    fun renameShowsTheNewName() {
        vehicleAction(1)
        assertEquals("My Vehicle", dialogView(EditText::class.java).text.toString())
        nameVehicle("Family Car")
        assertEquals("Family Car", spinner.selectedItem)
        assertEquals(listOf(Vehicle(1, "Family Car")), activity.db.getAllVehicles())
    }

    @Test
    fun deleteShowsTheFirstVehicleLeft() {
        vehicleAction(0); nameVehicle("Truck")
        vehicleAction(2)
        // Deletes the selected vehicle; loadVehicles(-1) then falls back to the first one left.
        assertTrue(dialogTexts().contains("Delete this for good?"))
        pressDialogButton()
        assertEquals(listOf("My Vehicle"), names())
        assertEquals("My Vehicle", spinner.selectedItem)
        assertEquals(1L, activity.currentVehicleId)
    }

    @Test
    fun blankOrTakenNamesAreRefused() {
        vehicleAction(0); nameVehicle("Truck")
        // Covers three cases: a blank add, a duplicate add, and renaming the selected vehicle to a
        // taken name. Each must show the error and leave both names as they were.
        for ((item, name) in listOf(0 to "  ", 0 to "My Vehicle", 1 to "My Vehicle")) {
            // Reset so that a toast from the previous round cannot satisfy the check.
            ShadowToast.reset()
            vehicleAction(item); nameVehicle(name)
            // The name is the assertion message, so a failure names its case.
            assertEquals(name, "Something went wrong", toast())
            assertEquals(listOf("My Vehicle", "Truck"), names())
        }
    }
}
