/*
 * Checks the second index page against a Firestore data file holding the Index2 document. Its
 * picture and video load from the base URL joined with SecondUrl. Its play and stop buttons drive
 * the video, and its buttons and swipes lead to the neighbouring pages.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import com.talrirex.tamil_learning.activities.IndexPage2Activity;
import com.talrirex.tamil_learning.activities.IndexPage3Activity;
import com.talrirex.tamil_learning.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

public class IndexPage2ActivityTest extends AppTestSupport {

    @Before
    public void putIndex2() throws Exception {
        // SecondUrl "index" makes the screen look under FOLDER, so the picture resolves to the
        // sample index.png and the video to stubs/media/index/v.mp4.
        put("Index", "Index2", "SecondUrl", "index", "Image", "index.png", "Video", "v.mp4");
    }

    @Test
    public void showsPictureAndVideoOfIndex2AndPlayAndStopControlTheVideo() throws Exception {
        IndexPage2Activity page = launch(IndexPage2Activity.class);
        assertTrue(pictureLoaded(view(page, R.id.words_full_img)));
        VideoView video = view(page, R.id.video_view);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(BASE_URL + "/index/v.mp4", shadow.getVideoPath());
        View play = view(page, R.id.i2_play_button);
        View stop = view(page, R.id.i2_stop_button);

        // Playing hides both buttons; the stop button appears only once the running video itself
        // is tapped.
        play.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        video.performClick();
        assertEquals(View.VISIBLE, stop.getVisibility());
        stop.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(View.VISIBLE, play.getVisibility());

        play.performClick();
        // The completion listener is called with a null player, so the screen's listener must not
        // depend on that argument; finishing leaves the video paused with play shown again, as a
        // stop tap would.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());
    }

    @Test
    public void nextAndLeftSwipeOpenPage3AndPrevAndRightSwipeOpenPage1() {
        IndexPage2Activity page = launch(IndexPage2Activity.class);
        // assertOpened also checks that nothing else was started, so each tap's intent is used up
        // before the next one.
        tap(page, R.id.index2_next_btn);
        assertOpened(page, IndexPage3Activity.class, null);
        tap(page, R.id.index2_previous_btn);
        assertOpened(page, MainActivity.class, null);
        // Both parent layouts carry the same swipe handling: a left swipe goes on to page 3, a
        // right swipe back to MainActivity.
        for (int layout : new int[] {R.id.b_parent_layout, R.id.b_parent_layout_1}) {
            swipe(view(page, layout), true);
            assertOpened(page, IndexPage3Activity.class, null);
            swipe(view(page, layout), false);
            assertOpened(page, MainActivity.class, null);
        }
    }

    @Test
    public void indexAndBackOpenTheContentsAndSavePageB() {
        // The saved page "B" is what the contents' resume prompt later turns back into
        // IndexPage2Activity.
        assertIndexAndBackSave(IndexPage2Activity.class, null, R.id.index2_index_btn, "B");
    }
}
