/*
 * Bundles env, pro_id and version as private read-only values without accessors.
 */
package com.obvinix.function.beans

class GetTemplatePram(private val env: String?, private val pro_id: String?, private val version: String?) {
}
