/*
 * Tests InfoView3Activity, a card with five sound controls, four labels and two word grids.
 * Words-1 appears as plain words in the first grid, and Words-2 appears with its WordsMp3-2 sounds
 * in the second. putCard stores one fixed card in which only the name and neighbours vary. The
 * tests check the texts, pictures, sounds and grid contents, and where next, prev and swipes lead.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.activities.InfoView3Activity;

import org.junit.Test;

public class InfoView3ActivityTest extends AppTestSupport {

    private void putCard(String name, String next, String before) throws Exception {
        // There is no ButtonMp3-2 or Button2Image, so the five controls play s1, s3, s4, s5 and
        // s6. The missing space in "காகம்,காடு" must still split Words-1 into three words.
        put("TamilLetters", name, "SecondUrl", "index", "CardNumber", "30", "Button1Image", "index.png",
                "Button3Image", "index.png", "Button4Image", "index.png", "Button5Image", "index.png",
                "Button6Image", "index.png", "Words1Image", "index.png", "Image1", "index.png", "Image2", "index.png",
                "Image3", "index.png", "Image4", "index.png", "Label1", "l1", "Label2", "l2", "Label3", "l3",
                "Label4", "l4", "ButtonMp3-1", "s1.mp3", "ButtonMp3-3", "s3.mp3", "ButtonMp3-4", "s4.mp3",
                "ButtonMp3-5", "s5.mp3", "ButtonMp3-6", "s6.mp3", "Words-1", "கா, காகம்,காடு", "Words-2", "காலை, காசு",
                "WordsMp3-1", "a.mp3, b.mp3, c.mp3", "WordsMp3-2", "d.mp3, e.mp3", "NextLetter", next,
                "BeforeLetter", before);
    }

    /**
     * Reads the word text of the laid-out child at position. getChildAt returns null past the
     * children shown.
     */
    private static String word(RecyclerView grid, int position) {
        return ((TextView) grid.getChildAt(position).findViewById(R.id.word)).getText().toString();
    }

    @Test
    public void showsTheCardItsFiveSoundPicturesAndItsTwoWordGrids() throws Exception {
        putCard("38கி", "39கீ", "37கா");
        // e.mp3 is WordsMp3-2's second sound, expected from a tap on the second sound word.
        sounds(FOLDER + "s1.mp3", FOLDER + "s3.mp3", FOLDER + "s4.mp3", FOLDER + "s5.mp3", FOLDER + "s6.mp3",
                FOLDER + "e.mp3");
        InfoView3Activity card = card(InfoView3Activity.class, "38கி");

        // CardNumber "30" is the page number. Label1 to Label4 fill info3_tv5, info3_tv6,
        // info3_tv9 and info3_tv10.
        assertEquals("30 l1 l2 l3 l4 t2 e2", text(card, R.id.info3_page_no) + " " + text(card, R.id.info3_tv5)
                + " " + text(card, R.id.info3_tv6) + " " + text(card, R.id.info3_tv9) + " "
                + text(card, R.id.info3_tv10) + " " + text(card, R.id.title1) + " " + text(card, R.id.title2));
        assertTrue(pictureLoaded(view(card, R.id.info3_iv4)));
        assertTrue(pictureLoaded(view(card, R.id.info_3_words_img)));

        // controls and plays pair by index; for example, info3_tv3 plays s3.
        int[] controls = {R.id.info3_tv1, R.id.info3_tv3, R.id.info3_tv4, R.id.info3_tv7, R.id.info3_tv8};
        String[] plays = {"s1", "s3", "s4", "s5", "s6"};
        int players = unreleased();
        for (int i = 0; i < controls.length; i++) {
            assertPlays(card, controls[i], FOLDER + plays[i] + ".mp3", controls);
        }
        assertEquals(players, unreleased());
        later(2500);

        RecyclerView words = view(card, R.id.info3_recycler_1);
        assertEquals(3, words.getAdapter().getItemCount());
        assertEquals("கா காகம் காடு", word(words, 0) + " " + word(words, 1) + " " + word(words, 2));
        RecyclerView soundWords = view(card, R.id.info3_recycler_2);
        assertEquals(2, soundWords.getAdapter().getItemCount());
        assertEquals("காசு", word(soundWords, 1));
        // The whole row is clicked here, not a word view inside it. It plays "காசு"'s sound,
        // e.mp3, the second of WordsMp3-2.
        soundWords.getChildAt(1).performClick();
        idle();
        assertEquals(FOLDER + "e.mp3", playing());
        // A second tap releases the first tap's player.
        players = unreleased();
        soundWords.getChildAt(1).performClick();
        idle();
        assertEquals(players, unreleased());
    }

    @Test
    public void soundsThatCannotLoadPlayNothingAndLaterOnesStillPlay() throws Exception {
        putCard("38கி", "39கீ", "37கா");
        InfoView3Activity card = card(InfoView3Activity.class, "38கி");
        // After these five controls are tried with sounds that cannot load, info3_tv1 must still
        // play s1.mp3.
        assertPlaysAfterSoundsThatCannotLoad(card, new int[] {R.id.info3_tv1, R.id.info3_tv3, R.id.info3_tv4,
                R.id.info3_tv7, R.id.info3_tv8}, R.id.info3_tv1, FOLDER + "s1.mp3");
    }

    @Test
    public void nextPrevAndSwipesOpenEachNeighbourInItsCardKind() throws Exception {
        // The first card, "37கா", has before "36ஓ", and the second, "44கோ", has next "45உ". These
        // are the neighbours that cross into another card kind.
        assertNextAndPrev(InfoView3Activity.class, R.id.info3_next_btn, R.id.info3_prev_btn, this::putCard,
                new String[] {"37கா", "38கி", "36ஓ"}, new String[] {"44கோ", "45உ", "43கொ"});
        // Swipes on both layouts reach the same neighbours, with true toward next and false toward
        // before.
        for (int layout : new int[] {R.id.info3_parent_layout, R.id.info3_parent_layout_1}) {
            Activity card = card(InfoView3Activity.class, "44கோ");
            swipe(view(card, layout), true);
            assertOpened(card, cardKind("45உ"), "45உ");
            card = card(InfoView3Activity.class, "37கா");
            swipe(view(card, layout), false);
            assertOpened(card, cardKind("36ஓ"), "36ஓ");
        }
    }
}
