// Stand-in for the sticker library (com.xiaopo.flying.sticker, not served by the registry): a view that holds
// stickers, draws them (the current one with a border and its icons), moves the touched one by drag, zooms/rotates it
// by its icon, reports taps, and saves the stickers to a PNG. Only the members the app calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One finger drives all editing. A down on a corner icon hands later moves to that icon's event. A
 * down on a sticker, checked topmost first, makes it current, and later moves translate it. The up
 * reports zoom, drag or click, depending on which happened. Unlike the library, this stub never
 * calls onStickerFlipped or onStickerDoubleTapped.
 */
public class StickerView extends FrameLayout {
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private final List<Sticker> stickers = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker current;
    private BitmapStickerIcon activeIcon;
    private OnStickerOperationListener listener;
    private boolean locked, constrained, moved, saving;
    private float downX, downY, lastX, lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public Sticker getCurrentSticker() {
        return current;
    }

    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0) {
            place(sticker);
        }
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
    }

    // A new sticker is centred and, if larger than the view, scaled down to fit.
    private void place(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2, (getHeight() - sticker.getHeight() * scale) / 2);
        sticker.placed = true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        if (current == sticker) {
            current = null;
        }
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
        return true;
    }

    // Puts the sticker in place of the current one, keeping its position.
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(current);
        if (index < 0) {
            return false;
        }
        if (sticker != current) {
            sticker.matrix.set(current.matrix);
            sticker.placed = current.placed;
            stickers.set(index, sticker);
            current = sticker;
        }
        invalidate();
        return true;
    }

    public File save(File file, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (getWidth() > 0 && getHeight() > 0) {
            canvas.scale(width / (float) getWidth(), height / (float) getHeight());
        }
        saving = true;
        draw(canvas);
        saving = false;
        file.getParentFile().mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (saving || locked || current == null) {
            return;
        }
        float[] c = current.corners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, c[icon.gravity * 2], c[icon.gravity * 2 + 1]);
        }
    }

    private BitmapStickerIcon iconAt(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = current.corners();
        for (BitmapStickerIcon icon : icons) {
            float dx = x - c[icon.gravity * 2], dy = y - c[icon.gravity * 2 + 1];
            if (dx * dx + dy * dy <= icon.radius() * icon.radius()) {
                return icon;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = iconAt(x, y);
                if (activeIcon == null) {
                    Sticker touched = null;
                    for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                        if (stickers.get(i).contains(x, y)) {
                            touched = stickers.get(i);
                        }
                    }
                    if (touched == null) {
                        return false;
                    }
                    current = touched;
                }
                downMatrix.set(current.matrix);
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(x - downX, y - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    moved = true;
                }
                if (activeIcon != null) {
                    if (activeIcon.iconEvent != null) {
                        activeIcon.iconEvent.onActionMove(this, event);
                    }
                } else if (current != null) {
                    current.matrix.postTranslate(x - lastX, y - lastY);
                    if (constrained) {
                        constrain(current);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null && current != null) {
                    if (activeIcon != null) {
                        listener.onStickerZoomFinished(current);
                    } else if (moved) {
                        listener.onStickerDragFinished(current);
                    } else {
                        listener.onStickerClicked(current);
                    }
                }
                activeIcon = null;
                return true;
            // A second finger's ACTION_POINTER_DOWN and its later pointer actions land here and
            // are swallowed. Unlike the library, which pinch-zooms and rotates with two fingers,
            // this stub zooms and rotates only through an icon.
            default:
                return true;
        }
    }

    // Keeps the sticker's centre inside the view.
    private void constrain(Sticker sticker) {
        float[] center = sticker.center();
        float dx = Math.max(0, Math.min(getWidth(), center[0])) - center[0];
        float dy = Math.max(0, Math.min(getHeight(), center[1])) - center[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (current == null) {
            return;
        }
        current.matrix.set(downMatrix);
        float[] center = current.center();
        double downDistance = Math.hypot(downX - center[0], downY - center[1]);
        if (downDistance == 0) {
            return;
        }
        float scale = (float) (Math.hypot(event.getX() - center[0], event.getY() - center[1]) / downDistance);
        float degrees = (float) Math.toDegrees(Math.atan2(event.getY() - center[1], event.getX() - center[0])
                - Math.atan2(downY - center[1], downX - center[0]));
        current.matrix.postScale(scale, scale, center[0], center[1]);
        current.matrix.postRotate(degrees, center[0], center[1]);
    }
}
