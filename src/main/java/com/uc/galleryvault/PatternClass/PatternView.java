package com.uc.galleryvault.PatternClass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A 3x3 grid of dots the user draws a pattern across. A cell joins the pattern when the finger
 * comes within a radius of its centre (each cell once); on lifting the finger the listener gets
 * the drawn cells. The grid is the largest square that fits the content area, centred in it.
 */
public class PatternView extends View {

    /**
     * PatternUtils writes cells as row * 3 + column, so its 3 and SIZE must agree.
     */
    private static final int SIZE = 3;
    // Hit radius as a part of the cell size: below 0.45 so a knight-like stroke misses neighbours.
    private static final float HIT_RADIUS = 0.35f;
    /**
     * These sizes are parts of the cell size too, so dots and line scale with the view.
     */
    private static final float DOT_RADIUS = 0.08f;
    private static final float DRAWN_DOT_RADIUS = 0.13f;
    private static final float LINE_WIDTH = 0.06f;

    private static final int COLOR_DOT = Color.GRAY;
    private static final int COLOR_CORRECT = 0xFF2196F3;
    private static final int COLOR_WRONG = Color.RED;

    /** One cell of the grid; instances are interned, so lists of cells compare equal. */
    public static class Cell {
        /**
         * Every Cell is made here once, and Cell.of hands back these same instances.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int r = 0; r < SIZE; r++) {
                for (int c = 0; c < SIZE; c++) {
                    CELLS[r][c] = new Cell(r, c);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Rows and columns outside 0 to SIZE - 1 throw ArrayIndexOutOfBoundsException.
         */
        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            // Gives 0 to 8, one value per cell, matching equals.
            return row * SIZE + column;
        }
    }

    /** Correct: plain colour; Wrong: red. */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * pattern and drawn stay in step: a cell is in pattern exactly when its drawn flag is set. The
     * capacity is 9 because each cell joins at most once.
     */
    private final ArrayList<Cell> pattern = new ArrayList<>(SIZE * SIZE);
    private final boolean[][] drawn = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private OnPatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from ACTION_DOWN until the finger lifts, the gesture is cancelled or the pattern is
     * reset.
     */
    private boolean inProgress;
    /**
     * Last touch point: the start of the next moveTo segment and the end of the live line.
     */
    private float lastX;
    private float lastY;

    public PatternView(Context context) {
        this(context, null);
    }

    public PatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    /** A copy of the cells drawn so far, in drawing order. */
    public List<Cell> getPattern() {
        // A copy, so a later reset does not empty a list the listener still holds.
        return new ArrayList<>(pattern);
    }

    /** Forgets the pattern, back to Correct mode, and tells accessibility. */
    public void clearPattern() {
        resetPattern();
        // Unlike resetPattern, this also announces the clear.
        ViewAccessibilityCompat.announceForAccessibility(this, "Pattern cleared");
    }

    /** Unmarks every cell and drops the path, without telling the listener. */
    private void resetPattern() {
        for (boolean[] row : drawn) {
            Arrays.fill(row, false);
        }
        pattern.clear();
        inProgress = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    // Geometry

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Used when a side is unconstrained. 280 dp is 560 px at density 2.
        int fallback = (int) (280 * getResources().getDisplayMetrics().density);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int w = wMode == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(widthMeasureSpec);
        int h = hMode == MeasureSpec.UNSPECIFIED ? fallback : MeasureSpec.getSize(heightMeasureSpec);
        // Square unless both sides are fixed.
        int side = Math.min(w, h);
        setMeasuredDimension(wMode == MeasureSpec.EXACTLY ? w : side,
                hMode == MeasureSpec.EXACTLY ? h : side);
    }

    private float cellSize() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Largest square of the padded area. Padding larger than the view gives 0, not a negative
        // size. A 300 x 240 content area gives 80 px cells.
        return Math.max(0, Math.min(w, h)) / (float) SIZE;
    }

    private float gridLeft() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the grid in the spare width. With 300 px of width and a 240 px grid, the grid
        // starts 30 px past the left padding.
        return getPaddingLeft() + (w - cellSize() * SIZE) / 2f;
    }

    private float gridTop() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (h - cellSize() * SIZE) / 2f;
    }

    private float centerX(int column) {
        return gridLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return gridTop() + cellSize() * (row + 0.5f);
    }

    /** The undrawn cell whose hit circle holds the point, or null. */
    private Cell hitCell(float x, float y) {
        // With 80 px cells the radius is 28 px. Adjacent centres are 80 px apart, so hit circles
        // never overlap and at most one cell matches.
        float radius = cellSize() * HIT_RADIUS;
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                // Drawn cells are skipped, so a cell joins only once and a finger resting on it
                // can still reach another.
                if (drawn[r][c]) {
                    continue;
                }
                float dx = x - centerX(c);
                float dy = y - centerY(r);
                if (dx * dx + dy * dy <= radius * radius) {
                    return Cell.of(r, c);
                }
            }
        }
        return null;
    }

    // Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Keeps a scrolling parent from taking the move events in the middle of a
                    // pattern.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // Every new touch starts a fresh pattern and drops the last one, including its
                // Wrong colour.
                resetPattern();
                inProgress = true;
                lastX = event.getX();
                lastY = event.getY();
                // The touch-down point itself can already hit a cell.
                addHit(lastX, lastY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are ignored unless this view took the down, for example after a cancel.
                if (!inProgress) {
                    return false;
                }
                // Points batched since the last event are walked in order, so fast strokes keep
                // their shape.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!inProgress) {
                    return false;
                }
                moveTo(event.getX(), event.getY());
                inProgress = false;
                invalidate();
                // A stroke that hit no cell is not reported, and the display mode stays as it was.
                if (!pattern.isEmpty()) {
                    ViewAccessibilityCompat.announceForAccessibility(this, "Pattern completed");
                    if (listener != null) {
                        listener.onPatternDetected(getPattern());
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled stroke is cleared, and the listener is never told.
                if (inProgress) {
                    clearPattern();
                }
                return true;
            default:
                return false;
        }
    }

    /** Follows the finger along the segment from the last point, so no crossed cell is missed. */
    private void moveTo(float x, float y) {
        // The step is half the hit radius and at least 1 px. With 80 px cells the step is 14 px,
        // so a 100 px move is sampled 8 times. A move of zero length takes no samples.
        float step = Math.max(1f, cellSize() * HIT_RADIUS / 2f);
        float dx = x - lastX;
        float dy = y - lastY;
        int steps = (int) Math.ceil(Math.hypot(dx, dy) / step);
        for (int i = 1; i <= steps; i++) {
            addHit(lastX + dx * i / steps, lastY + dy * i / steps);
        }
        lastX = x;
        lastY = y;
    }

    private void addHit(float x, float y) {
        Cell cell = hitCell(x, y);
        if (cell == null) {
            return;
        }
        // onPatternStart fires on the first cell hit, not on touch-down, so a touch on empty space
        // does not fire it.
        if (pattern.isEmpty() && listener != null) {
            listener.onPatternStart();
        }
        drawn[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
        ViewAccessibilityCompat.announceForAccessibility(this, "Cell added");
    }

    // Drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = cellSize();
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;

        // Path through the drawn cells, and on to the finger while drawing.
        if (!pattern.isEmpty()) {
            // rewind reuses the path's storage on every frame.
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Cell c = pattern.get(i);
                if (i == 0) {
                    path.moveTo(centerX(c.getColumn()), centerY(c.getRow()));
                } else {
                    path.lineTo(centerX(c.getColumn()), centerY(c.getRow()));
                }
            }
            if (inProgress) {
                // The live segment to the finger is drawn only while the finger is down.
                path.lineTo(lastX, lastY);
            }
            linePaint.setColor(color);
            linePaint.setStrokeWidth(cell * LINE_WIDTH);
            canvas.drawPath(path, linePaint);
        }

        // Dots: the drawn cells larger and coloured, the others plain.
        for (int r = 0; r < SIZE; r++) {
            for (int c = 0; c < SIZE; c++) {
                boolean lit = drawn[r][c];
                dotPaint.setColor(lit ? color : COLOR_DOT);
                canvas.drawCircle(centerX(c), centerY(r),
                        cell * (lit ? DRAWN_DOT_RADIUS : DOT_RADIUS), dotPaint);
            }
        }
    }
}
