package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import com.obvinix.function.beans.TextJson;
import com.obvinix.function.beans.TextStickerData;

/**
 * One text sticker of TextStickerView: its text in the style of its catalogue entry (font, size,
 * colour, outline), one line per line of the text, with a cursor after it while it is being typed.
 */
public class TextSticker extends StickerFrame {
    private static final float DEFAULT_SIZE_DP = 24f;
    private static final float PADDING_DP = 15f;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private boolean cursorShown;
    private boolean selectionChanged;
    private float density = 1f;

    public TextSticker() {
        fillPaint.setColor(Color.WHITE);
        fillPaint.setTextAlign(Paint.Align.CENTER);
        outlinePaint.setTextAlign(Paint.Align.CENTER);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(0f);
    }

    /** Puts the sticker in the middle of the view. */
    public void attach(Context context, View view) {
        density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12f * density;
        fillPaint.setTextSize(DEFAULT_SIZE_DP * density);
        outlinePaint.setTextSize(DEFAULT_SIZE_DP * density);
        centerX = view.getWidth() / 2f;
        centerY = view.getHeight() / 2f;
    }

    /** Font, and from the style's JSON: size (dp), colour, outline colour and width (dp). */
    public void setStyle(TextStickerData style) {
        Typeface typeface = style.getTypeface();
        fillPaint.setTypeface(typeface);
        outlinePaint.setTypeface(typeface);
        TextJson json = style.getJson();
        if (json == null) {
            return;
        }
        if (json.getFontSize() != null) {
            fillPaint.setTextSize(json.getFontSize() * density);
            outlinePaint.setTextSize(json.getFontSize() * density);
        }
        if (json.getFontColor() != null) {
            fillPaint.setColor(Color.parseColor(json.getFontColor()));
        }
        if (json.getOutLineColor() != null) {
            outlinePaint.setColor(Color.parseColor(json.getOutLineColor()));
        }
        if (json.getOutLineWidth() != null) {
            outlinePaint.setStrokeWidth(json.getOutLineWidth() * density);
        }
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /** Sets the text being typed: a cursor follows it. */
    public void setCuText(String text) {
        setText(text);
        cursorShown = true;
    }

    /** Sets the finished text: no cursor. */
    public void setNoCuText(String text) {
        setText(text);
        cursorShown = false;
    }

    /** Whether the touch that made this sticker active changed the selection. */
    public void setSelectionChanged(boolean selectionChanged) {
        this.selectionChanged = selectionChanged;
    }

    /**
     * A sticker is locked against clicks on the touch that selected it: only a tap on the sticker
     * already active counts as a click.
     */
    public boolean isLocked() {
        return selectionChanged;
    }

    public void draw(Canvas canvas) {
        draw(canvas, centerX, centerY, rotation, scale);
        drawFrame(canvas);
    }

    /** Draws the text only, centred on (x, y), turned and scaled as given. */
    public void draw(Canvas canvas, float x, float y, float rotation, float scale) {
        String[] lines = lines();
        float lineHeight = fillPaint.getFontSpacing();
        Paint.FontMetrics metrics = fillPaint.getFontMetrics();
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        float top = -lineHeight * lines.length / 2f;
        for (int i = 0; i < lines.length; i++) {
            float baseline = top + i * lineHeight - metrics.ascent;
            if (outlinePaint.getStrokeWidth() > 0f) {
                canvas.drawText(lines[i], 0f, baseline, outlinePaint);
            }
            canvas.drawText(lines[i], 0f, baseline, fillPaint);
        }
        if (cursorShown && active) {
            String last = lines[lines.length - 1];
            float cursorX = fillPaint.measureText(last) / 2f + density;
            float lineTop = top + (lines.length - 1) * lineHeight;
            canvas.drawLine(cursorX, lineTop, cursorX, lineTop + lineHeight, fillPaint);
        }
        canvas.restore();
    }

    @Override
    protected float contentWidth() {
        float widest = 0f;
        for (String line : lines()) {
            widest = Math.max(widest, fillPaint.measureText(line));
        }
        return widest + 2 * PADDING_DP * density;
    }

    @Override
    protected float contentHeight() {
        return fillPaint.getFontSpacing() * lines().length + 2 * PADDING_DP * density;
    }

    private String[] lines() {
        return text.split("\n", -1);
    }
}
