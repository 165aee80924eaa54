/*
 * Holds one dated odometer entry for a vehicle, with optional text fields.
 */
package com.dralevia.automaintenance

data class TireEntry(val id: Long, val vehicleId: Long, val date: String, val odometer: Double, val type: String?, val notes: String?, val station: String?)
