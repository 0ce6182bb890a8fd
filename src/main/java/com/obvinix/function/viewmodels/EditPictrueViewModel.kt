/*
 * A photo editor's view model that applies colour-lookup filters, image stickers and text
 * stickers, and composes the final picture. Its LiveData fields carry the results to observers.
 * fitImage, loadStickerImage and loadTextSticker read a resource either from app assets or, for
 * online templates, from a file in the external cache. If that file is missing, downloadPage
 * fetches it and, on completion, calls the same loader again by type (1 filter, 2 text sticker, 3
 * sticker). Heavy work runs on MainDispatchers.io() and posts its results, while view changes go
 * through runOnUiThread, so the passed context must be an Activity.
 */
package com.obvinix.function.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.net.Uri
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.obvinix.Matting
import com.obvinix.architecture.page.BaseViewModel
import com.obvinix.function.beans.StickerData
import com.obvinix.function.beans.StickerUpdateData
import com.obvinix.function.beans.TemplateData
import com.obvinix.function.beans.TextJson
import com.obvinix.function.beans.TextStickerData
import com.blankj.utilcode.util.ZipUtils
import com.dalnonia.transform.callback.BitmapCropCallback
import com.dalnonia.transform.view.GestureCropImageView

import java.io.File

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.FileDownloader
import unnamed.JsonUtil
import unnamed.MainDispatchers
import unnamed.StickerItem
import unnamed.StringUtils
import unnamed.TextSticker

/**
 * Holds no state of its own beyond the LiveData fields below, and each method reports only through
 * them.
 */
class EditPictrueViewModel : BaseViewModel() {
    var progress = MutableLiveData<Int>()
    /**
     * Gets 14 when cropping or filtering during a save fails, and 13 when saveFilterBitmap
     * finishes.
     */
    var status = MutableLiveData<Int>()
    /**
     * Gets the filtered copy that getBitmap also puts in the crop view.
     */
    var preview = MutableLiveData<Bitmap?>()
    var sticker = MutableLiveData<StickerData?>()
    var textSticker = MutableLiveData<TextStickerData?>()
    /**
     * Gets the composed picture from saveStickerImage, scaled to the requested size.
     */
    var stickerBitmap = MutableLiveData<Bitmap>()
    /**
     * Gets the cropped picture, filtered or not, from saveFilterBitmap, just before status 13 is
     * posted.
     */
    var filterBitmap = MutableLiveData<Bitmap>()
    var maskedBitmap = MutableLiveData<Bitmap>()
    var mattedBitmap = MutableLiveData<Bitmap>()
    /**
     * Each update holds the resource type, the item index, a View visibility and a code: 1 while
     * downloading, 0 done, 2 cancelled, 3 failed.
     */
    var stickerUpdate = MutableLiveData<StickerUpdateData?>()

    companion object {
        val SAVE_FORMAT = Bitmap.CompressFormat.PNG
    }


