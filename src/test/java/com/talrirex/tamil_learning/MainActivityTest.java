/*
 * Tests MainActivity, the first contents page. Before each test, the "Index1" document is stored
 * and its three picture sounds are registered. The tests check the eight labels, the three
 * pictures and their sounds, and that next and left swipes open IndexPage2Activity without saving
 * a page. They also check that index, prev, right swipes and back open the contents and save "A",
 * even after a sound that cannot load.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.talrirex.tamil_learning.activities.IndexPage2Activity;
import com.talrirex.tamil_learning.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;

public class MainActivityTest extends AppTestSupport {

    /**
     * Key, value pairs. ImageWordsMp3-n is the sound of picture n.
     */
    private static final String[] INDEX1 = {"SecondUrl", "index", "Label1", "l1", "Label2", "l2", "Label3", "l3",
            "Label4", "l4", "Label5", "l5", "Label6", "l6", "Label7", "l7", "Label8", "l8", "Image1", "index.png",
            "Image2", "index.png", "Image3", "index.png", "ImageWordsMp3-1", "w1.mp3",
            "ImageWordsMp3-2", "w2.mp3", "ImageWordsMp3-3", "w3.mp3"};

    @Before
    public void putIndex1() throws Exception {
        put("Index", "Index1", INDEX1);
        sounds(FOLDER + "w1.mp3", FOLDER + "w2.mp3", FOLDER + "w3.mp3");
    }

    @Test
    public void showsLabelsAndPicturesOfIndex1AndATappedPicturePlaysItsSound() throws Exception {
        MainActivity page = launch(MainActivity.class);
        int[] labels = {R.id.main_tv_1, R.id.main_tv_2, R.id.main_tv_3, R.id.main_tv_4, R.id.main_tv_5,
                R.id.main_tv_6, R.id.main_tv_7, R.id.main_tv_8};
        for (int i = 0; i < labels.length; i++) {
            assertEquals("l" + (i + 1), ((TextView) view(page, labels[i])).getText().toString());
        }
        assertTrue(pictureLoaded(view(page, R.id.main_iv_1)));
        assertTrue(pictureLoaded(view(page, R.id.main_iv_2)));
        assertTrue(pictureLoaded(view(page, R.id.main_iv_3)));

        // The taps go 2, 3, 1, and each checks its own sound. The count after them equals the one
        // before, since each player is released.
        int players = unreleased();
        tap(page, R.id.main_iv_2);
        assertEquals(FOLDER + "w2.mp3", playing());
        tap(page, R.id.main_iv_3);
        assertEquals(FOLDER + "w3.mp3", playing());
        tap(page, R.id.main_iv_1);
        assertEquals(FOLDER + "w1.mp3", playing());
        // Each tap releases the player before it.
        assertEquals(players, unreleased());
    }

    @Test
    public void nextAndALeftSwipeOpenIndexPage2() {
        MainActivity page = launch(MainActivity.class);
        tap(page, R.id.next_btn);
        assertOpened(page, IndexPage2Activity.class, null);
        swipe(view(page, R.id.a_parent_layout), true);
        assertOpened(page, IndexPage2Activity.class, null);
        swipe(view(page, R.id.a_parent_layout_1), true);
        assertOpened(page, IndexPage2Activity.class, null);
        // Opening page 2 saves no document_name.
        assertNull(preference("document_name"));
    }

    @Test
    public void indexPrevRightSwipeAndBackOpenTheContentsAndSavePageA() throws Exception {
        // null opens MainActivity with no card name. "A" is what must be saved.
        assertIndexAndBackSave(MainActivity.class, null, R.id.index_btn, "A");

        // These, and leaving the page, also work after a sound that cannot load.
        put("Index", "Index1", INDEX1, "ImageWordsMp3-1", "none.mp3");
        MainActivity page = launch(MainActivity.class);
        tap(page, R.id.main_iv_1);
        assertNull(playing());
        tap(page, R.id.index_btn);
        assertOpenedFromBack(page);
        tap(page, R.id.index1_prev_btn);
        assertOpenedFromBack(page);
        swipe(view(page, R.id.a_parent_layout), false);
        assertOpenedFromBack(page);
        swipe(view(page, R.id.a_parent_layout_1), false);
        assertOpenedFromBack(page);
        // Pausing, stopping and destroying the page after the failed sound must not throw.
        controller.pause().stop().destroy();
    }
}
