/*
 * Shows one lesson page whose labels, pictures and word sounds come from two Firestore documents.
 * baseUrlData reads the base URL from "Index/Index", saves it in preferences and only then calls
 * dataFromFirebase. That call loads "Index/Index1" into the eight labels and three images, and
 * fills mFinalUrl and the three mp3 names. The image tap handlers read those fields and share one
 * MediaPlayer field. The next button and a left swipe go forward to IndexPage2Activity. The index
 * and previous buttons, a right swipe and back return to IndexPage4Activity with the "fromBack"
 * extra. onStop and onDestroy reset the "userPreferences.document_name" preference to "A" and stop
 * playback.
 */
package com.talrirex.tamil_learning.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.OnSwipeTouchListener;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

public class MainActivity extends AppCompatActivity {

    private TextView textView1, textView_2, textView_3, textView_4, textView_5, textView_6, textView_7, textView_8;
    private ImageView imageView_1, imageView_2, imageView_3;
    private Button mIndex_btn, mNext_btn, mPrev_btn;
    /**
     * Shared by all three image handlers, and each tap replaces it. onCreate gives it an idle
     * player so the first tap has something to stop and release. It becomes null whenever
     * MediaPlayer.create fails, and every use checks for that.
     */
    private MediaPlayer myMediaPlayer = null;
    private String mImg1_mp3, mImg2_mp3, mImg3_mp3, mDocument_name = null;
    /**
     * mFinalUrl is the folder that image and sound names are appended to; it stays null until the
     * Index1 document has loaded.
     */
    private String mSecondUrl, mFinalUrl, base_url;
    RelativeLayout parent_layout;
    LinearLayout parent_layout_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same slide_in_right animation is used for both the entering and the exiting
        // transition.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_right);

        //Initialising All Views from the Layout file
        initViews();

        // Initialising Media Player By Creating a Object
        myMediaPlayer = new MediaPlayer();

        // Returns at once, because the Firestore reads complete later on the main thread. The
        // listeners below are therefore live before mFinalUrl and the mp3 names are set.
        baseUrlData();

