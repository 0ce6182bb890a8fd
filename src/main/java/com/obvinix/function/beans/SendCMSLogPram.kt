/*
 * Holds product_id, useremail and version as private nullable fields, null initially.
 */
package com.obvinix.function.beans

class SendCMSLogPram {
    private var product_id: Int? = null
    private var useremail: String? = null
    private var version: String? = null
}
