/*
 * Shows an index screen of tappable labels, each opening a lesson screen for one document name
 * read from Firestore. On creation it binds the views and may offer to resume a value saved in
 * preferences. It then fetches the "Index" document of the "Index" collection and copies its
 * string fields into per-label fields. One shared click listener maps each tapped view to one of
 * those fields and to one of four info activities, passing the value as the "doc_name" extra. The
 * index labels and the Prev and Next buttons open other screens instead, and every navigation
 * starts the new screen and finishes this one.
 */
package com.talrirex.tamil_learning.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.R;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

public class IndexPage4Activity extends AppCompatActivity {

    /**
     * Shared by the fetch callback and onPause. onPause sets it to null, and the callback's null
     * checks skip the dismiss when the result arrives after a pause.
     */
    ProgressDialog progressDialog;

    /**
     * Tappable lesson labels, all bound in initViews and all routed through onClickListener by
     * view id. The "_1" labels get their own document fields and cases.
     */
    private TextView mLabel_1, mLabel_2, mLabel_3, mLabel_4, mLabel_5, mLabel_6, mLabel_7, mLabel_8, mLabel_9,
            mLabel_10, mLabel_11, mLabel_12, mLabel_13, mLabel_14, mLabel_15, mLabel_16, mLabel_17;
    private TextView mLabel_18, mLabel_19, mLabel_20, mLabel_21, mLabel_22, mLabel_23, mLabel_24, mLabel_25, mLabel_26, mLabel_27;
    private TextView mLabel_28, mLabel_29, mLabel_30, mLabel_31, mLabel_32, mLabel_33, mLabel_34, mLabel_35;
    private TextView mLabel_19_1, mLabel_20_1, mLabel_21_1, mLabel_23_1, mLabel_32_1;

    private Button mPrev_btn, mNext_btn;

    /**
     * Index labels that jump to MainActivity, IndexPage2Activity and IndexPage3Activity rather
     * than to a lesson.
     */
    private TextView mIndex1, mIndex2, mIndex3;

    /**
     * Document names copied from the index document on a successful fetch, and null until then.
     * From getDocument_19_1 onward the field suffix no longer equals the Firestore key number; see
     * the assignments in getDataFromFireBase.
     */
    private String getDocument_1, getDocument_2, getDocument_3, getDocument_4, getDocument_5, getDocument_6, getDocument_7;
    private String getDocument_8, getDocument_9, getDocument_10, getDocument_11, getDocument_12, getDocument_13;
    private String getDocument_14, getDocument_15, getDocument_16, getDocument_17, getDocument_18, getDocument_19;
    private String getDocument_19_1, getDocument_20, getDocument_20_1, getDocument_21, getDocument_21_1, getDocument_22;
    private String getDocument_23, getDocument_23_1;
    private String getDocument_24, getDocument_25, getDocument_26, getDocument_27, getDocument_28, getDocument_29;
    private String getDocument_30, getDocument_31, getDocument_32, getDocument_32_1, getDocument_33, getDocument_34;
    private String getDocument_35;
    private String mBaseUrl;

