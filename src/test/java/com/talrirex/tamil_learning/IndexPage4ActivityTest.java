/*
 * Checks the contents screen: the forty lesson labels filled from the Index document, the links to
 * the index pages and the introduction, the resume prompt for a saved page, and its error
 * handling. Data reaches the screen through the Firestore data file written by put. The saved page
 * comes through the document_name preference, which cards and index pages write when left by their
 * index or home button or by Back. A launch without fromBack and with a non-empty saved page shows
 * a dialog with yes and no buttons; yes opens the saved page.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.activities.IndexPage2Activity;
import com.talrirex.tamil_learning.activities.IndexPage3Activity;
import com.talrirex.tamil_learning.activities.IndexPage4Activity;
import com.talrirex.tamil_learning.activities.Info4Activity;
import com.talrirex.tamil_learning.activities.InfoView1Activity;
import com.talrirex.tamil_learning.activities.InfoView2Activity;
import com.talrirex.tamil_learning.activities.InfoView3Activity;
import com.talrirex.tamil_learning.activities.IntroductionActivity;
import com.talrirex.tamil_learning.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class IndexPage4ActivityTest extends AppTestSupport {

    /** The lessons in the order of Index/Index's document1 … document40. */
    static final String[] LESSONS = {"10ட", "11ப", "12ம", "13ச", "14க", "15த", "16ந", "17வ", "18ய்", "19ர்",
            "20ல்", "21ன்", "22ண்", "23ள்", "24ழ்", "25ஞ்", "26ங்", "27ற்", "28அ", "29ஆ", "30இ", "31ஈ", "32எ",
            "33ஏ", "34ஐ", "35ஒ", "36ஓ", "37கா", "38கி", "39கீ", "40கெ", "41கே", "42கை", "43கொ", "44கோ", "45உ",
            "46கு", "47ஊ", "48கூ", "49ஒள"};

    /** The label of each lesson, in the same order. */
    private static final int[] LABELS = {R.id.ip4_tv1, R.id.ip4_tv2, R.id.ip4_tv3, R.id.ip4_tv4, R.id.ip4_tv5,
            R.id.ip4_tv6, R.id.ip4_tv7, R.id.ip4_tv8, R.id.ip4_tv9, R.id.ip4_tv10, R.id.ip4_tv11, R.id.ip4_tv12,
            R.id.ip4_tv13, R.id.ip4_tv14, R.id.ip4_tv15, R.id.ip4_tv16, R.id.ip4_tv17, R.id.ip4_tv18, R.id.label_19,
            R.id.ip4_tv19_1, R.id.ip4_tv20, R.id.ip4_tv20_1, R.id.ip4_tv21, R.id.ip4_tv21_1, R.id.ip4_tv22,
            R.id.ip4_tv23, R.id.ip4_tv23_1, R.id.ip4_tv24, R.id.ip4_tv25, R.id.ip4_tv26, R.id.ip4_tv27,
            R.id.ip4_tv28, R.id.ip4_tv29, R.id.ip4_tv30, R.id.ip4_tv31, R.id.ip4_tv32, R.id.ip4_tv33,
            R.id.ip4_tv32_1, R.id.ip4_tv34, R.id.ip4_tv35};

    /**
     * Builds document1 … document40 as alternating field names and values, e.g. document1 → 10ட
     * and document40 → 49ஒள, so the label order follows the field numbers.
     */
    private void putIndex() throws Exception {
        String[] fields = new String[LESSONS.length * 2];
        for (int i = 0; i < LESSONS.length; i++) {
            fields[2 * i] = "document" + (i + 1);
            fields[2 * i + 1] = LESSONS[i];
        }
        put("Index", "Index", fields);
    }

    /** The newest resume prompt on screen, or null. */
    private static Dialog resumePrompt() {
        // The loading dialog and any others have no yes button; the loop keeps the last showing
        // match, so a newer prompt wins over an older one.
        Dialog prompt = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.yes_btn) != null) {
                prompt = dialog;
            }
        }
        return prompt;
    }

    @Test
    public void eachLetterLabelOpensItsLessonInTheRightCardKind() throws Exception {
        putIndex();
        IndexPage4Activity contents = launch(IndexPage4Activity.class);
        assertNull(resumePrompt());

        for (int i = 0; i < LESSONS.length; i++) {
            TextView label = view(contents, LABELS[i]);
            // A label shows the lesson without its two-digit number: substring(2) turns 18ய் into
            // ய்.
            assertEquals(LESSONS[i].substring(2), label.getText().toString());
            label.performClick();
            assertOpened(contents, cardKind(LESSONS[i]), LESSONS[i]);
        }
        // Opening a lesson from a label finishes the contents screen.
        assertTrue(contents.isFinishing());
    }

    @Test
    public void indexLinksOpenTheIndexPagesPrevOpensIntroductionAndNextIndexPage1() {
        IndexPage4Activity contents = launch(IndexPage4Activity.class);
        // Next leads to index page 1 and closes the contents.
        tap(contents, R.id.index4_next_btn);
        assertOpened(contents, MainActivity.class, null);
        assertTrue(contents.isFinishing());

        contents = launch(IndexPage4Activity.class);
        tap(contents, R.id.index_1);
        assertOpened(contents, MainActivity.class, null);
        tap(contents, R.id.index_2);
        assertOpened(contents, IndexPage2Activity.class, null);
        tap(contents, R.id.index_3);
        assertOpened(contents, IndexPage3Activity.class, null);
        tap(contents, R.id.index4_prev_btn);
        assertOpened(contents, IntroductionActivity.class, null);
    }

    @Test
    public void resumePromptYesOpensTheSavedCardOrIndexPage() {
        // One saved page of each kind. Lesson names pick their card through cardKind: 12 →
        // InfoView1, 30 and 49 → InfoView2, 43 → InfoView3, 48 → Info4. The single letters A, B
        // and C name index pages 1 to 3.
        String[] saved = {"12ம", "30இ", "49ஒள", "43கொ", "48கூ", "A", "B", "C"};
        Class<?>[] opens = {InfoView1Activity.class, InfoView2Activity.class, InfoView2Activity.class,
                InfoView3Activity.class, Info4Activity.class, MainActivity.class, IndexPage2Activity.class,
                IndexPage3Activity.class};
        for (int i = 0; i < saved.length; i++) {
            preference("document_name", saved[i]);
            IndexPage4Activity contents = launch(IndexPage4Activity.class);
            resumePrompt().findViewById(R.id.yes_btn).performClick();
            // Only card names travel as doc_name; a one-letter page opens its index page without
            // it, so null skips that check.
            assertOpened(contents, opens[i], saved[i].length() > 1 ? saved[i] : null);
            assertTrue(contents.isFinishing());
        }
    }

    @Test
    public void resumePromptNoOrAnUnknownPageOnlyClosesIt() {
        preference("document_name", "12ம");
        IndexPage4Activity contents = launch(IndexPage4Activity.class);
        Dialog prompt = resumePrompt();
        // No only dismisses the prompt.
        prompt.findViewById(R.id.no_btn).performClick();
        assertFalse(prompt.isShowing());

        // A saved name that matches no card or page: yes closes the prompt but neither starts a
        // screen nor finishes the contents.
        preference("document_name", "99x");
        contents = launch(IndexPage4Activity.class);
        prompt = resumePrompt();
        prompt.findViewById(R.id.yes_btn).performClick();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(contents).getNextStartedActivity());
        assertFalse(contents.isFinishing());
    }

    @Test
    public void noResumePromptWhenReachedFromBackOrWithNothingSaved() {
        // Nothing saved yet, so the preference reads as null and no prompt is shown.
        launch(IndexPage4Activity.class);
        assertNull(resumePrompt());

        // An empty saved page counts as nothing saved.
        preference("document_name", "");
        launch(IndexPage4Activity.class);
        assertNull(resumePrompt());

        preference("document_name", "12ம");
        // fromBack = "Back" suppresses the prompt even with a page saved, since that page was just
        // left.
        launch(IndexPage4Activity.class, "fromBack", "Back");
        assertNull(resumePrompt());
    }

    @Test
    public void aMissingIndexOrAnUnreadableDataFileShowsAToastAndClosesTheLoadingDialog() throws Exception {
        // An Index collection without the Index document: the screen toasts "can't get document"
        // and still dismisses its loading dialog.
        File noIndex = folder.newFile("no-index.json");
        Files.write(noIndex.toPath(), "{\"Index\": {\"Index1\": {}}}".getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, noIndex.getPath());
        launch(IndexPage4Activity.class);
        assertEquals("can't get document", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A data file path that does not exist: the toast carries the failure message, which names
        // the missing file.
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, folder.getRoot() + "/absent.json");
        launch(IndexPage4Activity.class);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("absent.json"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void leavingACardSavesItAndTheNextStartOfTheContentsOffersIt() throws Exception {
        // One InfoView2 card with just enough fields to open; leaving it by its home button saves
        // its name.
        put("TamilLetters", "30இ", "SecondUrl", "v", "Words-1", "a", "Words-2", "b", "WordsMp3-1", "a.mp3");
        InfoView2Activity card = card(InfoView2Activity.class, "30இ");
        tap(card, R.id.info2_home_btn);
        assertEquals("30இ", preference("document_name"));

        // The contents are relaunched with the exact fromBack extra the card sent, so no prompt
        // appears straight after leaving a card.
        IndexPage4Activity contents = launch(IndexPage4Activity.class, "fromBack",
                assertOpened(card, IndexPage4Activity.class, null).getStringExtra("fromBack"));
        assertNull(resumePrompt());
        contents.finish();

        // A fresh start without fromBack then offers the saved card, and yes reopens it in
        // InfoView2Activity.
        contents = launch(IndexPage4Activity.class);
        resumePrompt().findViewById(R.id.yes_btn).performClick();
        assertOpened(contents, InfoView2Activity.class, "30இ");
    }
}
