/*
 * Tests the consonant card screen, InfoView1Activity. Each test first stores a card in
 * "TamilLetters" through putCard and then opens it with card, so the data must be put before the
 * screen is built. The tests check the card's texts, pictures and video, and its four sound
 * controls and word grids. They also check where next, prev, swipes, home and back lead, and what
 * is saved. Sound paths are FOLDER plus the file names stored in the card. Counts from unreleased,
 * taken before and after taps, show that each tap's player is released.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.activities.IndexPage3Activity;
import com.talrirex.tamil_learning.activities.InfoView1Activity;
import com.talrirex.tamil_learning.activities.InfoView2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class InfoView1ActivityTest extends AppTestSupport {

    /** A consonant card, with the given fields changed or, given a null value, left out. */
    private void putCard(String name, String next, String before, String... changes) throws Exception {
        // Alternating key, value pairs. Words-2 and Words-3 hold comma-separated Tamil words and
        // their English meanings. The uneven spacing in "பல் ,பழம்" must still split to "பழம்", as
        // the grid check shows. WordsMp3-1 lists two sounds, so the second word plays w2.mp3.
        String[] fields = {"SecondUrl", "index", "CardNumber", "2", "Button1Image", "index.png", "Button2Image",
                "index.png", "Image1", "index.png", "Image2", "index.png", "Words1Image", "index.png",
                "Button1", "b1", "Button2", "b2", "Button3", "b3", "Button4", "b4", "Label1", "l1", "Label2", "l2",
                "Label3", "l3", "Label4", "l4", "Gif1", "g.mp4", "ButtonMp3-1", "s1.mp3", "ButtonMp3-2", "s2.mp3",
                "ButtonMp3-3", "s3.mp3", "ButtonMp3-4", "s4.mp3", "Words-1", "x", "WordsMp3-1", "w1.mp3, w2.mp3",
                "Words-2", "பல் ,பழம்", "Words-3", "tooth, fruit", "NextLetter", next, "BeforeLetter", before};
        put("TamilLetters", name, fields, changes);
    }

    @Test
    public void showsTheCardItsSoundsAndItsWordGrid() throws Exception {
        putCard("11ப", "12ம", "10ட");
        // The four button sounds, plus w2.mp3, which the tap on the grid's second word expects to
        // be playing.
        sounds(FOLDER + "s1.mp3", FOLDER + "s2.mp3", FOLDER + "s3.mp3", FOLDER + "s4.mp3", FOLDER + "w2.mp3");
        InfoView1Activity card = card(InfoView1Activity.class, "11ப");

        // The scroll container that holds info1_parent_layout_1 starts at the top.
        assertEquals(0, ((View) view(card, R.id.info1_parent_layout_1).getParent()).getScrollY());
        // CardNumber "2" is the page number. The titles t1, e1, t2 and e2 are not among the card's
        // fields.
        assertEquals("2", text(card, R.id.page_no));
        assertEquals("t1 e1 t2 e2", text(card, R.id.title_1) + " " + text(card, R.id.title_2) + " "
                + text(card, R.id.title1) + " " + text(card, R.id.title2));
        // The ids are ordered to pair with expected. b1 to b4 fill info1_tv1, info1_tv5, info1_tv3
        // and info1_tv7, and l1 to l4 fill info1_tv2, info1_tv6, info1_tv4 and info1_tv8. The id
        // numbers do not follow the field numbers.
        int[] texts = {R.id.info1_tv1, R.id.info1_tv5, R.id.info1_tv3, R.id.info1_tv7, R.id.info1_tv2,
                R.id.info1_tv6, R.id.info1_tv4, R.id.info1_tv8};
        String[] expected = {"b1", "b2", "b3", "b4", "l1", "l2", "l3", "l4"};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(expected[i], text(card, texts[i]));
        }
        assertTrue(pictureLoaded(view(card, R.id.info1_iv1)));
        assertTrue(pictureLoaded(view(card, R.id.new_info1_tv5)));
        // The shadow reports the path set on the view, so Gif1 "g.mp4" becomes FOLDER + "g.mp4".
        assertEquals(FOLDER + "g.mp4", shadowOf((VideoView) view(card, R.id.info1_Vgif)).getVideoPath());

        // Each sound control plays its own sound and is the only one shown playing.
        int[] controls = {R.id.new_info1_tv1, R.id.new_info1_tv5, R.id.info1_tv3, R.id.info1_tv7};
        // The count is taken before the four taps and compared after them, so the taps must leave
        // no more players unreleased than before.
        int players = unreleased();
        for (int i = 0; i < controls.length; i++) {
            // Control i plays "s" + (i + 1); for example, i = 2 is info1_tv3 playing s3.mp3. The
            // full array lets the helper check that the other controls are not shown playing.
            assertPlays(card, controls[i], FOLDER + "s" + (i + 1) + ".mp3", controls);
        }
        assertEquals(players, unreleased());
        // After 2.5 seconds nothing plays, and the last control tapped, info1_tv7, is back on the
        // normal audio background.
        later(2500);
        assertNull(playing());
        assertTrue(shows(view(card, R.id.info1_tv7), R.drawable.audio_background_shape));

        // The word grid: Words-2 over Words-3; a word plays its sound and is shown playing for a second.
        RecyclerView grid = view(card, R.id.info1_recyclerView_2);
        // Words-2 has two words, so the grid has two items. Child 1 is the second word, "பழம்",
        // with "fruit" from Words-3 beneath it.
        assertEquals(2, grid.getAdapter().getItemCount());
        View row = grid.getChildAt(1);
        TextView word = row.findViewById(R.id.tamil_word);
        assertEquals("பழம்", word.getText().toString());
        assertEquals("fruit", ((TextView) row.findViewById(R.id.eng_word)).getText().toString());
        word.performClick();
        // Lets the click's queued work run before the checks.
        idle();
        assertEquals(FOLDER + "w2.mp3", playing());
        // Looked up again from child 1, so the check reads the view the grid shows now.
        word = grid.getChildAt(1).findViewById(R.id.tamil_word);
        assertTrue(shows(word, R.drawable.audio_onclick_background));
        // After 1.1 seconds, just past the one second it is shown playing, the word is back on the
        // normal background.
        later(1100);
        assertTrue(shows(word, R.drawable.audio_background_shape));
        // A second tap releases the first tap's player.
        players = unreleased();
        word.performClick();
        idle();
        assertEquals(players, unreleased());
    }

    @Test
    public void afterASoundThatCannotLoadTheNextStillPlays() throws Exception {
        putCard("11ப", "12ம", "10ட");
        // new_info1_tv1 is the control whose sound cannot load. info1_tv3 must still play s3.mp3
        // after it.
        assertPlaysAfterSoundsThatCannotLoad(card(InfoView1Activity.class, "11ப"), new int[] {R.id.new_info1_tv1},
                R.id.info1_tv3, FOLDER + "s3.mp3");
    }

    @Test
    public void aCardLackingAWordListStillOpensItsNeighbours() throws Exception {
        // Removes Words-3, so the English list is missing. The card must still open, and next
        // still leads to "12ம".
        putCard("11ப", "12ம", "10ட", "Words-3", null);
        InfoView1Activity card = card(InfoView1Activity.class, "11ப");
        tap(card, R.id.info_next_btn);
        assertOpened(card, InfoView1Activity.class, "12ம");
    }

    @Test
    public void showsEachOfWords1InItsOwnGridCell() throws Exception {
        // The mixed spacing in "டம், டை ,டு" splits into three trimmed words. Each word sits in
        // its own child of info1_recyclerView_1.
        putCard("11ப", "12ம", "10ட", "Words-1", "டம், டை ,டு");
        RecyclerView grid = view(card(InfoView1Activity.class, "11ப"), R.id.info1_recyclerView_1);
        String[] words = {"டம்", "டை", "டு"};
        assertEquals(words.length, grid.getChildCount());
        for (int i = 0; i < words.length; i++) {
            assertEquals(words[i], ((TextView) grid.getChildAt(i).findViewById(R.id.word)).getText().toString());
        }
    }

    @Test
    public void firstCardWithoutWordsOrSecondSoundPictureHidesThem() throws Exception {
        // "10ட" is the first consonant card, with before "49ஒள". It has an empty Words-2 and no
        // Button2Image.
        putCard("10ட", "11ப", "49ஒள", "Words-2", "", "Button2Image", null);
        InfoView1Activity card = card(InfoView1Activity.class, "10ட");

        // With an empty Words-2 on the first card, both title pairs and the second word grid are
        // GONE.
        for (int id : new int[] {R.id.title_1, R.id.title_2, R.id.title1, R.id.title2, R.id.info1_recyclerView_2}) {
            assertEquals(View.GONE, view(card, id).getVisibility());
        }
        // new_info1_tv5 shows Button2Image. Without that image, the control is INVISIBLE, disabled
        // and on normal_background.
        View second = view(card, R.id.new_info1_tv5);
        assertEquals(View.INVISIBLE, second.getVisibility());
        assertFalse(second.isEnabled());
        assertTrue(shows(second, R.drawable.normal_background));

        // On a card other than the first, an empty Words-2 leaves title_1 showing and hides only
        // title1. Which titles hide therefore depends on the card being first.
        putCard("11ப", "12ம", "10ட", "Words-2", "");
        card = card(InfoView1Activity.class, "11ப");
        assertEquals(View.VISIBLE, view(card, R.id.title_1).getVisibility());
        assertEquals(View.GONE, view(card, R.id.title1).getVisibility());
    }

    @Test
    public void nextPrevAndSwipesOpenTheNeighbourCardsAndSaveTheOneOpened() throws Exception {
        putCard("11ப", "12ம", "10ட");
        InfoView1Activity card;
        // Both parent layouts take swipes. A swipe with false opens the before card "10ட". A fresh
        // card is opened for each layout.
        for (int layout : new int[] {R.id.info1_parent_layout, R.id.info1_parent_layout_1}) {
            card = card(InfoView1Activity.class, "11ப");
            swipe(view(card, layout), false);
            assertOpened(card, InfoView1Activity.class, "10ட");
        }
        // On one card, prev and a swipe with false open "10ட", and a swipe with true or next opens
        // "12ம".
        card = card(InfoView1Activity.class, "11ப");
        tap(card, R.id.info_prev_btn);
        assertOpened(card, InfoView1Activity.class, "10ட");
        swipe(view(card, R.id.info1_parent_layout), true);
        assertOpened(card, InfoView1Activity.class, "12ம");
        swipe(view(card, R.id.info1_parent_layout_1), true);
        assertOpened(card, InfoView1Activity.class, "12ம");
        tap(card, R.id.info_next_btn);
        assertOpened(card, InfoView1Activity.class, "12ம");
        // Pausing and stopping saves the last card opened, "12ம", not the one shown, under
        // document_name.
        controller.pause().stop();
        assertEquals("12ம", preference("document_name"));
    }

    @Test
    public void handsOverToTheVowelCardsAfterTheLastAndToIndexPage3BeforeTheFirst() throws Exception {
        // "27ற்" is followed by "28அ", which opens as the vowel card, InfoView2Activity, both from
        // next and from a swipe with true.
        putCard("27ற்", "28அ", "26ங்");
        InfoView1Activity card = card(InfoView1Activity.class, "27ற்");
        tap(card, R.id.info_next_btn);
        assertOpened(card, InfoView2Activity.class, "28அ");
        swipe(view(card, R.id.info1_parent_layout), true);
        assertOpened(card, InfoView2Activity.class, "28அ");

        // The before card of "10ட" is "49ஒள", yet prev and a swipe with false open
        // IndexPage3Activity with no card name.
        putCard("10ட", "11ப", "49ஒள");
        card = card(InfoView1Activity.class, "10ட");
        tap(card, R.id.info_prev_btn);
        assertOpened(card, IndexPage3Activity.class, null);
        card = card(InfoView1Activity.class, "10ட");
        swipe(view(card, R.id.info1_parent_layout_1), false);
        assertOpened(card, IndexPage3Activity.class, null);
    }

    @Test
    public void homeAndBackOpenTheContentsAndSaveTheCard() throws Exception {
        putCard("11ப", "12ம", "10ட");
        // The home button and back must open the contents and save "11ப".
        assertIndexAndBackSave(InfoView1Activity.class, "11ப", R.id.info_home_btn, "11ப");
    }

    @Test
    public void aCardTheDataLacksShowsAToastClosesTheDialogAndLeavesNextAndPrevIdle() {
        // No card was put, so opening "11ப" fails. It shows the toast, and the ProgressDialog is
        // no longer showing.
        InfoView1Activity card = card(InfoView1Activity.class, "11ப");
        assertEquals("can't get document", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // With no card loaded, neither next nor prev starts an activity.
        tap(card, R.id.info_next_btn);
        tap(card, R.id.info_prev_btn);
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
