package com.dralevia.automaintenance

/**
 * One gas fill-up: the date is a yyyy-MM-dd string, and station is null when left blank.
 */
data class GasEntry(val id: Long, val vehicleId: Long, val date: String, val odometer: Double, val gallons: Double, val cost: Double, val fullTank: Boolean, val station: String?)
