/*
 * Records oil service entries for the vehicle selected in MainActivity, with a form to add or edit
 * entries and a list to browse and delete them. onViewCreated binds the views, then loads
 * autocomplete suggestions and the list from the activity's DatabaseHelper. saveOrUpdate writes
 * through insertOil or updateOil depending on editingId, then clears the form and reloads both.
 * editingId holds the edit state: tapping a list row sets it and switches the button to Update,
 * while clear, a successful update and a vehicle change reset it. The host must be a MainActivity,
 * since the database and currentVehicleId both come from it.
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

class OilFragment : Fragment() {

    private lateinit var db: DatabaseHelper
    private lateinit var etDate: TextInputEditText
    private lateinit var etOdometer: TextInputEditText
    private lateinit var actvType: AutoCompleteTextView
    private lateinit var etNotes: TextInputEditText
    private lateinit var actvStation: AutoCompleteTextView
    private lateinit var llEntries: LinearLayout
    private lateinit var btnSave: Button
    /**
     * Id of the row loaded into the form; null means Save inserts a new entry.
     */
    private var editingId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_oil, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast fails if the host is not a MainActivity; the database helper is borrowed from
        // the activity, not opened here.
        db = (activity as MainActivity).db
        etDate = view.findViewById(R.id.etDate)
        etOdometer = view.findViewById(R.id.etOdometer)
        actvType = view.findViewById(R.id.actvType)
        etNotes = view.findViewById(R.id.etNotes)
        actvStation = view.findViewById(R.id.actvStation)
        llEntries = view.findViewById(R.id.llEntries)
        btnSave = view.findViewById(R.id.btnSave)

        // Defaults to today in year-month-day form; Locale.US keeps the digits ASCII whatever the
        // device locale.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etDate.setOnClickListener { showDatePicker(requireActivity()) { etDate.setText(it) } }
        refreshAdapters()
        btnSave.setOnClickListener { saveOrUpdate() }
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clear() }
        refresh()
    }

    /**
     * Drops any edit in progress, since the loaded row belongs to the previous vehicle, then
     * reloads suggestions and the list for the new one.
     */
    fun onVehicleChanged() {
        if (!isAdded) return
        editingId = null
        btnSave.text = getString(R.string.save)
        clear()
        refreshAdapters()
        refresh()
    }

    private fun refreshAdapters() {
        val vid = (activity as MainActivity).currentVehicleId
        // Suggestions come from this vehicle's past entries, so they are rebuilt after each save
        // and on a vehicle change.
        actvType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueServiceTypes(vid)))
        actvStation.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueStations(vid)))
    }

    private fun saveOrUpdate() {
        val date = etDate.text.toString().trim()
        val odoStr = etOdometer.text.toString().trim()
        // Only date and mileage are required; the other fields may be blank.
        if (date.isEmpty() || odoStr.isEmpty()) {
            Toast.makeText(context, "Date and Mileage required", Toast.LENGTH_SHORT).show(); return
        }
        try {
            val vid = (activity as MainActivity).currentVehicleId
            // Blank optional fields are stored as null rather than empty strings.
            val type = actvType.text.toString().trim().ifEmpty { null }
            val notes = etNotes.text.toString().trim().ifEmpty { null }
            val station = actvStation.text.toString().trim().ifEmpty { null }

            if (editingId != null) {
                db.updateOil(editingId!!, vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
                editingId = null
                btnSave.text = getString(R.string.save)
            } else {
                db.insertOil(vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
            }
            clear()
            refresh()
            // Rebuilt after saving so that a newly typed type or station shows up as a suggestion.
            refreshAdapters()
        } catch (e: Exception) {
            Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun clear() {
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etOdometer.text?.clear()
        actvType.text.clear()
        etNotes.text?.clear()
        actvStation.text.clear()
        // Resetting here means any clear also leaves edit mode.
        editingId = null
        btnSave.text = getString(R.string.save)
    }

    private fun refresh() {
        llEntries.removeAllViews()
        val vid = (activity as MainActivity).currentVehicleId
        val entries = db.getAllOil(vid)
        if (entries.isEmpty()) {
            llEntries.addView(TextView(context).apply { text = getString(R.string.no_entries) })
            return
        }
        for (e in entries) {
            val tv = TextView(context).apply {
                // An odometer of 12345 shows as Odo:12345.0; a missing type, station or note shows
                // as an empty segment.
                text = "${e.date} | Odo:${"%.1f".format(e.odometer)} | ${e.serviceType ?: ""} | ${e.station ?: ""}\n  ${e.notes ?: ""}"
                setPadding(0, 8, 0, 8)
                // Tapping an entry loads it into the form for editing
                setOnClickListener {
                    editingId = e.id
                    etDate.setText(e.date)
                    etOdometer.setText(e.odometer.toString())
                    actvType.setText(e.serviceType ?: "")
                    etNotes.setText(e.notes ?: "")
                    actvStation.setText(e.station ?: "")
                    btnSave.text = getString(R.string.update)
                    Toast.makeText(context, "Editing - update fields then tap Update", Toast.LENGTH_SHORT).show()
                }
                setOnLongClickListener {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.confirm_delete)
                        .setPositiveButton("Delete") { _, _ ->
                            db.deleteOil(e.id)
                            // If the deleted row was loaded in the form, clearing it stops a later
                            // Update from targeting a row that no longer exists.
                            if (editingId == e.id) clear()
                            refresh()
                        }
                        .setNegativeButton("Cancel", null).show()
                    // Returning true consumes the long press, so the tap handler does not also
                    // load the row.
                    true
                }
            }
            llEntries.addView(tv)
        }
    }

    override fun onResume() {
        super.onResume()
        // The guard skips the reload while the lateinit db is not yet bound; otherwise the list is
        // reloaded on each return to the screen.
        if (::db.isInitialized) refresh()
    }
}
