package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Where a sticker sits on its view: its centre, scale and rotation (degrees, clockwise), and the
 * three handles on the corners of its frame: delete at the top left, rotate at the top right and
 * scale at the bottom right. Subclasses give the unscaled size of their content and draw it.
 */
public abstract class StickerFrame {
    private static final float MIN_SIDE_PX = 24f;
    private static final float MAX_SCALE = 10f;

    protected float centerX;
    protected float centerY;
    protected float scale = 1f;
    protected float rotation;
    protected boolean active;
    protected float handleRadius = 24f;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint glyphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected StickerFrame() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2f);
        handlePaint.setColor(Color.WHITE);
        glyphPaint.setColor(Color.BLACK);
        glyphPaint.setStyle(Paint.Style.STROKE);
        glyphPaint.setStrokeWidth(3f);
    }

    /** Unscaled width of the content, in px. */
    protected abstract float contentWidth();

    /** Unscaled height of the content, in px. */
    protected abstract float contentHeight();

    /** Called after every move, scale or turn. */
    protected void onTransformChanged() {
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public float getX() {
        return centerX;
    }

    public float getY() {
        return centerY;
    }

    /** The frame before rotation: the content's size times the scale, around the centre. */
    public RectF getBounds() {
        float halfW = contentWidth() * scale / 2f;
        float halfH = contentHeight() * scale / 2f;
        return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
    }

    public RectF getDeleteRect() {
        RectF b = getBounds();
        return handleRect(b.left, b.top);
    }

    public RectF getRotateRect() {
        RectF b = getBounds();
        return handleRect(b.right, b.top);
    }

    public RectF getScaleRect() {
        RectF b = getBounds();
        return handleRect(b.right, b.bottom);
    }

    public void translate(float dx, float dy) {
        centerX += dx;
        centerY += dy;
        onTransformChanged();
    }

    /** The scale handle was dragged by (dx, dy): the frame grows or shrinks with its distance to the centre. */
    public void scale(float dx, float dy) {
        RectF b = getBounds();
        PointF corner = rotated(b.right, b.bottom);
        float before = (float) Math.hypot(corner.x - centerX, corner.y - centerY);
        float after = (float) Math.hypot(corner.x + dx - centerX, corner.y + dy - centerY);
        if (before > 0f) {
            scaleBy(after / before);
        }
    }

    /** The rotate handle was dragged by (dx, dy): the frame turns by the angle it swept round the centre. */
    public void rotate(float dx, float dy) {
        RectF b = getBounds();
        PointF corner = rotated(b.right, b.top);
        double before = Math.atan2(corner.y - centerY, corner.x - centerX);
        double after = Math.atan2(corner.y + dy - centerY, corner.x + dx - centerX);
        rotation = (rotation + (float) Math.toDegrees(after - before)) % 360f;
        onTransformChanged();
    }

    /** Multiplies the scale, keeping the shorter side at least 24 px and the scale at most 10. */
    public void scaleBy(float factor) {
        float next = Math.min(scale * factor, MAX_SCALE);
        float minSide = Math.min(contentWidth(), contentHeight()) * next;
        if (minSide >= MIN_SIDE_PX || factor >= 1f) {
            scale = next;
            onTransformChanged();
        }
    }

    /** The frame and its handles, drawn while the sticker is active. */
    protected void drawFrame(Canvas canvas) {
        if (!active) {
            return;
        }
        RectF b = getBounds();
        canvas.save();
        canvas.rotate(rotation, centerX, centerY);
        canvas.drawRect(b, framePaint);
        canvas.restore();
        RectF delete = getDeleteRect();
        canvas.drawCircle(delete.centerX(), delete.centerY(), handleRadius, handlePaint);
        float glyphHalf = handleRadius / 2f;
        canvas.drawLine(delete.centerX() - glyphHalf, delete.centerY() - glyphHalf, delete.centerX() + glyphHalf, delete.centerY() + glyphHalf, glyphPaint);
        canvas.drawLine(delete.centerX() - glyphHalf, delete.centerY() + glyphHalf, delete.centerX() + glyphHalf, delete.centerY() - glyphHalf, glyphPaint);
        RectF turn = getRotateRect();
        canvas.drawCircle(turn.centerX(), turn.centerY(), handleRadius, handlePaint);
        canvas.drawArc(turn.centerX() - glyphHalf, turn.centerY() - glyphHalf, turn.centerX() + glyphHalf, turn.centerY() + glyphHalf, 0f, 270f, false, glyphPaint);
        RectF grow = getScaleRect();
        canvas.drawCircle(grow.centerX(), grow.centerY(), handleRadius, handlePaint);
        canvas.drawLine(grow.centerX() - glyphHalf, grow.centerY() - glyphHalf, grow.centerX() + glyphHalf, grow.centerY() + glyphHalf, glyphPaint);
    }

    private RectF handleRect(float x, float y) {
        PointF p = rotated(x, y);
        return new RectF(p.x - handleRadius, p.y - handleRadius, p.x + handleRadius, p.y + handleRadius);
    }

    /** (x, y) of the unrotated frame, turned with the sticker round its centre. */
    private PointF rotated(float x, float y) {
        double rad = Math.toRadians(rotation);
        float dx = x - centerX;
        float dy = y - centerY;
        return new PointF(centerX + (float) (dx * Math.cos(rad) - dy * Math.sin(rad)),
                centerY + (float) (dx * Math.sin(rad) + dy * Math.cos(rad)));
    }
}
