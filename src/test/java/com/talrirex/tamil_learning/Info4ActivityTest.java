/*
 * Checks the Info4 card, the kind that cardKind gives lessons 46கு and 48கூ: its texts, picture,
 * video, sound controls, word list and navigation. Each test writes a TamilLetters document
 * through putCard, registers the sounds allowed to load, and opens the card by doc_name. Next and
 * Prev reload the card in place while the neighbour is another Info4 lesson. Otherwise they start
 * the neighbour's own card screen.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrirex.tamil_learning.activities.Info4Activity;
import com.talrirex.tamil_learning.activities.InfoView2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class Info4ActivityTest extends AppTestSupport {

    /**
     * Starts from a full set of fields and applies name/value changes; a null value drops the
     * field, so a test can remove a single picture.
     */
    private void putCard(String name, String number, String next, String before, String... changes) throws Exception {
        String[] fields = {"SecondUrl", "index", "CardNumber", number, "Button2Video", "v.mp4",
                "Button1Image", "index.png", "Button2Image", "index.png", "Button3Image", "index.png",
                "Button4Image", "index.png", "Button5Image", "index.png", "Button6Image", "index.png",
                "Words1Image", "index.png", "Image1", "index.png", "Image2", "index.png", "Image3", "index.png",
                "Image4", "index.png", "Label1", "l1", "Label2", "l2", "Label3", "l3", "Label4", "l4",
                "ButtonMp3-1", "s1.mp3", "ButtonMp3-3", "s3.mp3", "ButtonMp3-4", "s4.mp3", "ButtonMp3-5", "s5.mp3",
                "ButtonMp3-6", "s6.mp3", "Words-1", "கு", "Words-2", "குடை, குதிரை", "WordsMp3-1", "a.mp3",
                "WordsMp3-2", "d.mp3, e.mp3", "NextLetter", next, "BeforeLetter", before};
        put("TamilLetters", name, fields, changes);
    }

    @Test
    public void showsTheCardItsVideoAndSoundsAndAWordStopsThePageBeforeItsOwnSound() throws Exception {
        // CardNumber 37 is shown as the page number; the neighbours 47ஊ and 45உ are InfoView2
        // lessons.
        putCard("46கு", "37", "47ஊ", "45உ");
        // a.mp3 and d.mp3 stay unregistered, so only these sounds can load.
        sounds(FOLDER + "s1.mp3", FOLDER + "s3.mp3", FOLDER + "s4.mp3", FOLDER + "s5.mp3", FOLDER + "s6.mp3",
                FOLDER + "e.mp3");
        Info4Activity card = card(Info4Activity.class, "46கு");

        // The labels come from Label1 and Label4, and the titles from the text2 and textEng2
        // preferences set in the shared setup.
        assertEquals("37 l1 l4 t2 e2", text(card, R.id.info3_page_no) + " " + text(card, R.id.info3_tv5) + " "
                + text(card, R.id.info3_tv10) + " " + text(card, R.id.title_1) + " " + text(card, R.id.title_2));
        assertTrue(pictureLoaded(view(card, R.id.info_4_img)));
        ShadowVideoView video = shadowOf((VideoView) view(card, R.id.info4_video));
        assertEquals(FOLDER + "v.mp4", video.getVideoPath());

        // Each sound stops the video and the other sounds, and is the only one shown playing.
        int[] controls = {R.id.info3_tv1, R.id.info3_tv3, R.id.info3_tv4, R.id.info3_tv8, R.id.info3_tv7};
        // Pairs each control with its field: tv8 plays ButtonMp3-6 and tv7 plays ButtonMp3-5.
        String[] plays = {"s1", "s3", "s4", "s6", "s5"};
        // Counted before the loop: the unreleased count must end where it started, so each new
        // sound releases the player before it.
        int players = unreleased();
        for (int i = 0; i < controls.length; i++) {
            // The video is started before each sound, so that the pause the sound causes can be
            // seen.
            tap(card, R.id.info4_play_button);
            assertPlays(card, controls[i], FOLDER + plays[i] + ".mp3", controls);
            assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
            assertEquals(View.VISIBLE, view(card, R.id.info4_play_button).getVisibility());
        }
        assertEquals(players, unreleased());

        RecyclerView words = view(card, R.id.info3_recycler_2);
        // Words-2 is split at ", " into rows, so row 1 is குதிரை, which pairs with the second name
        // in WordsMp3-2, e.mp3.
        TextView word = words.getChildAt(1).findViewById(R.id.word);
        assertEquals("குதிரை", word.getText().toString());
        tap(card, R.id.info4_play_button);
        word.performClick();
        idle();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(FOLDER + "e.mp3", playing());
        // A second tap releases the first tap's player.
        players = unreleased();
        word.performClick();
        idle();
        assertEquals(players, unreleased());
    }

    @Test
    public void soundsThatCannotLoadPlayNothingAndLaterOnesStillPlayAlsoWithoutAThirdPicture() throws Exception {
        // Without Button3Image and with no sounds registered, every control fails to load, yet the
        // card keeps working.
        putCard("46கு", "37", "47ஊ", "45உ", "Button3Image", null);
        Info4Activity card = card(Info4Activity.class, "46கு");
        // After the failures, registering s3.mp3 lets the tv3 control play it.
        assertPlaysAfterSoundsThatCannotLoad(card, new int[] {R.id.info3_tv1, R.id.info3_tv3, R.id.info3_tv4,
                R.id.info3_tv7, R.id.info3_tv8}, R.id.info3_tv3, FOLDER + "s3.mp3");
    }

    @Test
    public void withoutAWordsPictureItIsHidden() throws Exception {
        // With Words1Image removed, the words picture is hidden.
        putCard("46கு", "37", "47ஊ", "45உ", "Words1Image", null);
        assertEquals(View.GONE, view(card(Info4Activity.class, "46கு"), R.id.info_3_words_img).getVisibility());
    }

    @Test
    public void prevAndNextReloadInPlaceOrHandOverToTheVowelCards() throws Exception {
        // Two Info4 lessons point at each other, so moving between them stays within one screen.
        putCard("46கு", "37", "48கூ", "45உ");
        putCard("48கூ", "39", "49ஒள", "46கு");
        Info4Activity card = card(Info4Activity.class, "46கு");

        // Next shows 48கூ's card number 39 in place; on either parent layout a right swipe goes
        // back and a left swipe forward.
        tap(card, R.id.info3_next_btn);
        assertEquals("39", text(card, R.id.info3_page_no));
        swipe(view(card, R.id.info3_parent_layout), false);
        assertEquals("37", text(card, R.id.info3_page_no));
        swipe(view(card, R.id.info3_parent_layout_1), true);
        assertEquals("39", text(card, R.id.info3_page_no));
        tap(card, R.id.info3_prev_btn);
        assertEquals("37", text(card, R.id.info3_page_no));
        // None of the four moves started an activity.
        assertNull(shadowOf(card).getNextStartedActivity());

        // From 46கு, Prev reaches 45உ, which is not an Info4 lesson, so InfoView2Activity is
        // started.
        tap(card, R.id.info3_prev_btn);
        assertOpened(card, InfoView2Activity.class, "45உ");
        card = card(Info4Activity.class, "48கூ");
        tap(card, R.id.info3_next_btn);
        assertOpened(card, InfoView2Activity.class, "49ஒள");

        // Home after moving in place saves the lesson now shown, 48கூ, not the one the card was
        // opened with.
        card = card(Info4Activity.class, "46கு");
        tap(card, R.id.info3_next_btn);
        tap(card, R.id.info3_home_btn);
        assertOpenedFromBack(card);
        assertEquals("48கூ", preference("document_name"));
    }
}
