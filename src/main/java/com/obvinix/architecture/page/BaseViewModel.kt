/*
 * Base ViewModel exposing lazily created UnPeekLiveData event streams that pages observe, plus a
 * mapper from any Throwable to RequestError. BaseVMActivity and BaseVMFragment show their loading
 * dialog on messageEvent and dismiss it on loadingEvent.
 */
package com.obvinix.architecture.page

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import unnamed.RequestError

open class BaseViewModel : ViewModel() {

    val uiEvents: UiEvents by lazy {
        UiEvents()
    }

    inner class UiEvents {
        val messageEvent: UnPeekLiveData<String> by lazy {
            UnPeekLiveData<String>()
        }

        val loadingEvent: UnPeekLiveData<Boolean> by lazy {
            UnPeekLiveData<Boolean>()
        }
    }


    fun toRequestError(e: Throwable): RequestError {
        // A RequestError passes through unchanged; any other throwable, whatever its type, becomes
        // a new RequestError built from the same fixed arguments, "" and -100.
        return when (e) {
            is RequestError -> e
            is IllegalArgumentException -> RequestError("", -100)
            else -> RequestError("", -100)
        }
    }

}
