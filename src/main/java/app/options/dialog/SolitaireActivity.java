/*
 * Creates the options, the game and the board. It restores the options and the game from one
 * private file when it can, and deals a fresh game otherwise. The file holds a version int, then
 * the options, then the game state, and restore reads them in that order so each loader knows the
 * format it is given. Pausing stops the clock and writes the file, and resuming starts the clock
 * again. The menu lists the game commands under their GameView ids and a submenu of options whose
 * ids start at 100, so one comparison separates the two.
 */
package app.options.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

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
    /**
     * Opened through openFileInput and openFileOutput, so it lives in the app's private file
     * storage.
     */
    private static final String SAVE_FILE    = "solitaire.dat";
    // Options submenu items: a choice's value is its id less the first id of its group.
    private static final int OPT_DRAW         = 100;
    private static final int OPT_SCORING      = 110;
    private static final int OPT_TIMER        = 120;
    private static final int OPT_SOLVABLE     = 121;
    private static final int OPT_AUTO_COLLECT = 122;
    private static final int OPT_SOUND        = 123;
    /**
     * Orientation items: 130 sets 0, 131 sets 1 and 132 sets 2. The menu lists them in the order
     * 0, 2, 1.
     */
    private static final int OPT_ORIENTATION  = 130;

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
        // Restoring happens before the view exists, so the loaded options are in place when the
        // view is built and they are applied.
        boolean restored = restore();
        // a first launch takes the device's language
        if( !restored )
            options.language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        view  = new GameView(this, environment, options, game);
        // The sound player needs the view, so it is created after the view and handed back to it
        // before any command runs.
        sound = new SoundPlayer(this, view, options);
        view.setSoundPlayer(sound);
        // The loaded or default options are applied to the view before it is shown.
        options.apply(view);
        setContentView(view);
        if( !restored )
            view.handleCommand(GameView.CMD_NEW_GAME, null);
        else
        {
            // finishRestore runs later on the main thread, after onCreate has returned and the
            // view is the content.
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
        // A missing file makes openFileInput throw FileNotFoundException, an IOException, so a
        // first launch returns false here, as a truncated file does.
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
        // The clock is scheduled only while the activity is resumed; onPause removes it.
        view.setTimerRunning(true);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        view.setTimerRunning(false);
        // MODE_PRIVATE replaces any earlier file.
        try( DataOutputStream out = new DataOutputStream(new BufferedOutputStream(openFileOutput(SAVE_FILE, MODE_PRIVATE))) )
        {
            // The version goes first and the write order matches restore, which reads the version
            // before it calls the loaders.
            out.writeInt(SAVE_VERSION);
            options.save(out);
            game.writeState(out);
        }
        catch( IOException e )
        {
            // A failed save is only logged, and the pause goes on.
            Log.w("Solitaire", "The game could not be saved", e);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The sound player is released only when the activity is destroyed, not on pause.
        sound.release();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        LocalizedStrings strings = options.strings;
        // The item ids are the GameView command ids, so handleCommand receives them unchanged.
        menu.add(0, GameView.CMD_NEW_GAME, 0, strings.newGame());
        menu.add(0, GameView.CMD_NEXT_GAME, 0, strings.nextGame());
        menu.add(0, GameView.CMD_RESTART, 0, strings.restartGame());
        menu.add(0, GameView.CMD_QUIT, 0, strings.quitGame());
        menu.add(0, GameView.CMD_SELECT_GAME, 0, strings.selectGame());
        menu.add(0, GameView.CMD_UNDO, 0, strings.undo());
        menu.add(0, GameView.CMD_REDO, 0, strings.redo());
        menu.add(0, GameView.CMD_HINT, 0, strings.hint());
        menu.add(0, GameView.CMD_STATISTICS, 0, strings.statistics());
        SubMenu sub = menu.addSubMenu(strings.options());
        // drawCount 0 draws one card and 1 draws three, matching the item ids 100 and 101.
        check(sub, 1, OPT_DRAW, strings.drawOnePrefix(false), options.drawCount == 0);
        check(sub, 1, OPT_DRAW + 1, strings.drawThreePrefix(false), options.drawCount == 1);
        String scoring = strings.scoring() + ": ";
        check(sub, 2, OPT_SCORING, scoring + strings.none(), options.scoring == 0);
        check(sub, 2, OPT_SCORING + 1, scoring + strings.standard(), options.scoring == 1);
        check(sub, 2, OPT_SCORING + 2, scoring + strings.vegas(), options.scoring == 2);
        check(sub, 0, OPT_TIMER, strings.timer(), options.timer);
        check(sub, 0, OPT_SOLVABLE, strings.solvableOnly(), options.solvableOnly);
        check(sub, 0, OPT_AUTO_COLLECT, strings.autoCollect(), options.autoFinish);
        check(sub, 0, OPT_SOUND, strings.sound(), options.soundEnabled);
        String orientation = strings.orientation() + ": ";
        check(sub, 3, OPT_ORIENTATION, orientation + strings.auto(), options.orientation == 0);
        check(sub, 3, OPT_ORIENTATION + 2, orientation + strings.portrait(), options.orientation == 2);
        check(sub, 3, OPT_ORIENTATION + 1, orientation + strings.landscape(), options.orientation == 1);
        // Groups 1 to 3 become exclusive choices; group 0 stays as independent check boxes.
        for( int group = 1; group <= 3; group++ )
            sub.setGroupCheckable(group, true, true);
        return true;
    }

    /** Group 0 items are checked on their own; the others one at a time within their group. */
    private static void check(SubMenu menu, int group, int id, String title, boolean checked)
    {
        menu.add(group, id, 0, title).setCheckable(true).setChecked(checked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Ids below 100 are the game commands and go straight to the board.
        if( id < OPT_DRAW )
        {
            view.handleCommand(id, null);
            return true;
        }
        // Ranges: 100–109 set the draw, 110–119 the scoring, 120–123 are toggles, and anything
        // higher sets the orientation. For example, 112 sets scoring 2.
        if( id < OPT_SCORING )
            options.drawCount = id - OPT_DRAW;
        else if( id < OPT_TIMER )
            options.scoring = id - OPT_SCORING;
        else if( id == OPT_TIMER )
            options.timer = !options.timer;
        else if( id == OPT_SOLVABLE )
            options.solvableOnly = !options.solvableOnly;
        else if( id == OPT_AUTO_COLLECT )
            options.autoFinish = !options.autoFinish;
        else if( id == OPT_SOUND )
            options.soundEnabled = !options.soundEnabled;
        else
            options.orientation = id - OPT_ORIENTATION;
        // An item in a group is simply checked. A group 0 toggle flips its check mark, which
        // matches the option it has just flipped.
        item.setChecked(item.getGroupId() != 0 || !item.isChecked());
        // Orientation and sound take effect at once; the game's mode at the next deal.
        options.apply(view);
        return true;
    }
}
