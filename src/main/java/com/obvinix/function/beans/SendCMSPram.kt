/*
 * Bundles product id, subject, email, content, version and system as private read-only values.
 */
package com.obvinix.function.beans

class SendCMSPram(private val product_id: Int?, private val subject: String?, private val useremail: String?, private val content: String?, private val version:String?, private val system: String?) {
}
