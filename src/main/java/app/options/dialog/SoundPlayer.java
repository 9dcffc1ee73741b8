/*
 * Plays short sound effects through a SoundPool whose sample ids are loaded on a separate thread
 * into a list indexed by effect number. playSound turns a game event code into one of those
 * indexes, using the previous event kept in state to pick a variant or to stay silent on a repeat.
 * playSoundAt plays one entry of the thirteen-id group. Both methods update the shared state, and
 * both stay silent when sound is disabled, the volume is 0 or the needed entry has not been loaded
 * yet.
 */
package app.options.dialog;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.odesys.solitaire.ads.R;

import java.util.Vector;

/**
 * Plays the touch / move / collect / victory sound effects.
 *
 * Sound IDs are loaded on a single background thread so that
 * SoundPool.load() does not stall the caller.
 */
public class SoundPlayer
{
    private final GameOptions    options;
    private final SoundPool      soundPool;
    /**
     * Consulted only for event 4, where the control type and the key-down state pick the sample.
     */
    private final GameView   controller;
    /** Loaded sound IDs, one array per effect, in load order. */
    private final Vector<int[]>  sounds = new Vector<int[]>();
    /** Last sound state; selects variants and suppresses repeats. */
    private int state;

    public SoundPlayer(
        Context context,
        GameView controller,
        GameOptions options )
    {
        this.controller = controller;
        this.options    = options;
        // Allows up to 16 streams at once, on the music stream; the last argument is the
        // sample-rate quality.
        this.soundPool  = new SoundPool( 16, AudioManager.STREAM_MUSIC, 0 );
        loadSounds( context );
        // Starts in state 2, the same state the default branches reset to.
        state = 2;
    }

    private void loadSounds(final Context context)
    {
        Runnable r = new Runnable ()
        {
            @Override
            public void run()
            {
                int id[];

                // The order of these calls sets the effect index: 0 through 14 each hold one id,
                // and index 15 holds the 13-id group.
                sounds.add( new int[]{ soundPool.load( context, R.raw.deal7, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.get, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.put, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.move180, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.put180, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.collect, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.victory, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip1, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip2, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip3, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip01, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip02, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flip03, 1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flipdeck,  1 ) } );
                sounds.add( new int[]{ soundPool.load( context, R.raw.flipdeck0, 1 ) } );
                // Thirteen ids in one entry, which playSoundAt picks from with cardNum as the
                // position.
                id = new int[ 13 ];
                id[ 0 ] = soundPool.load( context, R.raw.victory1, 1 );
                id[ 1 ] = soundPool.load( context, R.raw.victory2, 1 );
                id[ 2 ] = soundPool.load( context, R.raw.victory3, 1 );
                id[ 3 ] = soundPool.load( context, R.raw.victory4, 1 );
                id[ 4 ] = soundPool.load( context, R.raw.victory5, 1 );
                id[ 5 ] = soundPool.load( context, R.raw.victory6, 1 );
                id[ 6 ] = soundPool.load( context, R.raw.victory7, 1 );
                id[ 7 ] = soundPool.load( context, R.raw.victory8, 1 );
                id[ 8 ] = soundPool.load( context, R.raw.victory9, 1 );
                id[ 9 ] = soundPool.load( context, R.raw.victory10, 1 );
                id[ 10] = soundPool.load( context, R.raw.victory11, 1 );
                id[ 11] = soundPool.load( context, R.raw.victory12, 1 );
                id[ 12] = soundPool.load( context, R.raw.victory13, 1 );
                sounds.add( id );
            }
        };
        // Loading runs off the caller's thread; until it reaches an index, getSound returns null
        // for that index and the effect is skipped.
        new Thread ( r ).start();
    }

    private int[] getSound(int i)
    {
        try
        {
            // Vector.get throws for an index not yet added, and the catch turns that into null.
            return sounds.get(i);
        }
        catch( Exception e)
        {
            return null;
        }
    }

    public void release()
    {
        soundPool.release();
    }

    public void playSound(int sound)
    {
        int ids[];

        switch( sound )
        {
            case 0:
                ids = getSound( 0 );
                state = 0;
                break;
            // Event 1 right after event 3 is swallowed once and only moves the state to 1.
            case 1:
                if( state == 3 )
                {
                    state = 1;
                    return;
                }
                ids = getSound( 1 );
                state = 1;
                break;
            case 2:
                ids = getSound( 2 );
                state = 2;
                break;
            // A repeated event 3 plays nothing; the first one plays sample 1 and sets state 3,
            // which later events test to choose variants.
            case 3:
                if( state == 3 )
                   return;
                ids = getSound( 1 );
                state = 3;
                break;
            case 4:
            {
                // Control type 0 with key-down state 2 plays sample 1; otherwise sample 4 follows
                // event 1 or 3, and sample 3 follows anything else.
                if( controller.getControlType() == 0 &&
                    controller.getStateOnKeyDown() == 2 )
                {
                    ids = getSound( 1 );
                }
                else if( state == 1 || state == 3 )
                {
                    ids = getSound( 4 );
                }
                else
                {
                    ids = getSound( 3 );
                }
                state = 4;
                break;
            }
            case 5:
                if( state == 5 )
                    return;
                ids = getSound( 5 );
                state = 5;
                break;
            // Plays sample 6 but records state 2, not 6.
            case 6:
                ids = getSound( 6 );
                state = 2;
                break;
            // Events 7 to 9 play samples 7 to 9, or 10 to 12 when the last event was 3; event 10
            // plays 13, or 14 after event 3.
            case 7:
                ids = getSound( (state != 3 ) ? 7 : 10 );
                state = 7;
                break;
            case 8:
                ids = getSound( (state != 3 ) ? 8 : 11 );
                state = 8;
                break;
            case 9:
                ids = getSound( (state != 3 ) ? 9 : 12 );
                state = 9;
                break;
            case 10:
                ids = getSound( (state != 3 ) ? 13 : 14 );
                state = 10;
                break;
            // Unknown events play nothing and only reset the state to 2.
            default:
                state = 2;
                return;
        }
        // Uses the same volume on both channels, priority 1, no loop and normal rate; only the
        // first id of the entry is played.
        if( options.soundEnabled &&
            options.soundVolume > 0 )
        {
            if( ids != null && ids.length > 0 )
                soundPool.play(
                    ids[0],
                    options.soundVolume,
                    options.soundVolume,
                    1,
                    0,
                    1f );
        }
    }

    public void playSoundAt(
        int sound,
        int cardNum )
    {
        int ids[];
        switch( sound )
        {
            // Plays entry cardNum of the group at index 15; cardNum 12 plays its last id, while 13
            // or higher plays nothing.
            case 11:
                ids = getSound( 15 );
                state = 11;
                if( options.soundEnabled &&
                    options.soundVolume > 0 )
                {
                    if( ids != null &&
                        cardNum < ids.length )
                        soundPool.play(
                            ids[cardNum],
                            options.soundVolume,
                            options.soundVolume,
                            1,
                            0,
                            1f );
                }
                break;
            // Other codes play nothing and reset the state to 2.
            default:
                state = 2;
                break;
        }
    }

}
