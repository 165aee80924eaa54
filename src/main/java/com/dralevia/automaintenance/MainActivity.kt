/*
 * Runs the main screen: a spinner of vehicles above four history tabs (gas, oil, tires, repairs),
 * plus an options menu for backup, restore, share, print, about and the tip page. onCreate opens
 * the DatabaseHelper, builds the pager and its tab labels, wires the spinner and the edit button,
 * then calls loadVehicles. loadVehicles fills the spinner and pushes the chosen vehicle to each
 * live tab through notifyVehicleChanged. currentVehicleId is the state the tabs share, so any code
 * that changes it must also call notifyVehicleChanged, or the fragments keep showing the old
 * vehicle's rows. The vehicle dialogs end in loadVehicles so that spinner and tabs reload
 * together, and the menu actions read the visible pager page to choose which log to export.
 */
package com.dralevia.automaintenance

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dralevia.automaintenance.databinding.ActivityMainBinding
import com.google.android.material.tabs.TabLayoutMediator
import java.io.File

/**
 * Hosts the four history tabs for the vehicle chosen in the spinner; the fragments read db and
 * currentVehicleId from here.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * Backup and restore both resolve this one name through backupFile, so there is a single
         * backup location.
         */
        const val BACKUP_FILE_NAME = "auto_maintenance_backup.db"
        /** Placeholder address: the real tip page is not known. */
        const val TIP_URL = "https://example.com/tip-jar"
        /**
         * String ids in pager order: 0 gas, 1 oil, 2 tires, 3 repairs. The item count, the tab
         * labels, createFragment, currentLog and printLog's job name all follow this order, so
         * adding a tab means changing each of those branches too.
         */
        private val TAB_TITLES = intArrayOf(R.string.tab_gas, R.string.tab_oil, R.string.tab_tires, R.string.tab_repairs)
    }

    /**
     * Set in onCreate before the pager adapter, so the fragments the adapter creates find it
     * ready.
     */
    lateinit var db: DatabaseHelper
    /** Vehicle 1 is the "My Vehicle" row that every new or upgraded database has. */
    var currentVehicleId: Long = 1
    private lateinit var binding: ActivityMainBinding
    /**
     * Last getAllVehicles result, in the spinner's order. Spinner positions index into it, so it
     * must be replaced together with the spinner adapter, as loadVehicles does.
     */
    private var vehicles: List<Vehicle> = emptyList()
    /** Held until printing is over, as the print framework needs the WebView alive. */
    internal var printWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept ahead of the pager setup, since the fragments read db.
        db = DatabaseHelper(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = TAB_TITLES.size
            // Positions follow TAB_TITLES, and else covers position 3.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> GasFragment()
                1 -> OilFragment()
                2 -> TiresFragment()
                else -> RepairFragment()
            }
        }
        // attach() links the tab strip to the pager; each tab is labelled from TAB_TITLES by its
        // position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()

        // onItemSelected also fires when loadVehicles sets a new adapter or selection; comparing
        // with currentVehicleId keeps that from causing a second refresh.
        binding.spinnerVehicle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes vehicles, which has the same order as the adapter's list of
                // names.
                val chosen = vehicles[position].id
                if (chosen != currentVehicleId) {
                    currentVehicleId = chosen
                    notifyVehicleChanged()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.btnEditVehicle.setOnClickListener { showVehicleDialog() }
        // Starts on vehicle 1; if that id is not in the list, loadVehicles falls back to the first
        // vehicle.
        loadVehicles(currentVehicleId)
    }

    /** Reloads the vehicle list, shows selectId (or the first vehicle) and refreshes every tab. */
    private fun loadVehicles(selectId: Long) {
        vehicles = db.getAllVehicles()
        binding.spinnerVehicle.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, vehicles.map { it.name })
        // indexOfFirst answers -1 when selectId is absent (as with -1 after a delete), and
        // coerceAtLeast(0) turns that into the first vehicle. For example, ids [1, 4] with
        // selectId 7 give index 0, which is vehicle 1.
        val index = vehicles.indexOfFirst { it.id == selectId }.coerceAtLeast(0)
        // getOrNull covers an empty list; in that case the selection and currentVehicleId stay as
        // they were.
        vehicles.getOrNull(index)?.let {
            binding.spinnerVehicle.setSelection(index)
            currentVehicleId = it.id
        }
        // Runs even when the id did not change, so the tabs reload after a rename, restore or
        // delete.
        notifyVehicleChanged()
    }

    private fun notifyVehicleChanged() {
        // Only fragments the FragmentManager holds right now are told; tabs the pager has not
        // created yet are not reached here.
        for (f in supportFragmentManager.fragments) {
            when (f) {
                is GasFragment -> f.onVehicleChanged()
                is OilFragment -> f.onVehicleChanged()
                is TiresFragment -> f.onVehicleChanged()
                is RepairFragment -> f.onVehicleChanged()
            }
        }
    }

    /**
     * null when currentVehicleId matches no loaded vehicle; the edit and delete items then do
     * nothing.
     */
    private fun currentVehicle() = vehicles.firstOrNull { it.id == currentVehicleId }

    private fun showVehicleDialog() {
        // Positions 0, 1 and 2 match the when branches below.
        val items = arrayOf(getString(R.string.add_vehicle), getString(R.string.edit_vehicle), getString(R.string.delete))
        AlertDialog.Builder(this)
            .setTitle(R.string.vehicles)
            .setItems(items) { _, which ->
                when (which) {
                    0 -> askVehicleName(null)
                    1 -> currentVehicle()?.let { askVehicleName(it) }
                    else -> currentVehicle()?.let { confirmDeleteVehicle(it) }
                }
            }
            .show()
    }

    /** Adds a vehicle when vehicle is null, else renames it. */
    private fun askVehicleName(vehicle: Vehicle?) {
        val input = EditText(this).apply {
            setHint(R.string.vehicle_name)
            setText(vehicle?.name ?: "")
        }
        AlertDialog.Builder(this)
            .setTitle(if (vehicle == null) R.string.add_vehicle else R.string.edit_vehicle)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ ->
                val name = input.text.toString().trim()
                // insertVehicle answers -1 on a duplicate name; updateVehicle throws on it.
                val id = try {
                    // The name is trimmed first, so a blank name maps to -1 and takes the same
                    // error path as a duplicate.
                    when {
                        name.isEmpty() -> -1L
                        vehicle == null -> db.insertVehicle(name)
                        else -> { db.updateVehicle(vehicle.id, name); vehicle.id }
                    }
                } catch (e: Exception) {
                    -1L
                }
                // On success, loadVehicles selects the new or renamed vehicle by its id. On
                // failure nothing reloads, and the dialog has already closed.
                if (id == -1L) toast(getString(R.string.error)) else loadVehicles(id)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun confirmDeleteVehicle(vehicle: Vehicle) {
        AlertDialog.Builder(this)
            .setTitle(vehicle.name)
            .setMessage(R.string.confirm_delete)
            .setPositiveButton(R.string.delete) { _, _ ->
                db.deleteVehicle(vehicle.id)
                // -1 matches no id, so loadVehicles selects the first vehicle left.
                loadVehicles(-1)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        // Returning true lets the inflated menu show.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_backup -> backup()
            R.id.action_restore -> restore()
            R.id.action_share -> shareLog()
            R.id.action_print -> printLog()
            R.id.action_about -> showAbout()
            // Opens TIP_URL in whichever app handles ACTION_VIEW for it.
            R.id.action_tip -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(TIP_URL)))
            else -> return super.onOptionsItemSelected(item)
        }
        // Each handled item reports itself as consumed; unknown ids go to the superclass above.
        return true
    }

    /**
     * Lives in the app-specific external files directory, which needs no storage permission.
     */
    private fun backupFile() = File(getExternalFilesDir(null), BACKUP_FILE_NAME)

    private fun backup() {
        val file = backupFile()
        // backupToFile answers whether it succeeded; the success text includes the file's full
        // path.
        toast(if (db.backupToFile(file)) getString(R.string.backup_success, file.absolutePath) else getString(R.string.error))
    }

    private fun restore() {
        val file = backupFile()
        // The existence check means restoreFromFile runs only when a backup is present. Afterwards
        // loadVehicles keeps the current vehicle if the restored data has it, else picks the first
        // one.
        if (file.exists() && db.restoreFromFile(file)) {
            loadVehicles(currentVehicleId)
            toast(getString(R.string.restore_success))
        } else {
            toast(getString(R.string.error))
        }
    }

    /** The log of the tab on screen, for the vehicle shown. */
    private fun currentLog(): String {
        // An empty name is passed when no vehicle matches.
        val name = currentVehicle()?.name ?: ""
        return when (binding.viewPager.currentItem) {
            0 -> db.generateGasLog(currentVehicleId, name)
            1 -> db.generateOilLog(currentVehicleId, name)
            2 -> db.generateTireLog(currentVehicleId, name)
            else -> db.generateRepairLog(currentVehicleId, name)
        }
    }

    private fun shareLog() {
        // The log travels as plain text in EXTRA_TEXT, and the chooser asks which app receives it.
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, currentLog())
        startActivity(Intent.createChooser(send, getString(R.string.share_log)))
    }

    private fun printLog() {
        // The job name joins the app name and the visible tab's title.
        val jobName = "${getString(R.string.app_name)} - ${getString(TAB_TITLES[binding.viewPager.currentItem])}"
        val webView = WebView(this)
        // Printing waits for onPageFinished, because the print adapter needs the loaded page.
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
                printManager.print(jobName, view.createPrintDocumentAdapter(jobName), PrintAttributes.Builder().build())
            }
        }
        // htmlEncode escapes characters such as & and <, so the log prints as text. The pre block
        // keeps its line breaks and spacing.
        webView.loadDataWithBaseURL(null, "<html><body><pre>${TextUtils.htmlEncode(currentLog())}</pre></body></html>", "text/html", "UTF-8", null)
        // The reference keeps the WebView from being collected before the print job ends; the next
        // print replaces it.
        printWebView = webView
    }

    private fun showAbout() {
        // The four strings are joined with a blank line between each.
        val text = listOf(R.string.about_text, R.string.version, R.string.company, R.string.developer).joinToString("\n\n") { getString(it) }
        AlertDialog.Builder(this)
            .setTitle(R.string.about)
            .setMessage(text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun toast(text: String) = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
