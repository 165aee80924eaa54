/*
 * Stores a vehicle upkeep history in one SQLite database: a vehicles table plus four logs (gas
 * fill-ups, oil services, tire services, repairs), each row tied to a vehicle through vehicle_id.
 * Callers use the insert, update, query and delete methods for each table, which get readable or
 * writable connections from SQLiteOpenHelper on demand. Gas rows are read in odometer order and
 * turned into miles, MPG and price per gallon for each fill, which the gas text log then prints.
 * Suggestion lists merge fixed defaults with distinct stored values. Backup and restore close the
 * helper and copy the database file byte for byte, so the next call reopens whatever file is then
 * on disk.
 */
package com.dralevia.automaintenance

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * Held as the application context, which outlives any single screen; getDatabasePath uses it
     * to locate the database file.
     */
    private val appContext = context.applicationContext

    companion object {
        const val DATABASE_NAME = "auto_maintenance.db"
        /**
         * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs with their
         * stored version, and onUpgrade only has a step for oldVersion < 2.
         */
        const val DATABASE_VERSION = 2

        const val TABLE_VEHICLES = "vehicles"
        const val TABLE_GAS = "gas_fillups"
        const val TABLE_OIL = "oil_services"
        const val TABLE_TIRES = "tire_services"
        const val TABLE_REPAIRS = "repairs"

        const val COL_ID = "_id"
        const val COL_VEHICLE_ID = "vehicle_id"
        const val COL_DATE = "date"
        const val COL_ODOMETER = "odometer"
        const val COL_GALLONS = "gallons"
        const val COL_COST = "cost"
        const val COL_FULL_TANK = "full_tank"
        const val COL_STATION = "station"
        const val COL_NAME = "name"
        const val COL_SERVICE_TYPE = "service_type"
        const val COL_NOTES = "notes"
        const val COL_TYPE = "type"
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Names are UNIQUE, so a duplicate name makes SQLiteDatabase.insert return -1 instead of
        // throwing, and insertVehicle passes that -1 on.
        db.execSQL("CREATE TABLE $TABLE_VEHICLES ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_NAME TEXT NOT NULL UNIQUE)")
        // On a fresh database this first row gets id 1, the same value the log tables use as their
        // vehicle_id DEFAULT.
        db.execSQL("INSERT INTO $TABLE_VEHICLES ($COL_NAME) VALUES ('My Vehicle')")

        // full_tank is stored as an integer 1 or 0, and odometer, gallons and cost are REAL, so
        // fractional readings are kept.
        db.execSQL("CREATE TABLE $TABLE_GAS ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1, $COL_DATE TEXT NOT NULL, $COL_ODOMETER REAL NOT NULL, $COL_GALLONS REAL NOT NULL, $COL_COST REAL NOT NULL, $COL_FULL_TANK INTEGER DEFAULT 1, $COL_STATION TEXT)")
        db.execSQL("CREATE TABLE $TABLE_OIL ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1, $COL_DATE TEXT NOT NULL, $COL_ODOMETER REAL NOT NULL, $COL_SERVICE_TYPE TEXT, $COL_NOTES TEXT, $COL_STATION TEXT)")
        db.execSQL("CREATE TABLE $TABLE_TIRES ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1, $COL_DATE TEXT NOT NULL, $COL_ODOMETER REAL NOT NULL, $COL_TYPE TEXT, $COL_NOTES TEXT, $COL_STATION TEXT)")
        db.execSQL("CREATE TABLE $TABLE_REPAIRS ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1, $COL_DATE TEXT NOT NULL, $COL_ODOMETER REAL NOT NULL, $COL_TYPE TEXT, $COL_NOTES TEXT, $COL_STATION TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A version 1 database has the four logs but no vehicles table and no vehicle_id columns;
        // this step creates the table and seeds id 1 explicitly. INSERT OR IGNORE skips the seed
        // when row 1 or the name already exists.
        if (oldVersion < 2) {
            db.execSQL("CREATE TABLE IF NOT EXISTS $TABLE_VEHICLES ($COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COL_NAME TEXT NOT NULL UNIQUE)")
            db.execSQL("INSERT OR IGNORE INTO $TABLE_VEHICLES ($COL_ID, $COL_NAME) VALUES (1, 'My Vehicle')")

            // ADD COLUMN throws when the column already exists, and the catch lets the upgrade go
            // on; existing rows get the default 1, so every older entry belongs to the seeded
            // vehicle. SQLite accepts a NOT NULL column here only because it has a non-null
            // default.
            try { db.execSQL("ALTER TABLE $TABLE_GAS ADD COLUMN $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1") } catch (e: Exception) {}
            try { db.execSQL("ALTER TABLE $TABLE_OIL ADD COLUMN $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1") } catch (e: Exception) {}
            try { db.execSQL("ALTER TABLE $TABLE_TIRES ADD COLUMN $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1") } catch (e: Exception) {}
            try { db.execSQL("ALTER TABLE $TABLE_REPAIRS ADD COLUMN $COL_VEHICLE_ID INTEGER NOT NULL DEFAULT 1") } catch (e: Exception) {}
        }
    }

    // ====================== VEHICLES ======================
    fun getAllVehicles(): List<Vehicle> {
        val list = mutableListOf<Vehicle>()
        // A null column list selects every column, and rows come back sorted by name.
        readableDatabase.query(TABLE_VEHICLES, null, null, null, null, null, COL_NAME).use { c ->
            while (c.moveToNext()) {
                val id = c.getLong(c.getColumnIndexOrThrow(COL_ID))
                val name = c.getString(c.getColumnIndexOrThrow(COL_NAME))
                list.add(Vehicle(id, name))
            }
        }
        return list
    }

    fun insertVehicle(name: String): Long {
        // The name is trimmed before storing, so the UNIQUE check compares trimmed names: "Car "
        // and "Car" collide.
        val cv = ContentValues().apply { put(COL_NAME, name.trim()) }
        return writableDatabase.insert(TABLE_VEHICLES, null, cv)
    }

    fun updateVehicle(id: Long, name: String): Int {
        val cv = ContentValues().apply { put(COL_NAME, name.trim()) }
        // Returns the number of rows changed: 0 for an unknown id, 1 otherwise, or an exception if
        // the new name clashes with another vehicle.
        return writableDatabase.update(TABLE_VEHICLES, cv, "$COL_ID=?", arrayOf(id.toString()))
    }

    fun deleteVehicle(id: Long): Int {
        // Only the vehicles row is removed; no foreign key or cascade is declared, so log rows
        // carrying this vehicle_id stay in their tables.
        return writableDatabase.delete(TABLE_VEHICLES, "$COL_ID=?", arrayOf(id.toString()))
    }

    // ====================== GAS ======================
    fun insertGas(vehicleId: Long, date: String, odometer: Double, gallons: Double, cost: Double, fullTank: Boolean, station: String?): Long {
        val cv = ContentValues().apply {
            // A null station is stored as SQL NULL, which the station suggestion query skips.
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer); put(COL_GALLONS, gallons)
            put(COL_COST, cost); put(COL_FULL_TANK, if (fullTank) 1 else 0); put(COL_STATION, station)
        }
        return writableDatabase.insert(TABLE_GAS, null, cv)
    }

    /**
     * Every column is overwritten with the given values, and the result is the count of updated
     * rows, 0 when no row has this id.
     */
    fun updateGas(id: Long, vehicleId: Long, date: String, odometer: Double, gallons: Double, cost: Double, fullTank: Boolean, station: String?): Int {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer); put(COL_GALLONS, gallons)
            put(COL_COST, cost); put(COL_FULL_TANK, if (fullTank) 1 else 0); put(COL_STATION, station)
        }
        return writableDatabase.update(TABLE_GAS, cv, "$COL_ID=?", arrayOf(id.toString()))
    }

    fun getAllGas(vehicleId: Long): List<GasEntry> {
        val list = mutableListOf<GasEntry>()
        // Ascending odometer order, with date breaking ties, is what getGasWithCalculations relies
        // on to subtract each reading from the one before.
        readableDatabase.query(TABLE_GAS, null, "$COL_VEHICLE_ID=?", arrayOf(vehicleId.toString()), null, null, "$COL_ODOMETER ASC, $COL_DATE ASC").use { c ->
            while (c.moveToNext()) {
                list.add(GasEntry(
                    c.getLong(c.getColumnIndexOrThrow(COL_ID)),
                    c.getLong(c.getColumnIndexOrThrow(COL_VEHICLE_ID)),
                    c.getString(c.getColumnIndexOrThrow(COL_DATE)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_ODOMETER)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_GALLONS)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_COST)),
                    c.getInt(c.getColumnIndexOrThrow(COL_FULL_TANK)) == 1,
                    c.getString(c.getColumnIndexOrThrow(COL_STATION))
                ))
            }
        }
        return list
    }

    /**
     * Returns the count of deleted rows, 0 when the id is not present.
     */
    fun deleteGas(id: Long) = writableDatabase.delete(TABLE_GAS, "$COL_ID=?", arrayOf(id.toString()))

    /**
     * Each entry's miles is its odometer minus the previous entry's odometer. For example, fills
     * at 1000 (10 gal, 30.00) and then 1300 (12 gal, 42.00) give a first row of 0 miles, 0 MPG,
     * 3.0 PPG and a second row of 300 miles, 25.0 MPG, 3.5 PPG. The full_tank flag is not
     * consulted, so partial fills count like full ones.
     */
    fun getGasWithCalculations(vehicleId: Long): List<GasEntryDisplay> {
        val entries = getAllGas(vehicleId)
        if (entries.isEmpty()) return emptyList()

        val result = mutableListOf<GasEntryDisplay>()
        var prevOdo: Double? = null
        for (e in entries) {
            // The first entry has no earlier reading, so it shows 0 miles.
            val miles = if (prevOdo != null) (e.odometer - prevOdo) else 0.0
            // Zero or negative miles (repeated or lower odometer) and zero gallons give MPG 0
            // rather than a division result such as Infinity.
            val mpg = if (miles > 0 && e.gallons > 0) miles / e.gallons else 0.0
            // Price per gallon needs only gallons, so it is computed even for the first entry.
            val ppg = if (e.gallons > 0) e.cost / e.gallons else 0.0
            result.add(GasEntryDisplay(e, miles, mpg, ppg))
            // The reference reading moves forward on every entry, including ones whose MPG came
            // out 0.
            prevOdo = e.odometer
        }
        return result
    }

    // ====================== OIL ======================
    fun insertOil(vehicleId: Long, date: String, odometer: Double, serviceType: String?, notes: String?, station: String?): Long {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_SERVICE_TYPE, serviceType); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.insert(TABLE_OIL, null, cv)
    }

    fun updateOil(id: Long, vehicleId: Long, date: String, odometer: Double, serviceType: String?, notes: String?, station: String?): Int {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_SERVICE_TYPE, serviceType); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.update(TABLE_OIL, cv, "$COL_ID=?", arrayOf(id.toString()))
    }

    fun getAllOil(vehicleId: Long): List<OilEntry> {
        val list = mutableListOf<OilEntry>()
        // Newest first; date is TEXT, so this is string ordering and is chronological only when
        // dates are stored in a form that sorts lexically, such as yyyy-MM-dd.
        readableDatabase.query(TABLE_OIL, null, "$COL_VEHICLE_ID=?", arrayOf(vehicleId.toString()), null, null, "$COL_DATE DESC, $COL_ODOMETER DESC").use { c ->
            while (c.moveToNext()) {
                list.add(OilEntry(
                    c.getLong(c.getColumnIndexOrThrow(COL_ID)),
                    c.getLong(c.getColumnIndexOrThrow(COL_VEHICLE_ID)),
                    c.getString(c.getColumnIndexOrThrow(COL_DATE)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_ODOMETER)),
                    c.getString(c.getColumnIndexOrThrow(COL_SERVICE_TYPE)),
                    c.getString(c.getColumnIndexOrThrow(COL_NOTES)),
                    c.getString(c.getColumnIndexOrThrow(COL_STATION))
                ))
            }
        }
        return list
    }

    fun deleteOil(id: Long) = writableDatabase.delete(TABLE_OIL, "$COL_ID=?", arrayOf(id.toString()))

    // ====================== TIRES ======================
    fun insertTire(vehicleId: Long, date: String, odometer: Double, type: String?, notes: String?, station: String?): Long {
        // Tire rows put their kind in the generic type column; the repairs table has the same
        // column layout.
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_TYPE, type); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.insert(TABLE_TIRES, null, cv)
    }

    fun updateTire(id: Long, vehicleId: Long, date: String, odometer: Double, type: String?, notes: String?, station: String?): Int {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_TYPE, type); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.update(TABLE_TIRES, cv, "$COL_ID=?", arrayOf(id.toString()))
    }

    fun getAllTires(vehicleId: Long): List<TireEntry> {
        val list = mutableListOf<TireEntry>()
        // Same newest-first, string-compared date ordering as the oil query.
        readableDatabase.query(TABLE_TIRES, null, "$COL_VEHICLE_ID=?", arrayOf(vehicleId.toString()), null, null, "$COL_DATE DESC, $COL_ODOMETER DESC").use { c ->
            while (c.moveToNext()) {
                list.add(TireEntry(
                    c.getLong(c.getColumnIndexOrThrow(COL_ID)),
                    c.getLong(c.getColumnIndexOrThrow(COL_VEHICLE_ID)),
                    c.getString(c.getColumnIndexOrThrow(COL_DATE)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_ODOMETER)),
                    c.getString(c.getColumnIndexOrThrow(COL_TYPE)),
                    c.getString(c.getColumnIndexOrThrow(COL_NOTES)),
                    c.getString(c.getColumnIndexOrThrow(COL_STATION))
                ))
            }
        }
        return list
    }

    fun deleteTire(id: Long) = writableDatabase.delete(TABLE_TIRES, "$COL_ID=?", arrayOf(id.toString()))

    // ====================== REPAIRS ======================
    fun insertRepair(vehicleId: Long, date: String, odometer: Double, type: String?, notes: String?, station: String?): Long {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_TYPE, type); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.insert(TABLE_REPAIRS, null, cv)
    }

    fun updateRepair(id: Long, vehicleId: Long, date: String, odometer: Double, type: String?, notes: String?, station: String?): Int {
        val cv = ContentValues().apply {
            put(COL_VEHICLE_ID, vehicleId); put(COL_DATE, date); put(COL_ODOMETER, odometer)
            put(COL_TYPE, type); put(COL_NOTES, notes); put(COL_STATION, station)
        }
        return writableDatabase.update(TABLE_REPAIRS, cv, "$COL_ID=?", arrayOf(id.toString()))
    }

    fun getAllRepairs(vehicleId: Long): List<RepairEntry> {
        val list = mutableListOf<RepairEntry>()
        // Same newest-first ordering as oil and tires.
        readableDatabase.query(TABLE_REPAIRS, null, "$COL_VEHICLE_ID=?", arrayOf(vehicleId.toString()), null, null, "$COL_DATE DESC, $COL_ODOMETER DESC").use { c ->
            while (c.moveToNext()) {
                list.add(RepairEntry(
                    c.getLong(c.getColumnIndexOrThrow(COL_ID)),
                    c.getLong(c.getColumnIndexOrThrow(COL_VEHICLE_ID)),
                    c.getString(c.getColumnIndexOrThrow(COL_DATE)),
                    c.getDouble(c.getColumnIndexOrThrow(COL_ODOMETER)),
                    c.getString(c.getColumnIndexOrThrow(COL_TYPE)),
                    c.getString(c.getColumnIndexOrThrow(COL_NOTES)),
                    c.getString(c.getColumnIndexOrThrow(COL_STATION))
                ))
            }
        }
        return list
    }

    fun deleteRepair(id: Long) = writableDatabase.delete(TABLE_REPAIRS, "$COL_ID=?", arrayOf(id.toString()))

    /**
     * Stations are collected from all four tables, and the set merges a station used in several
     * tables into one entry. Null and empty stations are excluded in SQL. The result uses
     * case-sensitive String ordering, so "b" sorts after "Z".
     */
    fun getUniqueStations(vehicleId: Long): List<String> {
        val set = mutableSetOf<String>()
        val db = readableDatabase
        for (t in listOf(TABLE_GAS, TABLE_OIL, TABLE_TIRES, TABLE_REPAIRS)) {
            db.rawQuery("SELECT DISTINCT $COL_STATION FROM $t WHERE $COL_VEHICLE_ID=? AND $COL_STATION IS NOT NULL AND $COL_STATION != ''", arrayOf(vehicleId.toString())).use { c ->
                while (c.moveToNext()) set.add(c.getString(0))
            }
        }
        return set.sorted()
    }

    fun getUniqueServiceTypes(vehicleId: Long): List<String> {
        // These defaults are always offered even if never used; a stored value equal to one of
        // them is merged only when the case matches exactly.
        val set = mutableSetOf("Oil change", "Lube")
        readableDatabase.rawQuery("SELECT DISTINCT $COL_SERVICE_TYPE FROM $TABLE_OIL WHERE $COL_VEHICLE_ID=? AND $COL_SERVICE_TYPE IS NOT NULL AND $COL_SERVICE_TYPE != ''", arrayOf(vehicleId.toString())).use { c ->
            while (c.moveToNext()) set.add(c.getString(0))
        }
        return set.sorted()
    }

    fun getUniqueTireTypes(vehicleId: Long): List<String> {
        // Same merge of fixed defaults with distinct stored tire types, then sorted.
        val set = mutableSetOf("New tire purchase", "Flat repair", "Rotation", "Snow Tire swap")
        readableDatabase.rawQuery("SELECT DISTINCT $COL_TYPE FROM $TABLE_TIRES WHERE $COL_VEHICLE_ID=? AND $COL_TYPE IS NOT NULL AND $COL_TYPE != ''", arrayOf(vehicleId.toString())).use { c ->
            while (c.moveToNext()) set.add(c.getString(0))
        }
        return set.sorted()
    }

    fun getUniqueRepairTypes(vehicleId: Long): List<String> {
        // Same merge of fixed defaults with distinct stored repair types, then sorted.
        val set = mutableSetOf("Engine", "Body", "Lights")
        readableDatabase.rawQuery("SELECT DISTINCT $COL_TYPE FROM $TABLE_REPAIRS WHERE $COL_VEHICLE_ID=? AND $COL_TYPE IS NOT NULL AND $COL_TYPE != ''", arrayOf(vehicleId.toString())).use { c ->
            while (c.moveToNext()) set.add(c.getString(0))
        }
        return set.sorted()
    }

    // ====================== BACKUP / RESTORE ======================
    fun getDatabasePath(): File {
        // Resolves to the file in the app's databases directory; it may not exist yet if the
        // helper has never opened a connection.
        return appContext.getDatabasePath(DATABASE_NAME)
    }

    fun backupToFile(destFile: File): Boolean {
        return try {
            // Closing releases the helper's open connection before the file is read; the next
            // readableDatabase or writableDatabase access reopens it.
            close()
            // Only the main database file is copied, and use closes both streams even on failure.
            // Any exception returns false after printing the stack trace, and destFile may be left
            // partly written.
            getDatabasePath().inputStream().use { input ->
                destFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Overwrites the database file in place. On the next access SQLiteOpenHelper opens the copied
     * file and runs onUpgrade if its stored version is lower than DATABASE_VERSION. Returns true
     * whenever the copy completes, since the copied bytes are not checked here.
     */
    fun restoreFromFile(srcFile: File): Boolean {
        return try {
            close()
            srcFile.inputStream().use { input ->
                getDatabasePath().outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    // ====================== PER-HISTORY LOG GENERATORS ======================
    fun generateGasLog(vehicleId: Long, vehicleName: String): String {
        // Builds a plain-text table from the computed gas rows, oldest odometer first, under a
        // header with the vehicle name and the time of the call.
        val sb = StringBuilder()
        sb.appendLine("=== Gas Fill-up Log - Auto Maintenance Tracker ===")
        sb.appendLine("Vehicle: $vehicleName")
        // The timestamp is taken when the log is generated, not from any stored row.
        sb.appendLine("Generated: ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())}")
        // A fixed attribution line that only the gas log carries.
        sb.appendLine("Company: Sample Apps Co. | Developer: Alex Sample")
        sb.appendLine()
        val all = getGasWithCalculations(vehicleId)
        if (all.isEmpty()) {
            sb.appendLine("No entries.")
        } else {
            // Column widths here match the row format below, so headings line up over the values.
            sb.appendLine(String.format("%-12s %10s %8s %8s %8s %7s %8s %s", "Date", "Odo", "Gals", "Cost", "Miles", "MPG", "PPG", "Station"))
            // The separator is 80 dashes.
            sb.appendLine("-".repeat(80))
            for (d in all) {
                val e = d.entry
                // Formatting with Locale.US keeps a period as the decimal mark on any device
                // locale. An odometer of 1300 prints as "    1300.0" (width 10), and a null
                // station prints as nothing.
                sb.appendLine(String.format(Locale.US, "%-12s %10.1f %8.3f %8.2f %8.1f %7.1f %8.3f %s",
                    e.date, e.odometer, e.gallons, e.cost, d.miles, d.mpg, d.ppg, e.station ?: ""))
            }
        }
        return sb.toString()
    }

    fun generateOilLog(vehicleId: Long, vehicleName: String): String {
        val sb = StringBuilder()
        sb.appendLine("=== Oil / Lube Log - Auto Maintenance Tracker ===")
        sb.appendLine("Vehicle: $vehicleName")
        sb.appendLine("Generated: ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())}")
        sb.appendLine()
        // Entries arrive newest first, as getAllOil orders them.
        val entries = getAllOil(vehicleId)
        if (entries.isEmpty()) {
            sb.appendLine("No entries.")
        } else {
            // Each entry is one summary line whose odometer uses one decimal in the device's
            // default locale, with null fields printed as empty.
            entries.forEach { e ->
                sb.appendLine("${e.date} | Odo: ${String.format("%.1f", e.odometer)} | ${e.serviceType ?: ""} | ${e.station ?: ""}")
                // A notes line is added only when notes has visible text, so null, empty or
                // whitespace-only notes are left out.
                if (!e.notes.isNullOrBlank()) sb.appendLine("  Notes: ${e.notes}")
                // A blank line separates consecutive entries.
                sb.appendLine()
            }
        }
        return sb.toString()
    }

    fun generateTireLog(vehicleId: Long, vehicleName: String): String {
        val sb = StringBuilder()
        sb.appendLine("=== Tires Log - Auto Maintenance Tracker ===")
        sb.appendLine("Vehicle: $vehicleName")
        sb.appendLine("Generated: ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())}")
        sb.appendLine()
        // Same layout as the oil log, using the tire type column and newest-first order.
        val entries = getAllTires(vehicleId)
        if (entries.isEmpty()) {
            sb.appendLine("No entries.")
        } else {
            entries.forEach { e ->
                sb.appendLine("${e.date} | Odo: ${String.format("%.1f", e.odometer)} | ${e.type ?: ""} | ${e.station ?: ""}")
                if (!e.notes.isNullOrBlank()) sb.appendLine("  Notes: ${e.notes}")
                sb.appendLine()
            }
        }
        return sb.toString()
    }

    fun generateRepairLog(vehicleId: Long, vehicleName: String): String {
        val sb = StringBuilder()
        sb.appendLine("=== Repairs Log - Auto Maintenance Tracker ===")
        sb.appendLine("Vehicle: $vehicleName")
        sb.appendLine("Generated: ${SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date())}")
        sb.appendLine()
        // Same layout again, using the repair rows and their type column, newest first.
        val entries = getAllRepairs(vehicleId)
        if (entries.isEmpty()) {
            sb.appendLine("No entries.")
        } else {
            entries.forEach { e ->
                sb.appendLine("${e.date} | Odo: ${String.format("%.1f", e.odometer)} | ${e.type ?: ""} | ${e.station ?: ""}")
                if (!e.notes.isNullOrBlank()) sb.appendLine("  Notes: ${e.notes}")
                sb.appendLine()
            }
        }
        return sb.toString()
    }

}
