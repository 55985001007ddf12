/*
 * Draws a fixed row of PIN cells itself, with each character (or a mask character) centered in its
 * own cell above an underline or inside a box drawable. initAttributes reads the styling and the
 * android:maxLength cell count once during construction. onSizeChanged lays the cells out into
 * cellBounds and cellBaselines, and onDraw paints them on every frame using the current focus and
 * active state. onTextChanged either notifies the OnPinEnteredListener directly or starts one of
 * two entry animations that notify it when they end. cellBounds stays null until the first size
 * change, so animations start only after layout.
 */
package ru.torlenia.views;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.ViewCompat;

import java.util.Locale;

import ru.torlenia.R;
import ru.torlenia.Styleable;

public class PinEntryEditText extends AppCompatEditText {

    /**
     * When non-null, onDraw shows this string once per entered character instead of the real text.
     * Password input types default it to a circle character.
     */
    protected String maskChar = null;
    /**
     * Cached mask text reused between draws. buildMaskText grows or trims it to the text length
     * instead of rebuilding it.
     */
    protected StringBuilder maskBuffer = null;

    /**
     * Drawn centered in every cell that has no character yet.
     */
    protected String hintText = null;

    /**
     * Taken from pinAnimationType. A value of 0 scales the newest character in, any other value above
     * -1 moves it into place, and -1 turns animation off.
     */
    protected int animationMode = 0;

    /**
     * In dp until initAttributes multiplies it by density. It is the underline width while the
     * view is unfocused.
     */
    protected float strokeWidth = 1f;

    protected float focusedStrokeWidth = 2f;

    /**
     * A negative value switches to a layout where the gap between cells equals one cell width.
     */
    protected float cellSpacing = 24f;

    /**
     * Set from maxLength. Because it is a float, the width divisions in onSizeChanged are done in
     * floating point.
     */
    protected float cellCount = 4f;

    /**
     * Distance from a cell's bottom up to its text baseline. A box is also made taller by twice
     * this value.
     */
    protected float bottomOffset = 8f;

    protected float cellWidth;
    /**
     * One rect per cell, rebuilt on each size change. Without a box drawable, top equals bottom,
     * so each rect is the horizontal line the underline follows.
     */
    protected RectF[] cellBounds;
    /**
     * Y position of each cell's text baseline. The drop animation moves one entry over time.
     */
    protected float[] cellBaselines;
    /**
     * Read from android:maxLength with a default of 4. It sets the cell count and is the length
     * that triggers the listener.
     */
    protected int maxLength = 4;

    /**
     * All four paints are copies of the view's text paint. textPaint draws settled characters,
     * animPaint draws the newest character while highlightLast holds, hintPaint draws hints, and
     * underlinePaint changes color and width per cell.
     */
    protected Paint textPaint;
    protected Paint animPaint;
    protected Paint hintPaint;
    protected Paint underlinePaint;

    /**
     * Bounds of a "|" glyph, measured once with the paint at construction. Its height sets how
     * tall a bottom-anchored box is.
     */
    protected Rect textBounds = new Rect();
    protected ColorStateList textColors;

    /**
     * When set, each cell draws this drawable in a state chosen by updateBoxState, and no
     * underline is drawn.
     */
    protected Drawable boxDrawable;
    protected boolean boxAtTop = false;

    protected OnPinEnteredListener pinListener = null;

    /**
     * Holds the listener given to setOnClickListener. The view's real click listener is
     * handleClick, which calls this one.
     */
    protected OnClickListener clickListener;

    protected boolean highlightLast = false;

    /**
     * Overrides focus when choosing box and underline colors. Every text change resets it to
     * false.
     */
    protected boolean active = false;

    /**
     * Paired by index with stateColors to build the default colorStates.
     */
    protected int[][] stateSets = {
            new int[]{android.R.attr.state_selected}, // 0
            new int[]{android.R.attr.state_active}, // 1
            new int[]{android.R.attr.state_focused}, // 2
            new int[]{-android.R.attr.state_focused}  // 3
    };
    /**
     * initAttributes overwrites index 0 with the theme's colorControlActivated value. It also
     * overwrites indices 1 and 2 with a fixed color, or gray in the layout editor.
     */
    protected int[] stateColors = {
            Color.GREEN, // 0
            Color.RED,   // 1
            Color.BLACK, // 2
            Color.GRAY   // 3
    };

