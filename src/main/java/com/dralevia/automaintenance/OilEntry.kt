package com.dralevia.automaintenance

/**
 * Row of an oil service; serviceType, notes and station are null when left blank.
 */
data class OilEntry(val id: Long, val vehicleId: Long, val date: String, val odometer: Double, val serviceType: String?, val notes: String?, val station: String?)