        imageView_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop and release the previous player before creating a new one, so sounds don't
                // overlap. MediaPlayer.create returns an already prepared player or null, hence
                // the null check before start.
                if (myMediaPlayer == null) {
                    Log.e("mp", "myMediaPlayer is null");
                } else {
                    myMediaPlayer.stop();
                    myMediaPlayer.release();
                }
                // With BaseUrl "B", SecondUrl "S" and ImageWordsMp3-1 "w1.mp3", this opens
                // "B/S/w1.mp3". Before the data loads, both parts are null and the string becomes
                // "nullnull". If create cannot open that string it returns null, and nothing
                // plays.
                myMediaPlayer = MediaPlayer.create(MainActivity.this, Uri.parse(mFinalUrl + mImg1_mp3));
                if (myMediaPlayer != null) {
                    myMediaPlayer.start();
                }
            }
        });

        imageView_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMediaPlayer == null) {
                    Log.e("mp", "myMediaPlayer is null");
                } else {
                    myMediaPlayer.stop();
                    myMediaPlayer.release();
                }
                // Same stop, release and recreate sequence as the first image, using the second
                // sound name.
                myMediaPlayer = MediaPlayer.create(MainActivity.this, Uri.parse(mFinalUrl + mImg2_mp3));
                if (myMediaPlayer != null) {
                    myMediaPlayer.start();
                }
            }
        });

        imageView_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myMediaPlayer == null) {
                    Log.e("mp", "myMediaPlayer is null");
                } else {
                    myMediaPlayer.stop();
                    myMediaPlayer.release();
                }
                // Same sequence again, for the third image and its sound.
                myMediaPlayer = MediaPlayer.create(MainActivity.this, Uri.parse(mFinalUrl + mImg3_mp3));
                if (myMediaPlayer != null) {
                    myMediaPlayer.start();
                }
            }
        });


        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops any playing sound and moves forward to IndexPage2Activity, finishing this
                // page. If stop throws, the catch prints the trace and the navigation is skipped.
                try {
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");

                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();

                    } else {
                        myMediaPlayer.stop();
                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        mIndex_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the stored document name to "A" before returning to the index page, which
                // receives "fromBack" = "Back".
                PreferencesHelper.setPreference(MainActivity.this, "userPreferences.document_name", "A");
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                }
                Intent i = new Intent(MainActivity.this, IndexPage4Activity.class);
                i.putExtra("fromBack","Back");
                startActivity(i);
                finish();
            }
        });


        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the index button, this writes no preference itself. onStop still resets
                // document_name to "A" once this activity stops.
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                }
                Intent i = new Intent(MainActivity.this, IndexPage4Activity.class);
                i.putExtra("fromBack","Back");
                startActivity(i);
                finish();
            }
        });

        // Right swipe mirrors the previous button and left swipe mirrors the next button. Both
        // layouts get the same handler so a swipe works on either.
        parent_layout_1.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                }
                Intent i = new Intent(MainActivity.this, IndexPage4Activity.class);
                i.putExtra("fromBack","Back");
                startActivity(i);
                finish();
            }

            public void onSwipeLeft() {
                try {
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");

                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();

                    } else {
                        myMediaPlayer.stop();
                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same swipe handling as parent_layout_1, attached to the outer layout.
        parent_layout.setOnTouchListener(new OnSwipeTouchListener(MainActivity.this) {
            public void onSwipeRight() {
                if (myMediaPlayer != null) {
                    myMediaPlayer.stop();
                }
                Intent i = new Intent(MainActivity.this, IndexPage4Activity.class);
                i.putExtra("fromBack","Back");
                startActivity(i);
                finish();
            }

            public void onSwipeLeft() {
                try {
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");

                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();
                    } else {
                        myMediaPlayer.stop();
                        Intent i = new Intent(MainActivity.this, IndexPage2Activity.class);
                        startActivity(i);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Must run before onCreate sets the listeners, because those dereference these fields.
     */
    private void initViews() {
        parent_layout = findViewById(R.id.a_parent_layout);
        parent_layout_1 = findViewById(R.id.a_parent_layout_1);
        mNext_btn = findViewById(R.id.next_btn);
        textView1 = findViewById(R.id.main_tv_1);
        textView_2 = findViewById(R.id.main_tv_2);
        textView_3 = findViewById(R.id.main_tv_3);
        textView_4 = findViewById(R.id.main_tv_4);
        textView_5 = findViewById(R.id.main_tv_5);
        textView_6 = findViewById(R.id.main_tv_6);
        textView_7 = findViewById(R.id.main_tv_7);
        textView_8 = findViewById(R.id.main_tv_8);
        imageView_1 = findViewById(R.id.main_iv_1);
        imageView_2 = findViewById(R.id.main_iv_2);
        imageView_3 = findViewById(R.id.main_iv_3);
        mIndex_btn = findViewById(R.id.index_btn);
        mPrev_btn = findViewById(R.id.index1_prev_btn);
    }

    private void baseUrlData() {

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        // First of two chained reads: the second query starts only after this one succeeds, since
        // it needs the base URL.
        db.collection("Index").document("Index")
                .get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot ds = task.getResult();
                            if (ds != null && ds.exists()) {
                                base_url = ds.getString("BaseUrl");
                                // Stores the base URL under "userPreferences.base_url" so it is
                                // kept in preferences as well as in the field.
                                PreferencesHelper.setPreference(MainActivity.this, "userPreferences.base_url", base_url);
                                dataFromFirebase(base_url);
                            } else {
                                // Here the task succeeded but the document is absent.
                                // getException() is null in that case, so the toast reads "null".
                                showToast("" + task.getException());
                            }
                        } else {
                            showToast("" + task.getException());
                        }
                    }
                });
    }

    /**
     * The progress dialog blocks the page until the query finishes, and setCancelable(false) stops
     * the user dismissing it. Every outcome branch of the callback dismisses it, so it never stays
     * up after a finished query.
     */
    private void dataFromFirebase(String base_url) {
        try {
            final ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setMessage("Loading Contents!");
            progressDialog.show();
            progressDialog.setCancelable(false);

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            db.collection("Index").document("Index1").get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot ds = task.getResult();
                        if (ds != null && ds.exists()) {
                            // Dismissed first, before the views are filled from the document.
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                            // ds.getString returns null for any field missing from the document.
                            String label_name_1 = ds.getString("Label1");
                            textView1.setText(label_name_1);
                            String label_name_2 = ds.getString("Label2");
                            textView_2.setText(label_name_2);
                            String label_name_3 = ds.getString("Label3");
                            textView_3.setText(label_name_3);
                            String label_name_4 = ds.getString("Label4");
                            textView_4.setText(label_name_4);
                            String label_name_5 = ds.getString("Label5");
                            textView_5.setText(label_name_5);
                            String label_name_6 = ds.getString("Label6");
                            textView_6.setText(label_name_6);
                            String label_name_7 = ds.getString("Label7");
                            textView_7.setText(label_name_7);
                            String label_name_8 = ds.getString("Label8");
                            textView_8.setText(label_name_8);

                            mSecondUrl = ds.getString("SecondUrl");
                            // Uses the parameter, which holds the same value as the field. For
                            // BaseUrl "B" and SecondUrl "S", this gives "B/S/".
                            mFinalUrl = base_url +"/"+ mSecondUrl+"/";

                            String image_1 = ds.getString("Image1");
                            // Glide is given the application context, so these loads follow the
                            // application's lifecycle rather than this activity's.
                            Glide.with(getApplicationContext()).load(mFinalUrl + image_1).into(imageView_1);
                            String image_2 = ds.getString("Image2");
                            Glide.with(getApplicationContext()).load(mFinalUrl + image_2).into(imageView_2);
                            String image_3 = ds.getString("Image3");
                            Glide.with(getApplicationContext()).load(mFinalUrl + image_3).into(imageView_3);


                            // Stored only for the image tap handlers; a tap before this point uses
                            // null names.
                            mImg1_mp3 = ds.getString("ImageWordsMp3-1");
                            mImg2_mp3 = ds.getString("ImageWordsMp3-2");
                            mImg3_mp3 = ds.getString("ImageWordsMp3-3");

                        } else {
                            showToast("" + task.getException());
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    } else {
                        // The query itself failed, so getException() carries the cause shown in
                        // the toast.
                        showToast("" + task.getException());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Catches only synchronous failures such as building the dialog or starting the query;
            // errors inside the later callback are not caught here.
            showToast("" + e);
            e.printStackTrace();
        }
    }

    /**
     * Shows a short toast on this activity; used for every load error.
     */
    private void showToast(String toastMsg) {
        Toast.makeText(MainActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first. Then the page resets document_name and opens the
        // index page the same way the index button does.
        super.onBackPressed();
        PreferencesHelper.setPreference(MainActivity.this, "userPreferences.document_name", "A");
        Intent i = new Intent(MainActivity.this, IndexPage4Activity.class);
        i.putExtra("fromBack","Back");
        startActivity(i);
        finish();
    }

    @Override
    protected void onStop() {
        // Pauses rather than releases, so the player still exists if the activity returns. Also
        // resets document_name to "A", which covers every way of leaving the page.
        super.onStop();
        PreferencesHelper.setPreference(MainActivity.this, "userPreferences.document_name", "A");
        if (myMediaPlayer != null) {
            myMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesHelper.setPreference(MainActivity.this, "userPreferences.document_name", "A");
        // Pauses and then releases the player; the field keeps pointing at the released object
        // afterwards.
        if (myMediaPlayer != null) {
            myMediaPlayer.pause();
            myMediaPlayer.release();
        }
    }
}
