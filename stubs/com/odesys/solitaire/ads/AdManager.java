package com.odesys.solitaire.ads;

/**
 * Stand-in for the ad service, which is not part of this project: it shows no ads and only keeps
 * the sound setting the game hands it, so that ads could play at the game's volume.
 */
public final class AdManager
{
    private static float   soundVolume;
    private static boolean muted;

    private AdManager()
    {
    }

    public static void setSoundVolume(float volume, boolean mute)
    {
        soundVolume = volume;
        muted       = mute;
    }
}
