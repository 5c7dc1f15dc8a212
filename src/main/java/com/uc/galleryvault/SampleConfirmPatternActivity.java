package com.uc.galleryvault;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.uc.galleryvault.DatabaseHelper.DBHelper;
import com.uc.galleryvault.Model.GalleryDetails;
import com.uc.galleryvault.PatternClass.PatternUtils;
import com.uc.galleryvault.PatternClass.PatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern unlock: the drawn pattern's SHA-1 is checked against the stored one (row 0 of the
 * password table); a match calls onConfirmed, a wrong one shows red and clears.
 */
public class SampleConfirmPatternActivity extends AppCompatActivity {

    private static final long CLEAR_DELAY_MS = 1000;

    private TextView mMessageText;
    private PatternView mPatternView;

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
        mMessageText.setText("Draw your pattern to unlock");
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // A new drawing cancels the pending clear of the last one.
                mPatternView.removeCallbacks(mClearPattern);
                mMessageText.setText("Release finger when done");
            }

            @Override
            public void onPatternDetected(List<PatternView.Cell> pattern) {
                // There is no minimum length here: any drawn pattern is hashed and compared.
                if (isPatternCorrect(pattern)) {
                    mPatternView.setDisplayMode(PatternView.DisplayMode.Correct);
                    onConfirmed();
                } else {
                    mPatternView.setDisplayMode(PatternView.DisplayMode.Wrong);
                    mMessageText.setText("Wrong pattern, try again.");
                    // The red pattern clears after a second, unless a new drawing starts first and
                    // removes the pending clear.
                    mPatternView.postDelayed(mClearPattern, CLEAR_DELAY_MS);
                }
            }
        });
    }

    private boolean isPatternCorrect(List<PatternView.Cell> pattern) {
        // A helper is opened for each check and closed right after the read.
        DBHelper dbHelper = new DBHelper(this);
        ArrayList<GalleryDetails> passwordDetails = dbHelper.retreivePasswordFromDB();
        dbHelper.close();
        // With no stored row, every pattern counts as wrong.
        if (passwordDetails.isEmpty()) {
            return false;
        }
        // Only the first row is used. The stored value must be lower-case hex, as PatternUtils
        // makes it, because equals is case-sensitive.
        String stored = passwordDetails.get(0).getPattern();
        return stored != null && stored.equals(PatternUtils.patternToSha1String(pattern));
    }

    /** The pattern was right: opens the vault. */
    protected void onConfirmed() {
        startActivity(new Intent(this, MainScreenActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        mPatternView.removeCallbacks(mClearPattern);
        super.onDestroy();
    }
}
