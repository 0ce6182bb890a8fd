/*
 * One shared FileDownloader, created on the first getInstance, runs every download on a single
 * OkHttpClient. download builds the request and enqueues it, and keeps the Call in calls until it
 * ends so cancel can reach it. onResponse streams the body to disk through save, and an
 * IOException from save goes down the same onFailure path as a network error.
 */
package unnamed

import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Call
import okhttp3.Callback as OkCallback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Downloads a URL to a file on OkHttp. The listener hears, on OkHttp's thread, the percentage
 * as it grows, then one of onComplete, onError or onCancel (the download was cancelled before
 * it finished).
 */
class FileDownloader private constructor() {

    interface Callback {
        fun onProgress(percent: Int)
        fun onError()
        fun onCancel(finishedSuccessfully: Boolean)
        fun onComplete()
    }

    private val client = OkHttpClient()
    private val calls = CopyOnWriteArraySet<Call>()

    fun download(url: String?, path: String, listener: Callback) {
        // A null or malformed URL fails in Request.Builder, so it is reported as an error before
        // any call exists.
        val request = try {
            Request.Builder().url(url ?: "").build()
        } catch (e: IllegalArgumentException) {
            listener.onError()
            return
        }
        val call = client.newCall(request)
        calls.add(call)
        call.enqueue(object : OkCallback {
            override fun onFailure(call: Call, e: IOException) {
                calls.remove(call)
                // A call stopped by cancel also arrives here, even one cut off mid-read in save,
                // and isCanceled tells it apart from a real failure.
                if (call.isCanceled()) listener.onCancel(false) else listener.onError()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // use closes the response even when save throws. A non-2xx status or a missing
                    // body is thrown as IOException and so reported through onError.
                    response.use { save(it, path, listener) }
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                calls.remove(call)
                listener.onComplete()
            }
        })
    }

    private fun save(response: Response, path: String, listener: Callback) {
        if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
        val body = response.body ?: throw IOException("no body")
        val total = body.contentLength()
        val file = File(path)
        file.parentFile?.mkdirs()
        body.byteStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(8192)
                var done = 0L
                var percent = -1
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    output.write(buffer, 0, n)
                    done += n
                    // With an unknown length (contentLength -1) no progress is sent. Otherwise
                    // progress is sent only when the whole percent changes: 8,192 of 1,000,000
                    // bytes gives 0, and the next read, at 16,384, gives 1.
                    if (total > 0 && (done * 100 / total).toInt() != percent) {
                        percent = (done * 100 / total).toInt()
                        listener.onProgress(percent)
                    }
                }
            }
        }
    }

    /** Cancels every download still running. */
    fun cancel() {
        calls.forEach { it.cancel() }
        calls.clear()
    }

    companion object {
        private val shared by lazy { FileDownloader() }

        @JvmStatic
        fun getInstance(): FileDownloader = shared

        /** The last path segment of the URL: the name of its file in the cache. */
        @JvmStatic
        fun getFileName(url: String): String = url.substringAfterLast('/')
    }
}
