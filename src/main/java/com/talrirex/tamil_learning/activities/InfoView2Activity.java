/*
 * Shows one lesson card whose content is read from the Firestore collection TamilLetters, using
 * the document name passed in the doc_name intent extra, and lets the user move between cards.
 * onCreate binds the views, reads the base URL and header titles from PreferencesHelper, wires the
 * buttons and swipe listeners, then calls getDataFromFirebase. That method fills the images,
 * labels, video, word grid and audio file names, and stores the NextLetter and BeforeLetter
 * targets that navigation reads. Each move starts the activity that handles the target card,
 * finishes this one and sets mDocument_name to the target; onStop, onDestroy and the home and back
 * paths write that name to the userPreferences.document_name preference. The three audio controls
 * share the one MediaPlayer held in myMediaPlayer, which is stopped and replaced on each tap.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.OnSwipeTouchListener;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.adapter.Info2Adapter;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

import java.util.Arrays;
import java.util.List;

public class InfoView2Activity extends AppCompatActivity {

    private ImageView mImageView_1;
    private ImageView mImageView_2;
    /**
     * A TextView used as an audio button: the load sets its text from the Button2 field, and
     * tapping it plays the ButtonMp3-2 clip through onClickListener.
     */
    private TextView mButton_2;
    private TextView mLabel_1;
    private TextView mLabel_2;
    private TextView mLabel_3;
    private VideoView mVideo_view;
    private Button mNext_btn;
    private Button mHome_btn;
    private Button mPrev_btn;
    private RecyclerView mRecycler_view;
    GridLayoutManager mGridLayoutManager;

    /**
     * Read from the userPreferences.base_url preference in onCreate; it is the prefix of every
     * media URL built in getDataFromFirebase.
     */
    private String mBaseUrl;
    private String mDocument_name;
    private String mSecondUrl;
    /**
     * Set to base URL + "/" + SecondUrl + "/" only inside the Firestore callback, so it is null
     * until the load succeeds. Media file names are appended to it directly.
     */
    private String mFinalUrl;
    /**
     * Audio file names from ButtonMp3-1, ButtonMp3-2 and ButtonMp3-3. They are played by
     * new_info_img1, mButton_2 and new_info_img2 respectively, not in field order.
     */
    private String getButton1_mp3;
    private String getButton2_mp3;
    private String getButton3_mp3;
    private String getPageNo;

    private String title2;
    private String titleEng2;

    /**
     * Navigation targets from the NextLetter and BeforeLetter fields. They are assigned only at
     * the end of a successful load, so every navigation handler depends on that load having
     * finished.
     */
    private String mNext_page;
    private String mPrev_page;

    /**
     * One player shared by all three audio controls. Each tap replaces it, and it is released on
     * clip completion, in stopPlaying, onStop and onDestroy.
     */
    private MediaPlayer myMediaPlayer = null;
    ImageView new_info_img1, new_info_img2;
    /**
     * Kept as a field because the load checks it for null to decide whether the second image
     * control is shown at all.
     */
    private String getbutton2Image;
    RelativeLayout parent_layout;
    LinearLayout parent_layout_1;
    private TextView mPageNo;

    private ImageButton play_btn, stop_btn;
    TextView titleView1, titleView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_view2);
        parent_layout = findViewById(R.id.info2_parent_layout);
        parent_layout_1 = findViewById(R.id.info2_parent_layout_1);

        titleView1 = findViewById(R.id.title1);
        titleView2 = findViewById(R.id.title2);

        // The initial empty player is non-null, so the first audio tap goes through stopPlaying
        // rather than the null branch.
        myMediaPlayer = new MediaPlayer();
        try {
            // This name selects the Firestore document and is compared against fixed card names by
            // every navigation handler below.
            mDocument_name = getIntent().getStringExtra("doc_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initViews must run before anything below, because it assigns mNext_btn, mHome_btn,
        // mPrev_btn and the other view fields the listeners use.
        initViews();
        // On the card named 49ஒள the Next button is hidden; a left swipe still follows whatever
        // NextLetter that document holds.
        if (mDocument_name.equals("49ஒள")) {
            mNext_btn.setVisibility(View.GONE);
        }

        mBaseUrl = PreferencesHelper.getPreference(this, "userPreferences.base_url");

        // Header titles come from preferences (userPreferences.text2 and textEng2), not from the
        // Firestore document.
        title2 = PreferencesHelper.getPreference(InfoView2Activity.this, "userPreferences.text2");
        titleEng2 = PreferencesHelper.getPreference(this, "userPreferences.textEng2");
        titleView1.setText(title2);
        titleView2.setText(titleEng2);

        // Saves the current card name before returning, so the index opened with the fromBack
        // extra can use the stored name.
        mHome_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PreferencesHelper.setPreference(InfoView2Activity.this, "userPreferences.document_name", mDocument_name);
                Intent backIntent = new Intent(InfoView2Activity.this, IndexPage4Activity.class);
                backIntent.putExtra("fromBack", "Back");

                startActivity(backIntent);
                finish();
            }
        });
        // The read is asynchronous and returns at once. The listeners registered below are
        // therefore active before mNext_page, mPrev_page and mFinalUrl are filled.
        getDataFromFirebase(mBaseUrl, mDocument_name);

        // All three audio controls share one listener that dispatches on the view id.
        mButton_2.setOnClickListener(onClickListener);
        new_info_img1.setOnClickListener(onClickListener);
        new_info_img2.setOnClickListener(onClickListener);

        // Left-swipe routing: 37கா opens InfoView3Activity, 46கு and 48கூ open Info4Activity, 10ட
        // does nothing, and any other name reopens this activity with that name.
        parent_layout.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                if (mNext_page.equals("37கா")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", "37கா");
                    startActivity(intent);
                    finish();
                    // finish() only schedules teardown, so onStop and onDestroy run later and
                    // store this target name rather than the card being left.
                    mDocument_name = mNext_page;
                } else if (mNext_page.equals("46கு")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                    intent.putExtra("doc_name", "46கு");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("48கூ")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                    intent.putExtra("doc_name", "48கூ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else if (!mNext_page.equals("10ட")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }


            }

            @Override
            public void onSwipeRight() {
                // A right swipe acts only when the current card is one of these twelve names; on
                // any other card it does nothing.
                if (mDocument_name.equals("28அ") || mDocument_name.equals("29ஆ") || mDocument_name.equals("30இ")
                        || mDocument_name.equals("31ஈ") || mDocument_name.equals("32எ") || mDocument_name.equals("33ஏ")
                        || mDocument_name.equals("34ஐ") || mDocument_name.equals("35ஒ") || mDocument_name.equals("36ஓ")
                        || mDocument_name.equals("45உ") || mDocument_name.equals("47ஊ") || mDocument_name.equals("49ஒள")) {

                    // Right-swipe routing: 27ற் opens InfoView1Activity, 44கோ opens
                    // InfoView3Activity, 46கு and 48கூ open Info4Activity, and any other name
                    // reopens this activity.
                    if (mPrev_page.equals("27ற்")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", "27ற்");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;

                    } else if (mPrev_page.equals("44கோ")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class);
                        intent.putExtra("doc_name", "44கோ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("46கு")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "46கு");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("48கூ")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "48கூ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    } else {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", mPrev_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                }

            }
        });
        // Repeats the parent_layout swipe handler so swipes on either layout navigate the same
        // way. Any route change must be made in both.
        parent_layout_1.setOnTouchListener(new OnSwipeTouchListener(this) {

            @Override
            public void onSwipeLeft() {
                if (mNext_page.equals("37கா")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", "37கா");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else if (mNext_page.equals("46கு")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                    intent.putExtra("doc_name", "46கு");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("48கூ")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                    intent.putExtra("doc_name", "48கூ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (!mNext_page.equals("10ட")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }


            }

            @Override
            public void onSwipeRight() {
                if (mDocument_name.equals("28அ") || mDocument_name.equals("29ஆ") || mDocument_name.equals("30இ")
                        || mDocument_name.equals("31ஈ") || mDocument_name.equals("32எ") || mDocument_name.equals("33ஏ")
                        || mDocument_name.equals("34ஐ") || mDocument_name.equals("35ஒ") || mDocument_name.equals("36ஓ")
                        || mDocument_name.equals("45உ") || mDocument_name.equals("47ஊ") || mDocument_name.equals("49ஒள")) {

                    if (mPrev_page.equals("27ற்")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", "27ற்");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;

                    } else if (mPrev_page.equals("44கோ")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class);
                        intent.putExtra("doc_name", "44கோ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("46கு")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "46கு");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    } else if (mPrev_page.equals("48கூ")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "48கூ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }  else {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", mPrev_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                }

            }
        });
        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores the tap while NextLetter is unknown, for example before the load
                // finishes or when the document has no NextLetter.
                if (mNext_page == null || mNext_page.isEmpty()) return;

                if (mNext_page.equals("37கா")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class );
                    intent.putExtra("doc_name","37கா");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("46கு")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class );
                    intent.putExtra("doc_name","46கு");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("48கூ")) {
                    Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class );
                    intent.putExtra("doc_name","48கூ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("10ட")) {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView1Activity.class );
                    intent.putExtra("doc_name","10ட");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }
                else
                {
                    Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class );
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }

            }
        });
        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same twelve-name condition as a right swipe; on other cards the
                // Previous button does nothing.
                if (mDocument_name.equals("28அ") || mDocument_name.equals("29ஆ") || mDocument_name.equals("30இ")
                        || mDocument_name.equals("31ஈ") || mDocument_name.equals("32எ") || mDocument_name.equals("33ஏ")
                        || mDocument_name.equals("34ஐ") || mDocument_name.equals("35ஒ") || mDocument_name.equals("36ஓ")
                        || mDocument_name.equals("45உ") || mDocument_name.equals("47ஊ") || mDocument_name.equals("49ஒள")) {

                    // The null or empty check is made only inside the name condition, so it only
                    // matters on those twelve cards.
                    if (mPrev_page == null || mPrev_page.isEmpty()) return;

                    if (mPrev_page.equals("27ற்")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", "27ற்");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;

                    } else if (mPrev_page.equals("44கோ")) {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView3Activity.class);
                        intent.putExtra("doc_name", "44கோ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("46கு")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "46கு");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("48கூ")) {
                        Intent intent = new Intent(InfoView2Activity.this, Info4Activity.class);
                        intent.putExtra("doc_name", "48கூ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else {
                        Intent intent = new Intent(InfoView2Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", mPrev_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                }


            }
        });
    }

    /**
     * Each branch follows the same order: stop the current player, reset the other two controls to
     * the normal audio background, create a player for mFinalUrl plus the clip name, start it,
     * highlight the tapped control, and restore the highlight and release the player on
     * completion.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.info2_tv5:
                    // myMediaPlayer is null after stopPlaying or after a failed create; only an
                    // existing player needs stopping.
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    // Clears any highlight left on the other controls by an interrupted clip,
                    // since stopPlaying does not touch backgrounds.
                    new_info_img2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    new_info_img1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    // Example: mFinalUrl "B/S/" and getButton2_mp3 "x.mp3" give the URI
                    // "B/S/x.mp3".
                    myMediaPlayer = MediaPlayer.create(InfoView2Activity.this,
                            Uri.parse(mFinalUrl + getButton2_mp3));
                    // create() returns null when the audio cannot be loaded
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    mButton_2.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mButton_2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;
                // The first image control plays ButtonMp3-1.
                case R.id.new_info2_iv1:
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    new_info_img2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView2Activity.this,
                            Uri.parse(mFinalUrl + getButton1_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    new_info_img1.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            new_info_img1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;

                // The second image control plays ButtonMp3-3, and it is disabled and invisible
                // when the document has no Button2Image.
                case R.id.new_info2_iv2:
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    new_info_img1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView2Activity.this,
                            Uri.parse(mFinalUrl + getButton3_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    new_info_img2.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            new_info_img2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * The parameters have the same names as the mBaseUrl and mDocument_name fields and shadow them
     * inside this method; onCreate passes the field values. On success it fills the whole screen
     * and the navigation targets. Otherwise it only shows a toast.
     */
    private void getDataFromFirebase(String mBaseUrl, String mDocument_name) {
        // The dialog cannot be cancelled and is dismissed on each of the three outcomes: found,
        // missing document, or failed task.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading Contents!");
        progressDialog.show();
        progressDialog.setCancelable(false);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("TamilLetters")
                .document(mDocument_name).get()
                .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                    @Override
                    public void onComplete(Task<DocumentSnapshot> task) {
                        if (task.isSuccessful()) {
                            DocumentSnapshot document = task.getResult();
                            if (document.exists()) {
                                progressDialog.dismiss();
                                mSecondUrl = document.getString("SecondUrl");
                                // Example: base URL "B" and SecondUrl "S" give "B/S/", so Image1
                                // "a.png" loads from "B/S/a.png".
                                mFinalUrl = mBaseUrl + "/" + mSecondUrl + "/";

                                // The CardNumber field is shown as the page number text.
                                getPageNo = document.getString("CardNumber");
                                mPageNo.setText(getPageNo);

                                String getImage1Name = document.getString("Image1");
                                Glide.with(getApplicationContext())
                                        .load(mFinalUrl + getImage1Name)
                                        .into(mImageView_1);

                                String getImage2Name = document.getString("Image2");
                                Glide.with(getApplicationContext())
                                        .load(mFinalUrl + getImage2Name)
                                        .into(mImageView_2);

                                String getButton2 = document.getString("Button2");
                                mButton_2.setText(getButton2);

                                String getButton1Image = document.getString("Button1Image");
                                Glide.with(getApplicationContext())
                                        .load(mFinalUrl + getButton1Image)
                                        .into(new_info_img1);
                                getbutton2Image = document.getString("Button2Image");
                                Glide.with(getApplicationContext())
                                        .load(mFinalUrl + getbutton2Image)
                                        .into(new_info_img2);
                                // With no Button2Image, the second control is made invisible and
                                // disabled, so its ButtonMp3-3 clip cannot be tapped.
                                if (getbutton2Image == null) {
                                    new_info_img2.setBackground(getResources().getDrawable(R.drawable.normal_background));
                                    new_info_img2.setVisibility(View.INVISIBLE);
                                    new_info_img2.setEnabled(false);
                                } else {
                                    new_info_img2.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));

                                }

                                String getLabel1 = document.getString("Label1");
                                mLabel_1.setText(getLabel1);

                                String getLabel2 = document.getString("Label2");
                                mLabel_2.setText(getLabel2);

                                String getLabel3 = document.getString("Label3");
                                mLabel_3.setText(getLabel3);

                                getButton1_mp3 = document.getString("ButtonMp3-1");
                                getButton2_mp3 = document.getString("ButtonMp3-2");
                                getButton3_mp3 = document.getString("ButtonMp3-3");

                                String getGifName = document.getString("Gif1");
                                // The Gif1 file is played as a video from the same folder URL.
                                // Moving to the 1 ms mark positions it before any playback starts.
                                mVideo_view.setVideoPath(mFinalUrl + getGifName);
                                mVideo_view.seekTo(1);

                                // The play and stop handlers are wired only after a successful
                                // load, so before that both buttons do nothing.
                                play_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Starting playback hides both buttons; tapping the video
                                        // then shows stop, and completion or stop brings play
                                        // back.
                                        mVideo_view.start();
                                        mVideo_view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                stop_btn.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        mVideo_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                            @Override
                                            public void onCompletion(MediaPlayer mp) {
                                                mVideo_view.pause();
                                                stop_btn.setVisibility(View.GONE);
                                                play_btn.setVisibility(View.VISIBLE);
                                            }
                                        });
                                        play_btn.setVisibility(View.GONE);
                                        stop_btn.setVisibility(View.GONE);
                                    }
                                });
                                stop_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mVideo_view.pause();
                                        stop_btn.setVisibility(View.GONE);
                                        play_btn.setVisibility(View.VISIBLE);
                                    }
                                });
                                // Returning true marks the error as handled, so VideoView skips
                                // its default error handling and does not call the completion
                                // listener.
                                mVideo_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        Log.d("video", "setOnErrorListener ");
                                        return true;
                                    }
                                });
                                String getword1 = document.getString("Words-1");
                                String getword1Mp3 = document.getString("WordsMp3-1");
                                String getword2 = document.getString("Words-2");

                                // Each field is a comma list split with optional surrounding
                                // spaces; "a , b,c" becomes [a, b, c]. The three lists are passed
                                // in matching order to the adapter.
                                List<String> getWord1List = Arrays.asList(getword1.split("\\s*,\\s*"));
                                List<String> getWord2List = Arrays.asList(getword2.split("\\s*,\\s*"));
                                List<String> getWord1MP3List = Arrays.asList(getword1Mp3.split("\\s*,\\s*"));

                                // The adapter gets mFinalUrl so it can build the word audio URLs
                                // the same way as the buttons.
                                Info2Adapter info2Adapter = new Info2Adapter(InfoView2Activity.this,
                                        getWord1List, getWord2List, getWord1MP3List, mFinalUrl);
                                mRecycler_view.setAdapter(info2Adapter);

                                // Assigned last in the success path; until this line runs, the
                                // navigation handlers see null targets.
                                mNext_page = document.getString("NextLetter");
                                mPrev_page = document.getString("BeforeLetter");



                            } else {
                                // The task succeeded but no document has this name; no field is
                                // filled, so the navigation targets stay null.
                                showToast("can't get document");
                                progressDialog.dismiss();
                            }
                        } else {
                            // Concatenating with "" gives text even when getException() returns
                            // null.
                            showToast("" + task.getException());
                            progressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * The "" prefix turns a null msg into the text null.
     */
    private void showToast(String msg) {
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds every view field used by onCreate and the load. It also gives the word grid a vertical
     * layout with 2 columns, so the words fill it two per row.
     */
    private void initViews() {

        new_info_img1 = findViewById(R.id.new_info2_iv1);
        new_info_img2 = findViewById(R.id.new_info2_iv2);
        mImageView_1 = findViewById(R.id.info2_iv1);
        mImageView_2 = findViewById(R.id.info2_iv2);
        mButton_2 = findViewById(R.id.info2_tv5);
        mLabel_1 = findViewById(R.id.info2_tv3);
        mLabel_2 = findViewById(R.id.info2_tv6);
        mLabel_3 = findViewById(R.id.info2_tv4);
        mVideo_view = findViewById(R.id.info2_gif);

        mNext_btn = findViewById(R.id.info2_next_btn);
        mHome_btn = findViewById(R.id.info2_home_btn);
        mPrev_btn = findViewById(R.id.info2_prev_btn);
        mRecycler_view = findViewById(R.id.info2_recycler);
        play_btn = findViewById(R.id.info2_play_button);
        stop_btn = findViewById(R.id.info2_stop_button);

        mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycler_view.setLayoutManager(mGridLayoutManager);
        mPageNo = findViewById(R.id.info2_page_no);

    }

    /**
     * The super call finishes this activity by default; the index is then opened with the fromBack
     * extra and the current card name saved, as the home button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesHelper.setPreference(this, "userPreferences.document_name", mDocument_name);
        Intent backIntent = new Intent(InfoView2Activity.this, IndexPage4Activity.class);
        backIntent.putExtra("fromBack", "Back");

        startActivity(backIntent);
        finish();
    }

    /**
     * Stores the card name for the index and releases the shared player; after a navigation the
     * stored name is the target card.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferencesHelper.setPreference(this, "userPreferences.document_name", mDocument_name);
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }

    }

    /**
     * Runs whenever the activity leaves the screen, so the card name is saved and audio stops even
     * if the activity is not destroyed.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PreferencesHelper.setPreference(this, "userPreferences.document_name", mDocument_name);
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }
    }

    /**
     * Stops and releases the current player and clears the field, so the next MediaPlayer.create
     * in the click handler replaces it. If a step throws, the trace is printed and the player is
     * still released.
     */
    private void stopPlaying() {
        if (myMediaPlayer != null) {
            try {
                myMediaPlayer.reset();
                myMediaPlayer.prepare();
                myMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                myMediaPlayer.release();
                myMediaPlayer = null;
            }
        }
    }
}
