/*
 * Draws 27 labels in equal-height cells stacked over the view's height. A touch maps its y
 * position to a cell index. Only a change of cell updates the overlay and notifies the listener.
 * Lifting or cancelling hides the overlay and resets the tracked cell.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A column of the letters A–Z and #. Touching it reports the letter under the finger and shows it
 * in the overlay text view until the finger is lifted.
 */
public class AlphabetInviteScrollBar extends View {
    /**
     * Array order sets both the drawing order and the mapping from touch position to letter.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlay;
    private OnTouchBarListener listener;
    /**
     * -1 means no finger is down, so the first touch always reports its letter.
     */
    private int touched = -1;

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FF666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels with scaledDensity, so the text follows the user's font
        // size.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnTouchBarListener(OnTouchBarListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal share of the height. For example, 540px gives 20px per cell.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline at cell top plus (cell + textSize) / 2 roughly centres the text. With
            // cell 20 and text 12, row 0 is drawn at y 16.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + (cell + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Resetting touched means the next press reports its letter even if it is the same as
        // before.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touched = -1;
            if (overlay != null) {
                overlay.setVisibility(GONE);
            }
            return true;
        }
        // Scales y to a cell index and clamps it to 0..26, so drags above or below the view select
        // A or #. With height 540, y 110 gives 5.5, which becomes 5, which is "F".
        int index = Math.min(LETTERS.length - 1, Math.max(0, (int) (event.getY() / getHeight() * LETTERS.length)));
        // Moves within one cell do not report again.
        if (index != touched) {
            touched = index;
            if (overlay != null) {
                overlay.setText(LETTERS[index]);
                overlay.setVisibility(VISIBLE);
            }
            if (listener != null) {
                listener.onTouchBar(LETTERS[index]);
            }
        }
        // Returning true claims the whole gesture, so move and up events keep arriving.
        return true;
    }

    public interface OnTouchBarListener {
        void onTouchBar(String barValue);
    }
}
