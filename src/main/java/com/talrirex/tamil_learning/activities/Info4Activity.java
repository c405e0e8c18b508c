/*
 * Shows one Firestore document from the "TamilLetters" collection as a page of images, four
 * labels, a video clip, five tap-to-play audio images and a two-column word grid built by
 * Info4Adapter. onCreate takes the document id from the "doc_name" extra and the base URL and
 * titles from PreferencesHelper. It then calls getDataFromFirebase, whose asynchronous callback
 * fills mFinalUrl, the mp3 names and the neighbour ids that the click and swipe handlers read
 * later. Swipes on two layouts and the next/prev buttons either reload this activity with the
 * neighbour document or, for a few fixed ids, start InfoView1Activity or InfoView2Activity and
 * finish. Audio taps go through stopPlaying before a new MediaPlayer is created, and leaving the
 * page saves the current id under "userPreferences.document_name".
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
import com.talrirex.tamil_learning.adapter.Info4Adapter;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

import java.util.Arrays;
import java.util.List;

public class Info4Activity extends AppCompatActivity {

    /**
     * Plays the document's Button2Video clip. Its path is set again on each fetch, and every
     * navigation handler and audio tap pauses it.
     */
    VideoView mVideo_view;

    LinearLayout parentLayout_1;
    /**
     * Paired video controls: every pausing path shows play_btn and hides stop_btn, a play tap
     * hides both, and a tap on the video shows stop_btn.
     */
    private ImageButton play_btn,stop_btn;

    private TextView mLabel_1, mLabel_2 ,mLabel_3, mLabel_4;
    /**
     * The five tappable audio images, dispatched by view id in onClickListener. mButton_5 is bound
     * to info3_tv7 and plays ButtonMp3-5, and mButton_6 is bound to info3_tv8 and plays
     * ButtonMp3-6.
     */
    private ImageView mButton_1, mButton_3, mButton_4, mButton_5, mButton_6;
    private ImageView mImageView_1, mImageView_2, mImageView_3, mImageView_4;
    private String mDocument_name;
    /**
     * Prefix for every media path of the loaded document, formed as base URL + "/" + SecondUrl +
     * "/". It stays null until the first successful fetch.
     */
    private String mFinalUrl;
    private String mSecondUrl;
    private String mBaseUrl;
    RelativeLayout parentLayout;

    /**
     * Audio file names relative to mFinalUrl, read from the fields ButtonMp3-1 to ButtonMp3-6. A
     * click case appends one of them to mFinalUrl to build the clip URI.
     */
    private String getButton1_mp3, getButton2_mp3, getButton3_mp3,
            getButton4_mp3, getButton5_mp3, getButton6_mp3;


    /**
     * Neighbour document ids taken from NextLetter and BeforeLetter. They are null until a fetch
     * sets them, and every navigation handler does nothing while the relevant one is null or
     * empty.
     */
    private String mNext_page;
    private String mPrev_page;
    private Button mNext_btn;
    private Button mPrev_btn;
    private Button mHome_btn;

    /**
     * Both are vertical grids, with three and two columns. The word adapter is set only on
     * mRecycler_view2.
     */
    private RecyclerView mRecycler_view,mRecycler_view2;
    /**
     * Reassigned in initViews, so after it runs this refers to the two-column manager of
     * mRecycler_view2.
     */
    private GridLayoutManager mGridLayoutManager;

    private String getPageNo;
    private TextView mPageNo;
    ImageView button2_img;
    private ImageView info_3_words_img;
    /**
     * The current audio clip player. An audio tap replaces it, stopPlaying releases it and sets it
     * to null, and onStop and onDestroy release it.
     */
    private MediaPlayer myMediaPlayer=null;

    TextView titleView1,titleView2;
    /**
     * getButton_3 keeps the Button3Image file name after the fetch so the info3_tv3 click case can
     * decide whether to highlight mButton_3.
     */
    private String title2,titleEng2,getButton_3;

    /**
     * Binds the views, reads the stored preferences and starts the first fetch, then attaches the
     * navigation listeners. Those listeners read fields that only the fetch callback fills, so a
     * swipe or tap that comes before the callback sees null neighbours and returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info4);
        parentLayout=findViewById(R.id.info3_parent_layout);
        parentLayout_1=findViewById(R.id.info3_parent_layout_1);
        button2_img=findViewById(R.id.info_4_img);
        mVideo_view=findViewById(R.id.info4_video);
        play_btn=findViewById(R.id.info4_play_button);
        stop_btn=findViewById(R.id.info4_stop_button);
        titleView1=findViewById(R.id.title_1);
        titleView2=findViewById(R.id.title_2);
        // An empty player, so myMediaPlayer is non-null before the first audio tap. The first
        // stopPlaying releases it and sets the field to null.
        myMediaPlayer = new MediaPlayer();
        try{
            // The id the caller passed. It is the first document fetched and the value saved to
            // preferences when the page is left.
            mDocument_name = getIntent().getStringExtra("doc_name");
        }catch ( Exception e){
            e.printStackTrace();
        }

        // Has to run before the check below, because it assigns mNext_btn and the other widgets
        // used in the rest of onCreate.
        initViews();
        // For this id the next button is hidden. The swipe handlers still follow whatever
        // NextLetter the fetch returns.
        if (mDocument_name.equals("49ஒள"))
        {
            mNext_btn.setVisibility(View.GONE);
        }

        // Base URL from preferences. Each fetch joins it with the document's SecondUrl to form
        // mFinalUrl.
        mBaseUrl= PreferencesHelper.getPreference(Info4Activity.this,"userPreferences.base_url");
        title2= PreferencesHelper.getPreference(this,"userPreferences.text2");
        titleEng2= PreferencesHelper.getPreference(this,"userPreferences.textEng2");
        titleView1.setText(title2);
        titleView2.setText(titleEng2);

        // Asynchronous: this returns at once, and the page is filled later in the completion
        // callback.
        getDataFromFirebase(mBaseUrl,mDocument_name);

        mHome_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves the current id, opens IndexPage4Activity with a fromBack extra of "Back",
                // and finishes this activity, the same steps onBackPressed takes.
                PreferencesHelper.setPreference(Info4Activity.this, "userPreferences.document_name",mDocument_name);
                Intent intent = new Intent(Info4Activity.this, IndexPage4Activity.class);
                intent.putExtra("fromBack","Back");
                startActivity(intent);
                finish();

            }
        });

        // The five audio images share one listener that chooses a case by view id.
        mButton_1.setOnClickListener(onClickListener);
        mButton_3.setOnClickListener(onClickListener);
        mButton_4.setOnClickListener(onClickListener);
        mButton_5.setOnClickListener(onClickListener);
        mButton_6.setOnClickListener(onClickListener);

        // Identical swipe handling is attached to parentLayout_1 here and to parentLayout below,
        // and the next/prev buttons repeat it, so a change to the routing has to be made in all
        // four places.
        parentLayout_1.setOnTouchListener(new OnSwipeTouchListener(this){
            @Override
            public void onSwipeRight() {
                // Stops the video and restores the play control before changing page, so the old
                // clip does not keep running.
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                // No previous page known (not loaded yet or first letter)
                if (mPrev_page == null || mPrev_page.isEmpty()) {
                    return;
                }
                // For "36ஓ", "45உ" and "47ஊ" the previous page opens in InfoView2Activity and this
                // activity finishes. Any other id is fetched into this same activity.
                if (mPrev_page.equals("36ஓ")) {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "36ஓ");
                    startActivity(secondLetter);
                    finish();
                    // finish() only schedules teardown, so this assignment still happens before
                    // onStop and onDestroy save mDocument_name.
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("45உ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "45உ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mPrev_page;
                }
                else if (mPrev_page.equals("47ஊ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "47ஊ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mPrev_page;
                } else {
                    // Reloads in place. mDocument_name changes at once, while the views keep the
                    // old content until the fetch callback fills them again.
                    getDataFromFirebase(mBaseUrl, mPrev_page);
                    mDocument_name = mPrev_page;
                }

            }

            @Override
            public void onSwipeLeft() {
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                // No next page known (not loaded yet or last letter)
                if (mNext_page == null || mNext_page.isEmpty()) {
                    return;
                }
                // "10ட" opens InfoView1Activity, and "45உ", "47ஊ" and "49ஒள" open
                // InfoView2Activity, each passed as doc_name before this activity finishes. Any
                // other id reloads here.
                if (mNext_page.equals("10ட")) {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView1Activity.class);
                    secondLetter.putExtra("doc_name", "10ட");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("45உ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "45உ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }
                else if (mNext_page.equals("47ஊ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "47ஊ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("49ஒள"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "49ஒள");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                } else {
                    getDataFromFirebase(mBaseUrl, mNext_page);
                    mDocument_name = mNext_page;
                }

            }
        });

        // Same routing as the parentLayout_1 swipe listener, for the other layout.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this){
            @Override
            public void onSwipeRight() {
                // Same pause-and-reset step as on the other layout, so the video never runs on
                // into the next page.
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                // No previous page known (not loaded yet or first letter)
                if (mPrev_page == null || mPrev_page.isEmpty()) {
                    return;
                }
                if (mPrev_page.equals("36ஓ")) {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "36ஓ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("45உ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "45உ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mPrev_page;
                }
                else if (mPrev_page.equals("47ஊ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "47ஊ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mPrev_page;
                } else {
                    getDataFromFirebase(mBaseUrl, mPrev_page);
                    mDocument_name = mPrev_page;
                }

            }

            @Override
            public void onSwipeLeft() {
                // Left swipe here routes exactly as the left swipe on parentLayout_1 does.
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                // No next page known (not loaded yet or last letter)
                if (mNext_page == null || mNext_page.isEmpty()) {
                    return;
                }
                if (mNext_page.equals("10ட")) {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView1Activity.class);
                    secondLetter.putExtra("doc_name", "10ட");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("45உ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "45உ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }
                else if (mNext_page.equals("47ஊ"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "47ஊ");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("49ஒள"))
                {
                    Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                    secondLetter.putExtra("doc_name", "49ஒள");
                    startActivity(secondLetter);
                    finish();
                    mDocument_name = mNext_page;
                } else {
                    getDataFromFirebase(mBaseUrl, mNext_page);
                    mDocument_name = mNext_page;
                }

            }
        });

        // Same routing as a left swipe. The null-or-empty check wraps the branches here instead of
        // returning early.
        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the video before moving on, as the swipe handlers do.
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                if (mNext_page!=null && !mNext_page.isEmpty()) {
                    if (mNext_page.equals("10ட")) {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView1Activity.class);
                        secondLetter.putExtra("doc_name", "10ட");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mNext_page;
                    }else if (mNext_page.equals("45உ"))
                    {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "45உ");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mNext_page;
                    }
                    else if (mNext_page.equals("47ஊ"))
                    {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "47ஊ");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mNext_page;
                    }else if (mNext_page.equals("49ஒள"))
                    {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "49ஒள");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mNext_page;
                    } else {
                        getDataFromFirebase(mBaseUrl, mNext_page);
                        mDocument_name = mNext_page;
                    }
                }
            }
        });

        // Same routing as a right swipe: "36ஓ", "45உ" and "47ஊ" go to InfoView2Activity, and
        // anything else reloads here.
        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The video is paused and the play control restored before the previous page is
                // chosen.
                mVideo_view.pause();
                stop_btn.setVisibility(View.GONE);
                play_btn.setVisibility(View.VISIBLE);
                if (mPrev_page!=null && !mPrev_page.isEmpty()) {
                    if (mPrev_page.equals("36ஓ")) {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "36ஓ");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("45உ"))
                    {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "45உ");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                    else if (mPrev_page.equals("47ஊ"))
                    {
                        Intent secondLetter = new Intent(Info4Activity.this, InfoView2Activity.class);
                        secondLetter.putExtra("doc_name", "47ஊ");
                        startActivity(secondLetter);
                        finish();
                        mDocument_name = mPrev_page;
                    } else {
                        getDataFromFirebase(mBaseUrl, mPrev_page);
                        mDocument_name = mPrev_page;
                    }
                }
            }
        });


    }

    /**
     * Each case clears the other four highlights, pauses the video, stops any clip through
     * stopPlaying, then creates and starts a player for its own mp3. Its button stays highlighted
     * until the clip completes.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // With mFinalUrl "B/S/" and ButtonMp3-1 "a.mp3", tapping info3_tv1 plays
                // "B/S/a.mp3".
                case R.id.info3_tv1:
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    // Only logs. Execution goes on either way, since stopPlaying checks for null
                    // itself.
                    if(myMediaPlayer == null){
                        Log.e("mp", "myMediaPlayer is null" );
                    }
                    mVideo_view.pause();
                    stop_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    // Releases the previous clip before creating the next, so at most one player
                    // held by this field is playing.
                    stopPlaying();
                    // If create fails, myMediaPlayer is left null and mButton_1 stays
                    // unhighlighted.
                    myMediaPlayer = MediaPlayer.create(Info4Activity.this, Uri.parse(mFinalUrl + getButton1_mp3));
                    // create() returns null when the audio cannot be loaded
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    // The completion listener releases the player itself while myMediaPlayer still
                    // points to it. The next stopPlaying still ends in release and sets the field
                    // to null, and any exception thrown by reset on that player is printed.
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });

                    break;

                // Plays ButtonMp3-3. Unlike the other cases, the highlight here depends on
                // getButton_3.
                case R.id.info3_tv3:
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    if(myMediaPlayer == null){
                        Log.e("mp", "myMediaPlayer is null" );
                    }
                    mVideo_view.pause();
                    stop_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    stopPlaying();
                    // Builds the URI from mFinalUrl and the ButtonMp3-3 name.
                    myMediaPlayer = MediaPlayer.create(Info4Activity.this, Uri.parse(mFinalUrl + getButton3_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    // Button 3 is highlighted only when the document gives a non-empty
                    // Button3Image.
                    if (getButton_3 != null && !getButton_3.equals("")) {
                        mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    }
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (getButton_3 != null && !getButton_3.equals("")) {
                                mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            }
                            mediaPlayer.release();
                        }
                    });
                    break;

                // Plays ButtonMp3-4 and highlights mButton_4 until the clip ends.
                case R.id.info3_tv4:
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    if(myMediaPlayer == null){
                        Log.e("mp", "myMediaPlayer is null" );
                    }
                    mVideo_view.pause();
                    stop_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    stopPlaying();
                    // The URI is mFinalUrl followed by the ButtonMp3-4 name.
                    myMediaPlayer = MediaPlayer.create(Info4Activity.this, Uri.parse(mFinalUrl + getButton4_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;

                // The view id info3_tv7 maps to mButton_5 and ButtonMp3-5.
                case R.id.info3_tv7:
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    if(myMediaPlayer == null){
                        Log.e("mp", "myMediaPlayer is null" );
                    }
                    mVideo_view.pause();
                    stop_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    stopPlaying();

                    // The URI is mFinalUrl followed by the ButtonMp3-5 name.
                    myMediaPlayer = MediaPlayer.create(Info4Activity.this, Uri.parse(mFinalUrl + getButton5_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;

                // The view id info3_tv8 maps to mButton_6 and ButtonMp3-6.
                case R.id.info3_tv8:
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    if(myMediaPlayer == null){
                        Log.e("mp", "myMediaPlayer is null" );
                    }
                    mVideo_view.pause();
                    stop_btn.setVisibility(View.GONE);
                    play_btn.setVisibility(View.VISIBLE);
                    stopPlaying();
                    // The URI is mFinalUrl followed by the ButtonMp3-6 name.
                    myMediaPlayer = MediaPlayer.create(Info4Activity.this, Uri.parse(mFinalUrl + getButton6_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mediaPlayer.release();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Fetches TamilLetters/document_name. On success it sets the shared fields and fills every
     * view. A missing document or a failed task shows a toast and leaves the previous content and
     * neighbours in place.
     */
    private void getDataFromFirebase(final String baseUrl, final String document_name) {

        // The completion listener is added without an executor, so Firestore runs it on the main
        // thread, where the views can be updated directly.
        FirebaseFirestore db = FirebaseFirestore.getInstance();
        db.collection("TamilLetters").document(document_name).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                // Any exception while filling the page is printed. NextLetter and BeforeLetter
                // are read before the word lists, so a missing list still leaves this page's
                // neighbours and navigation keeps working from there.
                try {
                    // The dialog is created only once the result has arrived, and it cannot be
                    // cancelled. Each of the three outcomes below dismisses it.
                    final ProgressDialog mProgressDialog = new ProgressDialog(Info4Activity.this);
                    mProgressDialog.setMessage("Loading Contents!"); // Setting Message
                    mProgressDialog.show(); // Display Progress Dialog
                    mProgressDialog.setCancelable(false);
                    if(task.isSuccessful())
                    {
                        DocumentSnapshot document = task.getResult();
                        if(document.exists()) {

                            // Dismissed before the fields are read, so an exception further down
                            // leaves no dialog on screen.
                            mProgressDialog.dismiss();
                            mSecondUrl= document.getString("SecondUrl");
                            // With baseUrl "B" and SecondUrl "S" this gives "B/S/". Every media
                            // path below, and the adapter's base, starts with it.
                            mFinalUrl = baseUrl + "/" + mSecondUrl + "/";
                            getPageNo = document.getString("CardNumber");
                            mPageNo.setText(getPageNo);
                            String getButton2Video = document.getString("Button2Video");
                            // Points the video at the new clip. It plays only after a play tap.
                            mVideo_view.setVideoPath(mFinalUrl +getButton2Video);
                            mVideo_view.seekTo(1);
                            // A tap on the playing video brings back the stop control.
                            mVideo_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    stop_btn.setVisibility(View.VISIBLE);
                                }
                            });
                            // These listeners are set again on each fetch, replacing the previous
                            // ones, so play and stop always act on the clip just loaded.
                            play_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mVideo_view.start();
                                    // When the clip ends, the controls go back to the play state.
                                    mVideo_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mediaPlayer) {
                                            mVideo_view.pause();
                                            stop_btn.setVisibility(View.GONE);
                                            play_btn.setVisibility(View.VISIBLE);
                                        }
                                    });

                                    // Both controls are hidden during playback. A tap on the video
                                    // shows stop_btn.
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
                            // Returning true marks the error as handled, so VideoView shows no
                            // error dialog and does not call its completion listener. The controls
                            // stay as they were.
                            mVideo_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    Log.d("video", "setOnErrorListener ");
                                    return true;
                                }

                            });
                            String getButton2Image = document.getString("Button2Image");
                            // Loads with the application context, so the image request is tied to
                            // the application rather than to this activity.
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton2Image)
                                    .into(button2_img);


                            String getButton1Image = document.getString("Button1Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton1Image)
                                    .into(mButton_1);

                            String getWords1Image = document.getString("Words1Image");
                            // Words1Image is the only image field checked for null here: when it
                            // is absent the view is hidden, otherwise it is shown and loaded.
                            if (getWords1Image==null) {
                                info_3_words_img.setVisibility(View.GONE);
                            } else{
                                info_3_words_img.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext())
                                        .load(mFinalUrl + getWords1Image)
                                        .into(info_3_words_img);
                            }

                            // Kept in a field because the info3_tv3 click case tests it.
                            getButton_3 = document.getString("Button3Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton_3)
                                    .into(mButton_3);

                            String getButton4Image = document.getString("Button4Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton4Image)
                                    .into(mButton_4);

                            String getButton5Image = document.getString("Button5Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton5Image)
                                    .into(mButton_5);

                            String getButton6Image = document.getString("Button6Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton6Image)
                                    .into(mButton_6);

                            // Labels are set directly, so a missing field gives the TextView null
                            // text.
                            String getLabel1 = document.getString("Label1");
                            mLabel_1.setText(getLabel1);

                            String getLabel2 = document.getString("Label2");
                            mLabel_2.setText(getLabel2);

                            String getLabel3 = document.getString("Label3");
                            mLabel_3.setText(getLabel3);

                            String getLabel4 = document.getString("Label4");
                            mLabel_4.setText(getLabel4);

                            // Loaded in the order 1, 3, 2, 4, each into its own ImageView, so the
                            // order has no effect on the result.
                            String getImage1 = document.getString("Image1");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImage1).into(mImageView_1);

                            String getImage3 = document.getString("Image3");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImage3).into(mImageView_3);

                            String getImage2 = document.getString("Image2");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImage2).into(mImageView_2);

                            String getImage4 = document.getString("Image4");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImage4).into(mImageView_4);



                            // Stored for the click cases, which append them to mFinalUrl.
                            getButton1_mp3 = document.getString("ButtonMp3-1");
                            getButton2_mp3 = document.getString("ButtonMp3-2");
                            getButton3_mp3 = document.getString("ButtonMp3-3");
                            getButton4_mp3 = document.getString("ButtonMp3-4");
                            getButton5_mp3 = document.getString("ButtonMp3-5");
                            getButton6_mp3 = document.getString("ButtonMp3-6");

                            // Read before the word lists, so a missing one still leaves this
                            // page's neighbours.
                            mNext_page = document.getString("NextLetter");
                            mPrev_page = document.getString("BeforeLetter");

                            // Two word lists and their matching mp3 lists, each one
                            // comma-separated string in the document.
                            String getWords1 = document.getString("Words-1");
                            String getWords2 = document.getString("Words-2");
                            String getWords1Mp3 = document.getString("WordsMp3-1");
                            String getWords2Mp3 = document.getString("WordsMp3-2");

                            // Splits on commas and trims spaces around them, so "a , b,c" gives
                            // ["a", "b", "c"]. A missing Words field makes split throw, and the
                            // catch below prints it.
                            List<String> myWords1List = Arrays.asList(getWords1.split("\\s*,\\s*"));
                            // The same split is applied to the remaining three strings.
                            List<String> myWords2List = Arrays.asList(getWords2.split("\\s*,\\s*"));
                            List<String> myWords1Mp3List = Arrays.asList(getWords1Mp3.split("\\s*,\\s*"));
                            List<String> myWords2Mp3List = Arrays.asList(getWords2Mp3.split("\\s*,\\s*"));

                            // The adapter receives the four lists and mFinalUrl and is set on the
                            // two-column grid, replacing any adapter from an earlier fetch.
                            Info4Adapter info4Adapter = new Info4Adapter( Info4Activity.this, myWords1List,
                                    myWords2List ,myWords1Mp3List,myWords2Mp3List,mFinalUrl);
                            mRecycler_view2.setAdapter(info4Adapter);

                        }
                        else {
                            // The task succeeded but there is no such document. Fields and views
                            // keep their previous values.
                            showToast("can't get document");
                            mProgressDialog.dismiss();
                        }
                    }
                    else {
                        // The task failed. Its exception, converted to text, is shown as the
                        // toast.
                        showToast( ""+task.getException());
                        mProgressDialog.dismiss();
                    }
                }
                catch (Exception e){
                    // An error while filling the page is printed, and the rest of the page stays
                    // unfilled.
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * The "" prefix turns a null message into the text "null" instead of passing null to makeText.
     */
    private void showToast(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Binds the page widgets and sets up both grids. onCreate calls it before attaching any
     * listener that uses these fields.
     */
    private void initViews() {

        mButton_1 = findViewById(R.id.info3_tv1);
        mButton_3 = findViewById(R.id.info3_tv3);
        mButton_4 = findViewById(R.id.info3_tv4);
        mButton_5 = findViewById(R.id.info3_tv7);
        mButton_6 = findViewById(R.id.info3_tv8);

        mLabel_1 = findViewById(R.id.info3_tv5);
        mLabel_2 = findViewById(R.id.info3_tv6);
        mLabel_3 = findViewById(R.id.info3_tv9);
        mLabel_4 = findViewById(R.id.info3_tv10);

        mImageView_1 = findViewById(R.id.info3_iv1);
        mImageView_2 = findViewById(R.id.info3_iv2);
        mImageView_3 = findViewById(R.id.info3_iv3);
        mImageView_4 = findViewById(R.id.info3_iv4);
        mHome_btn = findViewById(R.id.info3_home_btn);
        mPrev_btn = findViewById(R.id.info3_prev_btn);
        mNext_btn = findViewById(R.id.info3_next_btn);

        mRecycler_view = findViewById(R.id.info3_recycler_1);
        // Three columns for mRecycler_view.
        mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycler_view.setLayoutManager(mGridLayoutManager);

        mRecycler_view2 = findViewById(R.id.info3_recycler_2);
        // Two columns for mRecycler_view2. The same field is reused, so it ends up holding this
        // manager.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecycler_view2.setLayoutManager(mGridLayoutManager);

        // Page-number label, set from CardNumber on each fetch.
        mPageNo = findViewById(R.id.info3_page_no);
        info_3_words_img = findViewById(R.id.info_3_words_img);
    }



    /**
     * super.onBackPressed finishes this activity. The code then saves the id and opens
     * IndexPage4Activity with fromBack "Back", as the home button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesHelper.setPreference(this, "userPreferences.document_name",mDocument_name);
        Intent intent = new Intent(Info4Activity.this, IndexPage4Activity.class);
        intent.putExtra("fromBack","Back");
        startActivity(intent);
        finish();
    }


    /**
     * Saves the current id again and releases the clip player if the field still holds one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        PreferencesHelper.setPreference(this, "userPreferences.document_name",mDocument_name);
        if(myMediaPlayer != null){
            myMediaPlayer.release();
        }
    }

    /**
     * Saves the id and releases the current clip player whenever the activity leaves the screen,
     * including before onDestroy after finish().
     */
    @Override
    protected void onStop() {
        super.onStop();
        PreferencesHelper.setPreference(this, "userPreferences.document_name",mDocument_name);
        if(myMediaPlayer != null){
            myMediaPlayer.release();
        }

    }

    /**
     * Pauses the video, restores the play button and releases the clip player. If any call in the
     * try throws, the trace is printed and the player is still released.
     */
    public void stopPlaying() {
        // Also called from every audio case, so starting a clip always pauses the video as well.
        mVideo_view.pause();
        stop_btn.setVisibility(View.GONE);
        play_btn.setVisibility(View.VISIBLE);
        if (myMediaPlayer != null) {
            try {
                myMediaPlayer.reset();
                myMediaPlayer.prepare();
                myMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block runs whether or not reset, prepare or stop throws.
                myMediaPlayer.release();
                // Setting the field to null makes onStop, onDestroy and the next stopPlaying skip
                // this player.
                myMediaPlayer = null;
            }
        }
    }
}
