/*
 * Shows one lesson card whose content comes from a Firestore document in the TamilLetters
 * collection, named by the doc_name intent extra. onCreate reads that name and the title and
 * base-URL preferences, wires the navigation, swipe and audio listeners, and then calls
 * getDataFromFirebase. The completion callback of that load fills the text, images, video and word
 * grids, and it sets the page links, clip names and URL prefix that those listeners read later.
 * Audio clicks share one MediaPlayer field, so starting one clip first stops the previous one.
 * Moving to another card starts a new instance of this activity (or another screen for some names)
 * and finishes the current one, and the current document name is saved to preferences on home,
 * back, stop and destroy.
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
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.OnSwipeTouchListener;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.adapter.Info1Adapter;
import com.talrirex.tamil_learning.adapter.Info1Adapter2;
import com.talrirex.tamil_learning.helperClass.MyGridView;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Most non-view fields stay null until the Firestore callback runs, so a tap before the load
 * completes sees null page links, clip names and URL prefix. The Next and Previous buttons skip
 * navigation while their link is null or empty.
 */
public class InfoView1Activity extends AppCompatActivity {
    String existed_document_name;
    /**
     * Holds the clip for the most recent audio click. It is replaced on each audio click and is
     * null after stopPlaying.
     */
    private MediaPlayer myMediaPlayer = null;
    /**
     * Displays the CardNumber field of the loaded document.
     */
    private TextView mPage_no;
    /**
     * Plays the Gif1 file of the document through mFinalUrl; the play and stop buttons drive it.
     */
    private VideoView mVideo_view;
    /**
     * The four labels take the Label1 to Label4 strings of the document, in that order.
     */
    private TextView mLabel_1;
    private TextView mLabel_2;
    private TextView mLabel_3;
    private TextView mLabel_4;
    /**
     * Clip file names from ButtonMp3-1 to ButtonMp3-4, each appended to mFinalUrl when its audio
     * view is clicked. ButtonMp3-1 plays from mNew_info1_tv1, ButtonMp3-2 from mNew_info1_tv5,
     * ButtonMp3-3 from mButton_3 and ButtonMp3-4 from mButton_4.
     */
    public String getButton1_mp3;
    public String getButton2_mp3;
    public String getButton3_mp3;
    public String getButton4_mp3;
    /**
     * Read from the userPreferences.base_url preference in onCreate and passed to
     * getDataFromFirebase as the first part of mFinalUrl.
     */
    public String mBaseUrl;
    private String getPageNo;
    /**
     * Text of the Button2 field, shown in mButton_2.
     */
    private String get_button2;

