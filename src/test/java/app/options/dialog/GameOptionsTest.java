/*
 * Checks that GameOptions.load reads a version 9 stream field by field and uses it up completely.
 * It also checks that fields the stream doesn't carry end up with the values the test expects. A
 * second test checks that LocalizedStrings maps each language code to its strings, with English
 * for a code it doesn't list.
 */
package app.options.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.locale.es.BulgarianStrings;
import app.locale.es.EnglishStrings;
import app.locale.es.LocalizedStrings;
import app.locale.es.SpanishTextResources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.Test;

public class GameOptionsTest
{
    @Test
    public void aVersion9StreamLoadsItsFieldsAndKeepsTheNewerOnes() throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(1);            // drawCount
        out.writeInt(2);            // scoring
        out.writeBoolean(true);     // timer
        out.writeBoolean(false);    // solvableOnly
        out.writeBoolean(false);    // soundOn
        out.writeBoolean(false);    // hintsOn
        // Written so the byte layout matches what load reads for version 9; no assertion checks
        // it.
        out.writeBoolean(true);     // obsolete before version 14
        out.writeUTF("bg");
        out.writeInt(2);            // orientation
        out.writeInt(3);            // animationSpeed
        out.writeInt(1);            // scoreMode
        out.writeInt(5);            // undoLimit
        // Two floats end the stream; only the second, 20, is checked, against windowY.
        out.writeFloat(10f);
        out.writeFloat(20f);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));

        GameOptions options = new GameOptions();
        options.load(in, 9);
        // No bytes left over shows that load read exactly as many bytes as were written.
        assertEquals(0, in.available());
        assertEquals(1, options.drawCount);
        assertEquals(2, options.scoring);
        assertTrue(options.timer);
        assertFalse(options.solvableOnly);
        assertEquals("bg", options.language);
        assertEquals(2, options.orientation);
        // scoreMode was written as 1 but is expected as 2 after loading, and timerMode, which
        // isn't in the stream, is expected to be 2 as well.
        assertEquals(2, options.scoreMode);
        assertEquals(2, options.timerMode);
        assertEquals(5, options.undoLimit);
        assertEquals(20f, options.windowY, 0f);
        // gameNumber, autoFinish and soundVolume are not in the stream, so these assertions check
        // the values they keep after loading.
        assertEquals(1, options.gameNumber);
        assertTrue(options.autoFinish);
        assertEquals(0.5f, options.soundVolume, 0f);
    }

    @Test
    public void eachLanguageCodePicksItsStrings()
    {
        assertTrue(LocalizedStrings.forLanguage("en") instanceof EnglishStrings);
        assertTrue(LocalizedStrings.forLanguage("es") instanceof SpanishTextResources);
        assertTrue(LocalizedStrings.forLanguage("bg") instanceof BulgarianStrings);
        // An unlisted code such as fr gets English.
        assertTrue(LocalizedStrings.forLanguage("fr") instanceof EnglishStrings);
    }
}
