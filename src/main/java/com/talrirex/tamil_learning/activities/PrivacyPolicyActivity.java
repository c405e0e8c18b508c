package com.talrirex.tamil_learning.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talrirex.tamil_learning.R;

/**
 * Shows the app's privacy policy. IntroductionActivity stays open beneath it, so Back returns
 * there.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
