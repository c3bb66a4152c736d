/*
 * Draws text into a synthetic white capture and hands it to the preview screen through
 * FaceBookMain.sharedBitmap. Cropping around the text must open the floating translator with the
 * text it read. Cropping a blank capture must instead show a toast and leave closing to the back
 * button.
 */
package com.lorsatix.screentranslation.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.lorsatix.screentranslation.R;
import com.lorsatix.screentranslation.utils.FaceBookMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScreenPreviewTest {
    /**
     * A character's index in this string picks its glyph in FONT; a character not in this string
     * gives index -1, and the FONT lookup throws.
     */
    private static final String LETTERS = "HELORWD ";
    // 5 x 7 block letters, one string of rows per letter of LETTERS.
    private static final String[] FONT = {
            "10001100011000111111100011000110001", "11111100001000011110100001000011111",
            "10000100001000010000100001000011111", "01110100011000110001100011000101110",
            "11110100011000111110101001001010001", "10001100011000110101101011010101010",
            "11110100011000110001100011000111110", "00000000000000000000000000000000000"};

    /** A white capture of width x height with text drawn in black block letters at (left, top). */
    private static Bitmap capture(int width, int height, String text, int left, int top, int scale) {
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, Color.WHITE);
        for (int i = 0; i < text.length(); i++) {
            String glyph = FONT[LETTERS.indexOf(text.charAt(i))];
            for (int cell = 0; cell < 35; cell++) {
                if (glyph.charAt(cell) == '1') {
                    // Each character advances 6 cells, its 5 columns plus a gap. For HELLO WORLD
                    // at left 140 with scale 6, the W (i = 6) starts at x = 140 + 36 * 6 = 356.
                    int x0 = left + (i * 6 + cell % 5) * scale;
                    int y0 = top + (cell / 5) * scale;
                    for (int y = y0; y < y0 + scale; y++) {
                        // Each set cell becomes a scale by scale block, filled one pixel row at a
                        // time. The fill does not check the width, so the text must fit inside the
                        // capture or it spills into the next pixel row.
                        Arrays.fill(pixels, y * width + x0, y * width + x0 + scale, Color.BLACK);
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void cropButtonReadsTheCroppedTextIntoTheFloatingTranslator() {
        FaceBookMain.sharedBitmap = capture(700, 300, "HELLO WORLD", 140, 160, 6);
        ScreenPreview preview = Robolectric.buildActivity(ScreenPreview.class).setup().get();
        // The text spans x 140 to 530 and y 160 to 202, so this 440 by 100 rect holds all of it.
        preview.cropImageView.setCropRect(new Rect(120, 140, 560, 240));
        preview.findViewById(R.id.crop_btn).performClick();

        // The preview now shows the cropped bitmap, whose width equals the rect's 560 - 120.
        assertEquals(440, ((BitmapDrawable) preview.previewImage.getDrawable()).getBitmap().getWidth());
        Intent started = shadowOf(preview).getNextStartedActivity();
        assertEquals(ScreenMainFloat.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("Mytext"), started.getStringExtra("Mytext").contains("HELLO"));
        assertTrue(preview.isFinishing());

        FaceBookMain.sharedBitmap = capture(300, 200, "", 0, 0, 1);
        ScreenPreview blank = Robolectric.buildActivity(ScreenPreview.class).setup().get();
        blank.findViewById(R.id.crop_btn).performClick();
        // The looper is idled so that posted work, such as the toast, has run before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cant Detecte", ShadowToast.getTextOfLatestToast());
        blank.findViewById(R.id.back_btn).performClick();
        assertTrue(blank.isFinishing());
    }
}
