package com.zalratra.Eidetic.YELFunctions;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;

import com.zalratra.yellibbaselibrary.YELTools;

/**
 * A short tone for a hit and another for a miss, at the "volume" setting (0 to 100, default 50)
 * that Intents.showVolumeControl stores. 0 is silent.
 */
public class Sounds implements Engine.OnSoundResponse {

    private static final int TONE_MS = 150;

    Context mContext;

    public Sounds(Context pContext) {
        mContext = pContext;
    }

    @Override
    public void onHit() {
        play(ToneGenerator.TONE_PROP_BEEP);
    }

    @Override
    public void onMissed() {
        play(ToneGenerator.TONE_PROP_NACK);
    }

    private void play(int pTone) {
        // Read on every tone, so a new volume applies at once.
        int volume = new YELTools(mContext).GetInteger("volume", 50);
        if (volume <= 0)
            return;

        final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);
        toneGenerator.startTone(pTone, TONE_MS);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toneGenerator.release();
            }
        }, TONE_MS + 50);
    }
}
