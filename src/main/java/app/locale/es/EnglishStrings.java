package app.locale.es;

public class EnglishStrings extends LocalizedStrings {

    @Override
    public String selectGame() {
        return "Select Game";
    }

    @Override
    public String moves() {
        return "Moves";
    }

    @Override
    public String resetStatsPrompt() {
        return "Would you like to reset the statistics?";
    }

    @Override
    public String share() {
        return "Share";
    }

    @Override
    public String never() {
        return "Never";
    }

    @Override
    public String statsShareTitle() {
        return "My Sample Solitaire Statistics";
    }

    @Override
    public String shareWith() {
        return "Share with";
    }

    @Override
    public String adFree() {
        return "";
    }

    @Override
    public String solvedGameMessage() {
        return "Solved a game of Sample Solitaire";
    }

    @Override
    public String solution() {
        return "Solution";
    }

    @Override
    public String none() {
        return "None";
    }

    @Override
    public String solutionIconUrl() {
        return "http://www.sample.example/games/solitaire/fb_icon.png";
    }

    @Override
    public String statistics() {
        return "Statistics";
    }

    @Override
    public String one() {
        return "One";
    }

    @Override
    public String serverConnectError() {
        return "Cannot connect to server. Please try again later.";
    }

    @Override
    public String twitter() {
        return "Twitter";
    }

    @Override
    public String oneTouch() {
        return "";
    }

    @Override
    public String generalError() {
        return "An error has occurred. Please try again later.";
    }

    @Override
    public String undo() {
        return "Undo";
    }

    @Override
    public String options() {
        return "Options";
    }

    @Override
    public String pleaseWait() {
        return "Please wait...";
    }

    @Override
    public String update() {
        return "Update";
    }

    @Override
    public String orientation() {
        return "Orientation";
    }

    @Override
    public String serverConnectErrorDialog() {
        return "Cannot connect to server. Please try again later.";
    }

    @Override
    public String exit() {
        return "Exit";
    }

    @Override
    public String portrait() {
        return "Portrait";
    }

    @Override
    public String generalErrorDialog() {
        return "An error has occurred. Please try again later.";
    }

    @Override
    public String later() {
        return "Later";
    }

    @Override
    public String quickStart() {
        return "Quick Start";
    }

    @Override
    public String emptyTextJ1() {
        return "";
    }

    @Override
    public String yes() {
        return "Yes";
    }

    @Override
    public String rate() {
        return "Rate";
    }

    @Override
    public String exporting() {
        return "Exporting...";
    }

    @Override
    public String purchaseAdFree() {
        return "Purchase ads-free version";
    }

    @Override
    public String allStatistics() {
        return "All Statistics";
    }

    @Override
    public String importCodePrompt() {
        return "Enter your statistics import code";
    }

    @Override
    public String banner() {
        return "Banner";
    }

    @Override
    public String scoreOnly() {
        return "Score Only";
    }

    @Override
    public String invalidImportCode() {
        return "Invalid import code!";
    }

    @Override
    public String fullScreen() {
        return "Full-screen";
    }

    @Override
    public String score() {
        return "Score";
    }

    @Override
    public String importing() {
        return "Importing...";
    }

    @Override
    public String mode() {
        return "Mode";
    }

    @Override
    public String scoring() {
        return "Scoring";
    }

    @Override
    public String appTitle() {
        return "Solitaire for Android";
    }

    @Override
    public String nonPersonalized() {
        return "Non-personalized";
    }

    @Override
    public String showStatus() {
        return "Show Status";
    }

    @Override
    public String updateAvailablePrompt() {
        return "A new version of Solitaire is available.\nWould you like to update?";
    }

    @Override
    public String personalized() {
        return "Personalized";
    }

    @Override
    public String solvableOnly() {
        return "Solvable Only";
    }

    @Override
    public String updateRequiredPrompt() {
        return "A new version of Solitaire is available.\nPlease update to continue playing.";
    }

    @Override
    public String advertisement() {
        return "Advertisement";
    }

    @Override
    public String sound() {
        return "Sound";
    }

    @Override
    public String always() {
        return "Always";
    }

    @Override
    public String standard() {
        return "Standard";
    }

    @Override
    public String animations() {
        return "Animations";
    }

    @Override
    public String statisticsLabel() {
        return "Statistics";
    }

    @Override
    public String appearance() {
        return "Appearance";
    }

    @Override
    public String stats() {
        return "Stats";
    }

    @Override
    public String auto() {
        return "Auto";
    }

