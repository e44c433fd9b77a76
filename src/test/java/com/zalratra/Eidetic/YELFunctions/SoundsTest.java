/*
 * Checks that Sounds plays a beep on a hit and a negative tone on a miss, and plays nothing once
 * the stored volume is 0.
 */
package com.zalratra.Eidetic.YELFunctions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.ToneGenerator;

import com.zalratra.yellibbaselibrary.YELTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class SoundsTest {

    @Test
    public void hitsAndMissesSoundApartUnlessTheVolumeIsOff() {
        Sounds sounds = new Sounds(RuntimeEnvironment.getApplication());
        sounds.onHit();
        sounds.onMissed();
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
        assertEquals(ToneGenerator.TONE_PROP_NACK, ShadowToneGenerator.getPlayedTones().get(1).type());

        // reset clears the recorded tones. The volume is changed after Sounds was built, so Sounds
        // must read it at play time.
        ShadowToneGenerator.reset();
        new YELTools(RuntimeEnvironment.getApplication()).SetSettings("volume", 0);
        sounds.onHit();
        sounds.onMissed();
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }
}
