/*
 * Checks the third index page. It loads the Index3 picture and two videos named by gifImage1 and
 * gifImage2, each with its own play and stop buttons. Its buttons and swipes lead back to page 2
 * or on to the first lesson card. That card is 10ட, opened in InfoView1Activity, as cardKind gives
 * for lessons numbered up to 27.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import com.talrirex.tamil_learning.activities.IndexPage2Activity;
import com.talrirex.tamil_learning.activities.IndexPage3Activity;
import com.talrirex.tamil_learning.activities.InfoView1Activity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class IndexPage3ActivityTest extends AppTestSupport {

    @Before
    public void putIndex3() throws Exception {
        // Both gifImage fields hold video files; each resolves to BASE_URL + "/index/" + its name,
        // as the two path checks below expect.
        put("Index", "Index3", "SecondUrl", "index", "Image", "index.png", "gifImage1", "g1.mp4",
                "gifImage2", "g2.mp4");
    }

    @Test
    public void showsPictureAndTwoVideosEachWithItsOwnControls() throws Exception {
        IndexPage3Activity page = launch(IndexPage3Activity.class);
        assertTrue(pictureLoaded(view(page, R.id.i3_words_full_img)));
        ShadowVideoView first = shadowOf((VideoView) view(page, R.id.i3_video_view));
        ShadowVideoView second = shadowOf((VideoView) view(page, R.id.i3_video_view2));
        assertEquals(BASE_URL + "/index/g1.mp4", first.getVideoPath());
        assertEquals(BASE_URL + "/index/g2.mp4", second.getVideoPath());

        tap(page, R.id.i3_play_button);
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());
        tap(page, R.id.i3_play_button2);
        assertEquals(ShadowVideoView.START, second.getCurrentVideoState());
        // As on page 2, play hides its own button while its video runs.
        assertEquals(View.GONE, view(page, R.id.i3_play_button2).getVisibility());

        // Tapping the second video pauses the first, which its play button starts again, and shows
        // the second's stop button.
        tap(page, R.id.i3_video_view2);
        assertEquals(ShadowVideoView.PAUSE, first.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(page, R.id.i3_play_button).getVisibility());
        tap(page, R.id.i3_play_button);
        assertEquals(ShadowVideoView.START, first.getCurrentVideoState());
        // Stop on the second video pauses only that video and swaps its buttons back: play shown,
        // stop hidden.
        tap(page, R.id.i3_stop_button2);
        assertEquals(ShadowVideoView.PAUSE, second.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(page, R.id.i3_play_button2).getVisibility());
        assertEquals(View.GONE, view(page, R.id.i3_stop_button2).getVisibility());
    }

    @Test
    public void nextAndLeftSwipeOpenTheFirstCardAndPrevAndRightSwipeOpenPage2() {
        IndexPage3Activity page = launch(IndexPage3Activity.class);
        tap(page, R.id.index3_next_btn);
        // 10ட is the first lesson of the contents, and its number 10 is within the
        // InfoView1Activity range.
        assertOpened(page, InfoView1Activity.class, "10ட");
        tap(page, R.id.index3_prev_btn);
        assertOpened(page, IndexPage2Activity.class, null);
        // Both parent layouts swipe the same way: a left swipe goes forward to the first card, a
        // right swipe back to page 2.
        for (int layout : new int[] {R.id.c_parent_layout, R.id.c_parent_layout_1}) {
            swipe(view(page, layout), true);
            assertOpened(page, InfoView1Activity.class, "10ட");
            swipe(view(page, layout), false);
            assertOpened(page, IndexPage2Activity.class, null);
        }
    }

    @Test
    public void indexAndBackOpenTheContentsAndSavePageC() {
        // The saved page "C" is turned back into IndexPage3Activity by the contents' resume
        // prompt.
        assertIndexAndBackSave(IndexPage3Activity.class, null, R.id.index3_index_btn, "C");
    }
}
