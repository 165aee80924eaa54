/*
 * Records tire service entries for the vehicle currently selected in MainActivity and lists them
 * under an entry form. onViewCreated binds the views, fills in today's date, loads the suggestion
 * adapters and builds the list. saveOrUpdate inserts a row or updates one, depending on editingId,
 * then clears the form and reloads both the list and the suggestions. Tapping an entry loads it
 * into the form in update mode, and a long press deletes it after confirmation. onVehicleChanged
 * resets the form, adapters and list, but does nothing while the fragment is not added.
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

class TiresFragment : Fragment() {
    private lateinit var db: DatabaseHelper
    private lateinit var etDate: TextInputEditText
    private lateinit var etOdometer: TextInputEditText
    private lateinit var actvType: AutoCompleteTextView
    private lateinit var etNotes: TextInputEditText
    private lateinit var actvStation: AutoCompleteTextView
    private lateinit var llEntries: LinearLayout
    private lateinit var btnSave: Button
    /**
     * Id of the entry loaded into the form; null means Save inserts a new row. Tapping an entry
     * sets it, and clear, a successful update or a vehicle change resets it.
     */
    private var editingId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_tires, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must be MainActivity, or this cast throws a ClassCastException; the
        // database is shared from the activity rather than opened here.
        db = (activity as MainActivity).db
        etDate = view.findViewById(R.id.etDate)
        etOdometer = view.findViewById(R.id.etOdometer)
        actvType = view.findViewById(R.id.actvType)
        etNotes = view.findViewById(R.id.etNotes)
        actvStation = view.findViewById(R.id.actvStation)
        llEntries = view.findViewById(R.id.llEntries)
        btnSave = view.findViewById(R.id.btnSave)
        // The date is written as yyyy-MM-dd with a US locale, so the digits are ASCII whatever the
        // device language.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etDate.setOnClickListener { showDatePicker(requireActivity()) { etDate.setText(it) } }
        refreshAdapters()
        btnSave.setOnClickListener { saveOrUpdate() }
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clear() }
        refresh()
    }

    fun onVehicleChanged() {
        if (!isAdded) return
        editingId = null; btnSave.text = getString(R.string.save)
        clear(); refreshAdapters(); refresh()
    }

    private fun refreshAdapters() {
        val vid = (activity as MainActivity).currentVehicleId
        // Suggestions are the distinct types and stations already saved for this vehicle, which is
        // why they are rebuilt after each save and after a vehicle change.
        actvType.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueTireTypes(vid)))
        actvStation.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueStations(vid)))
    }

    private fun saveOrUpdate() {
        val date = etDate.text.toString().trim(); val odoStr = etOdometer.text.toString().trim()
        // Only date and mileage are required; the optional fields are trimmed and stored as null
        // when empty.
        if (date.isEmpty() || odoStr.isEmpty()) { Toast.makeText(context, "Date and Mileage required", Toast.LENGTH_SHORT).show(); return }
        try {
            val vid = (activity as MainActivity).currentVehicleId
            val type = actvType.text.toString().trim().ifEmpty { null }
            val notes = etNotes.text.toString().trim().ifEmpty { null }
            val station = actvStation.text.toString().trim().ifEmpty { null }
            if (editingId != null) {
                db.updateTire(editingId!!, vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
                editingId = null; btnSave.text = getString(R.string.save)
            } else {
                db.insertTire(vid, date, odoStr.toDouble(), type, notes, station)
                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
            }
            clear(); refresh(); refreshAdapters()
        } catch (e: Exception) { Toast.makeText(context, "Error: ${e.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun clear() {
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etOdometer.text?.clear(); actvType.text.clear(); etNotes.text?.clear(); actvStation.text.clear()
        editingId = null; btnSave.text = getString(R.string.save)
    }

    private fun refresh() {
        llEntries.removeAllViews()
        val vid = (activity as MainActivity).currentVehicleId
        val entries = db.getAllTires(vid)
        // An empty vehicle history shows a single placeholder text view, and no listeners are
        // attached.
        if (entries.isEmpty()) { llEntries.addView(TextView(context).apply { text = getString(R.string.no_entries) }); return }
        for (e in entries) {
            val tv = TextView(context).apply {
                // Odometer shows one decimal, so 45210 appears as Odo:45210.0, with the separator
                // following the device's default locale; missing fields show as blanks.
                text = "${e.date} | Odo:${"%.1f".format(e.odometer)} | ${e.type ?: ""} | ${e.station ?: ""}\n  ${e.notes ?: ""}"
                setPadding(0, 8, 0, 8)
                setOnClickListener {
                    editingId = e.id; etDate.setText(e.date); etOdometer.setText(e.odometer.toString())
                    actvType.setText(e.type ?: ""); etNotes.setText(e.notes ?: ""); actvStation.setText(e.station ?: "")
                    btnSave.setText(getString(R.string.update))
                    Toast.makeText(this@TiresFragment.context, "Editing - update fields then tap Update", Toast.LENGTH_SHORT).show()
                }
                setOnLongClickListener {
                    AlertDialog.Builder(requireContext())
                        .setMessage(R.string.confirm_delete)
                        .setPositiveButton("Delete") { _, _ -> db.deleteTire(e.id); if (editingId == e.id) clear(); refresh() }
                        .setNegativeButton("Cancel", null).show()
                    // Returning true consumes the long press, so the tap-to-edit listener does not
                    // also fire.
                    true
                }
            }
            llEntries.addView(tv)
        }
    }

    /**
     * The guard stops onResume from touching the lateinit db before onViewCreated has assigned it;
     * otherwise it reloads the list.
     */
    override fun onResume() { super.onResume(); if (::db.isInitialized) refresh() }
}