    @Override
    public String streaks() {
        return "Streaks";
    }

    @Override
    public String autoCollect() {
        return "Auto-collect";
    }

    @Override
    public String theme() {
        return "Theme";
    }

    @Override
    public String average() {
        return "Average";
    }

    @Override
    public String aqua() {
        return "Aqua";
    }

    @Override
    public String blue() {
        return "Blue";
    }

    @Override
    public String emerald() {
        return "Emerald";
    }

    @Override
    public String back() {
        return "Back";
    }

    @Override
    public String amber() {
        return "Amber";
    }

    @Override
    public String installNow() {
        return "Install now";
    }

    @Override
    public String textForIndexA(int index) {
        switch (index) {
            case 0:
                return "";
            case 1:
                return "";
            default:
                return "";
        }
    }

    @Override
    public String currentPrefix(boolean brief) {
        return brief ? "" : "Current: ";
    }

    @Override
    public String simple() {
        return "Simple";
    }

    @Override
    public String midnight() {
        return "Midnight";
    }

    @Override
    public String remindLater() {
        return "Remind me later";
    }

    @Override
    public String shareMessage(int type) {
        switch (type) {
            case 0:
                return "\u0001";
            case 1:
                return "\u0001";
            case 2:
                return "\u0001";
            case 3:
                return "\u0001";
            default:
                return "\u0001";
        }
    }

    @Override
    public String drawOnePrefix(boolean brief) {
        return brief ? "draw 1" : "Draw: 1";
    }

    @Override
    public String green() {
        return "Green";
    }

    @Override
    public String orchid() {
        return "Orchid";
    }

    @Override
    public String cancel() {
        return "Cancel";
    }

    @Override
    public String gameUrl(int index) {
        switch (index) {
            case 0:
                return "http://m.sample.example/solitaire?f";
            default:
                return "http://m.sample.example/solitaire?g";
        }
    }

    @Override
    public String drawThreePrefix(boolean brief) {
        return brief ? "draw 3" : "Draw: 3";
    }

    @Override
    public String red() {
        return "Red";
    }

    @Override
    public String rubin() {
        return "Rubin";
    }

    @Override
    public String exitButton() {
        return "Exit";
    }