    /**
     * Built from the arrays as they are at field initialization. pinColors replaces it when
     * present.
     */
    protected ColorStateList colorStates = new ColorStateList(stateSets, stateColors);

    /**
     * Falls back to gray when no entry matches. With the default list, passing -state_focused
     * skips the selected, active and focused specs and matches index 3. Passing state_active
     * matches index 1.
     */
    private int colorForStates(int... states) {
        return colorStates.getColorForState(states, Color.GRAY);
    }

    /**
     * Both constructors end in initAttributes. That method reads android:maxLength from attrs, so
     * attrs must not be null.
     */
    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * With a mask, the result has the same length as the text, so cell indices line up either way.
     */
    private CharSequence getDisplayText() {
        if (this.maskChar == null) {
            return getText();
        } else {
            return buildMaskText();

        }
    }

    /**
     * Changes the cached buffer one step at a time until its char count equals the text length: a
     * shorter buffer gets maskChar appended, a longer one loses its last char. Example: text
     * length 3 and buffer length 5 means two deletions. Text length 3, buffer length 1 and a
     * one-char mask means two appends.
     */
    private StringBuilder buildMaskText() {
        if (this.maskBuffer == null) {
            this.maskBuffer = new StringBuilder();
        }

        int textLength = getText().length();

        while (maskBuffer.length() != textLength) {
            if (maskBuffer.length() < textLength) {
                maskBuffer.append(maskChar);
            } else {
                maskBuffer.deleteCharAt(maskBuffer.length() - 1);
            }
        }
        return maskBuffer;
    }

    /**
     * Defaults are scaled to pixels before attributes are read, because getDimension already
     * returns pixels. At density 2, cellSpacing becomes 48 unless pinCellSpacing overrides it.
     */
    private void initAttributes(Context context, AttributeSet attrs) {

        float multi = context.getResources().getDisplayMetrics().density;
        strokeWidth *= multi;
        focusedStrokeWidth *= multi;
        cellSpacing *= multi;
        bottomOffset *= multi;

        // Reads the app's PinEntryEditText styleable with no default style. The finally block
        // recycles the array even if a read throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.PinEntryEditText, 0, 0);
        try {
            // load default animation type
            TypedValue outValue = new TypedValue();
            // pinAnimationType is read as a raw TypedValue, and its data int becomes animationMode.
            typedArray.getValue(R.styleable.PinEntryEditText_pinAnimationType, outValue);
            animationMode = outValue.data;

            // Both are null when absent. That leaves masking and hints off unless the input-type
            // check below sets a mask.
            maskChar = typedArray.getString(R.styleable.PinEntryEditText_pinMask);
            hintText = typedArray.getString(R.styleable.PinEntryEditText_pinHint);

            strokeWidth = typedArray.getDimension(R.styleable.PinEntryEditText_pinStrokeWidth, strokeWidth);
            focusedStrokeWidth = typedArray.getDimension(R.styleable.PinEntryEditText_pinFocusedStrokeWidth, focusedStrokeWidth);
            cellSpacing = typedArray.getDimension(R.styleable.PinEntryEditText_pinCellSpacing, cellSpacing);
            bottomOffset = typedArray.getDimension(R.styleable.PinEntryEditText_pinBottomOffset, bottomOffset);

            boxAtTop = typedArray.getBoolean(R.styleable.PinEntryEditText_pinBoxAtTop, boxAtTop);

            // A null drawable selects underline mode in onDraw and onSizeChanged.
            boxDrawable = typedArray.getDrawable(R.styleable.PinEntryEditText_pinBoxBackground);

            ColorStateList colorAttr = typedArray.getColorStateList(R.styleable.PinEntryEditText_pinColors);
            if (colorAttr != null) {
                colorStates = colorAttr;
            }
        } finally {
            typedArray.recycle();
        }

        // Copying the view's paint gives these paints its text size and typeface. Their colors are
        // set later in onSizeChanged.
        textPaint = new Paint(getPaint());
        animPaint = new Paint(getPaint());
        hintPaint = new Paint(getPaint());

        underlinePaint = new Paint(getPaint());
        underlinePaint.setStrokeWidth(strokeWidth);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // typedValue.data is used directly as a color value.
        theme.resolveAttribute(R.attr.colorControlActivated, typedValue, true);
        int color = typedValue.data;

        stateColors[0] = color;
        stateColors[1] = isInEditMode() ? Color.GRAY : Color.parseColor("#30AEC8");
        stateColors[2] = !isInEditMode() ? Color.parseColor("#30AEC8") : Color.GRAY;

        // Removes the EditText background so only the cells drawn in onDraw are visible.
        setBackgroundResource(0);

        // The cell count comes from the raw XML attribute, not from the view's input filters.
        // Changing the filters later does not change cellCount or the completion length.
        maxLength = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4);

