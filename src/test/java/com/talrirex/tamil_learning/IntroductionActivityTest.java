/*
 * Tests the introduction screen. Launching it with the "Index" document stored saves the base URL
 * and four titles as preferences and loads the index picture. Start opens IndexPage4Activity and
 * finishes the introduction. The privacy policy link opens PrivacyPolicyActivity, whose back
 * returns while the introduction stays open.
 */
package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.talrirex.tamil_learning.activities.IndexPage4Activity;
import com.talrirex.tamil_learning.activities.IntroductionActivity;
import com.talrirex.tamil_learning.activities.PrivacyPolicyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroductionActivityTest extends AppTestSupport {

    @Test
    public void launchStoresBaseUrlAndTitlesAndShowsIndexPictureThenStartOpensContents() throws Exception {
        // textEnglish1 and textEnglish2 are saved under the shorter preference keys textEng1 and
        // textEng2.
        put("Index", "Index", "BaseUrl", BASE_URL, "SecondUrl", "index", "IndexImage", "index.png",
                "text1", "எழுத்து", "text2", "சொல்", "textEnglish1", "Letters", "textEnglish2", "Words");
        IntroductionActivity intro = launch(IntroductionActivity.class);

        assertEquals(BASE_URL, preference("base_url"));
        assertEquals("எழுத்து", preference("text1"));
        assertEquals("சொல்", preference("text2"));
        assertEquals("Letters", preference("textEng1"));
        assertEquals("Words", preference("textEng2"));
        assertTrue(pictureLoaded(view(intro, R.id.index_image)));

        tap(intro, R.id.start_btn);
        assertOpened(intro, IndexPage4Activity.class, null);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void privacyPolicyOpensOverIntroductionAndBackReturns() {
        IntroductionActivity intro = launch(IntroductionActivity.class);
        TextView link = view(intro, R.id.privacy_policy);
        assertEquals("Privacy policy", link.getText().toString());

        link.performClick();
        // assertOpened returns the started Intent, so the policy screen is built from exactly what
        // the link asked for.
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                assertOpened(intro, PrivacyPolicyActivity.class, null)).setup().get();
        // The content view's first child is a scroll container, and the container's first child is
        // the policy's TextView.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().contains("no account"));

        policy.onBackPressed();
        assertTrue(policy.isFinishing());
        assertFalse(intro.isFinishing());
    }
}
