/*
 * Shows one lesson page. It reads a base URL from preferences, fetches the "Index2" Firestore
 * document, and joins its fields into a folder URL to load an image with Glide and a video into a
 * VideoView. Play, stop and video completion switch the visibility of the play and stop buttons.
 * The next and previous buttons, and left or right swipes on two layouts, open the neighbouring
 * pages and finish this one. The index button, the back press, onStop and onDestroy all store "B"
 * as the document_name preference.
 */
package com.talrirex.tamil_learning.activities;

import android.annotation.SuppressLint;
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

public class IndexPage2Activity extends AppCompatActivity {

    RelativeLayout parent_layout,parent_layout_1;
    private VideoView mVideoView;
    private ImageButton play_btn,stop_btn;
    private ImageView full_image;
    private String mBaseUrl,mFinalUrl,mSecondUrl;
    private Button mNext_btn,mPrev_btn,mIndexBtn;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_page2_activity);
        // The same slide_in_right animation is used for both the entering and the exiting
        // transition.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_in_right);

        // Views must be looked up before any listener is attached below, because every field
        // starts null.
        initViews();
        // The stored base URL is later joined with the document's SecondUrl field to form the
        // media folder.
        mBaseUrl = PreferencesHelper.getPreference(IndexPage2Activity.this,"userPreferences.base_url");

        getDataFromFirebase(mBaseUrl);



        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent mIntent = new Intent(IndexPage2Activity.this, IndexPage3Activity.class);
                startActivity(mIntent);
                finish();
            }
        });

        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(IndexPage2Activity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
            }
        });

        mIndexBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "B" is stored before the index page opens, and the page also receives the
                // "fromBack" extra.
                PreferencesHelper.setPreference(IndexPage2Activity.this, "userPreferences.document_name", "B");
                Intent mIntent = new Intent(IndexPage2Activity.this, IndexPage4Activity.class);
                mIntent.putExtra("fromBack", "Back");
                startActivity(mIntent);

                finish();
            }
        });

        // Both layouts get the same handlers: right goes back to MainActivity and left goes
        // forward to IndexPage3Activity, matching the previous and next buttons. Vertical swipes
        // keep the empty default hooks.
        parent_layout_1.setOnTouchListener(new OnSwipeTouchListener(IndexPage2Activity.this){

            @Override
            public void onSwipeRight() {
                Intent mIntent = new Intent(IndexPage2Activity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
            }


            @Override
            public void onSwipeLeft() {
                Intent mIntent = new Intent(IndexPage2Activity.this, IndexPage3Activity.class);
                startActivity(mIntent);
                finish();
            }
        });


        parent_layout.setOnTouchListener(new OnSwipeTouchListener(IndexPage2Activity.this){

            @Override
            public void onSwipeRight() {
                Intent mIntent = new Intent(IndexPage2Activity.this, MainActivity.class);
                startActivity(mIntent);
                finish();
            }


            @Override
            public void onSwipeLeft() {
                Intent mIntent = new Intent(IndexPage2Activity.this, IndexPage3Activity.class);
                startActivity(mIntent);
                finish();
            }
        });




    }

    private void getDataFromFirebase(String mBaseUrl) {
        try {

            // The dialog is made non-cancelable, so the user cannot dismiss it while the Firestore
            // request is pending.
            final ProgressDialog progressDialog = new ProgressDialog(IndexPage2Activity.this);
            progressDialog.setMessage("Loading Contents!");
            progressDialog.show();
            progressDialog.setCancelable(false);


            FirebaseFirestore db = FirebaseFirestore.getInstance();

            // The fetch is asynchronous, so the callback runs later and everything media-related
            // is wired up only once the document arrives.
            db.collection("Index").document("Index2").get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                            if (task.isSuccessful()){


                                DocumentSnapshot document = task.getResult();

                                if (document.exists()) {

                                    // The dialog is dismissed in each of the three outcomes:
                                    // document found, document missing, and task failed.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();

                                    }

                                    mSecondUrl = document.getString("SecondUrl");

                                    // With base "B0" and SecondUrl "S2" this gives "B0/S2/", so
                                    // the image name "i.png" resolves to "B0/S2/i.png". A missing
                                    // field concatenates as the text "null".
                                    mFinalUrl = mBaseUrl+"/"+mSecondUrl+"/";

                                    String imageFileName = document.getString("Image");
                                    Glide.with(getApplicationContext()).load(mFinalUrl+imageFileName).into(full_image);

                                    String videoName = document.getString("Video");
                                    mVideoView.setVideoPath(mFinalUrl+videoName);
                                    // Seeking to 1 ms before playback is a common way to make the
                                    // VideoView draw a first frame rather than stay blank.
                                    mVideoView.seekTo(1);

                                    // While the video plays both buttons are hidden, so tapping
                                    // the video is the only way to bring back the stop button.
                                    mVideoView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            stop_btn.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    play_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mVideoView.start();
                                            // The listener is set again on every play tap and
                                            // replaces the previous one. When playback ends, it
                                            // restores the play button.
                                            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                @Override
                                                public void onCompletion(MediaPlayer mp) {
                                                    mVideoView.pause();
                                                    stop_btn.setVisibility(View.GONE);
                                                    play_btn.setVisibility(View.VISIBLE);

                                                }
                                            });
                                            // Both buttons are hidden during playback so they do
                                            // not cover the video.
                                            play_btn.setVisibility(View.GONE);
                                            stop_btn.setVisibility(View.GONE);

                                        }
                                    });

                                    stop_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mVideoView.pause();
                                            stop_btn.setVisibility(View.GONE);
                                            play_btn.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    // Returning true marks the error as handled, so VideoView
                                    // shows no error dialog of its own and does not call the
                                    // completion listener.
                                    mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                        @Override
                                        public boolean onError(MediaPlayer mPlayer, int  what, int extra) {
                                            Log.d("video", "setOnErrorListener ");
                                            return true;
                                        }
                                    });

                                }
                                else {
                                    showToast("can't find document");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();

                                    }

                                }
                            }
                            else {
                                // Prefixing an empty string turns a null exception into the text
                                // "null" instead of failing.
                                showToast(""+task.getException());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }

                        }
                    });

        } catch (Exception e) {

            // This catch covers only failures while setting up the request. Exceptions thrown
            // later inside onComplete happen outside this try block.
            showToast(""+e);
        }
    }

    private void showToast(String message) {
        // Concatenating with an empty string turns a null message into "null".
        Toast.makeText(IndexPage2Activity.this, ""+message, Toast.LENGTH_SHORT).show();
    }


    /**
     * Each ID must exist in index_page2_activity, or the field stays null and attaching a listener
     * in onCreate fails.
     */
    private void initViews() {
        parent_layout = findViewById(R.id.b_parent_layout);
        parent_layout_1 = findViewById(R.id.b_parent_layout_1);
        mNext_btn = findViewById(R.id.index2_next_btn);
        mPrev_btn = findViewById(R.id.index2_previous_btn);
        full_image = findViewById(R.id.words_full_img);
        mVideoView = findViewById(R.id.video_view);
        play_btn = findViewById(R.id.i2_play_button);
        stop_btn = findViewById(R.id.i2_stop_button);
        mIndexBtn = findViewById(R.id.index2_index_btn);


    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and then the same path as the index button
        // follows: "B" is stored and IndexPage4Activity opens with the "fromBack" extra.
        super.onBackPressed();
        PreferencesHelper.setPreference(IndexPage2Activity.this, "userPreferences.document_name", "B");
        Intent mIntent = new Intent(IndexPage2Activity.this, IndexPage4Activity.class);
        mIntent.putExtra("fromBack", "Back");
        startActivity(mIntent);
        finish();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Together with onStop, this writes "B" whenever the page leaves the screen, however it
        // was left.
        PreferencesHelper.setPreference(IndexPage2Activity.this, "userPreferences.document_name", "B");
    }

    @Override
    protected void onStop() {
        super.onStop();
        PreferencesHelper.setPreference(IndexPage2Activity.this, "userPreferences.document_name", "B");

    }




}
