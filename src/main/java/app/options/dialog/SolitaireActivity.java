package app.options.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import app.locale.es.LocalizedStrings;
import app.options.engine.core.GameEnvironment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The game's activity: restores the saved game or deals a new one, shows the board, offers the
 * game commands in its options menu and saves everything when it pauses.
 */
public class SolitaireActivity extends Activity
{
    /** The newest format that GameOptions.load and SolitaireGame.readState read. */
    private static final int    SAVE_VERSION = 17;
    private static final String SAVE_FILE    = "solitaire.dat";

    private GameOptions   options;
    private SolitaireGame game;
    private GameView      view;
    private SoundPlayer   sound;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        GameEnvironment environment = new GameEnvironment(this);
        options = new GameOptions();
        game    = new SolitaireGame(getResources());
        boolean restored = restore();
        view  = new GameView(this, environment, options, game);
        sound = new SoundPlayer(this, view, options);
        view.setSoundPlayer(sound);
        options.apply(view);
        setContentView(view);
        if( !restored )
            view.handleCommand(GameView.CMD_NEW_GAME, null);
        else
        {
            view.post(new Runnable()
            {
                @Override
                public void run()
                {
                    game.finishRestore();
                }
            });
        }
    }

    /** One version int, then the options and the game. */
    private boolean restore()
    {
        try( DataInputStream in = new DataInputStream(new BufferedInputStream(openFileInput(SAVE_FILE))) )
        {
            int version = in.readInt();
            options.load(in, version);
            game.readState(in, version);
            return true;
        }
        catch( IOException e )
        {
            return false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        view.setTimerRunning(true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        view.setTimerRunning(false);
        try( DataOutputStream out = new DataOutputStream(new BufferedOutputStream(openFileOutput(SAVE_FILE, MODE_PRIVATE))) )
        {
            out.writeInt(SAVE_VERSION);
            options.save(out);
            game.writeState(out);
        }
        catch( IOException e )
        {
            Log.w("Solitaire", "The game could not be saved", e);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        sound.release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        LocalizedStrings strings = options.strings;
        menu.add(0, GameView.CMD_NEW_GAME, 0, strings.newGame());
        menu.add(0, GameView.CMD_NEXT_GAME, 0, strings.nextGame());
        menu.add(0, GameView.CMD_RESTART, 0, strings.restartGame());
        menu.add(0, GameView.CMD_QUIT, 0, strings.quitGame());
        menu.add(0, GameView.CMD_SELECT_GAME, 0, strings.selectGame());
        menu.add(0, GameView.CMD_UNDO, 0, strings.undo());
        menu.add(0, GameView.CMD_REDO, 0, strings.redo());
        menu.add(0, GameView.CMD_HINT, 0, strings.hint());
        menu.add(0, GameView.CMD_STATISTICS, 0, strings.statistics());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        view.handleCommand(item.getItemId(), null);
        return true;
    }
}
