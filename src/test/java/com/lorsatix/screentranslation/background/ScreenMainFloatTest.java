/*
 * Drives the floating translator screen, whose views are read through static fields of
 * ScreenMainFloat. The first test seeds it with text through the Mytext extra and follows the
 * result through the local translation server and the history table. It then works both speech
 * engines, the copy, share, voice-input, swap and language-picker controls, and the close buttons.
 * The second test starts the screen with the server already stopped and checks that the progress
 * dialog still closes.
 */
package com.lorsatix.screentranslation.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.translate.LanguagePickerSheet;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.TestState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProgressDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import translation.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class ScreenMainFloatTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each test assigns this first, since tearDown calls stop on it unconditionally.
     */
    private TranslationServer server;

    @After
    public void tearDown() {
        server.stop();
        // Runs after every test, so the statics and the open database that one test leaves cannot
        // reach the next.
        TestState.reset();
    }

    @Test
    public void translatesMytextAndWorksTheToolbar() throws Exception {
        server = TestState.startTranslationServer();
        String urduHello = "ہیلو"; // the glossary's en-ur "hello"
        ActivityController<ScreenMainFloat> controller = Robolectric.buildActivity(ScreenMainFloat.class,
                new Intent(app, ScreenMainFloat.class).putExtra("Mytext", "HELLO")).setup();
        ScreenMainFloat screen = controller.get();
        // The extra is already in the input once setup returns, before any looper work has run.
        assertEquals("HELLO", ScreenMainFloat.enterText.getText().toString());
        // The short idle lets the posted translation start. The reply comes from another thread,
        // so idleUntil then polls the main looper, up to 500 rounds of 10 ms, until the output
        // appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestState.idleUntil(() -> ScreenMainFloat.outputText.length() > 0);
        assertEquals(urduHello, ScreenMainFloat.outputText.getText().toString());
        assertEquals(View.VISIBLE, ScreenMainFloat.translateTextLayout.getVisibility());
        // The SourceLang column holds the source text and TargetLang holds the translation,
        // whatever the names suggest.
        try (Cursor row = screen.historyDatabase.db.rawQuery("SELECT SourceLang, TargetLang FROM SourceTarget", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("HELLO", row.getString(0));
            assertEquals(urduHello, row.getString(1));
        }

        // The init callback is fired by hand with SUCCESS; from then on the source engine is
        // expected to use English.
        shadowOf(screen.sourceTts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new Locale("en"), shadowOf(screen.sourceTts).getCurrentLanguage());
        screen.findViewById(R.id.speak1).performClick();
        assertEquals("HELLO", shadowOf(screen.sourceTts).getLastSpokenText());
        assertEquals(new Locale("en"), shadowOf(screen.sourceTts).getCurrentLanguage());
        screen.findViewById(R.id.speak2).performClick();
        assertEquals(urduHello, shadowOf(screen.targetTts).getLastSpokenText());
        // The target engine is a separate instance, switched to the target code ur when it speaks.
        assertEquals(new Locale("ur"), shadowOf(screen.targetTts).getCurrentLanguage());
        screen.findViewById(R.id.copy).performClick();
        assertEquals(urduHello, app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        screen.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(urduHello, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.speaksourcetext).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // The returned recognizer result replaces the input text.
        shadowOf(screen).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("GOOD MORNING"))));
        assertEquals("GOOD MORNING", ScreenMainFloat.enterText.getText().toString());

        screen.findViewById(R.id.switchlanguage).performClick();
        // Labels use the NAME:code form, and the switch exchanges the two sides.
        assertEquals("URDU:ur", ScreenMainFloat.sourceLanguageText.getText().toString());
        assertEquals("ENGLISH:en", ScreenMainFloat.targetLanguageText.getText().toString());

        ScreenMainFloat.targetLanguageText.performClick();
        // Idling lets the sheet's fragment transaction commit; before that, getView would return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        LanguagePickerSheet sheet = ScreenMainFloat.languageSheet;
        ((EditText) sheet.getView().findViewById(R.id.search)).setText("fren");
        RecyclerView list = sheet.getLanguageList();
        // Typing fren filters the list down to one language.
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes it create its row views; without this,
        // getChildAt(0) is null.
        list.measure(0, 0);
        list.layout(0, 0, 400, 400);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FRENCH:fr", ScreenMainFloat.targetLanguageText.getText().toString());
        assertEquals(R.drawable.flag_france, shadowOf(ScreenMainFloat.targetFlagIcon.getDrawable()).getCreatedFromResId());
        // Picking a language also dismisses the sheet.
        assertFalse(sheet.isAdded());

        // The cross clears only the input; crosslaout is the control that finishes the screen.
        screen.findViewById(R.id.cross).performClick();
        assertEquals("", ScreenMainFloat.enterText.getText().toString());
        screen.findViewById(R.id.crosslaout).performClick();
        assertTrue(screen.isFinishing());
        // Destroying the activity must shut down both speech engines.
        controller.destroy();
        assertTrue(shadowOf(screen.sourceTts).isShutdown());
        assertTrue(shadowOf(screen.targetTts).isShutdown());
    }

    @Test
    public void unreachableServiceClosesTheProgressDialog() throws Exception {
        server = TestState.startTranslationServer();
        // The server is stopped before the screen exists, so the screen's first translation
        // request cannot reach it.
        server.stop();
        Robolectric.buildActivity(ScreenMainFloat.class, new Intent(app, ScreenMainFloat.class).putExtra("Mytext", "HELLO")).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Polls until the failure path dismisses the dialog; the output must stay empty.
        TestState.idleUntil(() -> !ShadowProgressDialog.getLatestDialog().isShowing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals("", ScreenMainFloat.outputText.getText().toString());
    }
}