    /**
     * Value saved under "userPreferences.document_name", read once in onCreate to decide whether
     * to offer the resume prompt.
     */
    String existed_doc_name;
    /**
     * The "fromBack" intent extra, or null when the starting intent lacks it.
     */
    String where_from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_page4);

        // Must run before the setOnClickListener calls below, because every view field is null
        // until initViews assigns it.
        initViews();

        existed_doc_name = PreferencesHelper.getPreference(this, "userPreferences.document_name");
        // The prompt is offered only when a non-empty value is stored. A null or "" value skips
        // straight to the fetch.
        if (existed_doc_name != null && !existed_doc_name.equals("")){
            where_from = getIntent().getStringExtra("fromBack");
            if (where_from == null)
                Log.e("where_from", "where_from is null");
            // An intent whose "fromBack" extra equals "Back" suppresses the prompt. A missing
            // extra or any other value shows it.
            if (where_from != null && where_from.equals("Back")){
                Log.e("from", "from back");
            } else {
                showAlertDialog(existed_doc_name);
            }
        }


        // The fetch is asynchronous and the listeners are attached right after it starts. A label
        // tapped before the result arrives therefore passes a null "doc_name" extra.
        getDataFromFireBase();

        mLabel_1.setOnClickListener(onClickListener);
        mLabel_2.setOnClickListener(onClickListener);
        mLabel_3.setOnClickListener(onClickListener);
        mLabel_4.setOnClickListener(onClickListener);

        mLabel_5.setOnClickListener(onClickListener);
        mLabel_6.setOnClickListener(onClickListener);
        mLabel_7.setOnClickListener(onClickListener);
        mLabel_8.setOnClickListener(onClickListener);

        mLabel_9.setOnClickListener(onClickListener);
        mLabel_10.setOnClickListener(onClickListener);
        mLabel_11.setOnClickListener(onClickListener);
        mLabel_12.setOnClickListener(onClickListener);

        mLabel_13.setOnClickListener(onClickListener);
        mLabel_14.setOnClickListener(onClickListener);
        mLabel_15.setOnClickListener(onClickListener);
        mLabel_16.setOnClickListener(onClickListener);

        mLabel_17.setOnClickListener(onClickListener);
        mLabel_18.setOnClickListener(onClickListener);
        mLabel_19.setOnClickListener(onClickListener);
        mLabel_19_1.setOnClickListener(onClickListener);

        mLabel_20.setOnClickListener(onClickListener);
        mLabel_20_1.setOnClickListener(onClickListener);
        mLabel_21.setOnClickListener(onClickListener);
        mLabel_21_1.setOnClickListener(onClickListener);

        mLabel_22.setOnClickListener(onClickListener);
        mLabel_23.setOnClickListener(onClickListener);
        mLabel_23_1.setOnClickListener(onClickListener);
        mLabel_24.setOnClickListener(onClickListener);

        mLabel_25.setOnClickListener(onClickListener);

        mLabel_26.setOnClickListener(onClickListener);
        mLabel_27.setOnClickListener(onClickListener);
        mLabel_28.setOnClickListener(onClickListener);
        mLabel_29.setOnClickListener(onClickListener);

        mLabel_30.setOnClickListener(onClickListener);
        mLabel_31.setOnClickListener(onClickListener);
        mLabel_32.setOnClickListener(onClickListener);
        mLabel_32_1.setOnClickListener(onClickListener);

        mLabel_33.setOnClickListener(onClickListener);
        mLabel_34.setOnClickListener(onClickListener);
        mLabel_35.setOnClickListener(onClickListener);

        mIndex1.setOnClickListener(onClickListener);
        mIndex2.setOnClickListener(onClickListener);
        mIndex3.setOnClickListener(onClickListener);

        // Prev opens IntroductionActivity and Next opens MainActivity. Both finish this screen, so
        // it is not left behind in the back stack.
        mPrev_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IndexPage4Activity.this, IntroductionActivity.class);
                startActivity(i);
                finish();
            }
        });
        mNext_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(IndexPage4Activity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * Shows a yes/no prompt built from dialog_content. On yes, it routes the saved value by exact
     * string match into one of four info activities or three index pages. The saved value itself,
     * not a Firestore field, becomes the "doc_name" extra. For example, a stored "A" opens
     * MainActivity, while a stored value that matches no branch only closes the prompt.
     */
    private void showAlertDialog(final String existed_doc_name) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_content);
        // Applied after setContentView so the dialog window spans the full screen width and wraps
        // its content height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Looked up on the dialog, not the activity, because the buttons live in the dialog's own
        // layout. This lookup only works after setContentView and show.
        Button yes_btn = dialog.findViewById(R.id.yes_btn);
        Button no_btn = dialog.findViewById(R.id.no_btn);

        yes_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt closes first, so it never outlives this activity when a branch below
                // navigates away and finishes it.
                dialog.dismiss();
                // The comparisons use equals, so a match needs the same code points exactly. This
                // first group goes to InfoView1Activity, the same screen that labels ip4_tv1
                // through ip4_tv18 open.
                if (existed_doc_name.equals("10ட") || existed_doc_name.equals("11ப") || existed_doc_name.equals("12ம") ||
                        existed_doc_name.equals("13ச") || existed_doc_name.equals("14க") || existed_doc_name.equals("15த") ||
                        existed_doc_name.equals("16ந") || existed_doc_name.equals("17வ") || existed_doc_name.equals("18ய்") ||
                        existed_doc_name.equals("19ர்") || existed_doc_name.equals("20ல்") || existed_doc_name.equals("21ன்") ||
                        existed_doc_name.equals("22ண்") || existed_doc_name.equals("23ள்") || existed_doc_name.equals("24ழ்") ||
                        existed_doc_name.equals("25ஞ்") || existed_doc_name.equals("26ங்") || existed_doc_name.equals("27ற்")) {
                    navigateTo(existed_doc_name);
                } else if (existed_doc_name.equals("28அ") || existed_doc_name.equals("29ஆ") || existed_doc_name.equals("30இ") ||
                        existed_doc_name.equals("31ஈ") || existed_doc_name.equals("32எ") || existed_doc_name.equals("33ஏ") ||
                        existed_doc_name.equals("34ஐ") || existed_doc_name.equals("35ஒ") || existed_doc_name.equals("36ஓ") ||
                        existed_doc_name.equals("45உ") || existed_doc_name.equals("47ஊ") || existed_doc_name.equals("49\u0b92\u0bb3")) {
                    // The second group goes to InfoView2Activity, the third to InfoView3Activity
                    // and the fourth to Info4Activity, each through its navigateTo variant.
                    navigateTo2(existed_doc_name);
                } else if (existed_doc_name.equals("37கா") || existed_doc_name.equals("38கி") || existed_doc_name.equals("39கீ") ||
                        existed_doc_name.equals("40கெ") || existed_doc_name.equals("41கே") || existed_doc_name.equals("42கை") ||
                        existed_doc_name.equals("43\u0b95\u0bca") || existed_doc_name.equals("44\u0b95\u0bcb")) {
                    navigateTo3(existed_doc_name);
                } else if (existed_doc_name.equals("46கு") || existed_doc_name.equals("48கூ")) {
                    navigateTo4(existed_doc_name);
                } else if (existed_doc_name.equals("A")) {
                    // "A", "B" and "C" name index pages rather than lessons. Each opens its page
                    // with no extra and finishes this screen.
                    Intent intent = new Intent(IndexPage4Activity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else if (existed_doc_name.equals("B")) {
                    Intent intent = new Intent(IndexPage4Activity.this, IndexPage2Activity.class);
                    startActivity(intent);
                    finish();
                } else if (existed_doc_name.equals("C")) {
                    Intent intent = new Intent(IndexPage4Activity.this, IndexPage3Activity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // No branch matched, so the prompt just closes and the user stays on this
                    // index page.
                    dialog.dismiss();
                }
            }
        });

        // No only closes the prompt. The stored preference stays as it was, so the prompt returns
        // on the next creation without "fromBack" set to "Back".
        no_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a blocking spinner, then reads one Firestore document and fills the document fields
     * from it. The spinner is dismissed on every completion path. The fields are written only when
     * the read succeeds and the document exists, so on failure they keep their earlier values,
     * which are null on a first load.
     */
    private void getDataFromFireBase() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading Content!");
            progressDialog.show();
            // With setCancelable(false) the back key cannot close the spinner. Only the completion
            // callback or onPause removes it.
            progressDialog.setCancelable(false);

            FirebaseFirestore db = FirebaseFirestore.getInstance();

            // A single read. Without an executor argument, the Play services Task delivers
            // onComplete on the main thread, so the callback can touch the dialog and show toasts
            // directly.
            db.collection("Index")
                    .document("Index")
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                            if (task.isSuccessful()) {
                                DocumentSnapshot documentSnapshot = task.getResult();
                                // A successful read can still return a snapshot for a document
                                // that does not exist. That case is handled below with a toast,
                                // and no fields are set.
                                if (documentSnapshot.exists()) {
                                    // Rechecked for null because onPause may have dismissed and
                                    // cleared the spinner while the read was in flight.
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    mBaseUrl = documentSnapshot.getString("BaseUrl");
                                    getDocument_1 = documentSnapshot.getString("document1");
                                    getDocument_2 = documentSnapshot.getString("document2");
                                    getDocument_3 = documentSnapshot.getString("document3");
                                    getDocument_4 = documentSnapshot.getString("document4");
                                    getDocument_5 = documentSnapshot.getString("document5");
                                    getDocument_6 = documentSnapshot.getString("document6");
                                    getDocument_7 = documentSnapshot.getString("document7");
                                    getDocument_8 = documentSnapshot.getString("document8");
                                    getDocument_9 = documentSnapshot.getString("document9");
                                    getDocument_10 = documentSnapshot.getString("document10");
                                    getDocument_11 = documentSnapshot.getString("document11");
                                    getDocument_12 = documentSnapshot.getString("document12");
                                    getDocument_13 = documentSnapshot.getString("document13");
                                    getDocument_14 = documentSnapshot.getString("document14");
                                    getDocument_15 = documentSnapshot.getString("document15");
                                    getDocument_16 = documentSnapshot.getString("document16");
                                    getDocument_17 = documentSnapshot.getString("document17");
                                    getDocument_18 = documentSnapshot.getString("document18");
                                    getDocument_19 = documentSnapshot.getString("document19");
                                    // Keys shift from here on. For example, tapping ip4_tv20 uses
                                    // getDocument_20, which holds "document21", and getDocument_24
                                    // holds "document28".
                                    getDocument_19_1 = documentSnapshot.getString("document20");
                                    getDocument_20 = documentSnapshot.getString("document21");
                                    getDocument_20_1 = documentSnapshot.getString("document22");
                                    getDocument_21 = documentSnapshot.getString("document23");
                                    getDocument_21_1 = documentSnapshot.getString("document24");
                                    getDocument_22 = documentSnapshot.getString("document25");
                                    getDocument_23 = documentSnapshot.getString("document26");
                                    getDocument_23_1 = documentSnapshot.getString("document27");
                                    getDocument_24 = documentSnapshot.getString("document28");
                                    getDocument_25 = documentSnapshot.getString("document29");
                                    getDocument_26 = documentSnapshot.getString("document30");
                                    getDocument_27 = documentSnapshot.getString("document31");
                                    getDocument_28 = documentSnapshot.getString("document32");
                                    getDocument_29 = documentSnapshot.getString("document33");
                                    getDocument_30 = documentSnapshot.getString("document34");
                                    getDocument_31 = documentSnapshot.getString("document35");
                                    getDocument_32 = documentSnapshot.getString("document36");
                                    // Keys are not assigned in field order here: getDocument_32_1
                                    // takes "document38" while getDocument_33 takes "document37".
                                    getDocument_32_1 = documentSnapshot.getString("document38");
                                    getDocument_33 = documentSnapshot.getString("document37");
                                    getDocument_34 = documentSnapshot.getString("document39");
                                    getDocument_35 = documentSnapshot.getString("document40");
                                } else {
                                    showToast("can't get document");
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                }
                            } else {
                                // Shows the exception's string form. If the task reports no
                                // exception, the concatenation yields the text "null".
                                showToast("" + task.getException());
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building the spinner or starting the query.
            // Read failures arrive through the task instead.
            e.printStackTrace();
        }
    }

    /**
     * Dismissing here keeps the spinner window from outliving the activity. It is not shown again
     * on resume, because the fetch starts only from onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Concatenating with "" turns a null message into the text "null" instead of passing null to
     * makeText.
     */
    private void showToast(String msg) {
        Toast.makeText(this, ""+msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Dispatches every registered label by view id, choosing both a document field and a target
     * activity. Labels 1–18 open InfoView1Activity. Labels 19–23 and their "_1" variants, plus 32,
     * 32_1 and 35, open InfoView2Activity. Labels 24–31 open InfoView3Activity, and 33 and 34 open
     * Info4Activity.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ip4_tv1:
                    navigateTo(getDocument_1);
                    break;
                case R.id.ip4_tv2:
                    navigateTo(getDocument_2);
                    break;
                case R.id.ip4_tv3:
                    navigateTo(getDocument_3);
                    break;
                case R.id.ip4_tv4:
                    navigateTo(getDocument_4);
                    break;

                case R.id.ip4_tv5:
                    navigateTo(getDocument_5);
                    break;
                case R.id.ip4_tv6:
                    navigateTo(getDocument_6);
                    break;
                case R.id.ip4_tv7:
                    navigateTo(getDocument_7);
                    break;
                case R.id.ip4_tv8:
                    navigateTo(getDocument_8);
                    break;

                case R.id.ip4_tv9:
                    navigateTo(getDocument_9);
                    break;
                case R.id.ip4_tv10:
                    navigateTo(getDocument_10);
                    break;
                case R.id.ip4_tv11:
                    navigateTo(getDocument_11);
                    break;
                case R.id.ip4_tv12:
                    navigateTo(getDocument_12);
                    break;

                case R.id.ip4_tv13:
                    navigateTo(getDocument_13);
                    break;
                case R.id.ip4_tv14:
                    navigateTo(getDocument_14);
                    break;
                case R.id.ip4_tv15:
                    navigateTo(getDocument_15);
                    break;
                case R.id.ip4_tv16:
                    navigateTo(getDocument_16);
                    break;

                case R.id.ip4_tv17:
                    navigateTo(getDocument_17);
                    break;
                case R.id.ip4_tv18:
                    navigateTo(getDocument_18);
                    break;

                // This label's id is label_19, unlike the ip4_tv pattern used by the others. The
                // case, initViews and the layout must all use the same id.
                case R.id.label_19:
                    navigateTo2(getDocument_19);
                    break;
                case R.id.ip4_tv19_1:
                    navigateTo2(getDocument_19_1);
                    break;

                case R.id.ip4_tv20:
                    navigateTo2(getDocument_20);
                    break;
                case R.id.ip4_tv20_1:
                    navigateTo2(getDocument_20_1);
                    break;
                case R.id.ip4_tv21:
                    navigateTo2(getDocument_21);
                    break;
                case R.id.ip4_tv21_1:
                    navigateTo2(getDocument_21_1);
                    break;

                case R.id.ip4_tv22:
                    navigateTo2(getDocument_22);
                    break;
                case R.id.ip4_tv23:
                    navigateTo2(getDocument_23);
                    break;
                case R.id.ip4_tv23_1:
                    navigateTo2(getDocument_23_1);
                    break;
                case R.id.ip4_tv24:
                    // The target changes to InfoView3Activity at label 24 and stays there through
                    // label 31.
                    navigateTo3(getDocument_24);
                    break;

                case R.id.ip4_tv25:
                    navigateTo3(getDocument_25);
                    break;
                case R.id.ip4_tv26:
                    navigateTo3(getDocument_26);
                    break;
                case R.id.ip4_tv27:
                    navigateTo3(getDocument_27);
                    break;
                case R.id.ip4_tv28:
                    navigateTo3(getDocument_28);
                    break;

                case R.id.ip4_tv29:
                    navigateTo3(getDocument_29);
                    break;
                case R.id.ip4_tv30:
                    navigateTo3(getDocument_30);
                    break;
                case R.id.ip4_tv31:
                    navigateTo3(getDocument_31);
                    break;
                case R.id.ip4_tv32:
                    // The routing follows no numeric order here: 32, 32_1 and 35 open
                    // InfoView2Activity, while 33 and 34 open Info4Activity.
                    navigateTo2(getDocument_32);
                    break;

                case R.id.ip4_tv32_1:
                    navigateTo2(getDocument_32_1);
                    break;
                case R.id.ip4_tv33:
                    navigateTo4(getDocument_33);
                    break;
                case R.id.ip4_tv34:
                    navigateTo4(getDocument_34);
                    break;
                case R.id.ip4_tv35:
                    navigateTo2(getDocument_35);
                    break;

                // The index labels carry no document and go straight to the matching index page,
                // finishing this one.
                case R.id.index_1:
                    Intent intent1 = new Intent(IndexPage4Activity.this, MainActivity.class);
                    startActivity(intent1);
                    finish();
                    break;
                case R.id.index_2:
                    Intent intent2 = new Intent(IndexPage4Activity.this, IndexPage2Activity.class);
                    startActivity(intent2);
                    finish();
                    break;
                case R.id.index_3:
                    Intent intent3 = new Intent(IndexPage4Activity.this, IndexPage3Activity.class);
                    startActivity(intent3);
                    finish();
                    break;
            }
        }
    };

    /**
     * Every id here must exist in activity_index_page4. A missing one leaves its field null, and
     * the matching setOnClickListener call in onCreate then throws.
     */
    private void initViews() {
        mPrev_btn = findViewById(R.id.index4_prev_btn);
        mNext_btn = findViewById(R.id.index4_next_btn);

        mLabel_1 = findViewById(R.id.ip4_tv1);
        mLabel_2 = findViewById(R.id.ip4_tv2);
        mLabel_3 = findViewById(R.id.ip4_tv3);
        mLabel_4 = findViewById(R.id.ip4_tv4);

        mLabel_5 = findViewById(R.id.ip4_tv5);
        mLabel_6 = findViewById(R.id.ip4_tv6);
        mLabel_7 = findViewById(R.id.ip4_tv7);
        mLabel_8 = findViewById(R.id.ip4_tv8);

        mLabel_9 = findViewById(R.id.ip4_tv9);
        mLabel_10 = findViewById(R.id.ip4_tv10);
        mLabel_11 = findViewById(R.id.ip4_tv11);
        mLabel_12 = findViewById(R.id.ip4_tv12);

        mLabel_13 = findViewById(R.id.ip4_tv13);
        mLabel_14 = findViewById(R.id.ip4_tv14);
        mLabel_15 = findViewById(R.id.ip4_tv15);
        mLabel_16 = findViewById(R.id.ip4_tv16);

        mLabel_17 = findViewById(R.id.ip4_tv17);
        mLabel_18 = findViewById(R.id.ip4_tv18);
        mLabel_19 = findViewById(R.id.label_19);
        mLabel_19_1 = findViewById(R.id.ip4_tv19_1);

        mLabel_20 = findViewById(R.id.ip4_tv20);
        mLabel_20_1 = findViewById(R.id.ip4_tv20_1);
        mLabel_21 = findViewById(R.id.ip4_tv21);
        mLabel_21_1 = findViewById(R.id.ip4_tv21_1);

        mLabel_22 = findViewById(R.id.ip4_tv22);
        mLabel_23 = findViewById(R.id.ip4_tv23);
        mLabel_23_1 = findViewById(R.id.ip4_tv23_1);
        mLabel_24 = findViewById(R.id.ip4_tv24);

        mLabel_25 = findViewById(R.id.ip4_tv25);
        mLabel_26 = findViewById(R.id.ip4_tv26);
        mLabel_27 = findViewById(R.id.ip4_tv27);
        mLabel_28 = findViewById(R.id.ip4_tv28);

        mLabel_29 = findViewById(R.id.ip4_tv29);
        mLabel_30 = findViewById(R.id.ip4_tv30);
        mLabel_31 = findViewById(R.id.ip4_tv31);
        mLabel_32 = findViewById(R.id.ip4_tv32);

        mLabel_32_1 = findViewById(R.id.ip4_tv32_1);
        mLabel_33 = findViewById(R.id.ip4_tv33);
        mLabel_34 = findViewById(R.id.ip4_tv34);
        mLabel_35 = findViewById(R.id.ip4_tv35);

        mIndex1 = findViewById(R.id.index_1);
        mIndex2 = findViewById(R.id.index_2);
        mIndex3 = findViewById(R.id.index_3);
    }

    /**
     * Each navigateTo variant differs only in its target class. Each passes the name under the
     * "doc_name" key that the info activities receive, then finishes this screen.
     */
    private void navigateTo4(String document_name) {
        Intent intent = new Intent(this, Info4Activity.class);
        intent.putExtra("doc_name", document_name);
        startActivity(intent);
        finish();
    }
    private void navigateTo3(String document_name) {
        Intent intent = new Intent(this, InfoView3Activity.class);
        intent.putExtra("doc_name", document_name);
        startActivity(intent);
        finish();
    }
    private void navigateTo2(String document_name) {
        Intent intent = new Intent(this, InfoView2Activity.class);
        intent.putExtra("doc_name", document_name);
        startActivity(intent);
        finish();
    }
    /**
     * Used for labels 1–18 and for the first prompt group. A null argument is passed through
     * unchanged as the extra.
     */
    private void navigateTo(String document_name) {
        Intent intent = new Intent(this, InfoView1Activity.class);
        intent.putExtra("doc_name", document_name);
        startActivity(intent);
        finish();
    }
    /**
     * The explicit finish follows the default back handling, so this screen is not kept once the
     * user presses back.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
