/*
 * Makes the Application a ViewModelStoreOwner whose single store, created in onCreate, holds
 * ViewModels shared across pages; reading viewModelStore earlier throws.
 */
package com.obvinix.architecture

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

open class VMApplication : Application(),
    ViewModelStoreOwner {

    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()
        mAppViewModelStore = ViewModelStore()
    }

    override val viewModelStore: ViewModelStore get() {
        return mAppViewModelStore
    }
}
