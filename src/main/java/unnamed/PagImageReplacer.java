/*
 * Loads a PAG animation, records each visible editable image slot as a LayerInfo, and swaps images
 * into those slots either directly or through a FrameCache queue that every instance shares.
 * loadFile has to run first: it sets pagFile, fills layers and derives frameCount, which
 * computeItemRanges and findLayer depend on. Queue work flows from replaceImageAsync,
 * updateItemAsync or startQueue into pendingItems, then through setPendingItems, which sorts the
 * list and fills its frame ranges, and then to the manager. Progress is counted in completedCount
 * against layers.size(), and the cancelled flag decides whether a finished batch reports onCancel
 * or onSuccess.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.libpag.PAGComposition;
import org.libpag.PAGFile;
import org.libpag.PAGImage;
import org.libpag.PAGImageLayer;
import org.libpag.PAGLayer;

public class PagImageReplacer {
    /**
     * Created lazily by the first bindManager call and reused by every later instance, so its
     * cache directory is the one the first instance computed.
     */
    static public FrameCache queueManager = null; //队列管理器

    public String filePath = null; //文件路径
    public PAGFile pagFile = null; //pag组件文件
    /**
     * loadFile derives this as duration in microseconds times frame rate, divided by one million.
     * A 5,000,000 µs file at 30 fps gives 150 frames.
     */
    public int frameCount; //pag文件帧数
    public PagImageReplacer parentReplacer = null;

    public String outputPath = null; //导出的输出路径
    /**
     * updateReplaceResult resets this to 0 when a batch ends, either by cancel or by reaching
     * layers.size().
     */
    public AtomicInteger completedCount = null; //已经成功替换的个数
    public Context context = null; //上下文，用来获取内部存储路径

    public String queueDir = null; //缓存路径

    /**
     * startQueue replaces this with the caller's own list object. The async methods change it only
     * while holding this instance's lock.
     */
    public ArrayList<VideoExportRequest> pendingItems = new ArrayList<>();//记录可编辑图层的索引，本地文件路径，是否音频
    /**
     * cancel sets this, and the start of replaceImageAsync and startQueue clears it. Only
     * updateReplaceResult reads it.
     */
    public boolean cancelled = false; //是否取消替换

    /**
     * loadLayers fills this and sorts it by start time. Its size is the total that progress and
     * success are measured against.
     */
    public ArrayList<LayerInfo> layers = new ArrayList<>(); //记录可编辑图层信息

    /**
     * One record per editable image index whose first layer is visible. Times are microseconds of
     * the PAG file.
     */
    public static class LayerInfo {
        public long startTime; //开始时间
        public long totalDuration; //总时长
        public String layerName; //图层名称
        public int frameRate; //帧率
        public int editableType; //图层类型
        public int width;//图层宽
        public int height;//图层高

        /**
         * Merged, non-overlapping start/end pairs, each end clipped to the file duration.
         */
        public ArrayList<Pair<Long, Long>> visibleRanges; //图层可见片段

        /**
         * One entry per visible layer sharing the index, kept unmerged and unclipped.
         */
        public List<LayerInfo.TimeSpan> timeSpans; //图层所有时间片段

        public float startFraction; //起始点的百分比
        public float preStartFraction; //起始点的前一帧百分比
        public int editableIndex; //图层的持久索引

        /**
         * The source rectangle chosen by the last scaleBitmapToLayer call for this layer. It stays
         * null until then.
         */
        public Rect cropRect; //图片拉伸剪裁

        public static class TimeSpan{
            public long startTime; //时间起始点
            public long duration; //绘制时长
        }
    }

    /**
     * 构造器,获取文件存储路径、队列路径,绑定影响队列,重置影响队列。
     * @param context 上下文
     */
    public PagImageReplacer(Context context){
        // queueDir is set before bindManager because FrameCache.create receives it when no shared
        // manager exists yet. resetManager then clears the shared manager, which other instances
        // also use.
        this.context = context;
        queueDir = context.getCacheDir().getAbsolutePath() + "/videoQueue/";
        bindManager();
        resetManager();
        completedCount=new AtomicInteger();
        cancelled=false;
    }

    /**
     * 绑定队列管理器。
     */
    public final void bindManager() {
        // Creates the shared manager only once; later calls only pass this instance to bind.
        if (queueManager == null) {
            queueManager = FrameCache.create(queueDir);
        }
        // create may yield null, in which case nothing is bound and getManager stays null.
        if (queueManager != null) {
            queueManager.bind(this);
        }
    }

    /**
     * 将任务按图层起始时间由小到大排列，如果起始时间相同按照图层索引由小到大排列，
     * 计算该图层应该在pag的哪一帧开始编辑，计算帧率，计算编辑宽高，计算可见帧范围。
     * @param items 当前可编辑的图层信息
     */
    public final void computeItemRanges(ArrayList<VideoExportRequest> items) {
        // Every item's index must resolve through findLayer to a record with its size set, because
        // the comparator and the loop below read fields of the result directly.
        items.sort(new Comparator<VideoExportRequest>() {
            @Override
            public int compare(VideoExportRequest o1, VideoExportRequest o2) {
                long t1 = findLayer(o1.index).startTime;
                long t2 = findLayer(o2.index).startTime;
                if (t1 == t2) {
                    return o1.index - o2.index;
                }
                return (int) (t1 - t2);
            }
        });

        for (int i = 0; i < items.size(); i++) {
            VideoExportRequest item = items.get(i);
            LayerInfo info = findLayer(item.index);
            // Float division keeps the fraction. A layer starting at 1,000,000 µs in a 5,000,000
            // µs file of 150 frames starts at frame 30.
            item.startFrame = (int) (info.startTime * 1.0f / pagFile.duration() * frameCount);
            item.width = info.width;
            item.height = info.height;
            // totalFrames is rebuilt from zero on every call. endFrame is not reset and only
            // grows, up to the largest range end seen.
            item.totalFrames = 0;

            item.totalDuration = info.totalDuration;
            item.frameRate=info.frameRate;
            item.frameRanges = new ArrayList<>();
            for (int j = 0; j < info.visibleRanges.size(); j++) {
                int layerStartFrame = (int) (info.visibleRanges.get(j).first * 1.0f / pagFile.duration() * frameCount);
                int layerEndFrame = (int) (info.visibleRanges.get(j).second * 1.0f / pagFile.duration() * frameCount);
                if(item.endFrame<=layerEndFrame)
                {
                    item.endFrame=layerEndFrame;
                }
                // Both ends count, so a range from frame 30 to 59 adds 30 frames.
                item.totalFrames += layerEndFrame - layerStartFrame + 1;
                item.frameRanges.add(new Pair<>(layerStartFrame, layerEndFrame));
            }
        }
    }

    /**
     * These three pass straight through to pagFile and do nothing before a file has loaded.
     */
    public void removeLayer(PAGImageLayer replaceLayer)
    {
        if(pagFile==null)
        {
            return ;
        }
        pagFile.removeLayer(replaceLayer);
    }
    public void addLayer(PAGImageLayer replaceLayer)
    {
        if(pagFile==null)
        {
            return ;
        }
        pagFile.addLayer(replaceLayer);
    }
    public void replaceImage2(int replaceID,PAGImage replaceImage)
    {
        if(pagFile==null)
        {
            return;
        }
        pagFile.replaceImage(replaceID, replaceImage);
    }
    /**
     * 替换单个图层图片
     * @param index 替换索引
     * @param imagePath 替换图片路径
     * @param queue 是否进入队列
     * @param bIsAudio 是否是音频对象
     * @param progressListener 替换进度回调
     */
    public void replaceImageAsync(int index, String imagePath, boolean queue, boolean bIsAudio, ProgressListener progressListener) {
        // All work runs on a new thread, so listener callbacks arrive off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                cancelled = false;
                if (imagePath != null) {
                    if (queue) { //如果进入队列,修改队列信息.
                        // One thread at a time changes, sorts and hands over the shared pendingItems.
                        synchronized (PagImageReplacer.this) {
                            // Passing false removes the pending request for this index. Only when
                            // one was removed is the shorter list re-ranged, handed to the manager
                            // and this index refreshed.
                            if (updateQueueItem(index, imagePath, false, bIsAudio)) {
                                setPendingItems(getPendingItems());
                                if (getManager() != null) {
                                    getManager().setRequests(getPendingItems());
                                    getManager().refresh(index);
                                }
                            }
                        }
                    }
                    //从外部获取的Bitmap进行替换
                    PAGImage image = null;
                    boolean bScaledFlag=false;//默认不拉伸
                    if (!bIsAudio) {
                        // findLayer can return null; scaleBitmapToLayer then returns null and the
                        // uncropped path load below is used.
                        LayerInfo info=findLayer(index);
                        Bitmap srcBitmap = null;
                        try {
                            BitmapUtils.Size bitmapSize = BitmapUtils.decodeSize(imagePath);
                            // The check counts four bytes per pixel against a 2,097,152-byte
                            // limit. 1024×512 sits exactly at the limit and decodes fully, while
                            // 2048×1024 is decoded at half size, 1024×512.
                            if ((bitmapSize.width * bitmapSize.height * 4) <= 2097152L)
                            {
                                srcBitmap = BitmapFactory.decodeFile(imagePath);
                            }
                            else
                            {
                                srcBitmap = BitmapUtils.decodeScaled(imagePath, bitmapSize.width / 2, bitmapSize.height / 2);
                                // Null when the scaled decode fails; the path fallback below takes over.
                            }
                        } catch (OutOfMemoryError oom) {
                            // An out-of-memory decode leaves srcBitmap null, which sends the code
                            // to the path-based load below.
                            oom.printStackTrace();
                            srcBitmap = null;
                        }
                        //再次压缩到目标props
                        if(srcBitmap!=null)
                        {
                            Bitmap scaledBitmap=scaleBitmapToLayer(srcBitmap, info);
                            // The source is recycled whether or not cropping produced a bitmap;
                            // only the cropped copy is used from here on.
                            srcBitmap.recycle();
                            if(scaledBitmap!=null) {
                                image = PAGImage.FromBitmap(scaledBitmap);

                                // Recycled right after FromBitmap, which copies the pixels.
                                scaledBitmap.recycle();

                                if (image != null) {
                                    bScaledFlag = true;
                                }
                            }
                        }
                    }
                    // Audio entries, failed decodes and failed crops all reach this path load,
                    // which applies no crop.
                    if(!bScaledFlag) {
                        image = PAGImage.FromPath(imagePath);
                    }
                    // With no loaded file nothing is replaced, but the listener calls below still
                    // run.
                    if (image != null && pagFile != null)
                    {
                        pagFile.replaceImage(index, image);
                    }
                }
                // A queued call reports success at once without counting progress. A direct call
                // counts one completion and reports success only when it completes the last layer.
                if(queue) {
                    if (progressListener != null) {
                        progressListener.onSuccess();
                    }
                } else {
                    updateReplaceProgress(progressListener);
                    updateReplaceResult(progressListener);
                }
            }
        }).start();
    }

    /**
     * 更新替换完成个数,同时回调进度接口(如果在线程中必须设置锁处理)
     * @param progressListener 替换进度回调
     */
    synchronized private void updateReplaceProgress(ProgressListener progressListener) {
        // A null listener also skips the increment, so calls without a listener are not counted.
        // With 3 layers, the second counted call reports 2/3, about 0.667.
        if (progressListener != null) {
            float progress = completedCount.incrementAndGet() * 1.0f / layers.size();
            progressListener.onProgress(progress);
        }
    }

    /**
     * 判断替换完成结果.
     * @param progressListener 替换进度回调.
     */
    synchronized private void updateReplaceResult(ProgressListener progressListener) {
        if (progressListener != null) {
            // Cancellation wins over completion: the count is zeroed and onCancel fires even if
            // every layer finished.
            if (cancelled) {
                completedCount.set(0);
                progressListener.onCancel();
            } else {
                // Success fires once, on the call whose count equals layers.size(). Zeroing the
                // count lets the next batch start again from 0.
                if (completedCount.get() == layers.size()) {
                    completedCount.set(0);
                    progressListener.onSuccess();
                }
            }
        }
    }

    /**
     * 向队列添加单个图层替换任务
     * @param index 图层替换索引
     * @param imagePath 替换数据的路径
     * @param bIsAudio 替换数据是否是音频
     * @param progressListener 进度回调
     */
    public void updateItemAsync(int index, String imagePath, boolean bIsAudio, ProgressListener progressListener) {
        // Runs on a new thread. onSuccess below fires after the lock is released, whether or not
        // the queue changed.
        new Thread(new Runnable() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void run() {
                // One thread at a time changes, sorts and hands over the shared pendingItems.
                synchronized (PagImageReplacer.this) {
                    // Passing true updates this index's request in place, or adds one when the
                    // index names a known layer.
                    if (updateQueueItem(index, imagePath, true, bIsAudio)) {
                        setPendingItems(getPendingItems());
                        if (getManager() != null) {
                            getManager().setRequests(getPendingItems());
                            // Looked up after setPendingItems sorted the list, so this is the same
                            // object whose frame fields were just filled.
                            VideoExportRequest item = findPendingItemByIndex(index);
                            getManager().update(item, progressListener);
                        }
                    }
                }
                if (progressListener != null) {
                    progressListener.onSuccess();
                }
            }
        }).start();
    }

    /**
     * 队列型多个图层替换任务
     * @param requests 图层替换信息,替换索引,本地路径,是否音频
     * @param progressListener 进度回调
     */
    public void startQueue(ArrayList<VideoExportRequest> requests,ProgressListener progressListener) {
        // Binds first so the shared manager exists and has been given this instance before the
        // task uses it.
        bindManager();
        cancelled = false;
        // The caller's list object itself becomes the queue, so later changes through either
        // reference affect both.
        pendingItems=requests;
        // ReplaceTask runs on its own thread and reaches this instance through the reference it
        // holds.
        new Thread(new ReplaceTask(this,progressListener)).start();
    }

    /**
     * 更新队列中的替换任务信息
     * @param index 替换索引
     * @param imagePath 本地路径
     * @param addOrUpdate 为true时添加或更新任务,为false时移除任务
     * @param bIsAudio 是否替换音频
     * @return 是否成功
     */
    public final boolean updateQueueItem(int index, String imagePath, boolean addOrUpdate, boolean bIsAudio) {
        // Returns true only when the list changed. Adding requires containsLayer(index), which
        // checks only the index, while findLayer also needs the size to be set.
        if (addOrUpdate) {
            VideoExportRequest item = findPendingItemByIndex(index);
            if (item != null) {
                item.path = imagePath;
                item.isAudio = bIsAudio;
                return true;
            } else if (containsLayer(index)) {
                item = new VideoExportRequest(index, imagePath, bIsAudio);
                item.isAudio = bIsAudio;
                pendingItems.add(item);
                return true;
            }
        } else {
            // Removal drops the first request with this index and returns false when there is
            // none.
            VideoExportRequest item = findPendingItemByIndex(index);
            if (item != null) {
                pendingItems.remove(item);
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前图层数据列表是否包含图层索引
     * @param index 图层替换索引
     * @return 执行结果
     */
    public final boolean containsLayer(int index) {
        for (int i = 0; i < layers.size(); i++) {
            if (index == layers.get(i).editableIndex) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找队列中对应图层索引的任务包装类
     * @param index 图层索引
     * @return 图层任务包装类
     */
    public final VideoExportRequest findPendingItemByIndex(int index) {
        // Returns the first request with a matching index, or null.
        for (int i = 0; i < pendingItems.size(); i++) {
            VideoExportRequest item = pendingItems.get(i);
            if (item.index == index) {
                return item;
            }
        }
        return null;
    }

    /**
     * 查找图层数据中对应图层索引的数据信息
     * @param index  图层索引
     * @return 图层数据信息,未找到或宽高未设置时返回null
     */
    public final LayerInfo findLayer(int index) {
        for (int i = 0; i < layers.size(); i++) {
            if (index == layers.get(i).editableIndex) {
                LayerInfo info = layers.get(i);
                // loadLayers starts each record with a size of -1, so a record is returned only
                // after its first layer has supplied bounds.
                if (info.width != -1 && info.height != -1) {
                    return info;
                }
                return null;
            }
        }
        return null;
    }

    /**
     * 按图层宽高比居中裁剪图片
     * @param bitmap 原始图片
     * @param info 图层数据信息
     * @return 裁剪后图片
     */
    public final Bitmap scaleBitmapToLayer(Bitmap bitmap, LayerInfo info) {
        // A null bitmap or a null info both yield null, which tells the caller to fall back to
        // loading by path.
        if (bitmap == null) {
            return null;
        }
        Bitmap croppedBitmap = null;
        if(info!=null)
        {
            int clipWidth=bitmap.getWidth();
            int clipHeight=bitmap.getHeight();
            // Keeps the full dimension on the side that already fits and shortens the other to the
            // layer's aspect ratio. A 1000×500 image for a 400×400 layer keeps height 500 and
            // narrows width to 500.
            if((1.0f*clipWidth/clipHeight)>(1.0f*info.width/info.height))
            {
                clipWidth=(int)(bitmap.getHeight()*info.width*1.0f/info.height);
            }
            else
            {
                clipHeight=(int)(bitmap.getWidth()*info.height*1.0f/info.width);
            }

            try {
                // The result is the size of the crop, not the layer. An out-of-memory failure
                // leaves it null.
                croppedBitmap = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            if (croppedBitmap != null) {
                Canvas canvas = new Canvas(croppedBitmap);
                Rect clipRect;
                Paint paint = new Paint();

                if(1.0f*bitmap.getWidth() /bitmap.getHeight()> clipWidth*1.0f/clipHeight) //原始宽高比率更大,则按原始图片高度、原始图片宽度*裁剪比例进行裁剪，裁剪起点为原始宽度的中点减去新裁剪图片的一半
                {
                    // Centres the crop horizontally. For the 1000×500 example the source rectangle
                    // is (250, 0, 750, 500).
                    clipRect = new Rect(bitmap.getWidth() / 2 -clipWidth / 2,0,bitmap.getWidth() / 2 +clipWidth/2,clipHeight);
                }
                else//原始宽高比率更小
                {
                    // Centres the crop vertically. A 500×1000 image for a 400×200 layer gets
                    // height 250 and source rectangle (0, 375, 500, 625).
                    clipRect = new Rect(0,bitmap.getHeight() / 2 -clipHeight / 2,clipWidth,bitmap.getHeight() / 2 +clipHeight/2);
                }
                // This writes into the shared LayerInfo, so a layer's cropRect holds the last crop
                // made for it.
                info.cropRect = clipRect;
                Rect rect = new Rect(0,0,clipWidth,clipHeight);
                canvas.drawBitmap(bitmap, clipRect,rect, paint);
            }
        }
        return croppedBitmap;
    }

    /**
     * 清空队列
     */
    public void resetManager() {
        // Does nothing until a manager exists.
        if (queueManager != null) {
            queueManager.clear();
        }
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * 导出音频
     * @param path 导出位置
     * @return 是否导出成功
     */
    public boolean exportAudio(String path) {
        // getAudioBytes queries pagFile again on each of its three calls here. A null buffer or
        // path returns false without creating a file.
        if (getAudioBytes() == null || path == null) {
            return false;
        }
        File file = new File(path);
        // The bytes are copied into a buffer from allocate, which always has the accessible
        // backing array that write needs.
        ByteBuffer audioByteBuffer = ByteBuffer.allocate(getAudioBytes().remaining());
        audioByteBuffer.put(getAudioBytes());
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            fileOutputStream.write(audioByteBuffer.array());
            return true;
        } catch (IOException e) {
            // A write failure is printed and reported as false; try-with-resources still closes
            // the stream.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消队列端
     */
    public void cancel() {
        // Stops the shared manager and sets the flag that makes the next updateReplaceResult
        // report onCancel.
        if (queueManager != null) {
            queueManager.cancel();
        }
        cancelled = true;
    }

    //region Getter
    public String getOutputPath() {
        return outputPath;
    }
    /**
     * These getters return 0 or -1 instead of failing when no file is loaded.
     */
    public float getFrameRate(){  return pagFile == null ? 0 : pagFile.frameRate();}
    public long getDuration(){ return pagFile == null ? 0 : pagFile.duration();}
    public int getHeight() { return pagFile == null ? -1 : pagFile.height(); }
    public int getWidth() { return pagFile == null ? -1 : pagFile.width(); }
    public ArrayList<LayerInfo> getLayers() { return layers;}
    public static FrameCache getManager() {
        return queueManager;
    }
    /**
     * Exposes the loaded PAGFile through its PAGComposition type. It is null before a successful
     * load.
     */
    public PAGComposition getComposition(){
        return pagFile;
    }
    public ByteBuffer getAudioBytes() {
        return pagFile == null ? null : pagFile.audioBytes();
    }
    //endregion

    /**
     *获取pag中可编辑图层信息
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public final void loadLayers(){
        // Requires a loaded pagFile. For each editable image index, all layers sharing that index
        // are collected. The index is skipped entirely when its first layer is invisible.
        layers.clear();
        for (int i = 0; i < pagFile.numImages(); i++)
        {
            PAGLayer[] pagLayers = pagFile.getLayersByEditableIndex(i, PAGLayer.LayerTypeImage);
            if(pagLayers[0].visible()) {
                LayerInfo layer=new LayerInfo();
                layer.width=-1;
                layer.height=-1;
                layer.totalDuration=0l;
                layer.timeSpans=new ArrayList<>();
                layer.visibleRanges=new ArrayList<>();
                ArrayList<Pair<Long,Long>> preRanges=new ArrayList<>();
                for (int j = 0; j < pagLayers.length; j++)
                {
                    PAGLayer pagLayer=pagLayers[j];
                    if(pagLayer.visible())
                    {
                        if (j == 0) {
                            // One frame's length in microseconds; 30 fps gives 33,333.
                            long frameDurationUs = (long)(1000000.0F / pagFile.frameRate()); //计算帧与帧之间的间隔时间
                            layer.editableIndex = pagLayer.editableIndex();
                            layer.layerName = pagLayer.layerName();
                            layer.startTime=pagLayer.startTime();
                            layer.editableType=PAGLayer.LayerTypeImage;
                            layer.width=(int)pagLayer.getBounds().width();
                            layer.height=(int)pagLayer.getBounds().height();
                            // Start as a fraction of the file. Starting at 1,000,000 µs in a
                            // 5,000,000 µs file gives 0.2.
                            layer.startFraction=pagLayer.startTime()*1.0f/getDuration();
                            layer.frameRate=(int)pagFile.frameRate();
                            layer.cropRect=null;
                            // One frame earlier, clamped at 0 so a layer starting at time 0 gets
                            // 0. The example above gives 966,667 µs, about 0.1933.
                            long previousTimestamp = pagLayer.startTime() - frameDurationUs;
                            if (previousTimestamp < 0) {
                                previousTimestamp = 0;
                            }
                            layer.preStartFraction=previousTimestamp*1.0f/getDuration();
                        }

                        //绘制时间记录
                        LayerInfo.TimeSpan timeSpan=new LayerInfo.TimeSpan();
                        timeSpan.startTime=pagLayer.startTime();
                        timeSpan.duration=pagLayer.duration();
                        // Ranges are clipped to the file end. A layer starting at 4,000,000 µs and
                        // lasting 2,000,000 µs in a 5,000,000 µs file becomes (4,000,000,
                        // 5,000,000).
                        if (timeSpan.startTime + timeSpan.duration <= pagFile.duration())
                        {
                            preRanges.add(new Pair<>(timeSpan.startTime, timeSpan.startTime + timeSpan.duration));
                        }
                        else
                        {
                            preRanges.add(new Pair<>(timeSpan.startTime, pagFile.duration()));
                        }
                        layer.timeSpans.add(timeSpan);
                    }
                }
                //记录可见时间
                layer.visibleRanges=mergeOverlaps(preRanges);

                for (int j = 0; j < layer.visibleRanges.size(); j++) {
                    long start = layer.visibleRanges.get(j).first;
                    long end = layer.visibleRanges.get(j).second;
                    // Each merged range counts inclusively, adding end minus start plus one.
                    layer.totalDuration+=(end-start)+1;
                }
                layers.add(layer);
            }
        }
        // List.sort is stable, so layers with equal start times keep their editable index order.
        layers.sort(new Comparator<LayerInfo>() {
            @Override
            public int compare(LayerInfo o1, LayerInfo o2) {
                return (int) (o1.startTime - o2.startTime);
            }
        });
    }

    /**
     *拼接时间
     */
    public final ArrayList<Pair<Long,Long>> mergeOverlaps(ArrayList<Pair<Long,Long>> intervals) {

        // Sorts the caller's list in place by start time before merging.
        intervals.sort(new Comparator<Pair<Long, Long>>() {
            @Override
            public int compare(Pair<Long, Long> o1, Pair<Long, Long> o2) {
                return (int)(o1.first-o2.first);
            }
        });
        ArrayList<Pair<Long,Long>> merged = new ArrayList();

        for (int i = 0; i < intervals.size(); i++) {

            long start = intervals.get(i).first;
            long end = intervals.get(i).second;

            // A range starting at or before the last merged end joins it, so touching ranges merge
            // too. For example, (0,100), (50,200), (200,300), (400,500) becomes (0,300),
            // (400,500). Empty input gives an empty list.
            if (!merged.isEmpty() && merged.get(merged.size()-1).second >= start) {

                Pair<Long,Long> last = merged.get(merged.size()-1);

                last = new Pair<>(last.first,Math.max(last.second,end));
                merged.remove(merged.size() - 1);
                merged.add(new Pair<>(last.first,last.second));

            } else {

                merged.add(new Pair<>(start,end));
            }
        }
        return merged;
    }

    /**
     * 加载新pag源文件
     * @param filePath pag源文件路径
     * @return 是否导入成功
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean loadFile(String filePath) {
        // A failed load stores null here as well, discarding any previously loaded file.
        pagFile = PAGFile.Load(filePath);
        if(pagFile !=null) {
            // Layers are loaded before frameCount is set; loadLayers reads only duration and frame
            // rate, not frameCount.
            loadLayers(); //加载所有图层
            frameCount=(int)(pagFile.duration()*pagFile.frameRate()/1000000.0f);
            return true;
        }
        return false;
    }

    /**
     * 调用队列导出前的数据信息编写
     * @param items 传入队列中的数据包装类
     */
    public void setPendingItems(ArrayList<VideoExportRequest> items) {
        // Stores nothing. It sorts the given list in place and fills its frame fields, so callers
        // pass pendingItems to prepare the queue itself.
        computeItemRanges(items);
    }
    /**
     * 获取队列中的数据包装类
     * @return 队列中的数据包装类
     */
    public ArrayList getPendingItems() { return pendingItems; }

    /**
     * These static wrappers let ReplaceTask and its listener reach the private synchronized
     * progress methods.
     */
    public static void notifyReplaceProgress(PagImageReplacer replacer, ProgressListener listener) {
        replacer.updateReplaceProgress(listener);
    }

    public static void notifyReplaceResult(PagImageReplacer replacer, ProgressListener listener) {
        replacer.updateReplaceResult(listener);
    }
}
