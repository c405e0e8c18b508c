/*
 * Shows one index page of the lesson. On create it reads the stored base URL and fetches the
 * Firestore document Index/Index3. From that document's fields it loads one image and two videos,
 * and it wires their play, stop and completion handlers only after the fetch succeeds. Every media
 * URL is the base URL, the document's SecondUrl and the file name joined by slashes. Prev, Next,
 * and a swipe right or left over either parent layout move to IndexPage2Activity or
 * InfoView1Activity and finish this screen; the index button and the back key open
 * IndexPage4Activity with a fromBack extra, and each exit path also writes "C" as the stored
 * document name.
 */
package com.talrirex.tamil_learning.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.OnSwipeTouchListener;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

public class IndexPage3Activity extends AppCompatActivity {
    ImageView mImage_view;
    private ImageButton play_btn, stop_btn, play_btn_2, stop_btn_2;
    private VideoView mVideoView, mVideo_view_2;
    private Button mNext_btn, mPrev_btn, mIndex_btn;
    /**
     * mFinalUrl and mSecondUrl are set only inside the Firestore callback, so they stay null until
     * the fetch succeeds with an existing document.
     */
    private String mFinalUrl, mSecondUrl, mBaseUrl;
    RelativeLayout parent_layout, parent_layout_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index3_activity);

        // The same slide-in animation is passed for both the entering and the exiting activity.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_right);

        // The click and swipe listeners set below dereference these fields right away, so binding
        // has to come first.
        initViews();
        // The base URL key is written by IntroductionActivity after its own Firestore fetch; this
        // screen only reads it.
        mBaseUrl = PreferencesHelper.getPreference(this,"userPreferences.base_url");
        getDataFromFirebase(mBaseUrl);

        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(IndexPage3Activity.this, IndexPage2Activity.class);
                startActivity(intent);
                finish();
            }
        });

        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(IndexPage3Activity.this, InfoView1Activity.class);
                // The Next button and the left swipe send the same doc_name extra, so both routes
                // open the same next screen.
                intent.putExtra("doc_name", "10ட");
                startActivity(intent);
                finish();
            }
        });
        mIndex_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores "C" before opening IndexPage4Activity; onStop writes the same value again
                // as this activity stops.
                PreferencesHelper.setPreference(IndexPage3Activity.this,"userPreferences.document_name","C");
                Intent intent = new Intent(IndexPage3Activity.this, IndexPage4Activity.class);
                intent.putExtra("fromBack","Back");
                startActivity(intent);
                finish();
            }
        });

        // Identical swipe listeners go on both layouts, so a gesture over either region navigates:
        // right goes back a page and left goes forward, matching the Prev and Next buttons.
        parent_layout_1.setOnTouchListener(new OnSwipeTouchListener(IndexPage3Activity.this){
            public void onSwipeRight(){
                Intent intent =new Intent(IndexPage3Activity.this, IndexPage2Activity.class);
                startActivity(intent);
                finish();
            }
            public void onSwipeLeft(){
                Intent intent =new Intent(IndexPage3Activity.this, InfoView1Activity.class);
                intent.putExtra("doc_name", "10ட");
                startActivity(intent);
                finish();
            }
        });

        parent_layout.setOnTouchListener(new OnSwipeTouchListener(IndexPage3Activity.this){
            public void onSwipeRight(){
                Intent intent =new Intent(IndexPage3Activity.this, IndexPage2Activity.class);
                startActivity(intent);
                finish();
            }
            public void onSwipeLeft(){
                Intent intent =new Intent(IndexPage3Activity.this, InfoView1Activity.class);
                intent.putExtra("doc_name", "10ட");
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Fetches Index/Index3 asynchronously. Only on a successful task with an existing document
     * does it build mFinalUrl and set up the image and both videos; otherwise it shows a toast.
     * The base URL read in onCreate is passed in rather than read again. Example: base "B" and
     * SecondUrl "S" give mFinalUrl "B/S/", so an Image field of "i.png" loads "B/S/i.png".
     */
    private void getDataFromFirebase(final String base_url) {
        // The catch covers only the synchronous setup; the completion callback runs later on the
        // main thread, and an exception thrown there is not caught here.
        try {
            final ProgressDialog progressDialog = new ProgressDialog(IndexPage3Activity.this);
            progressDialog.setMessage("Loading Contents!");
            progressDialog.show();
            // Not cancelable, so the user cannot dismiss the dialog before the document arrives;
            // each branch of the callback dismisses it.
            progressDialog.setCancelable(false);
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            firebaseFirestore.collection("Index").document("Index3")
                    .get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    if (task.isSuccessful()) {
                        DocumentSnapshot documentSnapshot = task.getResult();
                        if (documentSnapshot.exists()) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            mSecondUrl = documentSnapshot.getString("SecondUrl");
                            // A null base_url or SecondUrl becomes the text null through string
                            // concatenation instead of throwing.
                            mFinalUrl = base_url + "/" + mSecondUrl + "/";

                            String indexImage = documentSnapshot.getString("Image");
                            // Passing the application context ties the Glide request to the app
                            // rather than to this activity's lifecycle.
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + indexImage)
                                    .into(mImage_view);

                            String gifImage1 = documentSnapshot.getString("gifImage1");
                            mVideoView.setVideoPath(mFinalUrl + gifImage1);
                            // Seeking to 1 ms makes the view load the clip and show a frame before
                            // play is pressed.
                            mVideoView.seekTo(1);

                            // Play hides both buttons, so tapping the playing video is the only
                            // way the stop button comes back.
                            mVideoView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    stop_btn.setVisibility(View.VISIBLE);
                                }
                            });
                            play_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mVideoView.start();
                                    // The completion listener is set again on each play press, and
                                    // each call replaces the previous one. When the clip ends, it
                                    // pauses and brings back the play button so the video can be
                                    // started again.
                                    mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mVideoView.pause();
                                            stop_btn.setVisibility(View.GONE);
                                            play_btn.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    // With both buttons hidden, the playing video has no controls
                                    // until it is tapped or finishes.
                                    play_btn.setVisibility(View.GONE);
                                    stop_btn.setVisibility(View.GONE);
                                }
                            });

                            stop_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Pause keeps the playback position, so the next play press
                                    // resumes from there.
                                    mVideoView.pause();
                                    stop_btn.setVisibility(View.GONE);
                                    play_btn.setVisibility(View.VISIBLE);
                                }
                            });
                            String gifImage2 = documentSnapshot.getString("gifImage2");
                            mVideo_view_2.setVideoPath(mFinalUrl + gifImage2);
                            mVideo_view_2.seekTo(1);

                            // Tapping the second video pauses the first and resets its controls to
                            // the play state, then shows the second video's stop button; it
                            // neither starts nor pauses the second video itself.
                            mVideo_view_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Pausing, as the first video's stop button does, keeps that
                                    // video's player, so its play button resumes it.
                                    mVideoView.pause();
                                    stop_btn.setVisibility(View.GONE);
                                    play_btn.setVisibility(View.VISIBLE);
                                    stop_btn_2.setVisibility(View.VISIBLE);
                                }
                            });
                            play_btn_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Mirrors the first video's play handler, using the second
                                    // view and its own pair of buttons.
                                    mVideo_view_2.start();
                                    mVideo_view_2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mVideo_view_2.pause();
                                            stop_btn_2.setVisibility(View.GONE);
                                            play_btn_2.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    play_btn_2.setVisibility(View.GONE);
                                    stop_btn_2.setVisibility(View.GONE);
                                }
                            });

                            stop_btn_2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mVideo_view_2.pause();
                                    stop_btn_2.setVisibility(View.GONE);
                                    play_btn_2.setVisibility(View.VISIBLE);
                                }
                            });


                            // Returning true marks the error as handled, so VideoView shows no
                            // error dialog and does not call the completion listener; the failure
                            // is only logged.
                            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    Log.d("video", "setOnErrorListener ");
                                    return true;
                                }
                            });

                            mVideo_view_2.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    Log.d("video", "setOnErrorListener ");
                                    return true;
                                }
                            });
                        }else {
                            // The fetch succeeded but Index/Index3 does not exist. No URL is built
                            // and the play and stop buttons get no listeners, so pressing them
                            // does nothing.
                            showToast("can't find document");
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }else {
                        // The exception's string form is shown; the "" prefix turns a null
                        // exception into the text null.
                        showToast(""+task.getException());
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds every view field that onCreate and the fetch callback use; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void initViews() {
        parent_layout = findViewById(R.id.c_parent_layout);
        parent_layout_1 = findViewById(R.id.c_parent_layout_1);
        mNext_btn = findViewById(R.id.index3_next_btn);
        mPrev_btn = findViewById(R.id.index3_prev_btn);
        mImage_view = findViewById(R.id.i3_words_full_img);
        mVideoView = findViewById(R.id.i3_video_view);
        mVideo_view_2 = findViewById(R.id.i3_video_view2);
        play_btn = findViewById(R.id.i3_play_button);
        stop_btn = findViewById(R.id.i3_stop_button);
        play_btn_2 = findViewById(R.id.i3_play_button2);
        stop_btn_2 = findViewById(R.id.i3_stop_button2);
        mIndex_btn = findViewById(R.id.index3_index_btn);
    }
    /**
     * Concatenating with "" keeps the toast text non-null.
     */
    private void showToast(String message) {
        Toast.makeText(IndexPage3Activity.this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * By default super.onBackPressed finishes this activity. The code after it still runs, opening
     * IndexPage4Activity with the same extra and stored value as the index button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesHelper.setPreference(IndexPage3Activity.this,"userPreferences.document_name","C");
        Intent intent = new Intent(IndexPage3Activity.this, IndexPage4Activity.class);
        intent.putExtra("fromBack","Back");
        startActivity(intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        // Writes the same value once more when the activity is destroyed, which in the usual order
        // comes after onStop has already written it.
        super.onDestroy();
        PreferencesHelper.setPreference(IndexPage3Activity.this,"userPreferences.document_name","C");
    }

    @Override
    protected void onStop() {
        // onStop runs when this page is left by any route, including Prev, Next and swipes, so
        // each of them also ends with "C" stored as the document name.
        super.onStop();
        PreferencesHelper.setPreference(IndexPage3Activity.this,"userPreferences.document_name","C");
    }

}