        cellCount = maxLength;

        // onCreateActionMode returns false, so no selection action mode is created. The public
        // setter below throws, so this callback cannot be replaced.
        super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });

        // These go through super because this class's setOnClickListener only stores the caller's
        // listener.
        super.setOnClickListener(v -> handleClick(v));
        super.setOnLongClickListener(v -> handleLongClick(v));

        // Applies a circle mask to password input types unless pinMask already gave one. 0x80 is
        // the text password variation and 0x10 is the number password variation.
        if ((getInputType() & InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0x80) {
            if (TextUtils.isEmpty(maskChar)) {
                maskChar = "\u25CF";
            }
        } else if ((getInputType() & InputType.TYPE_NUMBER_VARIATION_PASSWORD) == 0x10) {
            if (TextUtils.isEmpty(maskChar)) {
                maskChar = "\u25CF";
            }
        }

        if (!TextUtils.isEmpty(maskChar)) {
            maskBuffer = buildMaskText();
        }

        // Measured with the paint as it is now. A later text size change does not update
        // textBounds.
        getPaint().getTextBounds("|", 0, 1, textBounds);

        //if we're doing animations, always highlight the last letter
        highlightLast = (animationMode > -1);
    }

    /**
     * Drops the new character from one text size below its baseline up to the baseline over 300 ms
     * with overshoot, while animPaint fades in from 0 to 255. Both run as one set. When the text
     * has reached maxLength, the listener fires when the set ends. Example: baseline 100 and text
     * size 40 animate from 140 to 100.
     */
    private void animateCharAdded(CharSequence text, int position) {
        // Resets the baseline from the cell bounds first, so the start value does not depend on
        // where an earlier run left it.
        cellBaselines[position] = cellBounds[position].bottom - bottomOffset;

        //animate char drop
        ValueAnimator charDrop = ValueAnimator.ofFloat(
                cellBaselines[position] + getPaint().getTextSize(),
                cellBaselines[position]);
        charDrop.setDuration(300);
        charDrop.setInterpolator(new OvershootInterpolator());
        charDrop.addUpdateListener(animation -> onCellBaselineUpdate(position, animation));

        //animate alpha fade-in
        animPaint.setAlpha(255);
        ValueAnimator alphaIn = ValueAnimator.ofInt(0, 255);
        alphaIn.setDuration(300);
        alphaIn.addUpdateListener(animation -> onAlphaUpdate(animation));

        AnimatorSet animSet = new AnimatorSet();


        //notify listener after all animations are done
        if (text.length() == maxLength && pinListener != null) {
            animSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    pinListener.onPinEntered(PinEntryEditText.this.getText());
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }

        //play animations
        animSet.playTogether(charDrop, alphaIn);
        animSet.start();
    }

    private void onCellBaselineUpdate(int position, ValueAnimator animation) {
        cellBaselines[position] = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * Does not call invalidate. Redraws come from the baseline updates running in the same set.
     */
    private void onAlphaUpdate(ValueAnimator animation) {
        animPaint.setAlpha((int) animation.getAnimatedValue());
    }

    /**
     * Grows animPaint's text size from 1 px to the view's text size over 200 ms with overshoot, so
     * the newest character scales in. When the text length equals maxLength at start, the listener
     * fires when the animation ends.
     */
    private void animateTextSize() {
        //animate text scale
        ValueAnimator scaleText = ValueAnimator.ofFloat(1, getPaint().getTextSize());
        scaleText.setDuration(200);
        scaleText.setInterpolator(new OvershootInterpolator());
        scaleText.addUpdateListener(animation -> onTextSizeUpdate(animation));

        //notify listener after animation is done
        if (getText().length() == maxLength && pinListener != null) {
            scaleText.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    pinListener.onPinEntered(PinEntryEditText.this.getText());
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        scaleText.start();
    }

    /**
     * Only the last character is drawn with animPaint, so only that character changes size.
     */
    private void onTextSizeUpdate(ValueAnimator animation) {
        animPaint.setTextSize((float) animation.getAnimatedValue());
        invalidate();
    }

    /**
     * Moves the cursor to the end so new input goes after the existing characters, then calls the
     * stored listener if there is one.
     */
    private void handleClick(View view) {
        if (getText() != null) {
            setSelection(getText().length());
        }
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    /**
     * Returning true consumes the long press, so the default long-press handling does not run.
     */
    private boolean handleLongClick(View view) {
        if (getText() != null) {
            setSelection(getText().length());
        }
        return true;
    }

    /**
     * Chooses the drawable state for one cell. Active overrides everything. When focused, the next
     * empty cell gets focused+selected and filled cells get focused+checked, replacing the first
     * setState. Example: with 2 of 4 filled and focus, cells 0–1 are checked, cell 2 is selected
     * and cell 3 is plain focused.
     */
    protected void updateBoxState(boolean hasTextAtIndex, boolean isNextBox) {
        if (active) {
            boxDrawable.setState(new int[]{android.R.attr.state_active});
        } else if (isFocused()) {
            boxDrawable.setState(new int[]{android.R.attr.state_focused});
            if (isNextBox) {
                boxDrawable.setState(new int[]{android.R.attr.state_focused, android.R.attr.state_selected});
            } else if (hasTextAtIndex) {
                boxDrawable.setState(new int[]{android.R.attr.state_focused, android.R.attr.state_checked});
            }
        } else {
            boxDrawable.setState(new int[]{-android.R.attr.state_focused});
        }
    }

    /**
     * Text widths are measured with the view's paint so each glyph can be centered in its cell.
     * The hint width is summed once and centered the same way.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        CharSequence text = getDisplayText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        // Measures the displayed text, so a mask is what gets centered.
        getPaint().getTextWidths(text, 0, textLength, textWidths);

        float hintWidth = 0;
        if (hintText != null) {
            float[] hintWidths = new float[hintText.length()];
            getPaint().getTextWidths(hintText, hintWidths);
            for (float hintWidth1 : hintWidths) {
                hintWidth += hintWidth1;
            }
        }

        for (int i = 0; i < cellCount; i++) {
            // draw box for each cell
            if (boxDrawable != null) {
                // i == textLength marks the cell where the next character will go.
                updateBoxState(i < textLength, i == textLength);
                boxDrawable.setBounds((int) cellBounds[i].left, (int) cellBounds[i].top, (int) cellBounds[i].right, (int) cellBounds[i].bottom);
                boxDrawable.draw(canvas);
            }

            // draw cell value
            float middle = cellBounds[i].left + (cellWidth / 2);

            if (textLength > i) {
                // The newest character is drawn with animPaint so the running animation affects it
                // alone.
                if (highlightLast && i == textLength - 1) {
                    canvas.drawText(text,
                            i,
                            i + 1,
                            middle - (textWidths[i] / 2),
                            cellBaselines[i],
                            animPaint);
                } else {
                    canvas.drawText(text,
                            i,
                            i + 1,
                            middle - (textWidths[i] / 2),
                            cellBaselines[i],
                            textPaint);
                }
            } else {
                if (hintText != null) {
                    canvas.drawText(hintText,
                            middle - (hintWidth / 2),
                            cellBaselines[i],
                            hintPaint);
                }
            }

            // draw textfield underline
            if (boxDrawable == null) {
                // Passes true for filled cells and the next one. Example: with 2 characters and
                // focus, cells 0–2 get the selected color and cell 3 gets the focused color.
                updateUnderline(i <= textLength);
                // Without a box, top equals bottom, so this draws a horizontal line.
                canvas.drawLine(cellBounds[i].left, cellBounds[i].top, cellBounds[i].right, cellBounds[i].bottom, underlinePaint);
            }
        }
    }

    /**
     * Runs on every resize and rebuilds all cell geometry. Text, animation and hint paint colors
     * are also refreshed from the current text colors here.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        textColors = getTextColors();
        if (textColors != null) {
            animPaint.setColor(textColors.getDefaultColor());
            textPaint.setColor(textColors.getDefaultColor());
            hintPaint.setColor(getCurrentHintTextColor());
        }

        //calculate width for each cell
        int availableWidth = getWidth() - ViewCompat.getPaddingEnd(this) - ViewCompat.getPaddingStart(this);
        // For a 300 px content width and 4 cells: spacing 24 gives (300 − 72) / 4 = 57. A negative
        // spacing gives 300 / 7 ≈ 42.9, with cells one width apart.
        if (cellSpacing < 0) {
            cellWidth = (availableWidth / (cellCount * 2 - 1));
        } else {
            cellWidth = (availableWidth - (cellSpacing * (cellCount - 1))) / cellCount;
        }

        //initialize cell bounds
        cellBounds = new RectF[(int) cellCount];
        cellBaselines = new float[(int) cellCount];

        // Every cell's bottom sits on the inner bottom edge. Rects start with zero height.
        int top = getHeight() - getPaddingBottom();

        int startX = ViewCompat.getPaddingStart(this);
        // Direction comes from the default locale, not the view's layout direction. In RTL, the
        // first cell starts at the right and later cells step left.
        int layoutDirectionState = androidx.core.text.TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        int direction = 1;
        if (layoutDirectionState == View.LAYOUT_DIRECTION_RTL) {
            startX = (int) (getWidth() - ViewCompat.getPaddingStart(this) - cellWidth);
            direction = -1;
        }

        for (int i = 0; i < cellCount; i++) {
            // initialize each cell bounds
            cellBounds[i] = new RectF(startX, top, startX + cellWidth, top);

            if (boxDrawable != null) {
                // With boxAtTop, the box spans from the top padding and is made square by setting
                // its width to its height. Otherwise it rises above the bottom by the "|" height
                // plus twice bottomOffset.
                if (boxAtTop) {
                    cellBounds[i].top = getPaddingTop();
                    cellBounds[i].right = cellBounds[i].left + cellBounds[i].height();
                } else {
                    cellBounds[i].top -= textBounds.height() + (bottomOffset * 2);
                }
            }

            //offset x position for next cell
            if (cellSpacing < 0) {
                startX += (direction * (cellWidth * 2));
            } else {
                startX += (direction * (cellWidth + cellSpacing));
            }

            //set text vertical position
            cellBaselines[i] = cellBounds[i].bottom - (bottomOffset);

        }
    }

    /**
     * Active changes only the color and keeps the last width. Focused uses focusedStrokeWidth,
     * with the selected color when atMax. Unfocused restores strokeWidth.
     */
    protected void updateUnderline(boolean atMax) {
        if (active) {
            underlinePaint.setColor(colorForStates(android.R.attr.state_active));
        } else if (isFocused()) {
            underlinePaint.setStrokeWidth(focusedStrokeWidth);
            underlinePaint.setColor(colorForStates(android.R.attr.state_focused));
            if (atMax) {
                underlinePaint.setColor(colorForStates(android.R.attr.state_selected));
            }
        } else {
            underlinePaint.setStrokeWidth(strokeWidth);
            underlinePaint.setColor(colorForStates(-android.R.attr.state_focused));
        }
    }

    /**
     * Throws unconditionally, so the callback set in initAttributes stays in place.
     */
    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * Stores the listener without registering it. handleClick calls it after moving the cursor.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * Sets the current active state.
     *
     * @param active boolean value passed to check for active state.
     */
    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    /**
     * Runs on every edit. Before layout or with highlighting off, the listener is called right
     * away when the length equals maxLength. Otherwise only insertions animate: mode 0 scales and
     * other modes drop, and the listener is notified when the animation ends. Deletions just
     * redraw through setActive.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        setActive(false);
        if (cellBounds == null || !highlightLast) {
            // no animation: notify the listener directly
            if (pinListener != null && text.length() == maxLength) {
                pinListener.onPinEntered(text);
            }
        } else if (animationMode == -1) {
            invalidate();
        } else if (lengthAfter > lengthBefore) {
            //entering character
            if (animationMode == 0) {
                animateTextSize();
            } else {
                // start is the index of the first inserted character, which is the cell to
                // animate.
                animateCharAdded(text, start);
            }
        }
    }

    /**
     * Receives the text once its length reaches maxLength.
     */
    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        // this callback is called when text length equals max length
        this.pinListener = listener;
    }

}
