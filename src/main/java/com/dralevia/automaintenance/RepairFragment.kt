/*
 * Shows a form for recording repair entries for the vehicle selected in MainActivity, with a list
 * of that vehicle's saved entries below it. Saving sends the form fields to the database helper as
 * an insert or an update. After that the form is cleared, the list is redrawn and the type and
 * station dropdowns are rebuilt. The editingId field picks between insert and update. Tapping a
 * row sets it, and clear, a vehicle change or a finished update reset it. onViewCreated must run
 * first, because every view field is lateinit.
 */
package com.dralevia.automaintenance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RepairFragment : Fragment() {

    private lateinit var db: DatabaseHelper
    internal lateinit var etDate: TextInputEditText
    private lateinit var etOdometer: TextInputEditText
    private lateinit var actvType: AutoCompleteTextView
    private lateinit var etNotes: TextInputEditText
    private lateinit var actvStation: AutoCompleteTextView
    private lateinit var llEntries: LinearLayout
    private lateinit var btnSave: Button
    /**
     * Null means a save inserts a new row; otherwise it holds the id of the row being edited, and
     * a save updates that row.
     */
    private var editingId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_repair, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be a MainActivity, or this cast throws.
        db = (activity as MainActivity).db
        etDate = view.findViewById(R.id.etDate); etOdometer = view.findViewById(R.id.etOdometer)
        actvType = view.findViewById(R.id.actvType); etNotes = view.findViewById(R.id.etNotes)
        actvStation = view.findViewById(R.id.actvStation); llEntries = view.findViewById(R.id.llEntries)
        btnSave = view.findViewById(R.id.btnSave)

        // Locale.US keeps the digits in this date ASCII whatever the device locale is.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        // The string from the picker's callback replaces the field text.
        etDate.setOnClickListener { showDatePicker(requireActivity()) { etDate.setText(it) } }

        refreshAdapters()
        btnSave.setOnClickListener { saveOrUpdate() }
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clear() }
        refresh()
    }

    /**
     * Returns early when the fragment is not attached; otherwise it drops any edit in progress and
     * reloads the suggestions and the list for the new vehicle.
     */
    fun onVehicleChanged() {
        if (!isAdded) return
        editingId = null; btnSave.text = getString(R.string.save); clear(); refreshAdapters(); refresh()
    }

    /**
     * Rebuilt after each save, so a newly used type or station is offered next time.
     */
    private fun refreshAdapters() {
        val vid = (activity as MainActivity).currentVehicleId
        actvType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueRepairTypes(vid)))
        actvStation.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueStations(vid)))
    }

    private fun saveOrUpdate() {
        val date = etDate.text.toString().trim()
        val odoStr = etOdometer.text.toString().trim()
        // Only the date and the mileage are required; the other fields may be left blank.
        if (date.isEmpty() || odoStr.isEmpty()) { Toast.makeText(context, "Date and Mileage required", Toast.LENGTH_SHORT).show(); return }
        try {
            val vid = (activity as MainActivity).currentVehicleId
            // Blank optional fields are passed as null, not as empty strings.
            val type = actvType.text.toString().trim().ifEmpty { null }
            val notes = etNotes.text.toString().trim().ifEmpty { null }
            val station = actvStation.text.toString().trim().ifEmpty { null }
            // The let block ends in an assignment and so yields Unit, never null; the run branch
            // runs only when editingId is null.
            editingId?.let {
                db.updateRepair(it, vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
                editingId = null; btnSave.text = getString(R.string.save)
            } ?: run {
                db.insertRepair(vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
            }
            clear(); refresh(); refreshAdapters()
        } catch (e: Exception) { Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun clear() {
        // The date resets to today, not to blank, so the next entry already meets the date
        // requirement.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())); etOdometer.text?.clear()
        actvType.text.clear(); etNotes.text?.clear(); actvStation.text.clear()
        editingId = null; btnSave.text = getString(R.string.save)
    }

    private fun refresh() {
        // Removing all rows first stops repeated calls from stacking duplicate rows.
        llEntries.removeAllViews()
        val list = db.getAllRepairs((activity as MainActivity).currentVehicleId)
        if (list.isEmpty()) { llEntries.addView(TextView(context).apply { text = getString(R.string.no_entries) }); return }
        list.forEach { e ->
            TextView(context).apply {
                // Prints the odometer with one decimal in the default locale, so 12345.67 shows as
                // "Odo:12345.7"; missing fields leave empty gaps between the bars.
                text = "${e.date} | Odo:${String.format("%.1f", e.odometer)} | ${e.type ?: ""} | ${e.station ?: ""}\n  ${e.notes ?: ""}"
                setPadding(0, 8, 0, 8)
                // Tap loads the entry into the form for editing
                setOnClickListener {
                    // Double.toString puts 12345.0 in the field as "12345.0".
                    editingId = e.id; etDate.setText(e.date); etOdometer.setText("${e.odometer}"); actvType.setText(e.type ?: ""); etNotes.setText(e.notes ?: ""); actvStation.setText(e.station ?: "")
                    btnSave.text = getString(R.string.update); Toast.makeText(context, "Editing - update fields then tap Update", Toast.LENGTH_SHORT).show()
                }
                // Long press asks to delete the entry
                setOnLongClickListener {
                    // The form is cleared if the deleted row was the one being edited, so
                    // editingId does not keep a removed id; returning true consumes the long
                    // press, so the tap handler does not also fire.
                    AlertDialog.Builder(requireContext()).setMessage(R.string.confirm_delete)
                        .setPositiveButton("Delete") { _, _ -> db.deleteRepair(e.id); if (editingId == e.id) clear(); refresh() }
                        .setNegativeButton("Cancel", null).show(); true
                }
                llEntries.addView(this)
            }
        }
    }

    /**
     * The db check skips the redraw when onViewCreated has not yet run.
     */
    override fun onResume() { super.onResume(); if (::db.isInitialized) { refresh() } }
}
