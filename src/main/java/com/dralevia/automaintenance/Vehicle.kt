/*
 * Pairs a vehicle's database id with its display name.
 */
package com.dralevia.automaintenance

data class Vehicle(val id: Long, val name: String)
