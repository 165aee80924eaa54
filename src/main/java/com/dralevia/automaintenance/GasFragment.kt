/*
 * Records fuel fill-ups for the vehicle currently selected in MainActivity, using one form that
 * both adds new entries and edits existing ones. Which of the two it does depends on editingId:
 * null means Save inserts, while a stored id makes the button read Update and overwrites that row.
 * After every write or delete, the form is cleared and the entry list is reloaded from
 * DatabaseHelper, along with the summary line and, after saves, the station suggestions.
 * onViewCreated must run first because it binds db and every view that the other methods use.
 */
package com.dralevia.automaintenance

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GasFragment : Fragment() {
    private lateinit var db: DatabaseHelper
    lateinit var etDate: TextInputEditText
    private lateinit var etOdometer: TextInputEditText
    private lateinit var etGallons: TextInputEditText
    private lateinit var etCost: TextInputEditText
    private lateinit var cbFullTank: CheckBox
    private lateinit var actvStation: AutoCompleteTextView
    private lateinit var tvCalc: TextView
    private lateinit var llEntries: LinearLayout
    private lateinit var btnSave: Button

    /**
     * Holds the database id of the row being edited, or null when adding. Tapping a list entry
     * sets it, and clearForm, onVehicleChanged and a successful update reset it.
     */
    private var editingId: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gas, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be MainActivity or this cast throws. The fragment reuses that activity's
        // database helper and its currentVehicleId.
        db = (activity as MainActivity).db

        etDate = view.findViewById(R.id.etDate)
        etOdometer = view.findViewById(R.id.etOdometer)
        etGallons = view.findViewById(R.id.etGallons)
        etCost = view.findViewById(R.id.etCost)
        cbFullTank = view.findViewById(R.id.cbFullTank)
        actvStation = view.findViewById(R.id.actvStation)
        tvCalc = view.findViewById(R.id.tvCalc)
        llEntries = view.findViewById(R.id.llEntries)
        btnSave = view.findViewById(R.id.btnSave)

        // Defaults to today's date as yyyy-MM-dd. Locale.US keeps the digits ASCII whatever the
        // device language.
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etDate.setOnClickListener { showDatePicker(requireActivity()) { etDate.setText(it) } }

        refreshStationAdapter()

        btnSave.setOnClickListener { saveOrUpdate() }
        view.findViewById<Button>(R.id.btnClear).setOnClickListener { clearForm() }

        refreshList()
    }

    /** Resets the form and reloads stations and entries for the active vehicle. */
    fun onVehicleChanged() {
        // If the fragment is not attached, the lateinit views may be unbound and touching them
        // would throw, so it returns early.
        if (!isAdded) return
        // Cancel any edit in progress.
        editingId = null
        btnSave.text = getString(R.string.save)
        clearForm()
        refreshStationAdapter()
        refreshList()
    }

    private fun refreshStationAdapter() {
        val vid = (activity as MainActivity).currentVehicleId
        // Suggestions are only the stations already stored for this vehicle, so the list is
        // rebuilt after each save to include a newly typed station.
        actvStation.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, db.getUniqueStations(vid)))
    }

    private fun saveOrUpdate() {
        val date = etDate.text.toString().trim()
        val odoS = etOdometer.text.toString().trim()
        val galS = etGallons.text.toString().trim()
        val costS = etCost.text.toString().trim()

        // Station and the full-tank box are optional, so only these four fields are checked for
        // blank input.
        if (date.isEmpty() || odoS.isEmpty() || galS.isEmpty() || costS.isEmpty()) {
            Toast.makeText(context, "Date, Odometer, Gallons and Cost are required", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            val odo = odoS.toDouble()
            val gal = galS.toDouble()
            val cost = costS.toDouble()
            val station = actvStation.text.toString().trim().ifEmpty { null }
            val vid = (activity as MainActivity).currentVehicleId

            if (editingId == null) {
                db.insertGas(vid, date, odo, gal, cost, cbFullTank.isChecked, station)
                // The MPG shown is taken from the last calculated entry, which assumes the list
                // ends with the newest fill. An empty list passes 0.0.
                val calc = db.getGasWithCalculations(vid).lastOrNull()
                showMpgDialog(calc?.mpg ?: 0.0)
            } else {
                db.updateGas(editingId!!, vid, date, odo, gal, cost, cbFullTank.isChecked, station)
                Toast.makeText(context, "Updated", Toast.LENGTH_SHORT).show()
                editingId = null
                btnSave.text = getString(R.string.save)
            }
            clearForm()
            refreshList()
            refreshStationAdapter()
        } catch (e: Exception) {
            Toast.makeText(context, "Invalid number: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showMpgDialog(mpg: Double) {
        // Zero or negative MPG shows the N/A text. A value like 31.46 is shown as "31.5".
        val text = if (mpg > 0) String.format("%.1f", mpg) else "N/A (first fill or zero miles)"
        val view = TextView(requireContext()).apply {
            this.text = text
            textSize = 48f
            gravity = Gravity.CENTER
            setPadding(40, 40, 40, 40)
        }
        AlertDialog.Builder(requireContext())
            .setTitle("MPG")
            .setView(view)
            .setPositiveButton("OK", null)
            .setCancelable(true)
            .create()
            .show()
    }

    private fun clearForm() {
        etDate.setText(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()))
        etOdometer.text?.clear()
        etGallons.text?.clear()
        etCost.text?.clear()
        // New entries default to a full tank.
        cbFullTank.isChecked = true
        actvStation.text.clear()
        editingId = null
        btnSave.text = getString(R.string.save)
    }

    private fun refreshList() {
        llEntries.removeAllViews()
        val vid = (activity as MainActivity).currentVehicleId
        // Reversed so the newest entry is drawn at the top, matching the oldest-first order
        // assumed at the insert.
        val all = db.getGasWithCalculations(vid).reversed()
        if (all.isEmpty()) {
            // With no entries, the summary line is also emptied so it never shows figures for
            // another vehicle.
            val tv = TextView(context); tv.text = getString(R.string.no_entries); llEntries.addView(tv); tvCalc.text = ""; return
        }
        all.forEach { gc ->
            val e = gc.entry
            val tv = TextView(context)
            tv.text = "${e.date} | Odo:${String.format("%.1f", e.odometer)} | ${String.format("%.3f", e.gallons)}g | $${String.format("%.2f", e.cost)} | Miles:${String.format("%.1f", gc.miles)} | MPG:${String.format("%.1f", gc.mpg)} | PPG:$${String.format(Locale.US, "%.3f", gc.ppg)} | ${e.station ?: ""}"
            tv.setPadding(0, 8, 0, 8)
            // Tapping only loads the entry into the form and switches to update mode. Nothing is
            // written until the button is pressed.
            tv.setOnClickListener {
                editingId = e.id
                etDate.setText(e.date)
                etOdometer.setText(e.odometer.toString())
                etGallons.setText(e.gallons.toString())
                etCost.setText(e.cost.toString())
                cbFullTank.isChecked = e.fullTank
                actvStation.setText(e.station ?: "")
                btnSave.text = getString(R.string.update)
                Toast.makeText(context, "Editing entry - change fields and tap Update", Toast.LENGTH_SHORT).show()
            }
            tv.setOnLongClickListener {
                AlertDialog.Builder(requireContext())
                    .setMessage(R.string.confirm_delete)
                    .setPositiveButton("Delete") { _, _ ->
                        db.deleteGas(e.id)
                        // If the deleted row was being edited, the form is reset so a later Update
                        // cannot target an id that no longer exists.
                        if (editingId == e.id) clearForm()
                        refreshList()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
                // Returning true consumes the long press, so the tap listener does not also start
                // an edit.
                true
            }
            llEntries.addView(tv)
        }
        // After the reversal, the first element is the newest fill, and its figures feed the
        // summary.
        val last = all.firstOrNull()
        if (last != null) tvCalc.text = "Last: Miles ${String.format("%.1f", last.miles)} | MPG ${String.format("%.1f", last.mpg)} | PPG $${String.format(Locale.US, "%.3f", last.ppg)}"
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list whenever the fragment returns to the foreground. The check avoids using
        // db before onViewCreated has assigned it.
        if (::db.isInitialized) refreshList()
    }
}
