/*
 * Tests the vowel card screen, InfoView2Activity. Each test stores a card with putCard and checks
 * its texts and pictures, its three sound controls, and the video's play and stop buttons. It also
 * checks the word grid and which kind of screen each neighbour opens in. This card's grid pairs
 * Words-1 Tamil words with Words-2 English meanings. Swipes reach the neighbours, but a swipe from
 * the last vowel card does not lead on to the first consonant card.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.activities.InfoView2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class InfoView2ActivityTest extends AppTestSupport {

    private void putCard(String name, String next, String before, String... changes) throws Exception {
        // Key, value pairs. Only Button2 is a text button, so three sounds serve two picture
        // controls and one text control. WordsMp3-1 gives the first word w1.mp3.
        String[] fields = {"SecondUrl", "index", "CardNumber", "20", "Image1", "index.png", "Image2", "index.png",
                "Button1Image", "index.png", "Button2Image", "index.png", "Button2", "b2", "Label1", "l1",
                "Label2", "l2", "Label3", "l3", "ButtonMp3-1", "s1.mp3", "ButtonMp3-2", "s2.mp3", "ButtonMp3-3",
                "s3.mp3", "Gif1", "g.mp4", "Words-1", "அம்மா, அப்பா", "Words-2", "mother, father",
                "WordsMp3-1", "w1.mp3, w2.mp3", "NextLetter", next, "BeforeLetter", before};
        put("TamilLetters", name, fields, changes);
    }

    @Test
    public void showsTheVowelCardItsSoundsVideoAndWordGrid() throws Exception {
        putCard("30இ", "31ஈ", "29ஆ");
        // w1.mp3 is the first word's sound, which the grid tap expects.
        sounds(FOLDER + "s1.mp3", FOLDER + "s2.mp3", FOLDER + "s3.mp3", FOLDER + "w1.mp3");
        InfoView2Activity card = card(InfoView2Activity.class, "30இ");

        // CardNumber "20" is the page number. Button2 fills info2_tv5, and Label1 to Label3 fill
        // info2_tv3, info2_tv6 and info2_tv4, in that order.
        assertEquals("20 b2 l1 l2 l3 t2 e2", text(card, R.id.info2_page_no) + " " + text(card, R.id.info2_tv5)
                + " " + text(card, R.id.info2_tv3) + " " + text(card, R.id.info2_tv6) + " "
                + text(card, R.id.info2_tv4) + " " + text(card, R.id.title1) + " " + text(card, R.id.title2));
        assertTrue(pictureLoaded(view(card, R.id.info2_iv2)));
        assertTrue(pictureLoaded(view(card, R.id.new_info2_iv1)));

        // Index i plays s(i + 1): new_info2_iv1 plays s1, info2_tv5 plays s2, and new_info2_iv2
        // plays s3.
        int[] controls = {R.id.new_info2_iv1, R.id.info2_tv5, R.id.new_info2_iv2};
        int players = unreleased();
        for (int i = 0; i < controls.length; i++) {
            assertPlays(card, controls[i], FOLDER + "s" + (i + 1) + ".mp3", controls);
        }
        assertEquals(players, unreleased());

        VideoView video = view(card, R.id.info2_gif);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(FOLDER + "g.mp4", shadow.getVideoPath());
        // Play starts the video and hides the play button. After a tap on the video itself, stop
        // must still pause it and show play again.
        tap(card, R.id.info2_play_button);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, view(card, R.id.info2_play_button).getVisibility());
        video.performClick();
        tap(card, R.id.info2_stop_button);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(card, R.id.info2_play_button).getVisibility());

        // After 2.5 seconds the grid is checked. Child 0 holds "அம்மா", and child 1 has "father"
        // as its English word.
        later(2500);
        RecyclerView grid = view(card, R.id.info2_recycler);
        TextView word = grid.getChildAt(0).findViewById(R.id.tamil_word);
        assertEquals("அம்மா", word.getText().toString());
        assertEquals("father", ((TextView) grid.getChildAt(1).findViewById(R.id.eng_word)).getText().toString());
        word.performClick();
        idle();
        assertEquals(FOLDER + "w1.mp3", playing());
        // A second tap releases the first tap's player.
        players = unreleased();
        word.performClick();
        idle();
        assertEquals(players, unreleased());
    }

    @Test
    public void soundsThatCannotLoadPlayNothingAndLaterOnesStillPlay() throws Exception {
        putCard("30இ", "31ஈ", "29ஆ");
        InfoView2Activity card = card(InfoView2Activity.class, "30இ");
        // All three controls are tried with sounds that cannot load. After that, new_info2_iv1
        // must still play s1.mp3.
        assertPlaysAfterSoundsThatCannotLoad(card, new int[] {R.id.info2_tv5, R.id.new_info2_iv1, R.id.new_info2_iv2},
                R.id.new_info2_iv1, FOLDER + "s1.mp3");
    }

    @Test
    public void aShortWordListLeavesItsRowPartlyFilled() throws Exception {
        // Words-2 has one meaning for two words. The grid keeps two items, and the second shows
        // "அப்பா" with empty English.
        putCard("30இ", "31ஈ", "29ஆ", "Words-2", "mother");
        RecyclerView grid = view(card(InfoView2Activity.class, "30இ"), R.id.info2_recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("அப்பா", ((TextView) grid.getChildAt(1).findViewById(R.id.tamil_word)).getText().toString());
        assertEquals("", ((TextView) grid.getChildAt(1).findViewById(R.id.eng_word)).getText().toString());
    }

    @Test
    public void nextAndPrevOpenEachNeighbourInItsCardKind() throws Exception {
        // Each array is a name, its next and its before. The cards cover the edges, where a
        // neighbour belongs to another card kind. For example, "28அ" has before "27ற்" and "49ஒள"
        // has next "10ட".
        assertNextAndPrev(InfoView2Activity.class, R.id.info2_next_btn, R.id.info2_prev_btn, this::putCard,
                new String[] {"28அ", "29ஆ", "27ற்"}, new String[] {"36ஓ", "37கா", "35ஒ"},
                new String[] {"45உ", "46கு", "44கோ"}, new String[] {"47ஊ", "48கூ", "46கு"},
                new String[] {"49ஒள", "10ட", "48கூ"});
        // On the last vowel card, "49ஒள", the next button is GONE.
        assertEquals(View.GONE, view(card(InfoView2Activity.class, "49ஒள"), R.id.info2_next_btn).getVisibility());
    }

    @Test
    public void swipesOpenTheNeighboursButNotTheFirstCardAfterTheLast() throws Exception {
        putCard("36ஓ", "37கா", "35ஒ");
        putCard("28அ", "29ஆ", "27ற்");
        putCard("49ஒள", "10ட", "48கூ");
        // On both layouts, a swipe with true from "36ஓ" opens "37கா", and a swipe with false from
        // "28அ" opens "27ற்". Each opens in the kind cardKind gives. A swipe with true from "49ஒள"
        // starts nothing.
        for (int layout : new int[] {R.id.info2_parent_layout, R.id.info2_parent_layout_1}) {
            Activity card = card(InfoView2Activity.class, "36ஓ");
            swipe(view(card, layout), true);
            assertOpened(card, cardKind("37கா"), "37கா");
            card = card(InfoView2Activity.class, "28அ");
            swipe(view(card, layout), false);
            assertOpened(card, cardKind("27ற்"), "27ற்");
            card = card(InfoView2Activity.class, "49ஒள");
            swipe(view(card, layout), true);
            assertNull(shadowOf(card).getNextStartedActivity());
        }
    }
}
