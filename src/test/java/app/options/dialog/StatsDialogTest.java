/*
 * Opens the statistics dialog from the menu and checks its values, closing, reset, sharing and,
 * against a local StatsServer, export and import. click returns the newest dialog after each
 * click, so chains such as click(click(open(board), 333), 330) follow one dialog to the next.
 * export and importCode end in await, which runs the main looper until the waiting message gives
 * way to a result.
 */
package app.options.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stats.server.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class StatsDialogTest
{
    /**
     * Set only by tests that call startServer; stopServer runs after every test.
     */
    private StatsServer server;

    @After
    public void stopServer()
    {
        if( server != null )
            server.stop();
        // Clearing the property keeps the address of a stopped server away from the next test.
        System.clearProperty("stats.server");
    }

    /** One won game (the king of spades goes home last) and one lost. */
    private static Board wonAndLost(int mode)
    {
        // The deal is won by playing pile 6's last card; the next deal is quit as a loss, so each
        // mode has one win and one loss.
        Board board = new Board();
        board.options.scoring = mode;
        board.deal(1);
        Board.oneCardLeft(board.game);
        board.tap(6);
        board.menu(GameView.CMD_NEW_GAME);
        board.menu(GameView.CMD_QUIT);
        return board;
    }

    private static Dialog open(Board board)
    {
        board.menu(GameView.CMD_STATISTICS);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id)
    {
        return ( (TextView) dialog.findViewById(id) ).getText().toString();
    }

    /** Clicks a button of the dialog and returns the newest dialog. */
    private static Dialog click(Dialog dialog, int id)
    {
        dialog.findViewById(id).performClick();
        Board.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static String allText(View view)
    {
        // Depth first: a view's own text, then its children's, run together with nothing between.
        StringBuilder text = new StringBuilder(view instanceof TextView ? ( (TextView) view ).getText() : "");
        if( view instanceof ViewGroup )
            for( int i = 0; i < ( (ViewGroup) view ).getChildCount(); i++ )
                text.append(allText(( (ViewGroup) view ).getChildAt(i)));
        return text.toString();
    }

    private static EditText field(View view)
    {
        // The first EditText found depth first, or null if there is none.
        if( view instanceof EditText )
            return (EditText) view;
        for( int i = 0; view instanceof ViewGroup && i < ( (ViewGroup) view ).getChildCount(); i++ )
        {
            EditText found = field(( (ViewGroup) view ).getChildAt(i));
            if( found != null )
                return found;
        }
        return null;
    }

    /** Waits until the request behind the waiting message ends; returns the message it shows. */
    private static String await(String waiting) throws InterruptedException
    {
        // Up to 250 rounds of idle and a 20 ms sleep, about five seconds, while the newest dialog
        // still shows only the waiting text. Changed text is returned as the answer, a closed
        // dialog gives the empty string and running out gives "no answer".
        for( int i = 0; i < 250; i++ )
        {
            Board.idle();
            Dialog shown = ShadowDialog.getLatestDialog();
            String text = allText(shown.getWindow().getDecorView());
            if( !shown.isShowing() || !text.equals(waiting) )
                return shown.isShowing() ? text : "";
            Thread.sleep(20);
        }
        return "no answer";
    }

    private static String export(Board board) throws InterruptedException
    {
        // The export message ends with the code, which is taken from after its last space.
        click(click(open(board), 333), 330);
        return await("Exporting...");
    }

    private static String importCode(Board board, String code) throws InterruptedException
    {
        Dialog ask = click(click(open(board), 333), 331);
        // The code goes into the asking dialog's first text field before its view 331 is clicked.
        field(ask.getWindow().getDecorView()).setText(code);
        click(ask, 331);
        return await("Importing...");
    }

    private void startServer() throws Exception
    {
        server = new StatsServer(0);
        System.setProperty("stats.server", "http://127.0.0.1:" + server.getPort());
    }

    @Test
    public void showsTheModesValuesAndClosesBackToTheGame()
    {
        Board board = wonAndLost(1);
        Dialog stats = open(board);
        assertEquals("1", text(stats, 352));
        assertEquals("1", text(stats, 353));
        // One win and one loss give 50%.
        assertEquals("50%", text(stats, 354));
        assertEquals("1", text(stats, 355));
        assertEquals("1", text(stats, 356));
        assertEquals("1 Losses", text(stats, 357));
        assertEquals("10", text(stats, 351));
        assertEquals("10", text(stats, 373));

        // After view 301 closes the dialog, play goes on: a new game's talon tap draws one card.
        stats.findViewById(301).performClick();
        assertFalse(stats.isShowing());
        board.menu(GameView.CMD_NEW_GAME);
        board.tap(0);
        assertEquals(23, board.pile(0).size());
    }

    @Test
    public void resetClearsTheStatisticsAndInVegasAsChosen()
    {
        Board board = wonAndLost(1);
        Dialog stats = open(board);
        // In standard mode the confirmed reset clears the losses, and the open dialog shows 0 at
        // once.
        click(click(click(stats, 333), 310), 310);
        assertEquals("0", text(stats, 352));
        assertEquals(0, board.game.getStats(false)[1]);

        // In Vegas the same reset keeps the game in play at -52 and the Vegas win; only ticking
        // view 340 in the confirming dialog clears that win to 0.
        board = wonAndLost(2);
        board.menu(GameView.CMD_NEW_GAME);
        stats = open(board);
        click(click(click(stats, 333), 310), 310);
        assertEquals(-52, board.game.getScore());
        assertEquals(1, board.game.getStats(false)[0]);

        Dialog mode = click(click(stats, 333), 310);
        mode.findViewById(340).performClick();
        click(mode, 310);
        assertEquals(-52, board.game.getScore());
        assertEquals(0, board.game.getStats(false)[0]);
        assertEquals("0", text(stats, 352));
    }

    @Test
    public void sharingSendsTheTickedValues()
    {
        Board board = wonAndLost(0);
        Dialog page = click(open(board), 317);
        ( (CheckBox) page.findViewById(61504) ).setChecked(false);
        click(click(page, 397), 320);
        // The app starts a chooser whose EXTRA_INTENT is the ACTION_SEND carrying the ticked
        // values and the subject.
        Intent chooser = shadowOf(board.activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Draw: 1 / Last game: Game: #" + board.options.gameNumber
            + " / Totals: Wins: 1 / Streaks: Wins: 1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("My Sample Solitaire Statistics", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void exportedStatisticsImportIntoAFreshGame() throws Exception
    {
        startServer();
        Board board = wonAndLost(1);
        String message = export(board);
        assertTrue(message, message.startsWith("Your statistics have been exported."));
        String code = message.substring(message.lastIndexOf(' ') + 1).trim();
        // Cloned so that later changes to the returned array cannot alter the expected values.
        long[] exported = board.game.getStats(true).clone();

        Board fresh = new Board();
        assertEquals(0, fresh.game.getStats(false)[1]);
        // A successful import closes its dialog, which await reports as the empty string.
        assertEquals("", importCode(fresh, code));
        assertArrayEquals(exported, fresh.game.getStats(true));
        assertEquals("1", text(open(fresh), 353));
    }

    @Test
    public void anUnknownCodeOrNoServerIsReported() throws Exception
    {
        startServer();
        // The server holds no code 123 and answers 404, which is shown as an invalid code.
        assertEquals("Invalid import code!", importCode(new Board(), "123"));

        // Binding and then closing a loopback socket leaves a port with nothing listening, so the
        // export cannot connect.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("stats.server", "http://127.0.0.1:" + closed.getLocalPort());
        closed.close();
        assertEquals("Cannot connect to server. Please try again later.", export(new Board()));
    }
}
