/*
 * Holds update information. Of its five private fields, only version_code is exposed, read-only,
 * through versionCode.
 */
package com.obvinix.function.beans

class VersionData {

    private var version_code: String? = null
    private var version_name: String? = null
    private var need_update: Boolean? = null
    private var need_force_update: Boolean? = null
    private var update_content: String? = null

    /**
     * Get the version code
     * @return version_code
     */
    val versionCode: String? get() {
        return version_code
    }


}
