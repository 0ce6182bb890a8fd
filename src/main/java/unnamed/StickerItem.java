package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

/**
 * One image sticker of StickerView: its bitmap, drawn through a matrix (scale and rotation round
 * its centre) that also places it when the picture is saved.
 */
public class StickerItem extends StickerFrame {
    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private String data;

    public StickerItem(Context context) {
        handleRadius = 12f * context.getResources().getDisplayMetrics().density;
    }

    /** Places the bitmap in the middle of the view, at most half the view's width or height. */
    public void attach(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        centerX = view.getWidth() / 2f;
        centerY = view.getHeight() / 2f;
        float fit = Math.min(view.getWidth() / 2f / bitmap.getWidth(), view.getHeight() / 2f / bitmap.getHeight());
        scale = fit > 0f ? Math.min(fit, 1f) : 1f;
        onTransformChanged();
    }

    /** The name of the sticker's catalogue entry. */
    public void setData(String data) {
        this.data = data;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void draw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        drawFrame(canvas);
    }

    @Override
    protected float contentWidth() {
        return bitmap == null ? 0f : bitmap.getWidth();
    }

    @Override
    protected float contentHeight() {
        return bitmap == null ? 0f : bitmap.getHeight();
    }

    @Override
    protected void onTransformChanged() {
        matrix.setScale(scale, scale);
        matrix.postTranslate(centerX - contentWidth() * scale / 2f, centerY - contentHeight() * scale / 2f);
        matrix.postRotate(rotation, centerX, centerY);
    }
}
