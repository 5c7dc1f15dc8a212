package com.uc.galleryvault;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Only inflates its layout; there is no other behaviour.
 */
public class VideoActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
	}

}
