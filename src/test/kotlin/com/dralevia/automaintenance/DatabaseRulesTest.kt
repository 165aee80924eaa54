/*
 * Checks DatabaseHelper rules directly, on data written before the activity starts, or without
 * starting it: the mileage figures of getGasWithCalculations, the merging of default and stored
 * suggestions, and the upgrade of a version 1 database. setUp is emptied so MainActivity does not
 * create the database first. Only the upgrade test calls launch, after it has written its own
 * old-schema file.
 */
package com.dralevia.automaintenance

import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DatabaseRulesTest : AppTestBase() {
    /**
     * lazy, so the helper is built when a test first uses it, not during setup.
     */
    private val db by lazy { DatabaseHelper(RuntimeEnvironment.getApplication()) }

    /** These tests build their data before the app starts, if it starts at all. */
    override fun setUp() {}

    @Test
    fun mileageFiguresFollowOdometerOrderPerVehicle() {
        // Rows go in out of date and odometer order, and one row belongs to vehicle 2, so the
        // expected figures show sorting by odometer and filtering by vehicle.
        db.insertGas(1, "2024-01-03", 10600.0, 0.0, 0.0, true, null)
        db.insertGas(1, "2024-01-01", 10000.0, 10.0, 30.0, true, null)
        db.insertGas(1, "2024-01-04", 10600.0, 5.0, 20.0, false, null)
        db.insertGas(1, "2024-01-02", 10300.0, 10.0, 35.0, true, null)
        db.insertGas(2, "2024-01-02", 50000.0, 10.0, 35.0, true, null)
        // In ascending odometer order: 10000 gives 0 miles and ppg 30/10 = 3.0. 10300 gives 300
        // miles, 300/10 = 30 mpg and 35/10 = 3.5 ppg. The zero-gallon 10600 row gives 300 miles
        // but 0 mpg and 0 ppg. The other 10600 row gives 0 miles, 0 mpg and 20/5 = 4.0 ppg.
        val figures = db.getGasWithCalculations(1).map { Triple(it.miles, it.mpg, it.ppg) }
        // First fill, a normal fill, a zero-gallon fill, then a repeated reading.
        assertEquals(listOf(Triple(0.0, 0.0, 3.0), Triple(300.0, 30.0, 3.5), Triple(300.0, 0.0, 0.0), Triple(0.0, 0.0, 4.0)), figures)
    }

    @Test
    fun suggestionsMergeDefaultsWithThisVehiclesOwnValues() {
        val d = "2024-01-01"
        db.insertOil(1, d, 1.0, "Lube", null, "Shell")
        db.insertOil(1, d, 1.0, "synthetic", null, "")
        db.insertOil(2, d, 1.0, "Other car", null, "Exxon")
        db.insertTire(1, d, 1.0, "Alignment", null, "Tire Shop")
        db.insertRepair(1, d, 1.0, "Brakes", null, "Shell")
        db.insertGas(1, d, 1.0, 1.0, 1.0, true, "BP")
        // Each list mixes the built-in defaults with this vehicle's own values, without repeats
        // and sorted case-sensitively, so "synthetic" follows "Oil change". Vehicle 2's values and
        // the empty station string are absent, and stations come from all four tables.
        assertEquals(listOf("Lube", "Oil change", "synthetic"), db.getUniqueServiceTypes(1))
        assertEquals(listOf("Alignment", "Flat repair", "New tire purchase", "Rotation", "Snow Tire swap"), db.getUniqueTireTypes(1))
        assertEquals(listOf("Body", "Brakes", "Engine", "Lights"), db.getUniqueRepairTypes(1))
        assertEquals(listOf("BP", "Shell", "Tire Shop"), db.getUniqueStations(1))
    }

    @Test
    fun version1DatabaseIsUpgradedWithItsRowsUnderVehicle1() {
        val file = RuntimeEnvironment.getApplication().getDatabasePath(DatabaseHelper.DATABASE_NAME)
        file.parentFile!!.mkdirs()
        // Builds the version 1 schema by hand: four tables with no vehicle column and no vehicles
        // table, then one gas row and one row in each other table.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE gas_fillups (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, odometer REAL NOT NULL, gallons REAL NOT NULL, cost REAL NOT NULL, full_tank INTEGER DEFAULT 1, station TEXT)")
            v1.execSQL("CREATE TABLE oil_services (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, odometer REAL NOT NULL, service_type TEXT, notes TEXT, station TEXT)")
            v1.execSQL("CREATE TABLE tire_services (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, odometer REAL NOT NULL, type TEXT, notes TEXT, station TEXT)")
            v1.execSQL("CREATE TABLE repairs (_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT NOT NULL, odometer REAL NOT NULL, type TEXT, notes TEXT, station TEXT)")
            v1.execSQL("INSERT INTO gas_fillups (date, odometer, gallons, cost, station) VALUES ('2020-05-01', 12000, 9, 27, 'Old Station')")
            for (table in listOf("oil_services", "tire_services", "repairs")) v1.execSQL("INSERT INTO $table (date, odometer) VALUES ('2020-05-02', 12100)")
            // Version 1 makes DatabaseHelper run its upgrade when the app opens this file.
            v1.version = 1
        }
        launch()
        // The old gas row must appear on vehicle 1's gas tab.
        assertTrue(rows(tab(0, GasFragment::class.java)).single().contains("| Odo:12000.0 |"))
        // After the upgrade, the only vehicle is the default one.
        assertEquals(listOf(Vehicle(1, "My Vehicle")), activity.db.getAllVehicles())
        assertEquals(listOf(1, 1, 1), listOf(activity.db.getAllOil(1).size, activity.db.getAllTires(1).size, activity.db.getAllRepairs(1).size))
    }
}
