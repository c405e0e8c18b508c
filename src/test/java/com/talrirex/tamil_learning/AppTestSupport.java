package com.talrirex.tamil_learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.talrirex.tamil_learning.activities.IndexPage4Activity;
import com.talrirex.tamil_learning.activities.Info4Activity;
import com.talrirex.tamil_learning.activities.InfoView1Activity;
import com.talrirex.tamil_learning.activities.InfoView2Activity;
import com.talrirex.tamil_learning.activities.InfoView3Activity;
import com.talrirex.tamil_learning.helperClass.PreferencesHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the screen tests share: a Firestore data file that each test writes, the app's own
 * screens launched with intents, taps, swipes and the sounds that were played.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    /** The folder of the sample picture; the screens append SecondUrl and a file name to it. */
    protected static final String BASE_URL = "stubs/media";

    /** Where the screens look for a document's files when its SecondUrl is "index". */
    protected static final String FOLDER = BASE_URL + "/index/";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected final Context context = RuntimeEnvironment.getApplication();
    private final JSONObject store = new JSONObject();
    private final List<MediaPlayer> players = new ArrayList<>();
    private final Map<DataSource, String> soundUrls = new HashMap<>();
    protected ActivityController<? extends Activity> controller;

    /** Writes one card of the screen under test. */
    protected interface CardWriter {
        void put(String name, String next, String before) throws Exception;
    }

    /**
     * Test data and what IntroductionActivity keeps for the later screens: the base URL and the
     * titles.
     */
    @Before
    public void pointFirestoreAtTestData() throws Exception {
        put("Index", "Index", "BaseUrl", BASE_URL);
        preference("base_url", BASE_URL);
        preference("text1", "t1");
        preference("text2", "t2");
        preference("textEng1", "e1");
        preference("textEng2", "e2");
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    /** The card kind that shows a lesson: consonants, vowels, consonant-vowels, and 46கு, 48கூ. */
    protected static Class<? extends Activity> cardKind(String lesson) {
        int number = Integer.parseInt(lesson.substring(0, 2));
        if (number <= 27) {
            return InfoView1Activity.class;
        }
        if (number == 46 || number == 48) {
            return Info4Activity.class;
        }
        return number >= 37 && number <= 44 ? InfoView3Activity.class : InfoView2Activity.class;
    }

    @After
    public void resetFirestore() {
        System.clearProperty(FirebaseFirestore.DATA_PROPERTY);
    }

    /** Writes a document of string fields, given as name, value, name, value ... */
    protected void put(String collection, String document, String... fields) throws Exception {
        JSONObject documents = store.optJSONObject(collection);
        if (documents == null) {
            store.put(collection, documents = new JSONObject());
        }
        JSONObject values = new JSONObject();
        for (int i = 0; i < fields.length; i += 2) {
            values.put(fields[i], fields[i + 1]);
        }
        documents.put(document, values);
        File file = new File(folder.getRoot(), "firestore.json");
        Files.write(file.toPath(), store.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty(FirebaseFirestore.DATA_PROPERTY, file.getPath());
    }

    /** Writes a document of the given fields with these changed or, given a null value, left out. */
    protected void put(String collection, String document, String[] fields, String... changes) throws Exception {
        List<String> changed = new ArrayList<>(Arrays.asList(fields));
        for (int i = 0; i < changes.length; i += 2) {
            int at = changed.indexOf(changes[i]);
            changed.subList(at, at + 2).clear();
            if (changes[i + 1] != null) {
                changed.addAll(Arrays.asList(changes[i], changes[i + 1]));
            }
        }
        put(collection, document, changed.toArray(new String[0]));
    }

    protected void preference(String key, String value) {
        PreferencesHelper.setPreference(context, "userPreferences." + key, value);
    }

    protected String preference(String key) {
        return PreferencesHelper.getPreference(context, "userPreferences." + key);
    }

    protected <T extends Activity> T launch(Class<T> screen, String extra, String value) {
        Intent intent = new Intent(context, screen);
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        ActivityController<T> launched = Robolectric.buildActivity(screen, intent).setup();
        controller = launched;
        idle();
        return launched.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null, null);
    }

    protected <T extends Activity> T card(Class<T> screen, String documentName) {
        return launch(screen, "doc_name", documentName);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        assertNotNull(view);
        return view;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) view(activity, id)).getText().toString();
    }

    protected static void tap(Activity activity, int id) {
        view(activity, id).performClick();
        idle();
    }

    /** Asserts that the screen started the given one (with doc_name, where given) and no other. */
    protected static Intent assertOpened(Activity from, Class<?> screen, String documentName) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (documentName != null) {
            assertEquals(documentName, next.getStringExtra("doc_name"));
        }
        assertEquals(null, shadowOf(from).getNextStartedActivity());
        return next;
    }

    /** For each card {name, next letter, letter before}, Next and Prev open the neighbour in its card kind. */
    protected void assertNextAndPrev(Class<? extends Activity> screen, int next, int prev, CardWriter writer,
            String[]... cards) throws Exception {
        for (String[] names : cards) {
            writer.put(names[0], names[1], names[2]);
            Activity card = card(screen, names[0]);
            tap(card, next);
            assertOpened(card, cardKind(names[1]), names[1]);
            card = card(screen, names[0]);
            tap(card, prev);
            assertOpened(card, cardKind(names[2]), names[2]);
        }
    }

    /** Taps a sound control: it plays its sound and is the only one of the controls shown playing. */
    protected void assertPlays(Activity card, int control, String url, int... controls) {
        tap(card, control);
        assertEquals(url, playing());
        for (int other : controls) {
            assertTrue(shows(view(card, other), other == control
                    ? R.drawable.audio_onclick_background : R.drawable.audio_background_shape));
        }
    }

    /**
     * The screen's index or home button, and Back, each open the contents marked as reached from
     * Back and save the page (for a card, its name) to resume at.
     */
    protected void assertIndexAndBackSave(Class<? extends Activity> screen, String documentName, int indexButton,
            String page) {
        Activity activity = launch(screen, documentName == null ? null : "doc_name", documentName);
        tap(activity, indexButton);
        assertOpenedFromBack(activity);
        assertEquals(page, preference("document_name"));

        preference("document_name", null);
        activity = launch(screen, documentName == null ? null : "doc_name", documentName);
        activity.onBackPressed();
        assertOpenedFromBack(activity);
        assertEquals(page, preference("document_name"));
    }

    protected static void assertOpenedFromBack(Activity from) {
        assertEquals("Back", assertOpened(from, IndexPage4Activity.class, null)
                .getStringExtra("fromBack"));
    }

    /** A fling across the view, 200 pixels in 100 milliseconds, to the left or to the right. */
    protected static void swipe(View view, boolean toLeft) {
        View.OnTouchListener listener = shadowOf(view).getOnTouchListener();
        long start = SystemClock.uptimeMillis();
        listener.onTouch(view, MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 300, 0));
        for (int step = 1; step <= 4; step++) {
            int action = step == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            listener.onTouch(view, MotionEvent.obtain(start, start + 25 * step, action,
                    300 + (toLeft ? -50 : 50) * step, 300, 0));
        }
        idle();
    }

    /** Lets sound files at these URLs play; any other URL can't be loaded. */
    protected void sounds(String... urls) {
        for (String url : urls) {
            soundUrls.put(DataSource.toDataSource(url), url);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(2000, 0));
        }
    }

    /** The URLs of the sounds that are playing now, joined by ", ", or null. */
    protected String playing() {
        List<String> urls = new ArrayList<>();
        for (MediaPlayer player : players) {
            ShadowMediaPlayer shadow = shadowOf(player);
            if (shadow.getState() == ShadowMediaPlayer.State.STARTED) {
                urls.add(soundUrls.get(shadow.getDataSource()));
            }
        }
        return urls.isEmpty() ? null : String.join(", ", urls);
    }

    /** Taps controls whose sounds can't be loaded, which play nothing, then one whose sound at url plays. */
    protected void assertPlaysAfterSoundsThatCannotLoad(Activity card, int[] failing, int control, String url) {
        for (int each : failing) {
            tap(card, each);
            assertNull(playing());
        }
        sounds(url);
        tap(card, control);
        assertEquals(url, playing());
    }

    /** How many of the players made so far are not released. */
    protected int unreleased() {
        int count = 0;
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() != ShadowMediaPlayer.State.END) {
                count++;
            }
        }
        return count;
    }

    protected boolean shows(View view, int drawable) {
        return context.getDrawable(drawable).getConstantState() == view.getBackground().getConstantState();
    }

    /** Runs the main thread until Glide has put a picture into the view, for five seconds at most. */
    protected static boolean pictureLoaded(ImageView view) throws InterruptedException {
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        return view.getDrawable() != null;
    }
}
