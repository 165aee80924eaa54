/*
 * Drives each options menu item through the real activity and checks what the user sees or what
 * leaves the app. That covers the backup and restore toasts, the chooser and send intents for
 * share, the HTML page loaded for print, the about dialog's texts, and the view intent for the tip
 * page.
 */
package com.dralevia.automaintenance

import android.content.Intent
import android.widget.Spinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class OptionsMenuTest : AppTestBase() {

    @Test
    fun backupThenChangeThenRestoreBringsTheOldDataBack() {
        val gas = tab(0, GasFragment::class.java)
        // Written straight to the database; the gas tab shows it only after a reload.
        activity.db.insertGas(1, "2024-01-01", 10000.0, 10.0, 30.0, true, null)
        menu(R.id.action_backup)
        val file = File(activity.getExternalFilesDir(null), MainActivity.BACKUP_FILE_NAME)
        assertEquals("Backup saved to ${file.absolutePath}", toast())

        activity.db.insertGas(1, "2024-01-02", 10300.0, 10.0, 30.0, true, null)
        // Both changes come after the backup, so restore must undo the second fill and the rename.
        activity.db.updateVehicle(1, "Renamed")
        menu(R.id.action_restore)
        assertEquals("Backup restored", toast())
        // The spinner shows the restored name, which shows that loadVehicles ran.
        assertEquals("My Vehicle", activity.findViewById<Spinner>(R.id.spinnerVehicle).selectedItem)
        assertTrue(rows(gas).single().contains("| Odo:10000.0 |"))
    }

    @Test
    fun restoreWithNoBackupGivesTheError() {
        menu(R.id.action_restore)
        // With no backup file present, restore shows the generic error text.
        assertEquals("Something went wrong", toast())
    }

    @Test
    fun shareSendsTheVisibleTabsLog() {
        activity.db.insertOil(1, "2024-02-01", 15000.0, "Oil change", "5W-30", "Jiffy")
        // Shows the oil tab, so currentLog picks the oil log.
        tab(1, OilFragment::class.java)
        menu(R.id.action_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share log", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        // The chooser carries the send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        val log = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(log, log.startsWith("=== Oil / Lube Log - Auto Maintenance Tracker ===\nVehicle: My Vehicle\n"))
        assertTrue(log, log.contains("2024-02-01 | Odo: 15000.0 | Oil change | Jiffy\n  Notes: 5W-30"))
    }

    @Test
    fun printPutsTheVisibleTabsLogOnThePage() {
        // A station containing & checks that the log is HTML-escaped before it is loaded.
        activity.db.insertGas(1, "2024-01-01", 10000.0, 10.0, 30.0, true, "A&B")
        menu(R.id.action_print)
        val page = shadowOf(activity.printWebView).lastLoadDataWithBaseURL.data
        assertTrue(page, page.contains("<pre>=== Gas Fill-up Log - Auto Maintenance Tracker ===\nVehicle: My Vehicle\n"))
        assertTrue(page, page.contains("A&amp;B"))
        // Firing the page-load callbacks runs onPageFinished and so the print call; the test fails
        // only if that throws.
        shadowOf(activity.printWebView).performSuccessfulPageLoadClientCallbacks()
        idle()
    }

    @Test
    fun aboutShowsTextVersionCompanyAndDeveloper() {
        menu(R.id.action_about)
        val shown = dialogTexts().joinToString("\n")
        for (id in listOf(R.string.about, R.string.about_text, R.string.version, R.string.company, R.string.developer)) {
            assertTrue(shown, shown.contains(activity.getString(id)))
        }
    }

    @Test
    fun tipJarOpensTheTipPageInTheBrowser() {
        menu(R.id.action_tip)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(MainActivity.TIP_URL, intent.dataString)
    }
}
