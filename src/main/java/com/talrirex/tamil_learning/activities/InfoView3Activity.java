/*
 * Shows one letter card whose content comes from a Firestore document in the TamilLetters
 * collection, named by the doc_name intent extra. onCreate binds the views, reads the base URL and
 * the titles from preferences and starts the fetch. The asynchronous callback then fills the
 * images, labels and two word grids, and stores the audio file names and the next and previous
 * document names in fields. The buttons and swipes read those fields to open the neighbouring
 * card, choosing the activity class by document name. Five image buttons share one MediaPlayer
 * that each tap replaces, and the current document name is written to preferences whenever the
 * screen closes.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.OnSwipeTouchListener;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.adapter.Info3Adapter;
import com.talrirex.tamil_learning.adapter.Info3Adapter2;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

import java.util.Arrays;
import java.util.List;

public class InfoView3Activity extends AppCompatActivity {

    /**
     * mHome_btn leads back to IndexPage4Activity, while mNext_btn and mPrev_btn open the cards
     * named by mNext_page and mPrev_page once the fetch has set them.
     */
    private Button mHome_btn, mNext_btn, mPrev_btn;
    /**
     * Audio buttons, tied by id to the switch in onClickListener: mButton_1 is info3_tv1,
     * mButton_3 is info3_tv3, mButton_4 is info3_tv4, mButton_5 is info3_tv7 and mButton_6 is
     * info3_tv8. Each plays the ButtonMp3 entry with its own number, so mButton_5 plays
     * getButton5_mp3.
     */
    private ImageView mButton_1, mButton_3, mButton_4, mButton_5, mButton_6;
    /**
     * Holds whichever grid manager initViews created last. Each RecyclerView keeps its own
     * manager, so changing this field later does not affect either grid.
     */
    private GridLayoutManager mGridLayoutManager;
    private TextView mLabel_1, mLabel_2, mLabel_3, mLabel_4;
    private ImageView mImageView_1, mImageView_2, mImageView_3, mImageView_4, info_3_words_img;
    private RecyclerView mRecycler_view,mRecycler_view2;
    /**
     * The getButton and mp3 fields are copied from the fetched document and stay null until the
     * fetch succeeds. The mp3 names are file names that are appended to mFinalUrl only when a
     * button is tapped. getButton_3 is also read by the tap handler to decide whether mButton_3 is
     * highlighted.
     */
    private String mSecondUrl, getPageNo, mBaseUrl, mDocument_name, getButton_3, getButton1_mp3,getButton2_mp3,getButton3_mp3,getButton4_mp3,getButton5_mp3,getButton6_mp3;
    TextView titleView1, titleView2;
    private String title2, titleEng2;
    RelativeLayout parentLayout;
    LinearLayout parentLayout_1;
    /**
     * One player shared by all five audio buttons. It starts as the idle player made in onCreate
     * and is replaced on every tap. It is released by stopPlaying, by each completion listener,
     * and in onStop and onDestroy.
     */
    private MediaPlayer myMediaPlayer = null;
    /**
     * mFinalUrl is the folder that every image and audio name is appended to. mNext_page and
     * mPrev_page hold the NextLetter and BeforeLetter names. All three are null until the fetch
     * callback sets them.
     */
    private String mFinalUrl, mNext_page, mPrev_page;
    private TextView mPageNo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_view3);
        parentLayout = findViewById(R.id.info3_parent_layout);
        parentLayout_1 = findViewById(R.id.info3_parent_layout_1);
        titleView1 = findViewById(R.id.title1);
        titleView2 = findViewById(R.id.title2);

        // Created so that the first tap finds a non-null player and passes it to stopPlaying,
        // which releases it before the tap creates a player for its sound.
        myMediaPlayer = new MediaPlayer();

        try {
            // Id of the TamilLetters document to show. It is also the value written to preferences
            // when the screen closes, and the navigation handlers overwrite it with the target
            // page.
            mDocument_name = getIntent().getStringExtra("doc_name");

        }catch (Exception e){
            e.printStackTrace();
        }
        // Must run before the next button's visibility is set and before any listener is attached,
        // because both use the view fields that initViews fills.
        initViews();
        // For document 49ஒள the next button is hidden. The swipe listeners below are attached
        // regardless.
        if (mDocument_name.equals("49ஒள")){
            mNext_btn.setVisibility(View.GONE);
        }


        // The base URL has to be read before the fetch starts, because the callback builds
        // mFinalUrl from it. The two titles come from preferences, not from the fetched document.
        mBaseUrl = PreferencesHelper.getPreference(this, "userPreferences.base_url");
        title2 = PreferencesHelper.getPreference(this, "userPreferences.text2");
        titleEng2 = PreferencesHelper.getPreference(this, "userPreferences.textEng2");
        titleView1.setText(title2);
        titleView2.setText(titleEng2);

        // The fetch is asynchronous, so the fields it sets are still null while the listeners
        // below are attached and until its callback has run.
        getDataFromFirebase(mBaseUrl, mDocument_name);
        mHome_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same preference key is also written in onStop, onDestroy and onBackPressed.
                // Here it is written before the index page is started with fromBack set to Back.
                PreferencesHelper.setPreference(InfoView3Activity.this, "userPreferences.document_name", mDocument_name);
                Intent intent = new Intent(InfoView3Activity.this, IndexPage4Activity.class);
                intent.putExtra("fromBack", "Back");
                startActivity(intent);
                finish();
            }
        });

        mButton_1.setOnClickListener(onClickListener);
        mButton_3.setOnClickListener(onClickListener);
        mButton_4.setOnClickListener(onClickListener);
        mButton_5.setOnClickListener(onClickListener);
        mButton_6.setOnClickListener(onClickListener);
        // Swipe right opens mPrev_page and swipe left opens mNext_page, using the same routing as
        // the buttons. The identical listener on parentLayout below lets a swipe over either
        // layout navigate.
        parentLayout_1.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                // Previous-page routing: 36ஓ, 45உ and 47ஊ open in InfoView2Activity, and any other
                // name reopens this activity with that name. For example, BeforeLetter 45உ starts
                // InfoView2Activity with doc_name 45உ.
                if (mPrev_page.equals("36ஓ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "36ஓ");
                    startActivity(intent);
                    finish();
                    // Set after finish() because onStop and onDestroy run later and save
                    // mDocument_name. The stored name therefore becomes the page being opened
                    // rather than the one being left.
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("45உ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "45உ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("47ஊ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "47ஊ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                } else {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", mPrev_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                }
            }

            public void onSwipeLeft() {
                // Next-page routing: 10ட opens InfoView1Activity, while 45உ, 47ஊ and 49ஒள open
                // InfoView2Activity, and any other name reopens this activity. For example,
                // NextLetter 47ஊ starts InfoView2Activity with doc_name 47ஊ.
                if (mNext_page.equals("10ட")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView1Activity.class);
                    intent.putExtra("doc_name", "10ட");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("45உ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "45உ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("47ஊ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "47ஊ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("49ஒள")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "49ஒள");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else {
                    // The default case starts a fresh InfoView3Activity and finishes this one, so
                    // every card of this kind gets its own instance and its own fetch.
                    Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }
            }
        });

        // Same handlers on the outer layout. A change to the routing has to be made in four
        // places: both swipe listeners and both buttons.
        parentLayout.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeRight() {
                if (mPrev_page.equals("36ஓ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "36ஓ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("45உ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "45உ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                }else if (mPrev_page.equals("47ஊ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "47ஊ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                } else {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", mPrev_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mPrev_page;
                }
            }

            public void onSwipeLeft() {
                if (mNext_page.equals("10ட")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView1Activity.class);
                    intent.putExtra("doc_name", "10ட");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("45உ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "45உ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("47ஊ")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "47ஊ");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }else if (mNext_page.equals("49ஒள")) {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                    intent.putExtra("doc_name", "49ஒள");
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                } else {
                    Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
                    intent.putExtra("doc_name", mNext_page);
                    startActivity(intent);
                    finish();
                    mDocument_name = mNext_page;
                }
            }
        });

        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until the fetch has set a non-empty NextLetter. After that,
                // it follows the same routing as a left swipe.
                if (mNext_page != null && !mNext_page.isEmpty()) {
                    if (mNext_page.equals("10ட")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView1Activity.class);
                        intent.putExtra("doc_name", "10ட");
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    }else if (mNext_page.equals("45உ")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "45உ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    }else if (mNext_page.equals("47ஊ")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "47ஊ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    }else if (mNext_page.equals("49ஒள")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "49ஒள");
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    } else {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
                        intent.putExtra("doc_name", mNext_page);
                        startActivity(intent);
                        finish();
                        mDocument_name = mNext_page;
                    }
                }
            }
        });
        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing until the fetch has set a non-empty BeforeLetter. After that,
                // it follows the same routing as a right swipe.
                if (mPrev_page != null && !mPrev_page.isEmpty()) {
                    if (mPrev_page.equals("36ஓ")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "36ஓ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("45உ")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "45உ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    }else if (mPrev_page.equals("47ஊ")) {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView2Activity.class);
                        intent.putExtra("doc_name", "47ஊ");
                        startActivity(intent);
                        finish();
                        mDocument_name = mPrev_page;
                    } else {
                        Intent intent = new Intent(InfoView3Activity.this, InfoView3Activity.class);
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
     * Fetches the document once and fills the screen from it in the completion callback, which
     * runs on the main thread after onCreate has returned. The mBaseUrl parameter shadows the
     * field of the same name, and onCreate passes that field's value.
     */
    private void getDataFromFirebase(String mBaseUrl, String documentName) {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // The document id is the doc_name extra, so doc_name X reads TamilLetters/X.
        DocumentReference docRef = firestore.collection("TamilLetters")
                .document(documentName);
        docRef.get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {

                // Everything below sits inside one try whose catch prints the error. A step that
                // throws ends the update at that point.
                try {
                    // The dialog is created inside the callback, after the result has arrived.
                    // Each of the three branches dismisses it, and the success branch does so
                    // before reading any field, so a later exception does not leave it on screen.
                    ProgressDialog progressDialog=new ProgressDialog(InfoView3Activity.this);
                    progressDialog.setMessage("Loading Contents!");
                    progressDialog.show();
                    progressDialog.setCancelable(false);
                    if (task.isSuccessful()) {

                        DocumentSnapshot document = task.getResult();
                        if (document.exists()) {
                            progressDialog.dismiss();
                            mSecondUrl = document.getString("SecondUrl");
                            // Example: base B and SecondUrl S give B/S/, and an image name x.png
                            // is then loaded from B/S/x.png. A missing SecondUrl is concatenated
                            // as the text null.
                            mFinalUrl = mBaseUrl + "/" + mSecondUrl + "/";

                            getPageNo = document.getString("CardNumber");
                            mPageNo.setText(getPageNo);
                            String getButton1_img = document.getString("Button1Image");
                            // Glide loads each image asynchronously with the application context,
                            // so these requests are not bound to this activity's lifecycle. Every
                            // image below follows the same pattern of mFinalUrl plus the
                            // document's file name.
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton1_img).into(mButton_1);

                            String get_Words_Img = document.getString("Words1Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + get_Words_Img).into(info_3_words_img);

                            // Kept in a field rather than a local, because the tap handler for
                            // mButton_3 checks it before changing the button's background.
                            getButton_3 = document.getString("Button3Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton_3).into(mButton_3);

                            String getButton_4_img = document.getString("Button4Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton_4_img).into(mButton_4);

                            String getButton_5_img = document.getString("Button5Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton_5_img).into(mButton_5);

                            String getButton_6_img = document.getString("Button6Image");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getButton_6_img).into(mButton_6);

                            String getLabel_1 = document.getString("Label1");
                            mLabel_1.setText(getLabel_1);
                            String getLabel_2 = document.getString("Label2");
                            mLabel_2.setText(getLabel_2);
                            String getLabel_3 = document.getString("Label3");
                            mLabel_3.setText(getLabel_3);
                            String getLabel_4 = document.getString("Label4");
                            mLabel_4.setText(getLabel_4);

                            String getImageView_1_img = document.getString("Image1");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImageView_1_img).into(mImageView_1);

                            String getImageView_3_img = document.getString("Image3");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImageView_3_img).into(mImageView_3);

                            String getImageView_2_img = document.getString("Image2");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImageView_2_img).into(mImageView_2);

                            String getImageView_4_img = document.getString("Image4");
                            Glide.with(getApplicationContext())
                                    .load(mFinalUrl + getImageView_4_img).into(mImageView_4);

                            // Only the names are stored here. No audio is loaded until a button is
                            // tapped, and then the name is appended to mFinalUrl.
                            getButton1_mp3 = document.getString("ButtonMp3-1");
                            getButton2_mp3 = document.getString("ButtonMp3-2");
                            getButton3_mp3 = document.getString("ButtonMp3-3");
                            getButton4_mp3 = document.getString("ButtonMp3-4");
                            getButton5_mp3 = document.getString("ButtonMp3-5");
                            getButton6_mp3 = document.getString("ButtonMp3-6");

                            // Set before the word lists, so a missing one leaves them set.
                            mNext_page = document.getString("NextLetter");
                            mPrev_page = document.getString("BeforeLetter");

                            String getWords_1 = document.getString("Words-1");
                            String getWords_2 = document.getString("Words-2");
                            String getWordsMp3_1 = document.getString("WordsMp3-1");
                            String getWordsMp3_2 = document.getString("WordsMp3-2");

                            // Each field is a comma list with optional spaces around the commas:
                            // "a , b,c" gives [a, b, c]. Trailing empty entries are dropped, and
                            // "" gives a single empty entry. A null field makes split throw, so
                            // the adapters are never set. The resulting lists are fixed-size.
                            List<String> wordsList1 = Arrays.asList(getWords_1.split("\\s*,\\s*"));
                            List<String> wordsList2 = Arrays.asList(getWords_2.split("\\s*,\\s*"));
                            List<String> wordsListmp3_1 = Arrays.asList(getWordsMp3_1.split("\\s*,\\s*"));
                            List<String> wordsListmp3_2 = Arrays.asList(getWordsMp3_2.split("\\s*,\\s*"));

                            // Both grids receive the same four lists and the same base URL. Here
                            // they differ only in the column count set in initViews: 3 for the
                            // first grid and 2 for the second.
                            Info3Adapter info3Adapter = new Info3Adapter(InfoView3Activity.this,
                                    wordsList1,wordsList2,wordsListmp3_1,wordsListmp3_2, mFinalUrl);
                            mRecycler_view.setAdapter(info3Adapter);

                            Info3Adapter2 info3Adapter2 = new Info3Adapter2(InfoView3Activity.this,
                                    wordsList1,wordsList2,wordsListmp3_1,wordsListmp3_2, mFinalUrl);
                            mRecycler_view2.setAdapter(info3Adapter2);

                        } else {
                            // Reached when the fetch worked but no document has that id. The
                            // screen stays empty and the next and previous names stay null, so the
                            // two buttons do nothing.
                            showToast("can't get document");
                            progressDialog.dismiss();
                        }
                    } else {
                        // Task failure: the toast shows the exception's text, or the word null
                        // when the task has no exception.
                        showToast("" + task.getException());
                        progressDialog.dismiss();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The string concatenation turns a null message into the text null before it reaches makeText.
     */
    private void showToast(String message) {
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run before any listener is attached in onCreate. It binds every view field and gives
     * each RecyclerView a vertical grid layout.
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
        // The field is reused. Recycler 1 keeps this 3-column manager, and the field then ends up
        // holding the 2-column manager made below for recycler 2.
        mGridLayoutManager = new GridLayoutManager(this, 3);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler_view.setLayoutManager(mGridLayoutManager);

        mRecycler_view2 = findViewById(R.id.info3_recycler_2);
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycler_view2.setLayoutManager(mGridLayoutManager);

        mPageNo = findViewById(R.id.info3_page_no);
        info_3_words_img = findViewById(R.id.info_3_words_img);

    }


    /**
     * After the default back handling has run, this saves the name and opens the index page the
     * same way the home button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        PreferencesHelper.setPreference(InfoView3Activity.this, "userPreferences.document_name", mDocument_name);
        Intent intent = new Intent(InfoView3Activity.this, IndexPage4Activity.class);
        intent.putExtra("fromBack", "Back");
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after onStop, and both write the name. The value stored is the last one held by
        // mDocument_name, which is the target page when a navigation handler set it.
        PreferencesHelper.setPreference(InfoView3Activity.this, "userPreferences.document_name", mDocument_name);
        //  We always have to sure that the object is not null, otherwise will get NullPointerException.
        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Called whenever the screen leaves view, including when another app comes to the front.
        // Releasing the player here also stops any sound that is still playing.
        PreferencesHelper.setPreference(InfoView3Activity.this, "userPreferences.document_name", mDocument_name);

        if (myMediaPlayer != null) {
            myMediaPlayer.release();
        }
    }

    /**
     * Shared by the five audio buttons, and each case follows the same steps. It ends the previous
     * sound and resets the other four buttons to the plain background. It then creates and starts
     * a player for its own ButtonMp3 name and highlights its own button. When the sound completes,
     * it restores the plain background and releases the player.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Before the fetch has finished, mFinalUrl and the mp3 names are null, so the URL is
            // built as the text nullnull.
            switch (v.getId()) {
                case R.id.info3_tv1:
                    if (myMediaPlayer != null) {
                        // Ends the previous sound so that only one plays at a time. Tapping the
                        // same button again restarts its sound from the beginning.
                        stopPlaying();
                    } else {
                        Log.e("mp", "myMediaPlayer is null");
                    }
                    // Clears any highlight left on another button, because stopPlaying released
                    // that button's player before its completion listener could reset the
                    // background.
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    // MediaPlayer.create returns null when the URL cannot be prepared. Nothing
                    // then plays or is highlighted, and the next tap creates a player again.
                    myMediaPlayer = MediaPlayer.create(InfoView3Activity.this,
                            Uri.parse(mFinalUrl + getButton1_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();  //Start the MediaPlayer
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    // When the sound ends, the button returns to the plain background and the
                    // player's resources are freed through mp, the same object the field holds.
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mp.release();

                        }
                    });
                    break;
                case R.id.info3_tv3:
                    if (myMediaPlayer != null) {
                        stopPlaying();
                    } else {
                        Log.e("mp", "myMediaPlayer is null");
                    }
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView3Activity.this,
                            Uri.parse(mFinalUrl + getButton3_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();  //Start the MediaPlayer
                    // The highlight happens only when Button3Image was non-empty.
                    if (getButton_3 != null && !getButton_3.equals("")) {
                        mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    }
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Mirrors the condition checked at start, so a button that was never
                            // highlighted is left untouched.
                            if (getButton_3 != null && !getButton_3.equals("")) {
                                mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            }
                            mp.release();
                        }
                    });
                    break;
                case R.id.info3_tv4:
                    if (myMediaPlayer != null) {
                        stopPlaying();
                    } else {
                        Log.e("mp", "myMediaPlayer is null");
                    }
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView3Activity.this,
                            Uri.parse(mFinalUrl + getButton4_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();  //Start the MediaPlayer
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mp.release();

                        }
                    });
                    break;
                // Id info3_tv7 is mButton_5, and it plays ButtonMp3-5.
                case R.id.info3_tv7:
                    if (myMediaPlayer != null) {
                        stopPlaying();
                    } else {
                        Log.e("mp", "myMediaPlayer is null");
                    }
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView3Activity.this,
                            Uri.parse(mFinalUrl + getButton5_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();  //Start the MediaPlayer
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mp.release();

                        }
                    });
                    break;
                // Id info3_tv8 is mButton_6, and it plays ButtonMp3-6.
                case R.id.info3_tv8:
                    if (myMediaPlayer != null) {
                        stopPlaying();
                    } else {
                        Log.e("mp", "myMediaPlayer is null");
                    }
                    mButton_1.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_3.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_4.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    mButton_5.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                    myMediaPlayer = MediaPlayer.create(InfoView3Activity.this,
                            Uri.parse(mFinalUrl + getButton6_mp3));
                    if (myMediaPlayer == null) {
                        return;
                    }
                    myMediaPlayer.start();  //Start the MediaPlayer
                    mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_onclick_background));
                    myMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mButton_6.setBackground(getResources().getDrawable(R.drawable.audio_background_shape));
                            mp.release();

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Ends the current player and clears the field so the caller can create a new one. If any call
     * throws, the exception is printed and the player is still released and the field cleared.
     */
    private void stopPlaying() {
        // After reset the player has no data source, so prepare throws for the idle player made in
        // onCreate. Control then goes straight to finally, which releases it.
        if (myMediaPlayer != null) {
            try {
                myMediaPlayer.reset();
                myMediaPlayer.prepare();
                myMediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                myMediaPlayer.release();//release all system resources associated with this mediaPlayer object
                // Cleared so that a later stopPlaying call does nothing until a tap assigns a new
                // player.
                myMediaPlayer = null;
            }
        }
    }
}
