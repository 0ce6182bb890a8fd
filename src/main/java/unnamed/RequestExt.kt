package unnamed

import androidx.lifecycle.viewModelScope
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.architecture.response.DataResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs a request of a view model in its viewModelScope. With isShowLoading, the loading dialog
 * is shown (uiEvents.messageEvent) before the block runs and hidden (uiEvents.loadingEvent) when
 * it ends. An exception thrown on the way reaches error as a RequestError.
 */
object RequestExt {

    /** The code of a response that arrived but reports failure. */
    const val RESPONSE_FAILED = -1

    /**
     * success gets the response's data when the response reports success; otherwise error gets
     * the response's message with RESPONSE_FAILED.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> request(
        viewModel: BaseViewModel,
        block: suspend () -> DataResult<T>,
        success: (T) -> Unit,
        error: (RequestError) -> Unit,
        isShowLoading: Boolean,
        loadingMessage: String
    ): Job = requestNoCheck(viewModel, {
        val result = block()
        if (!result.isRequestSuccess()) {
            throw RequestError(result.getResponseMessage(), RESPONSE_FAILED)
        }
        result.getResponseData() as T
    }, success, error, isShowLoading, loadingMessage)

    /**
     * The block returns the value itself, which success gets.
     */
    fun <T> requestNoCheck(
        viewModel: BaseViewModel,
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (RequestError) -> Unit,
        isShowLoading: Boolean,
        loadingMessage: String
    ): Job = viewModel.viewModelScope.launch {
        if (isShowLoading) {
            viewModel.uiEvents.messageEvent.postValue(loadingMessage)
        }
        try {
            val value = block()
            if (isShowLoading) viewModel.uiEvents.loadingEvent.postValue(false)
            success(value)
        } catch (e: Exception) {
            if (isShowLoading) viewModel.uiEvents.loadingEvent.postValue(false)
            error(viewModel.toRequestError(e))
        }
    }
}
