/*
 * Holds one repair record for a vehicle; type, notes and station may be null.
 */
package com.dralevia.automaintenance

data class RepairEntry(
    val id: Long,
    val vehicleId: Long,
    val date: String, val odometer: Double, val type: String?,
    val notes: String?, val station: String?
)
