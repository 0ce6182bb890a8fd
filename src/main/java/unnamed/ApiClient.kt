package unnamed

import com.blankj.utilcode.util.Utils
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit client of the app, on the base URL of the string resource base_url.
 */
object ApiClient {

    private val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(Utils.getApp().getString(R.string.base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    @JvmStatic
    fun getService(): ApiService = api
}
