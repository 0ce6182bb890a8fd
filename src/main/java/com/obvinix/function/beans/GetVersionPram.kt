/*
 * Holds a version code and name as private read-only values.
 */
package com.obvinix.function.beans

class GetVersionPram(private val version_code: Int?, private val version_name: String?) {
}
