package unnamed

import com.obvinix.architecture.response.DataResponse
import com.obvinix.architecture.response.VersionDataResponse
import com.obvinix.function.beans.MainData
import com.obvinix.function.beans.VersionData
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The backend's requests, relative to the base URL (string resource base_url).
 */
interface ApiService {

    /** The catalogue: templates by category, banner, questionnaire, filters, stickers, text. */
    @POST("api/template/list")
    suspend fun getTemplateList(@Body body: RequestBody): DataResponse<MainData>

    @POST("api/version")
    suspend fun getVersion(@Body body: RequestBody): VersionDataResponse<VersionData>

    @POST("api/feedback")
    suspend fun sendFeedBack(@Body body: RequestBody): DataResponse<Any?>

    /** The form fields and the zipped logs (part "file"). */
    @Multipart
    @POST("api/log/upload")
    suspend fun uploadLog(@Part parts: List<MultipartBody.Part>): DataResponse<Any?>
}
