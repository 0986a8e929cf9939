/*
 * Draws the 27 labels of LETTERS in equal vertical slots. The field chosen links touch handling
 * and drawing: onTouchEvent sets it from the finger's y and calls invalidate, and onDraw paints
 * that slot in blue. The floating TextView and the listener are optional and are each checked for
 * null before use.
 */
package com.example.jiajiale.banksort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Letter index down the side of the bank and region lists, A to Z then "#". Touching or sliding
 * over a letter shows it in the floating text view and hands it to the listener; lifting the
 * finger hides the floating letter again.
 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SideBarTouchListener listener;
    public TextView textView;
    /**
     * Index of the letter under the finger, -1 while the bar is not touched.
     */
    public int chosen = -1;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 12 sp to pixels with scaledDensity, so the letters follow the user's font-size
        // setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(SideBarTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height. For example, a 540 px bar gives 540/27 =
        // 20 px per letter, and letter i is centred at 20*i + 10.
        float slot = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#1E88E5") : Color.parseColor("#666666"));
            // Subtracting half of (ascent + descent) moves the baseline so that the glyph sits
            // centred in its slot. This works because ascent is negative.
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + slot / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Uses the same ratio as onDraw. For example, y = 105 in a 540 px view gives 105/540*27 =
        // 5.25, so index 5 ('F'). A y at or beyond the bottom gives 27 or more, which the range
        // check skips.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else if (index != chosen && index >= 0 && index < LETTERS.length) {
            chosen = index;
            // The bar is shown before the list has loaded; the listener comes with the data.
            if (listener != null) {
                listener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textView != null) {
                textView.setText(LETTERS[index]);
                textView.setVisibility(View.VISIBLE);
            }
        }
        // Redraws on every event so the highlight follows chosen. Returning true keeps the rest of
        // the gesture coming to this view.
        invalidate();
        return true;
    }

    public interface SideBarTouchListener {
        void onTouchingLetterChanged(String s);
    }
}