    /**
     * Serves both as the Firestore document id and as the value saved under
     * userPreferences.document_name. The navigation handlers assign it after calling finish().
     * finish only schedules teardown, so the later onStop and onDestroy save the name of the page
     * being opened rather than this one.
     */
    public String mDocument_name;
    private Button mPrev_btn;
    private Button mNext_btn;
    private Button mHome_btn;
    /**
     * Taken from BeforeLetter and NextLetter on each load; they choose the screen and doc_name
     * that the buttons and swipes open.
     */
    private String mPrev_page;
    private String mNext_page;
    /**
     * mFinalUrl is base_url, a slash, SecondUrl and a trailing slash. For example, base "B" and
     * SecondUrl "S" give "B/S/", and an image name "a.png" then loads "B/S/a.png". A missing
     * SecondUrl makes getString return null, and the concatenation gives "B/null/".
     */
    public String mSecondUrl, mFinalUrl;
    /**
     * Show the Image1 and Image2 files of the document, loaded with Glide.
     */
    private ImageView mImageView_1;
    private ImageView mImageView_2;
    /**
     * Show the Button1 to Button4 texts. mButton_3 and mButton_4 also play clips; the first two
     * clips belong to the image views mNew_info1_tv1 and mNew_info1_tv5.
     */
    private TextView mButton_1;
    private TextView mButton_2;
    private TextView mButton_3;
    private TextView mButton_4;
    /**
     * The first grid shows the Words-1 list in three columns. The second shows Words-2 in two
     * vertical columns and is hidden when Words-2 is empty.
     */
    private RecyclerView mRecycler_view1;
    private RecyclerView mRecycler_view2;
    /**
     * titleView2 and titleView4 hold the text2 and textEng2 preferences; title_1 and title_2 hold
     * text1 and textEng1. The load changes their visibility per document.
     */
    TextView titleView2;
    TextView titleView4;
    /**
     * Layout manager of the second word grid, built in initViews.
     */
    GridLayoutManager mGridLayoutManager;
    private MyGridView gridLayout;
    /**
     * play_btn starts the video and hides itself; stop_btn pauses it and brings play_btn back. The
     * video's completion listener restores the same pair.
     */
    private ImageButton play_btn;
    private ImageButton stop_btn;
    private FrameLayout mPlay_btn;
    /**
     * Image views loaded from Button1Image and Button2Image; clicks on them play ButtonMp3-1 and
     * ButtonMp3-2.
     */
    ImageView mNew_info1_tv1;
    ImageView mNew_info1_tv5;
    /**
     * Loaded from Words1Image and made visible only when all four word fields split without
     * throwing.
     */
    ImageView new_words_data;
    TextView title_1;
    TextView title_2;
    /**
     * Both root layouts carry the same swipe handlers, so a swipe registers over either one.
     */
    LinearLayout parentLayout;
    RelativeLayout parentLayout_1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_view1);
        /*get values from xml file*/
        initViews();
        // An empty player is created so that the first audio click finds a non-null field and goes
        // through stopPlaying, which releases it before a new clip is created.
        myMediaPlayer = new MediaPlayer();
        try {
            mDocument_name = getIntent().getStringExtra("doc_name");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*get base Url from sharedPreferences*/
        mBaseUrl = PreferencesHelper.getPreference(InfoView1Activity.this, "userPreferences.base_url");

        // The text1, textEng1, text2 and textEng2 preferences fill title_1, title_2, titleView2
        // and titleView4. The mapping is not in field order: textEng1 goes to title_2, not to
        // titleView2.
        title1 = PreferencesHelper.getPreference(InfoView1Activity.this, "userPreferences.text1");
        titleEng1 = PreferencesHelper.getPreference(InfoView1Activity.this, "userPreferences.textEng1");
        title2 = PreferencesHelper.getPreference(InfoView1Activity.this, "userPreferences.text2");
        titleEng2 = PreferencesHelper.getPreference(InfoView1Activity.this, "userPreferences.textEng2");

        title_1.setText(title1);
        titleView2.setText(title2);
        title_2.setText(titleEng1);
        titleView4.setText(titleEng2);
        /*set onClickListener to Home Button*/
        mHome_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home saves the current name, opens IndexPage4Activity with the extra fromBack
                // set to "Back", and finishes so that this card is not left on the back stack.
                PreferencesHelper.setPreference(InfoView1Activity.this, "userPreferences.document_name", mDocument_name);
                /*call to IndexPage4 activity*/
                Intent intent = new Intent(InfoView1Activity.this, IndexPage4Activity.class);
                intent.putExtra("fromBack", "Back");
                startActivity(intent);
                finish();
            }
        });

        /*get Data From Firebase*/
        getDataFromFirebase(mBaseUrl, mDocument_name);

        /*set audio click listener to buttons*/
        mButton_1.setOnClickListener(onClickListener);
        // The shared listener picks the clip by view id. Only new_info1_tv1, new_info1_tv5,
        // info1_tv3 and info1_tv7 have a case, so clicks on other views reach it and play nothing.
        mButton_2.setOnClickListener(onClickListener);
        mButton_3.setOnClickListener(onClickListener);
        mButton_4.setOnClickListener(onClickListener);
        mNew_info1_tv1.setOnClickListener(onClickListener);
        mNew_info1_tv5.setOnClickListener(onClickListener);
        // The swipe handlers repeat the navigation of the Next and Previous buttons below: a left
        // swipe moves to mNext_page, and a right swipe moves to mPrev_page.
        parentLayout_1.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                // Going back is allowed only when the current name is one of the eighteen names
                // from 10ட to 27ற். On any other card, a right swipe does nothing.
                if ((mDocument_name.equals("10ட")) ||
                        (mDocument_name.equals("11ப")) ||
                        (mDocument_name.equals("12ம")) ||
                        (mDocument_name.equals("13ச")) ||
                        (mDocument_name.equals("14க")) || (mDocument_name.equals("15த")) ||
                        (mDocument_name.equals("16ந")) ||
                        (mDocument_name.equals("17வ")) ||
                        (mDocument_name.equals("18ய்")) || (mDocument_name.equals("19ர்")) ||
                        (mDocument_name.equals("20ல்")) || (mDocument_name.equals("21ன்")) ||
                        (mDocument_name.equals("22ண்")) || (mDocument_name.equals("23ள்")) ||
                        (mDocument_name.equals("24ழ்")) || (mDocument_name.equals("25ஞ்")) ||
                        (mDocument_name.equals("26ங்")) || (mDocument_name.equals("27ற்"))) {
                    // A previous page named "49ஒள" leaves this screen type for IndexPage3Activity,
                    // with no doc_name extra. Any other name reopens this activity on that
                    // document.
                    if (mPrev_page.equals("49ஒள")) {
                        Intent intent = new Intent(InfoView1Activity.this, IndexPage3Activity.class);
                        startActivity(intent);
                        finish();
                        // Assigned after finish(), so the onStop and onDestroy that follow save
                        // the previous page's name.
                        mDocument_name = mPrev_page;

                    } else {
                        Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", mPrev_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                }
            }

            public void onSwipeLeft() {
                // A next page named "28அ" switches to InfoView2Activity with that literal name.
                // Every other name reloads this activity with the new doc_name.
                if (mNext_page.equals("28அ")) {
                    Intent intent = new Intent(InfoView1Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "28அ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else {

                    Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }
            }

        });
        // The same handlers as on parentLayout_1. A change to one pair should be made to the
        // other, or swipes behave differently depending on which layout gets the touch.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                if ((mDocument_name.equals("10ட")) ||
                        (mDocument_name.equals("11ப")) ||
                        (mDocument_name.equals("12ம")) ||
                        (mDocument_name.equals("13ச")) ||
                        (mDocument_name.equals("14க")) || (mDocument_name.equals("15த")) ||
                        (mDocument_name.equals("16ந")) ||
                        (mDocument_name.equals("17வ")) ||
                        (mDocument_name.equals("18ய்")) || (mDocument_name.equals("19ர்")) ||
                        (mDocument_name.equals("20ல்")) || (mDocument_name.equals("21ன்")) ||
                        (mDocument_name.equals("22ண்")) || (mDocument_name.equals("23ள்")) ||
                        (mDocument_name.equals("24ழ்")) || (mDocument_name.equals("25ஞ்")) ||
                        (mDocument_name.equals("26ங்")) || (mDocument_name.equals("27ற்"))) {
                    if (mPrev_page.equals("49ஒள")) {
                        Intent intent = new Intent(InfoView1Activity.this, IndexPage3Activity.class);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    } else {
                        Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", mPrev_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }
                }
            }

            public void onSwipeLeft() {
                if (mNext_page.equals("28அ")) {
                    Intent intent = new Intent(InfoView1Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "28அ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else {
                    Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }
            }
        });

        /*create onclick listener to Next button*/
        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until a load has set a non-empty NextLetter, for example on a
                // tap before the callback or when the document lacks that field.
                if (mNext_page != null && !mNext_page.isEmpty()) {
                    if (mNext_page.equals("28அ")) {
                        Intent intent = new Intent(InfoView1Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "28அ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    } else {

                        Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", mNext_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    }
                }
            }
        });

        /*Create onclick listener to Previous button*/
        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same eighteen-name gate as the right swipe. The inner check then
                // requires a non-empty BeforeLetter before it navigates.
                if ((mDocument_name.equals("10ட")) ||
                        (mDocument_name.equals("11ப")) ||
                        (mDocument_name.equals("12ம")) ||
                        (mDocument_name.equals("13ச")) ||
                        (mDocument_name.equals("14க")) || (mDocument_name.equals("15த")) ||
                        (mDocument_name.equals("16ந")) ||
                        (mDocument_name.equals("17வ")) ||
                        (mDocument_name.equals("18ய்")) || (mDocument_name.equals("19ர்")) ||
                        (mDocument_name.equals("20ல்")) || (mDocument_name.equals("21ன்")) ||
                        (mDocument_name.equals("22ண்")) || (mDocument_name.equals("23ள்")) ||
                        (mDocument_name.equals("24ழ்")) || (mDocument_name.equals("25ஞ்")) ||
                        (mDocument_name.equals("26ங்")) || (mDocument_name.equals("27ற்"))) {
                    if (mPrev_page != null && !mPrev_page.isEmpty()) {
                        if (mPrev_page.equals("49ஒள")) {
                            Intent intent = new Intent(InfoView1Activity.this, IndexPage3Activity.class);
                            startActivity(intent);
                            finish();
                            mDocument_name = mPrev_page;

                        } else {
                            Intent intent = new Intent(InfoView1Activity.this, InfoView1Activity.class);
                            intent.putExtra("doc_name", mPrev_page);
                            startActivity(intent);
                            finish();
                            mDocument_name = mPrev_page;
                        }
                    }
                }
            }
        });
    }
    /**
     * The parameters are final because the anonymous completion listener captures them. The
     * callback runs on the main thread after the request finishes, and only that callback writes
     * the page links, clip names and mFinalUrl.
     */
    public void getDataFromFirebase(final String mBaseUrl, final String pref_document_name) {
        try {
            /*initialize progress dialog*/
            final ProgressDialog progressDialog = new ProgressDialog(this);
            // Because the dialog cannot be cancelled, it blocks the screen until one of the three
            // outcomes in the callback dismisses it.
            progressDialog.setMessage("Loading Contents!");
            progressDialog.show();
            progressDialog.setCancelable(false);
            /*get firestore instance*/
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            // The document path is TamilLetters/<pref_document_name>, so the name passed in must
            // match a Firestore document id exactly.
            DocumentReference documentReference = firebaseFirestore
                    .collection("TamilLetters")
                    .document(pref_document_name);

            /*document onComplete Listener*/
            documentReference.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // There are three outcomes. A failed task shows the exception text in a toast.
                    // A successful read of a missing document shows "can't get document". An
                    // existing document fills the screen. Each outcome dismisses the dialog.
                    if (task.isSuccessful()) {
                        /*get firestore document snapShot*/
                        DocumentSnapshot documentSnapshot = task.getResult();
                        if (documentSnapshot.exists()) {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                /*dismiss the dialog*/
                                progressDialog.dismiss();
                            }
                            /*get secondUrl from firestore using getString()*/
                            mSecondUrl = documentSnapshot.getString("SecondUrl");
                            /*get second url and baseUrl for final Url*/
                            mFinalUrl = mBaseUrl + "/" + mSecondUrl + "/";

                            // These visibility changes run before the word section. When Words-2
                            // is non-empty, that section sets all four titles visible again. So
                            // for 10ட with a non-empty Words-2, the titles end up shown; with an
                            // empty Words-2 they stay hidden.
                            if (pref_document_name.equals("10ட")) {
                                title_1.setVisibility(View.GONE);
                                title_2.setVisibility(View.GONE);
                                titleView2.setVisibility(View.GONE);
                                titleView4.setVisibility(View.GONE);
                            }
                            if (pref_document_name.equals("11ப")) {
                                title_1.setVisibility(View.VISIBLE);
                                titleView2.setVisibility(View.GONE);
                                title_2.setVisibility(View.VISIBLE);
                                titleView4.setVisibility(View.GONE);
                            }
                            /*get CardNumber from firestore using getString()*/
                            getPageNo = documentSnapshot.getString("CardNumber");
                            /* set page number*/
                            mPage_no.setText(getPageNo);
                            /*get Button1Image from firestore*/
                            String button1Image = documentSnapshot.getString("Button1Image");
                            /*load into ImageView*/
                            Glide.with(getApplicationContext()).load(mFinalUrl + button1Image).into(mNew_info1_tv1);
                            /*get Button2Image from firestore*/
                            button2Image = documentSnapshot.getString("Button2Image");
                            /*load into ImageView*/
                            Glide.with(getApplicationContext()).load(mFinalUrl + button2Image).into(mNew_info1_tv5);
                            /*get Image1 from firestore*/
                            String Image1 = documentSnapshot.getString("Image1");
                            /*load into ImageView*/
                            Glide.with(getApplicationContext()).load(mFinalUrl + Image1).into(mImageView_1);
                            /*get Image2 from firestore*/
                            String Image2 = documentSnapshot.getString("Image2");
                            /*load into ImageView*/
                            Glide.with(getApplicationContext()).load(mFinalUrl + Image2).into(mImageView_2);
                            /*get Button1 from firestore*/
                            String button1 = documentSnapshot.getString("Button1");
                            /*set to TextView*/
                            mButton_1.setText(button1);
                            /*get Button2 from firestore*/
                            get_button2 = documentSnapshot.getString("Button2");
                            /*set to TextView*/
                            mButton_2.setText(get_button2);
                            // When Button2Image is absent, the second image button becomes
                            // INVISIBLE, which keeps its space in the layout, and it is disabled
                            // so that it cannot start ButtonMp3-2. Otherwise it gets the normal
                            // audio background.
                            if (button2Image == null) {
                                mNew_info1_tv5.setBackground(getResources().getDrawable
                                        (R.drawable.normal_background));
                                mNew_info1_tv5.setVisibility(View.INVISIBLE);
                                mNew_info1_tv5.setEnabled(false);
                            } else {
                                mNew_info1_tv5.setBackground(getResources().getDrawable(
                                        R.drawable.audio_background_shape));
                            }
                            /*get Button3 from firestore*/
                            String button3 = documentSnapshot.getString("Button3");
                            /*set to TextView*/
                            mButton_3.setText(button3);
                            /*get Button4 from firestore*/
                            String button4 = documentSnapshot.getString("Button4");
                            /*set to TextView*/
                            mButton_4.setText(button4);
                            /*get Label1 from firestore*/
                            String label1 = documentSnapshot.getString("Label1");
                            /*set to TextView*/
                            mLabel_1.setText(label1);
                            /*get Label2 from firestore*/
                            String label2 = documentSnapshot.getString("Label2");
                            /*set to TextView*/
                            mLabel_2.setText(label2);
                            /*get Label3 from firestore*/
                            String label3 = documentSnapshot.getString("Label3");
                            /*set to TextView*/
                            mLabel_3.setText(label3);
                            /*get Label4 from firestore*/
                            String label4 = documentSnapshot.getString("Label4");
                            /*set to TextView*/
                            mLabel_4.setText(label4);
                            // The Gif1 file is played as a video. seekTo(1) moves to the first
                            // millisecond so that a frame shows before play is pressed.
                            String gif1 = documentSnapshot.getString("Gif1");
                            /*set video path to VideoView*/
                            mVideo_view.setVideoPath(mFinalUrl + gif1);
                            /*show the first frame*/
                            mVideo_view.seekTo(1);
                            /*video click listener*/
                            mVideo_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the video only reveals the stop button; playback
                                    // continues until stop is pressed.
                                    stop_btn.setVisibility(View.VISIBLE);

                                }
                            });
                            /*play button click listener*/
                            play_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The completion listener is set again on every play tap,
                                    // replacing the previous one. When the clip ends, the video is
                                    // paused and play_btn comes back.
                                    mVideo_view.start();
                                    /*video completion listener*/
                                    mVideo_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            /*pause the video*/
                                            mVideo_view.pause();
                                            /*hide the stop button*/
                                            stop_btn.setVisibility(View.GONE);
                                            /*show the play button*/
                                            play_btn.setVisibility(View.VISIBLE);
                                        }
                                    });
                                    /*hide the play button*/
                                    play_btn.setVisibility(View.GONE);
                                    /*hide the stop btn*/
                                    stop_btn.setVisibility(View.GONE);
                                }
                            });
                            /*create onclick listener to stop button*/
                            stop_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The stop button pauses rather than stops, so the next play
                                    // tap resumes from the same position.
                                    mVideo_view.pause();
                                    stop_btn.setVisibility(View.GONE);
                                    play_btn.setVisibility(View.VISIBLE);
                                }
                            });
                            /*get ButtonMp3-1 from firestore*/
                            getButton1_mp3 = documentSnapshot.getString("ButtonMp3-1");
                            /*get ButtonMp3-2 from firestore*/
                            getButton2_mp3 = documentSnapshot.getString("ButtonMp3-2");
                            /*get ButtonMp3-3 from firestore*/
                            getButton3_mp3 = documentSnapshot.getString("ButtonMp3-3");
                            /*get ButtonMp3-4 from firestore*/
                            getButton4_mp3 = documentSnapshot.getString("ButtonMp3-4");
                            /*get Words-1 from firestore*/
                            String getEng__words = documentSnapshot.getString("Words-1");
                            /*get WordsMp3-1 from firestore*/
                            final String getWordsMp3_1 = documentSnapshot.getString("WordsMp3-1");
                            /*get Words-2 from firestore*/
                            String getwords = documentSnapshot.getString("Words-2");
                            /*get Words-3 from firestore*/
                            final String getTag = documentSnapshot.getString("Words-3");
                            // Next and previous pages are assigned before the word lists, so a
                            // missing Words-1, Words-2, Words-3 or WordsMp3-1, whose split throws
                            // into the catch below, leaves them set.
                            mNext_page = documentSnapshot.getString("NextLetter");
                            mPrev_page = documentSnapshot.getString("BeforeLetter");
                            /*save next document name in sharedPreference file*/
                            PreferencesHelper.setPreference(InfoView1Activity.this, "userPreferences.next_doc", mNext_page);
                            // If any of the four strings is null, its split throws, and the rest
                            // of this block is skipped. In that case new_words_data is not made
                            // visible and neither grid gets an adapter. The pattern trims spaces
                            // around commas, so "a , b,c" becomes [a, b, c].
                            try {
                                /*split the getEng__words*/
                                List<String> List_Eng_words = Arrays.asList(getEng__words.split("\\s*,\\s*"));
                                /*split the getWords*/
                                final List<String> List_words = Arrays.asList(getwords.split("\\s*,\\s*"));
                                /*split the getTag*/
                                final List<String> List_tag = Arrays.asList(getTag.split("\\s*,\\s*"));
                                /*split the getWordsMp3_1*/
                                final List<String> List_words_mp3 = Arrays.asList(getWordsMp3_1.split("\\s*,\\s*"));
                                new_words_data.setVisibility(View.VISIBLE);

                                /*get WordList from firestore using getString*/
                                String NewWordIcon = documentSnapshot.getString("Words1Image");
                                /*load into ImageView*/
                                Glide.with(getApplicationContext()).load(mFinalUrl + NewWordIcon).into(new_words_data);

                                /*set array for words1*/
                                ArrayList<String> words1 = new ArrayList<>();
                                // Copies the fixed-size list from Arrays.asList into a growable
                                // ArrayList that is passed to the first adapter.
                                for (int i = 0; i < List_Eng_words.size(); i++) {
                                    words1.add(List_Eng_words.get(i));
                                }
                                // The first adapter receives the Words-1 list together with the
                                // Words-2, Words-3 and WordsMp3-1 lists and mFinalUrl; how the
                                // lists are paired is decided in the adapter.
                                mRecycler_view1.setAdapter(new Info1Adapter(InfoView1Activity.this, words1, List_words, List_tag, List_words_mp3, mFinalUrl));
                                /*set array for words2*/
                                if (getwords.equals("")) {
                                    // An empty Words-2 hides the second grid. Splitting "" still
                                    // yields a one-element list [""], so the first adapter
                                    // receives that list as well.
                                    mRecycler_view2.setVisibility(View.GONE);
                                } else {
                                    // These calls show all four titles whenever a second word list
                                    // exists, overriding the per-document choices made earlier.
                                    title_1.setVisibility(View.VISIBLE);
                                    titleView2.setVisibility(View.VISIBLE);
                                    mRecycler_view2.setVisibility(View.VISIBLE);
                                    title_2.setVisibility(View.VISIBLE);
                                    titleView4.setVisibility(View.VISIBLE);
                                    /*set recyclerview adapter*/
                                    Info1Adapter2 adapter2 = new Info1Adapter2(InfoView1Activity.this, List_words, List_tag, List_words_mp3, mFinalUrl);
                                    mRecycler_view2.setAdapter(adapter2);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            /*create onErrorListener for videoView error listener*/
                            mVideo_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                // Returning true marks the error as handled. VideoView then shows
                                // no error dialog, and the completion listener is not called, so
                                // play_btn stays hidden after a failed play.
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    Log.d("video", "setOnErrorListener ");
                                    return true;
                                }
                            });
                        } else {
                            /*error handling*/
                            showToast("can't get document");
                            // Dismissing here means the dialog does not stay up when the document
                            // is missing.
                            progressDialog.dismiss();
                        }
                    } else {
                        /*error handling*/
                        showToast("" + task.getException());
                        /*dismiss the dialog*/
                        progressDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            // This catch covers only exceptions thrown while starting the request, such as
            // building the dialog or the document reference. Exceptions inside the callback run
            // later, outside this try.
            e.printStackTrace();
        }
    }
    /*onclick listener that plays the mp3 of the clicked button*/
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case follows the same steps: stop and release the current player, reset the
            // other three audio views to the plain background, create a player from mFinalUrl plus
            // that slot's clip name, highlight the clicked view, and, when the clip ends, restore
            // the background and release the player.
            switch (v.getId()) {
                case R.id.new_info1_tv1:
                    // The field is null here only after an earlier stopPlaying. A player left over
                    // from a previous click goes through stopPlaying, so two clips never play
                    // together.
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    // The other three audio views are reset so that only the clicked one keeps
                    // audio_onclick_background while its clip plays.
                    mNew_info1_tv5.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    /*create mediaPlayer instance*/
                    myMediaPlayer = MediaPlayer.create(InfoView1Activity.this, Uri.parse(mFinalUrl + getButton1_mp3));
                    /*start myMediaPlayer*/
                    if (myMediaPlayer != null) {
                        myMediaPlayer.start();
                    }
                    mNew_info1_tv1.setBackground(getResources().getDrawable(
                            R.drawable.audio_onclick_background));
                    if (myMediaPlayer != null) {
                        myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mNew_info1_tv1.setBackground(getResources().getDrawable(
                                        R.drawable.audio_background_shape));
                                // This releases the same object that the field still refers to, so
                                // the next click's stopPlaying receives a released player.
                                mp.release();
                            }
                        });
                    }
                    break;
                // info1_tv3 is mButton_3; this case plays ButtonMp3-3 and highlights that text
                // view.
                case R.id.info1_tv3:
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    mNew_info1_tv1.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mNew_info1_tv5.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    /*create mediaPlayer instance*/
                    myMediaPlayer = MediaPlayer.create(InfoView1Activity.this, Uri.parse(mFinalUrl + getButton3_mp3));
                    /*start myMediaPlayer*/
                    if (myMediaPlayer != null) {
                        myMediaPlayer.start();
                    }
                    mButton_3.setBackground(getResources().getDrawable(
                            R.drawable.audio_onclick_background));
                    if (myMediaPlayer != null) {
                        myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mButton_3.setBackground(getResources().getDrawable(
                                        R.drawable.audio_background_shape));
                                mp.release();
                            }
                        });
                    }
                    break;
                // new_info1_tv5 plays ButtonMp3-2. It is disabled and never receives clicks when
                // Button2Image is absent.
                case R.id.new_info1_tv5:
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    mNew_info1_tv1.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    /*create mediaPlayer instance*/
                    myMediaPlayer = MediaPlayer.create(InfoView1Activity.this, Uri
                            .parse(mFinalUrl + getButton2_mp3));
                    /*start myMediaPlayer*/
                    if (myMediaPlayer != null) {
                        myMediaPlayer.start();
                    }
                    mNew_info1_tv5.setBackground(getResources().getDrawable(
                            R.drawable.audio_onclick_background));
                    if (myMediaPlayer != null) {
                        myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mNew_info1_tv5.setBackground(getResources().getDrawable(
                                        R.drawable.audio_background_shape));
                                mp.release();
                            }
                        });
                    }
                    break;
                // info1_tv7 is mButton_4; this case plays ButtonMp3-4.
                case R.id.info1_tv7:
                    if (myMediaPlayer == null) {
                        Log.e("mp", "myMediaPlayer is null");
                    } else {
                        stopPlaying();
                    }
                    mNew_info1_tv1.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mNew_info1_tv5.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(
                            R.drawable.audio_background_shape));
                    /*create mediaPlayer instance*/
                    myMediaPlayer = MediaPlayer.create(InfoView1Activity.this, Uri.parse(mFinalUrl + getButton4_mp3));
                    /*start myMediaPlayer*/
                    if (myMediaPlayer != null) {
                        myMediaPlayer.start();
                    }
                    mButton_4.setBackground(getResources().getDrawable(
                            R.drawable.audio_onclick_background));
                    if (myMediaPlayer != null) {
                        myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mButton_4.setBackground(getResources().getDrawable(
                                        R.drawable.audio_background_shape));
                                mp.release();
                            }
                        });
                    }
                    break;
            }
        }
    };
    /*show error message*/
    private void showToast(String message) {
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to makeText.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }
    /*get values from xml file*/
    private void initViews() {
        // Must run after setContentView and before any listener is set in onCreate, since every
        // view field used there is assigned only here.
        mNew_info1_tv1 = findViewById(R.id.new_info1_tv1);
        mNew_info1_tv5 = findViewById(R.id.new_info1_tv5);
        new_words_data = findViewById(R.id.new_word_list);
        title_1 = findViewById(R.id.title_1);
        title_2 = findViewById(R.id.title_2);
        titleView2 = findViewById(R.id.title1);
        titleView4 = findViewById(R.id.title2);
        parentLayout = findViewById(R.id.info1_parent_layout);
        parentLayout_1 = findViewById(R.id.info1_parent_layout_1);
        mPrev_btn = findViewById(R.id.info_prev_btn);
        mNext_btn = findViewById(R.id.info_next_btn);
        mHome_btn = findViewById(R.id.info_home_btn);
        mImageView_1 = findViewById(R.id.info1_iv1);
        mImageView_2 = findViewById(R.id.info1_iv2);
        mButton_1 = findViewById(R.id.info1_tv1);
        mButton_2 = findViewById(R.id.info1_tv5);
        mButton_3 = findViewById(R.id.info1_tv3);
        mButton_4 = findViewById(R.id.info1_tv7);
        mLabel_1 = findViewById(R.id.info1_tv2);
        mLabel_2 = findViewById(R.id.info1_tv6);
        mLabel_3 = findViewById(R.id.info1_tv4);
        mLabel_4 = findViewById(R.id.info1_tv8);
        mVideo_view = findViewById(R.id.info1_Vgif);
        mPage_no = findViewById(R.id.page_no);
        play_btn = findViewById(R.id.play_button);
        stop_btn = findViewById(R.id.stop_button);
        mRecycler_view1 = findViewById(R.id.info1_recyclerView_1);
        // The first word grid uses three columns; the second gets its own two-column manager
        // below.
        mRecycler_view1.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler_view2 = findViewById(R.id.info1_recyclerView_2);
        /*create instance for GridLayoutManager*/
        mGridLayoutManager = new GridLayoutManager(this, 2);
        /*set the scroll orientation to vertical*/
        mGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        /*set layoutManager to RecyclerView*/
        mRecycler_view2.setLayoutManager(mGridLayoutManager);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this saves the name and opens IndexPage4Activity with
        // the same fromBack extra as the Home button.
        super.onBackPressed();
        PreferencesHelper.setPreference(InfoView1Activity.this, "userPreferences.document_name", mDocument_name);
        Intent intent = new Intent(InfoView1Activity.this, IndexPage4Activity.class);
        intent.putExtra("fromBack", "Back");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        // Saves the name again on destroy. After a navigation handler has run, it holds the target
        // page's name rather than this card's.
        super.onDestroy();
        /*save the current document name*/
        PreferencesHelper.setPreference(InfoView1Activity.this, "userPreferences.document_name", mDocument_name);
        /*release the mediaPlayer*/
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        // onStop also runs when the activity is only hidden, so the name is saved and the clip is
        // released whenever the screen leaves view.
        super.onStop();
        /*save the current document name*/
        PreferencesHelper.setPreference(InfoView1Activity.this, "userPreferences.document_name", mDocument_name);
        /*release the mediaPlayer*/
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }
    }

    /*create the stopPlaying()*/
    private void stopPlaying() {
        // The player is released and the field ends as null even when a step throws, and each
        // click handler then assigns the player made by MediaPlayer.create.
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

    /**
     * Preference texts read once in onCreate and copied into the four title views.
     */
    public String title1;
    public String titleEng1;
    public String title2;
    public String titleEng2;
    /**
     * Set from Button2Image on each load. A null value hides and disables the second image button.
     */
    private String button2Image;

}
