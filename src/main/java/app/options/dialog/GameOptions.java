/*
 * Holds the player's settings as public fields, pushes them into the running game, the activity
 * and the environment in apply, and reads and writes them as a binary stream. save always writes
 * the full field list in the order load reads for version 17 and later. For older versions, load
 * skips fields that did not exist and keeps their defaults, reads one obsolete boolean up to
 * version 13, and remaps the scoring and timer modes below version 10.
 */
package app.options.dialog;

import android.content.pm.ActivityInfo;

import app.locale.es.LocalizedStrings;
import app.options.engine.core.GameEnvironment;
import com.odesys.solitaire.ads.AdManager;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * All user-configurable game options and their serialisation.
 */
public class GameOptions
{
    /** Strings for the active language. */
    public LocalizedStrings strings;

    public int drawCount     = 0;
    public int scoring       = 0;
    public boolean timer     = false;
    public boolean solvableOnly = true;
    public boolean soundOn   = true;
    public boolean animations = true;
    public boolean dragConfirm  = true;
    public boolean hintsOn      = true;
    public boolean autoFinish = true;

    /** Active language code. */
    public String  language     = "en";
    /**
     * Checked together with soundVolume > 0 before any effect plays; apply passes its negation as
     * the mute argument of the volume call.
     */
    public boolean soundEnabled = true;
    public float   soundVolume  = 0.5f;
    public int     gameNumber   = 1;       // max 1,000,000
    public int     orientation  = 0;       // auto/landscape/portrait
    public int     animationSpeed = 1;
    public int     scoreMode      = 1;
    public int     timerMode      = 0;
    public int     undoLimit      = 0;

    public float   windowX = -1f;
    public float   windowY = -1f;
    public int     score = 0;

    public boolean showTimer  = false;
    public boolean keepAspect = true;

    public GameOptions()
    {
    }

    /**
     * Advances to the next deal number and wraps past the top: 41 gives 42, and 1000000 gives 1
     * because 1000000 % 1000000 is 0.
     */
    public int nextGameNumber()
    {
        gameNumber = ( gameNumber % 1000000 ) + 1;
        return gameNumber;
    }

    public void apply(GameView view)
    {
        SolitaireGame gamePlay = view.gameState;
        // Resolve the active language bundle.
        if( strings == null ) strings = LocalizedStrings.forLanguage(language);

        // Game mode settings only apply while the game is in phase 0.
        if( gamePlay.getPhase() == 0 )
            gamePlay.setGameMode(
                drawCount,
                scoring,
                timer,
                solvableOnly );

        // Orientation
        switch( orientation )
        {
        // Values other than 0, 1 and 2 leave the requested orientation unchanged.
        case 0:
            view.environment.activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
            break;
        case 1:
            view.environment.activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE );
            break;
        case 2:
            view.environment.activity.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );
            break;
        }

        // Pass the keep-aspect option on where the environment supports it.
        final GameEnvironment env = view.environment;
        // When the environment does not support it, its keepAspect value is left as it is.
        if( env.keepAspectSupported )
            env.keepAspect = keepAspect;

        // Passes the volume and a mute flag that is true when sound is disabled.
        AdManager.setSoundVolume(soundVolume, !soundEnabled);
    }

    public void load(DataInputStream in, int version)
        throws IOException
    {
        // The read order must mirror save for the current version; each conditional read exists
        // only for data written at the versions it names.
        drawCount   = in.readInt();
        scoring     = in.readInt();
        timer       = in.readBoolean();
        solvableOnly = in.readBoolean();
        soundOn     = in.readBoolean();
        if( version >= 16 )
        {
            animations  = in.readBoolean();
            dragConfirm = in.readBoolean();
        }
        if( version >= 17 )
        {
            autoFinish = in.readBoolean();
        }
        hintsOn     = in.readBoolean();
        if( version <= 13 )
            in.readBoolean(); // Obsolete field before version 14.
        language = in.readUTF();
        if( version >= 14 )
        {
            soundEnabled = in.readBoolean();
            soundVolume  = in.readFloat();
        }
        // Data older than version 13 keeps the default deal number 1.
        if( version >= 13 )
            gameNumber   = in.readInt();
        if( version >= 9 )
            orientation  = in.readInt();
        if( version >= 8 )
            animationSpeed  = in.readInt();
        scoreMode    = in.readInt();
        if( version >= 10 )
            timerMode    = in.readInt();
        undoLimit    = in.readInt();
        if( version >= 8 )
        {
            windowX      = in.readFloat();
            windowY      = in.readFloat();
        }
        if( version >= 11 )
            score        = in.readInt();
        // Runs after all reads: a version 9 file with scoreMode 1 ends with scoreMode 2, and
        // timerMode becomes 2, since such files hold no timerMode.
        if( version < 10 )
        {
            if( scoreMode == 1 )
                scoreMode = 2;
            timerMode  = 2;
        }
        // Read last because save writes it last.
        if( version >= 15 )
            showTimer    = in.readBoolean();
    }

    public void save(DataOutputStream out)
        throws IOException
    {
        // Writes every field unconditionally, with animations, dragConfirm and autoFinish ahead of
        // hintsOn, as load expects for version 17 and later.
        out.writeInt(drawCount);
        out.writeInt(scoring);
        out.writeBoolean(timer);
        out.writeBoolean(solvableOnly);
        out.writeBoolean(soundOn);
        out.writeBoolean(animations);
        out.writeBoolean(dragConfirm);
        out.writeBoolean(autoFinish);
        out.writeBoolean(hintsOn);
        out.writeUTF(language);
        out.writeBoolean(soundEnabled);
        out.writeFloat(soundVolume);
        out.writeInt(gameNumber);
        out.writeInt(orientation);
        out.writeInt(animationSpeed);
        out.writeInt(scoreMode);
        out.writeInt(timerMode);
        out.writeInt(undoLimit);
        out.writeFloat(windowX);
        out.writeFloat(windowY);
        out.writeInt(score);
        out.writeBoolean(showTimer);
    }
}