    /**
     * Draws source and then bmp with DST_IN, so source's colour is kept only where bmp has alpha,
     * scaled by it. For example, an opaque red source pixel under a bmp pixel with alpha 128 comes
     * out as red at about half alpha. The output takes bmp's size, and source is drawn unscaled at
     * the origin, so any part of it beyond that size is cut off. The result is posted, not
     * returned.
     */
    fun maskBitmap(bmp: Bitmap, source: Bitmap) {
        val bitmap = Bitmap.createBitmap(bmp.width,
            bmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(source, Matrix(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(bmp, Matrix(), paint)
        maskedBitmap.postValue(bitmap)
    }

    /**
     * Passes a mutable ARGB_8888 copy to matting.process and posts that same copy, so the caller's
     * bitmap is never handed to process.
     */
    suspend fun aiMatting(bitmap: Bitmap, matting: Matting){
        withContext(MainDispatchers.io()) {
            val bitmapOut = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            matting.process(bitmapOut)
            mattedBitmap.postValue(bitmapOut)
        }
    }

    /**
     * The success callback ignores resultUri and decodes outputPath, so outputPath must be the
     * file that the crop view writes.
     */
    fun cropAndSave(cropImageView: GestureCropImageView, outputPath:String, data: TemplateData?, context: Context){
        cropImageView.cropAndSaveImage(SAVE_FORMAT, 90, object: BitmapCropCallback {
            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
                viewModelScope.launch {
                    saveFilterBitmap(cropImageView,outputPath,data,context)
                }
            }

            override fun onCropFailure(t: Throwable) {
                status.postValue(14)
            }
        })
    }

    /**
     * type chooses what onComplete runs: 3 reloads an image sticker, 2 a text sticker and 1 a
     * filter, which needs both view and bitmap. If getInstance returns null, nothing is downloaded
     * and no update is posted.
     */
    fun downloadPage(url: String, path: String, data: TemplateData?, type: Int, index: Int, context: Context, view: GestureCropImageView?, bitmap: Bitmap?){
        val downloader = FileDownloader.getInstance()
        downloader?.download(url, path, object : FileDownloader.Callback {
            override fun onError() {
                // Deleting the partial file matters because every loader treats an existing file
                // as already downloaded.
                stickerUpdate.postValue(StickerUpdateData(type, index, View.GONE, 3))
                val file = File(path)
                if (file.exists()) StringUtils.deleteFile(file)
            }

            override fun onCancel(running: Boolean) {
                stickerUpdate.postValue(StickerUpdateData(type, index, View.GONE, 2))
                val file = File(path)
                if (file.exists()) StringUtils.deleteFile(file)
            }

            @SuppressLint("SetTextI18n")
            override fun onProgress(progress: Int) {
                // The percentage is not passed on; each tick only posts code 1 with the item
                // visible.
                stickerUpdate.postValue(StickerUpdateData(type, index, View.VISIBLE, 1))
            }

            override fun onComplete() {
                (context as Activity).runOnUiThread {
                    when (type) {
                        3 -> {
                            loadStickerImage(data, index, context)
                            data?.isdownload=true
                        }
                        2 -> {
                            loadTextSticker(data, index, context)
                            data?.isdownload=true
                        }
                        1 -> {
                            // getBitmap suspends, so this branch only starts the filter and
                            // returns at once.
                            viewModelScope.launch {
                                // Without a view and base bitmap no filter is applied, but the
                                // done update below is still set.
                                if(view == null) return@launch
                                if(bitmap == null) return@launch
                                getBitmap(data,context,view, bitmap)
                                data?.isdownload=true
                            }
                        }
                    }
                    // This is set before the type 1 coroutine finishes. It is set at once, not
                    // posted, so an error the loader above posted is not replaced and comes after.
                    stickerUpdate.value = StickerUpdateData(type, index, View.GONE, 0)
                }
            }

        })
    }

    /**
     * An online template uses its cached file if one exists and otherwise downloads it with type
     * 1. An online template with no fileUrl does nothing. A local template reads its filter from
     * assets. In both applying paths, isdownload is set before the filter runs.
     */
    fun fitImage(cropImageView: GestureCropImageView, data: TemplateData?, index: Int, context: Context, oldBitmap: Bitmap){
        if(data?.isonline==true){
            val url =data.fileUrl
            if (url != null) {
                val path = context.externalCacheDir?.path + '/' + FileDownloader.getFileName(url)
                if (File(path).exists()) {
                    viewModelScope.launch {
                        data.isdownload=true
                        getBitmap(data,context,cropImageView, oldBitmap)
                    }
                } else {
                    downloadPage(url, path, data, 1, index, context, cropImageView, oldBitmap)
                }
            }
        }else{
            viewModelScope.launch {
                data?.isdownload=true
                getBitmap(data,context,cropImageView, oldBitmap)
            }
        }
    }


    /**
     * The same DST_IN masking as maskBitmap, but with dithering, anti-aliasing and bitmap
     * filtering on, and the result is returned instead of posted.
     */
    fun blendBitmap(bmp: Bitmap, source: Bitmap):Bitmap{
        val bitmap = Bitmap.createBitmap(bmp.width,
            bmp.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        canvas.drawBitmap(source, Matrix(), paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        canvas.drawBitmap(bmp, Matrix(), paint)
        return bitmap
    }

    /**
     * A template whose English title is "Original" skips the lookup image and puts oldBitmap back
     * in the view. Any other template loads its lookup image, filters oldBitmap through the view,
     * and shows a mutable copy of the result.
     */
    suspend fun getBitmap(data: TemplateData?, context: Context, view: GestureCropImageView, oldBitmap: Bitmap){
        withContext(MainDispatchers.io()){
            if(data?.title?.translate?.en != "Original"){
                try {
                    val bitmap: Bitmap =if(data?.isonline == true) {
                        BitmapFactory.decodeFile(context.externalCacheDir?.path + '/' + data.fileUrl?.let {
                            FileDownloader.getFileName(
                                it
                            )
                        })
                    }else{
                        // With no fileUrl the stream is null, and the null decode fails the
                        // non-null Bitmap declaration, which lands in the catch.
                        val stream = data?.fileUrl?.let { if(data != null) context.assets.open(it) else null }
                        stream.use { BitmapFactory.decodeStream(it) }
                    }

                    view.setLutBitmap(bitmap)
                    // The copy is the bitmap that is both posted as preview and set in the view,
                    // so they show the same pixels.
                    val bitmap_new = view.filterImageBitmap(oldBitmap).copy(Bitmap.Config.ARGB_8888, true)
                    preview.postValue(bitmap_new)
                    this.launch {
                        (context as Activity).runOnUiThread {
                            view.setImageBitmap(bitmap_new)
                            view.setImageToWrapCropBounds()
                        }
                    }
                }catch (e: Throwable){
                }

            }else{
                // Launched in the withContext scope, so getBitmap does not return until this UI
                // hand-off has been queued.
                this.launch {
                    (context as Activity).runOnUiThread {
                        view.setImageBitmap(oldBitmap)
                        view.setImageToWrapCropBounds()
                    }
                }
            }
        }
    }

     /**
      * The cropped file at path is filtered with the template's lookup image. It is passed on
      * unfiltered when data is null or the template is "Original".
      */
     suspend fun saveFilterBitmap(view:GestureCropImageView, path:String, data: TemplateData?, context: Context){
        withContext(MainDispatchers.io()){
            if(data != null && data.title?.translate?.en != "Original"){
                try {
                    // Online templates read the downloaded lookup file from the external cache,
                    // and others read it from assets, as getBitmap does.
                    val bitmap: Bitmap = if(data?.isonline == true) {
                        BitmapFactory.decodeFile(context.externalCacheDir?.path + '/' + data.fileUrl?.let {
                            FileDownloader.getFileName(
                                it
                            )
                        })
                    }else{
                        val stream = data?.fileUrl?.let { context.assets.open(it) }
                        stream.use { BitmapFactory.decodeStream(it) }
                    }
                    view.setLutBitmap(bitmap)
                    // Decodes the file that the crop wrote, so it runs only after onBitmapCropped.
                    val bitmap_new = view.filterImageBitmap(BitmapFactory.decodeFile(path))
                    filterBitmap.postValue(bitmap_new)
                }catch (e: Throwable){
                    // The filter file is missing or does not decode: the save failed.
                    status.postValue(14)
                    return@withContext
                }

            }else{
                val bitmap = BitmapFactory.decodeFile(path)
                filterBitmap.postValue(bitmap)
            }

            // 13 is posted only when the filter step did not throw; then filterBitmap has the
            // picture.
            status.postValue(13)
        }
    }

    /**
     * Copies and scales the base to w×h without filtering, and then draws the image stickers and,
     * over them, the text stickers. Both maps are drawn in their insertion order. The sticker
     * matrices and positions are used as they stand, so they must already be in w×h coordinates.
     */
    suspend fun saveStickerImage(bitmap: Bitmap, pages: LinkedHashMap<Int, StickerItem>, stickers: LinkedHashMap<Int,
                TextSticker>, w: Int, h: Int){
        withContext(MainDispatchers.io()) {
            val canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val scaledBitmap = Bitmap.createScaledBitmap(canvasBitmap, w, h, false)
            var canvas: Canvas? = null
            if (scaledBitmap != null) {
                canvas = Canvas(scaledBitmap)
            }
            for (key in pages.keys) {
                val sticker = pages[key]
                val image = sticker?.bitmap
                val matrix = sticker?.matrix
                if(image!=null&&matrix!=null&&canvas!=null) {
                    canvas.drawBitmap(image, matrix, null)
                }
            }
            // Each text sticker is drawn between save and restore, so the transform it applies
            // does not carry over to the next one.
            if (stickers.keys.size > 0) {
                for (key in stickers.keys) {
                    val sticker = stickers[key]
                    canvas!!.save()
                    sticker?.draw(canvas, sticker.x, sticker.y, sticker.rotation, sticker.scale)
                    canvas.restore()
                }
            }
            stickerBitmap.postValue(scaledBitmap)
        }
    }

    /**
     * Online templates decode the cached file or download it with type 3. Local templates decode
     * straight from assets.
     */
    fun loadStickerImage(data: TemplateData?, index: Int, context: Context){
        if(data?.isonline==true){
            val url =data.fileUrl
            if (url != null) {
                val path = context.externalCacheDir?.path + '/' + FileDownloader.getFileName(url)
                if (File(path).exists()) {
                    try {
                        val bitmap = BitmapFactory.decodeFile(path)
                        // A null decode is handled below as a failed decode.
                        if(bitmap!=null) {
                            data.isdownload=true
                            sticker.postValue(StickerData(bitmap,data.title?.translate?.en))
                            stickerUpdate.postValue(StickerUpdateData(3, index, View.GONE, 0))
                        } else throw java.io.IOException("$path does not decode")
                    }catch (e: java.lang.Exception){
                        stickerUpdate.postValue(StickerUpdateData(3, index, View.GONE, 3))
                        val file = File(path)
                        if (file.exists()) StringUtils.deleteFile(file)
                    }
                } else {
                    downloadPage(url, path, data, 3, index, context, null, null)
                }
            }
        }else{
            // Unlike the online branch, an asset that fails to open throws out of this method, and
            // a null decode posts nothing.
            val stream = data?.fileUrl?.let { if(data != null) context.assets.open(it) else null }
            val bitmap = stream.use { BitmapFactory.decodeStream(it) }
            if(bitmap!=null) {
                data?.isdownload=true
                sticker.postValue(StickerData(bitmap,data?.title?.translate?.en))
                stickerUpdate.postValue(StickerUpdateData(3, index, View.GONE, 0))
            }
        }
    }

    /**
     * Online templates are zip files, which are unzipped into the external cache. Every .ttf found
     * becomes the typeface and every .json is read as TextJson, so if there are several of one
     * kind, the last one in the list wins. Local templates use fileUrl as a font asset and jsonUrl
     * as the style file.
     */
    fun loadTextSticker(data: TemplateData?, index:Int, context: Context){
        if(data?.isonline==true){
            val url =data.fileUrl
            if (url != null) {
                val path = context.externalCacheDir?.path + '/' + FileDownloader.getFileName(url)
                if (File(path).exists()) {
                    try {
                        val listFiles = ZipUtils.unzipFile(path, context.externalCacheDir?.path)
                        val textStickerData = TextStickerData()
                        textStickerData.text = data.title?.translate?.en

                        // If the unzip returns no list, the sticker is still posted with only its
                        // text.
                        if(listFiles!=null) {
                            listFiles.forEach { file ->
                                if (file.extension == "ttf") {
                                    textStickerData.typeface = Typeface.createFromFile(file)
                                } else if (file.extension == "json") {
                                    textStickerData.json =
                                        JsonUtil.instance.readFile(file, TextJson::class.java)
                                }
                            }
                        }

                        // A cached zip that loads posts no stickerUpdate here; after a download,
                        // downloadPage's onComplete sets the done code.
                        textSticker.postValue(textStickerData)
                        data.isdownload=true
                    }catch (e: java.lang.Exception){
                        // Failures in unzipping, loading the font or reading the JSON all end
                        // here, and deleting the zip makes the next call fetch it again.
                        stickerUpdate.postValue(StickerUpdateData(2, index, View.GONE, 3))
                        val file = File(path)
                        if (file.exists()) StringUtils.deleteFile(file)
                    }
                } else {
                    downloadPage(url, path, data, 2, index, context, null, null)
                }
            }
        }else{
            val typeface = data?.fileUrl?.let { if(data != null) Typeface.createFromAsset(context.assets, it) else null }
            val json =
                JsonUtil.instance.read(context, data?.jsonUrl, TextJson::class.java)
            val textStickerData = TextStickerData()
            textStickerData.typeface = typeface
            textStickerData.json = json
            textStickerData.text = data?.title?.translate?.en
            textSticker.postValue(textStickerData)
            data?.isdownload=true
        }
    }
}
