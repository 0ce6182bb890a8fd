/*
 * Holds a nullable start time and end time as Long values.
 */
package com.obvinix.function.beans

class WaterMarkFree {
    var startTime : Long? = null
    var endtTime : Long? = null
}