    @Override
    public String textForIndexD(int index) {
        switch (index) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            case 3:
                return "";
            default:
                return "";
        }
    }

    @Override
    public String gameNumberPrefix(boolean brief) {
        return brief ? "#" : "Game: #";
    }

    @Override
    public String best() {
        return "Best";
    }

    @Override
    public String three() {
        return "Three";
    }

    @Override
    public String export() {
        return "Export";
    }

    @Override
    public String textForIndexE(int index) {
        switch (index) {
            case 0:
                return "";
            case 1:
                return "";
            case 2:
                return "";
            default:
                return "";
        }
    }

    @Override
    public String lossesPrefix(boolean brief) {
        return brief ? "" : "Losses: ";
    }

    @Override
    public String current() {
        return "Current";
    }

    @Override
    public String time() {
        return "Time";
    }

    @Override
    public String facebook() {
        return "Facebook";
    }

    @Override
    public String ratePrefix(boolean brief) {
        return brief ? "" : "Rate: ";
    }

    @Override
    public String deal() {
        return "Deal";
    }

    @Override
    public String timer() {
        return "Timer";
    }

    @Override
    public String help() {
        return "Help";
    }

    @Override
    public String scorePrefix(boolean brief) {
        return brief ? "" : "Score: ";
    }

    @Override
    public String deck() {
        return "Deck";
    }

    @Override
    public String totals() {
        return "Totals";
    }

    @Override
    public String hint() {
        return "Hint";
    }

    @Override
    public String timePrefix(boolean brief) {
        return brief ? "" : "Time: ";
    }

    @Override
    public String autoOption() {
        return "Auto";
    }

    @Override
    public String vegas() {
        return "Vegas";
    }

    @Override
    public String importLabel() {
        return "Import";
    }

    @Override
    public String winsPrefix(boolean brief) {
        return brief ? "" : "Wins: ";
    }

    @Override
    public String classic() {
        return "Classic";
    }

    @Override
    public String victory() {
        return "Victory";
    }

    @Override
    public String cancelLabel() {
        return "Cancel";
    }

    @Override
    public String variantLine(boolean brief) {
        return brief ? "\u0006" : "\u0006";
    }

    @Override
    public String simpleMode() {
        return "Simple";
    }

    @Override
    public String wins() {
        return "Wins";
    }

    @Override
    public String more() {
        return "More";
    }

    @Override
    public String lastGameLine(boolean brief) {
        return brief ? "/ Last: \u0001" : "/ Last game: \u0001";
    }

    @Override
    public String english() {
        return "English";
    }

    @Override
    public String emptyTextK1() {
        return "";
    }

    @Override
    public String play() {
        return "Play";
    }

    @Override
    public String currentGameLine(boolean brief) {
        return brief ? "/ Now: \u0001" : "/ Current game: \u0001";
    }

    @Override
    public String face() {
        return "Face";
    }

    @Override
    public String helpUrl() {
        return "file:///android_asset/en/help.html";
    }

    @Override
    public String newGame() {
        return "New Game";
    }

    @Override
    public String bestLine(boolean brief) {
        return brief ? "/ Best: \u0002" : "/ Best: \u0002";
    }

    @Override
    public String french() {
        return "French";
    }

    @Override
    public String winStreakSuffix() {
        return "W";
    }

    @Override
    public String newLabel() {
        return "New";
    }

    @Override
    public String averageLine(boolean brief) {
        return brief ? "/ Avg: \u0003" : "/ Average: \u0003";
    }

    @Override
    public String large() {
        return "Large";
    }

    @Override
    public String lossStreakSuffix() {
        return "L";
    }

    @Override
    public String nextGame() {
        return "Next Game";
    }

    @Override
    public String totalsLine(boolean brief) {
        return brief ? "/ Total: \u0004" : "/ Totals: \u0004";
    }

    @Override
    public String faceSize() {
        return "Face Size";
    }

    @Override
    public String autoCollectTip() {
        return "Double tap on a home cell to perform a one-time auto-collect.";
    }

    @Override
    public String exportSuccess() {
        return "Your statistics have been exported. Your import code is: \u0001";
    }

    @Override
    public String streaksLine(boolean brief) {
        return brief ? "/ Streak: \u0005" : "/ Streaks: \u0005";
    }

    @Override
    public String drawLabel() {
        return "Draw";
    }

    @Override
    public String cardSizeTip() {
        return "To adjust the size of the cards, go back to the game, touch the screen with two fingers and pinch them together or spread them apart; or use the dedicated Zoom-in/Zoom-out keys, if present on your device.";
    }

    @Override
    public String optionsMenu() {
        return "Options";
    }

    @Override
    public String effects() {
        return "Effects";
    }

    @Override
    public String watchAdPrompt() {
        return "Would you like to watch an Ad and see a solution of this game?";
    }

    @Override
    public String playButton() {
        return "Play";
    }

    @Override
    public String game() {
        return "Game";
    }

    @Override
    public String redoSolutionTip() {
        return "Please use the Redo button to review the solution.";
    }

    @Override
    public String quit() {
        return "Quit";
    }

    @Override
    public String general() {
        return "General";
    }

    @Override
    public String congratulations() {
        return "Congratulations!";
    }

    @Override
    public String emptyTextT() {
        return "";
    }

    @Override
    public String landscape() {
        return "Landscape";
    }

    @Override
    public String startNewGamePrompt() {
        return "Would you like to start a new game?";
    }

    @Override
    public String noThanks() {
        return "No, thanks";
    }

    @Override
    public String last() {
        return "Last";
    }

    @Override
    public String noMovesLeft() {
        return "No further moves can be made.";
    }

    @Override
    public String redo() {
        return "Redo";
    }

    @Override
    public String layout() {
        return "Layout";
    }

    @Override
    public String unsolvableWarning() {
        return "The game you have selected may not be solvable.\nWould you like to continue?";
    }

    @Override
    public String reset() {
        return "Reset";
    }

    @Override
    public String left() {
        return "Left";
    }

    @Override
    public String takeEffectNextGame() {
        return "This change will take effect at the beginning of the next game.";
    }

    @Override
    public String resetLabel() {
        return "Reset";
    }

    @Override
    public String right() {
        return "Right";
    }

    @Override
    public String skipConfirmation() {
        return "Do not ask for confirmation";
    }

    @Override
    public String quitGame() {
        return "Quit This Game";
    }

    @Override
    public String losses() {
        return "Losses";
    }

    @Override
    public String quitGamePrompt() {
        return "Would you like to quit this game?";
    }

    @Override
    public String restartGame() {
        return "Restart This Game";
    }

    @Override
    public String emptyTextZ0() {
        return "";
    }

    @Override
    public String emptyTextZ1() {
        return "";
    }
}
