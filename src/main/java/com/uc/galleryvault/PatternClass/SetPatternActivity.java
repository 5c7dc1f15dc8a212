package com.uc.galleryvault.PatternClass;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.uc.galleryvault.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern setup: the user draws a pattern of at least MIN_CELLS dots, then the same again to
 * confirm; a match goes to onSetPattern, a mismatch starts over from the first drawing.
 */
public abstract class SetPatternActivity extends AppCompatActivity {

    private static final int MIN_CELLS = 4;
    private static final long CLEAR_DELAY_MS = 1000;

    private TextView mMessageText;
    private PatternView mPatternView;
    // The first drawing, or null while waiting for it.
    private List<PatternView.Cell> mFirstPattern;

    /**
     * Posted on the view, so removeCallbacks on the view cancels it.
     */
    private final Runnable mClearPattern = new Runnable() {
        @Override
        public void run() {
            mPatternView.clearPattern();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        mMessageText = (TextView) findViewById(R.id.pattern_message);
        mPatternView = (PatternView) findViewById(R.id.pattern_view);
        mMessageText.setText("Draw an unlock pattern");
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // A new drawing cancels the pending clear of the last one.
                mPatternView.removeCallbacks(mClearPattern);
                mMessageText.setText("Release finger when done");
            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                onPatternDrawn(pattern);
            }
        });
    }

    private void onPatternDrawn(List<PatternView.Cell> pattern) {
        if (mFirstPattern == null) {
            // A short first drawing is not kept, so the next drawing still counts as the first.
            if (pattern.size() < MIN_CELLS) {
                showWrong("Connect at least " + MIN_CELLS + " dots. Try again.");
                return;
            }
            // A copy, so later changes to the listener's list cannot alter it.
            mFirstPattern = new ArrayList<>(pattern);
            mMessageText.setText("Pattern recorded. Draw it again to confirm.");
            // The recorded drawing stays visible for a second, then clears.
            mPatternView.postDelayed(mClearPattern, CLEAR_DELAY_MS);
        } else if (mFirstPattern.equals(pattern)) {
            mMessageText.setText("Pattern confirmed");
            // mFirstPattern stays set, so any further drawing is compared with it again.
            onSetPattern(new ArrayList<>(pattern));
        } else {
            // Dropping the first drawing makes the next one count as a new first.
            mFirstPattern = null;
            showWrong("Patterns did not match. Draw again.");
        }
    }

    private void showWrong(String message) {
        mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
        mMessageText.setText(message);
        mPatternView.postDelayed(mClearPattern, CLEAR_DELAY_MS);
    }

    @Override
    protected void onDestroy() {
        // Otherwise a pending clear could still run on the view after the activity is gone.
        mPatternView.removeCallbacks(mClearPattern);
        super.onDestroy();
    }

    /** Called with the pattern once it has been drawn twice alike. */
    protected abstract void onSetPattern(List<PatternView.Cell> pattern);
}
