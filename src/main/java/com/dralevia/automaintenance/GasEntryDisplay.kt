package com.dralevia.automaintenance

/**
 * A fill-up with the miles since the previous reading, its miles per gallon and its price per
 * gallon, as getGasWithCalculations derives them.
 */
data class GasEntryDisplay(val entry: GasEntry, val miles: Double, val mpg: Double, val ppg: Double)
