/*
 * Shows the start screen and loads the shared settings that later screens read. It fetches the
 * Firestore document Index/Index and stores its BaseUrl and four text fields in preferences. Only
 * after that does it read the same document again, to build an image URL from the base URL and
 * SecondUrl and load IndexImage. IndexPage3Activity reads the base URL key written here. The Start
 * button opens IndexPage4Activity and finishes this screen, while the privacy link opens
 * PrivacyPolicyActivity on top of it.
 */
package com.talrirex.tamil_learning.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

public class IntroductionActivity extends AppCompatActivity {

    private Button mStart_btn;
    /**
     * base_url holds the value from the first fetch; mFinalUrl and mSecondUrl are set only by the
     * second.
     */
    private String mFinalUrl, mSecondUrl,base_url;
    private ImageView indexImage;
    private TextView privacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);

        mStart_btn = findViewById(R.id.start_btn);
        indexImage = findViewById(R.id.index_image);
        privacyPolicy = findViewById(R.id.privacy_policy);
        // Starts the two-step load and returns at once; the fields and the image fill in later
        // when the callbacks run.
        baseUrlData();

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroductionActivity.this, PrivacyPolicyActivity.class);
                // This screen is not finished, so leaving the privacy page comes back here.
                startActivity(intent);
            }
        });

        mStart_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IntroductionActivity.this, IndexPage4Activity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * The five preference keys are all written before dataFromFirebase is called, so they are in
     * place before the image load starts. On a failed task or a missing document nothing is
     * stored, no dialog appears, no message is shown and the image stays empty.
     */
    private void baseUrlData() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection("Index").document("Index")
                .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (task.isSuccessful()) {
                    DocumentSnapshot documentSnapshot = task.getResult();
                    if (documentSnapshot != null && documentSnapshot.exists()) {
                        base_url = documentSnapshot.getString("BaseUrl");
                        PreferencesHelper.setPreference(IntroductionActivity.this,"userPreferences.base_url",base_url);
                        String text1 = documentSnapshot.getString("text1");
                        PreferencesHelper.setPreference(IntroductionActivity.this,"userPreferences.text1",text1);

                        String text2 = documentSnapshot.getString("text2");
                        PreferencesHelper.setPreference(IntroductionActivity.this,"userPreferences.text2",text2);

                        String textEng1 = documentSnapshot.getString("textEnglish1");
                        PreferencesHelper.setPreference(IntroductionActivity.this,"userPreferences.textEng1",textEng1);

                        String textEng2 = documentSnapshot.getString("textEnglish2");
                        PreferencesHelper.setPreference(IntroductionActivity.this,"userPreferences.textEng2",textEng2);

                        // The second fetch reads the same document only for SecondUrl and
                        // IndexImage. It starts only after the first one succeeded, which is also
                        // when the progress dialog first appears.
                        dataFromFirebase(base_url);
                    }
                }
            }
        });
    }

    /**
     * Example: BaseUrl "B", SecondUrl "S" and IndexImage "x.png" load "B/S/x.png" into the image
     * view. The dialog is dismissed on success, on a missing document and on a failed task alike.
     */
    private void dataFromFirebase(String base_url) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(IntroductionActivity.this);
            progressDialog.setMessage("Loading Contents!");
            progressDialog.show();
            // Not cancelable, so the dialog stays up until the completion callback dismisses it.
            progressDialog.setCancelable(false);
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            firebaseFirestore.collection("Index").document("Index")
                    .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = task.getResult();
                        if (documentSnapshot != null && documentSnapshot.exists()) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            mSecondUrl = documentSnapshot.getString("SecondUrl");
                            mFinalUrl = base_url + "/" + mSecondUrl + "/";

                            String indexImage1 = documentSnapshot.getString("IndexImage");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + indexImage1)
                                    .into(indexImage);
                        }else {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }else {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Only exceptions thrown while creating the dialog or starting the request reach this
            // catch; errors inside the later callback do not.
            e.printStackTrace();
        }
    }
}
