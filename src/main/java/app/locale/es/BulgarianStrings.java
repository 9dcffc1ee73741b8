package app.locale.es;

public class BulgarianStrings extends LocalizedStrings {
	@Override
	public String selectGame() {
		return "\u0418\u0437\u0431\u0435\u0440\u0438 \u0438\u0433\u0440\u0430";
	}

	@Override
	public String playButton() {
		return "";
	}

	@Override
	public String resetStatsPrompt() {
		return "\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u043d\u0443\u043b\u0438\u0440\u0430\u0442\u0435 \u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438\u0442\u0435?";
	}

	@Override
	public String advertisement() {
		return "";
	}

	@Override
	public String exitButton() {
		return "";
	}

	@Override
	public String statsShareTitle() {
		return "\u041c\u043e\u0438\u0442\u0435 \u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438 \u0432 Examplesoft Solitaire";
	}

	@Override
	public String shareWith() {
		return "\u0421\u043f\u043e\u0434\u0435\u043b\u0438 \u0447\u0440\u0435\u0437";
	}

	@Override
	public String adFree() {
		return "\u0411\u0435\u0437 \u0440\u0435\u043a\u043b\u0430\u043c\u0438";
	}

	@Override
	public String solvedGameMessage() {
		return "\u0420\u0435\u0448\u0438\u0445 \u0438\u0433\u0440\u0430 \u043d\u0430 Examplesoft Solitaire";
	}

	@Override
	public String banner() {
		return "";
	}

	@Override
	public String scoring() {
		return "";
	}

	@Override
	public String solutionIconUrl() {
		return "http://www.examplesoft.example/games/solitaire/fb_icon.png";
	}

	@Override
	public String installNow() {
		return "";
	}

	@Override
	public String one() {
		return "\u0415\u0434\u043d\u0430 \u043a\u0430\u0440\u0442\u0430";
	}

	@Override
	public String serverConnectError() {
		return "\u0412\u0440\u044a\u0437\u043a\u0430\u0442\u0430 \u0441\u044a\u0441 \u0441\u044a\u0440\u0432\u044a\u0440\u0430 \u043d\u0435 \u043c\u043e\u0436\u0435 \u0434\u0430 \u0431\u044a\u0434\u0435 \u043e\u0441\u044a\u0449\u0435\u0441\u0442\u0432\u0435\u043d\u0430. \u041c\u043e\u043b\u044f, \u043e\u043f\u0438\u0442\u0430\u0439\u0442\u0435 \u043f\u043e-\u043a\u044a\u0441\u043d\u043e.";
	}

	@Override
	public String twitter() {
		return "Twitter";
	}

	@Override
	public String oneTouch() {
		return "1-\u0414\u043e\u043a\u043e\u0441\u0432\u0430\u043d\u0435";
	}

	@Override
	public String generalError() {
		return "\u0413\u0440\u0435\u0448\u043a\u0430! \u041c\u043e\u043b\u044f, \u043e\u043f\u0438\u0442\u0430\u0439\u0442\u0435 \u043f\u043e-\u043a\u044a\u0441\u043d\u043e.";
	}

	@Override
	public String appearance() {
		return "";
	}

	@Override
	public String classic() {
		return "";
	}

	@Override
	public String pleaseWait() {
		return "\u041c\u043e\u043b\u044f, \u0438\u0437\u0447\u0430\u043a\u0430\u0439\u0442\u0435...";
	}

	@Override
	public String animations() {
		return "";
	}

	@Override
	public String vegas() {
		return "";
	}

	@Override
	public String serverConnectErrorDialog() {
		return "\u0412\u0440\u044a\u0437\u043a\u0430\u0442\u0430 \u0441\u044a\u0441 \u0441\u044a\u0440\u0432\u044a\u0440\u0430 \u043d\u0435 \u043c\u043e\u0436\u0435 \u0434\u0430 \u0431\u044a\u0434\u0435 \u043e\u0441\u044a\u0449\u0435\u0441\u0442\u0432\u0435\u043d\u0430. \u041c\u043e\u043b\u044f, \u043e\u043f\u0438\u0442\u0430\u0439\u0442\u0435 \u043f\u043e-\u043a\u044a\u0441\u043d\u043e.";
	}

	@Override
	public String general() {
		return "";
	}

	@Override
	public String standard() {
		return "";
	}

	@Override
	public String generalErrorDialog() {
		return "\u0413\u0440\u0435\u0448\u043a\u0430! \u041c\u043e\u043b\u044f, \u043e\u043f\u0438\u0442\u0430\u0439\u0442\u0435 \u043f\u043e-\u043a\u044a\u0441\u043d\u043e.";
	}

	@Override
	public String effects() {
		return "";
	}

	@Override
	public String quickStart() {
		return "\u0411\u044a\u0440\u0437 \u0441\u0442\u0430\u0440\u0442";
	}

	@Override
	public String exportSuccess() {
		return "\u0421\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438\u0442\u0435 \u0412\u0438 \u0431\u044f\u0445\u0430 \u0435\u043a\u0441\u043f\u043e\u0440\u0442\u0438\u0440\u0430\u043d\u0438. \u0412\u0430\u0448\u0438\u044f\u0442 \u043a\u043e\u0434 \u0437\u0430 \u0438\u043c\u043f\u043e\u0440\u0442\u0438\u0440\u0430\u043d\u0435 \u0435: \u0001";
	}

	@Override
	public String orientation() {
		return "";
	}

	@Override
	public String simple() {
		return "";
	}

	@Override
	public String exporting() {
		return "\u041c\u043e\u043b\u044f, \u0438\u0437\u0447\u0430\u043a\u0430\u0439\u0442\u0435...";
	}

	@Override
	public String purchaseAdFree() {
		return "\u041a\u0443\u043f\u0438 \u0432\u0435\u0440\u0441\u0438\u044f \u0431\u0435\u0437 \u0440\u0435\u043a\u043b\u0430\u043c\u0438";
	}

	@Override
	public String allStatistics() {
		return "\u0412\u0441\u0438\u0447\u043a\u0438 \u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438";
	}

	@Override
	public String importCodePrompt() {
		return "\u0412\u044a\u0432\u0435\u0434\u0435\u0442\u0435 \u043a\u043e\u0434 \u0437\u0430 \u0441\u0442\u0430\u0442\u0438\u0441\u0442\u0438\u043a\u0438";
	}

	@Override
	public String showStatus() {
		return "";
	}

	@Override
	public String scoreOnly() {
		return "\u0421\u0430\u043c\u043e \u0442\u043e\u0447\u043a\u0438\u0442\u0435";
	}

	@Override
	public String invalidImportCode() {
		return "\u041d\u0435\u0432\u0430\u043b\u0438\u0434\u0435\u043d \u043a\u043e\u0434!";
	}

	@Override
	public String fullScreen() {
		return "\u0426\u044f\u043b \u0435\u043a\u0440\u0430\u043d";
	}

	@Override
	public String mode() {
		return "";
	}

	@Override
	public String importing() {
		return "\u041c\u043e\u043b\u044f, \u0438\u0437\u0447\u0430\u043a\u0430\u0439\u0442\u0435...";
	}

	@Override
	public String midnight() {
		return "";
	}

	@Override
	public String deck() {
		return "";
	}

	@Override
	public String appTitle() {
		return "Solitaire \u0437\u0430 Android";
	}

	@Override
	public String theme() {
		return "";
	}

	@Override
	public String face() {
		return "";
	}

	@Override
	public String updateAvailablePrompt() {
		return "\u041d\u0430\u043b\u0438\u0447\u043d\u0430 \u0435 \u043d\u043e\u0432\u0430 \u0432\u0435\u0440\u0441\u0438\u044f \u043d\u0430 Solitaire.\n\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u044f \u0438\u0437\u0442\u0435\u0433\u043b\u0438\u0442\u0435?";
	}

	@Override
	public String portrait() {
		return "";
	}

	@Override
	public String solvableOnly() {
		return "\u0421\u0430\u043c\u043e \u0440\u0435\u0448\u0438\u043c\u0438";
	}

	@Override
	public String updateRequiredPrompt() {
		return "\u041d\u0430\u043b\u0438\u0447\u043d\u0430 \u0435 \u043d\u043e\u0432\u0430 \u0432\u0435\u0440\u0441\u0438\u044f \u043d\u0430 Solitaire.\n\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u044f \u0438\u0437\u0442\u0435\u0433\u043b\u0438\u0442\u0435, \u0437\u0430 \u0434\u0430 \u043f\u0440\u043e\u0434\u044a\u043b\u0438\u0436\u0438\u0442\u0435 \u0434\u0430 \u0438\u0433\u0440\u0430\u0435\u0442\u0435?";
	}

	@Override
	public String update() {
		return "";
	}

	@Override
	public String faceSize() {
		return "";
	}

	@Override
	public String always() {
		return "";
	}

	@Override
	public String left() {
		return "";
	}

	@Override
	public String emptyTextJ1() {
		return "";
	}

	@Override
	public String right() {
		return "";
	}

	@Override
	public String sound() {
		return "";
	}

	@Override
	public String large() {
		return "";
	}

	@Override
	public String auto() {
		return "\u0410\u0432\u0442\u043e\u043c\u0430\u0442.";
	}

	@Override
	public String emerald() {
		return "";
	}

	@Override
	public String autoCollect() {
		return "\u0410\u0432\u0442\u043e\u043c. \u0441\u044a\u0431\u0438\u0440\u0430\u043d\u0435";
	}

	@Override
	public String rubin() {
		return "";
	}

	@Override
	public String average() {
		return "\u0421\u0440\u0435\u0434\u0435\u043d \u0440\u0435\u0437\u0443\u043b\u0442\u0430\u0442";
	}

	@Override
	public String amber() {
		return "";
	}

	@Override
	public String none() {
		return "";
	}

	@Override
	public String newLabel() {
		return "";
	}

	@Override
	public String totals() {
		return "";
	}

	@Override
	public String current() {
		return "";
	}

	@Override
	public String later() {
		return "";
	}

	@Override
	public String textForIndexA(int index) {
		switch (index) {
		case 0:
			return "";
		case 1:
			return "";
		}
		return "";
	}

	@Override
	public String currentPrefix(boolean brief) {
		return ! brief ? "\u041d\u0430\u0441\u0442\u043e\u044f\u0449\u0430: ": "";
	}

	@Override
	public String streaks() {
		return "";
	}

	@Override
	public String blue() {
		return "";
	}

	@Override
	public String remindLater() {
		return "\u041d\u0430\u043f\u043e\u043c\u043d\u0438 \u043c\u0438 \u043f\u0430\u043a";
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
		}
		return "\u0001";
	}

	@Override
	public String drawOnePrefix(boolean brief) {
		return ! brief ? "\u0415\u0434\u043d\u0430 \u043a\u0430\u0440\u0442\u0430": "";
	}

	@Override
	public String time() {
		return "";
	}

	@Override
	public String red() {
		return "";
	}

	@Override
	public String cancel() {
		return "";
	}

	@Override
	public String gameUrl(int index) {
		return index == 0 ? "http://m.examplesoft.example/solitaire?f" : "http://m.examplesoft.example/solitaire?g";
	}

	@Override
	public String drawThreePrefix(boolean brief) {
		return ! brief ? "\u0422\u0440\u0438 \u043a\u0430\u0440\u0442\u0438": "";
	}

	@Override
	public String resetLabel() {
		return "";
	}

	@Override
	public String green() {
		return "";
	}

	@Override
	public String yes() {
		return "";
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
		}
		return "";
	}

	@Override
	public String bestLine(boolean brief) {
		return ! brief ? "/ \u041d\u0430\u0439-\u0434\u043e\u0431\u044a\u0440 \u0440\u0435\u0437\u0443\u043b\u0442\u0430\u0442: \u0002": "/ \u041d\u0430\u0439-\u0434\u043e\u0431\u044a\u0440: \u0002";
	}

	@Override
	public String best() {
		return "\u041d\u0430\u0439-\u0434\u043e\u0431\u044a\u0440 \u0440\u0435\u0437\u0443\u043b\u0442\u0430\u0442";
	}

	@Override
	public String three() {
		return "\u0422\u0440\u0438 \u043a\u0430\u0440\u0442\u0438";
	}

	@Override
	public String more() {
		return "";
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
		}
		return "";
	}

	@Override
	public String lossesPrefix(boolean brief) {
		return ! brief ? "\u0417\u0430\u0433\u0443\u0431\u0438: ": "";
	}

	@Override
	public String score() {
		return "";
	}

	@Override
	public String orchid() {
		return "";
	}

	@Override
	public String facebook() {
		return "Facebook";
	}

	@Override
	public String ratePrefix(boolean brief) {
		return ! brief ? "\u041e\u0442\u043d\u043e\u0448\u0435\u043d\u0438\u0435: ": "";
	}

	@Override
	public String statisticsLabel() {
		return "";
	}

	@Override
	public String aqua() {
		return "";
	}

	@Override
	public String undo() {
		return "";
	}

	@Override
	public String averageLine(boolean brief) {
		return ! brief ? "/ \u0421\u0440\u0435\u0434\u0435\u043d \u0440\u0435\u0437\u0443\u043b\u0442\u0430\u0442: \u0003": "/ \u0421\u0440\u0435\u0434\u043d\u043e: \u0003";
	}

	@Override
	public String export() {
		return "";
	}

	@Override
	public String english() {
		return "";
	}

	@Override
	public String hint() {
		return "";
	}

	@Override
	public String streaksLine(boolean brief) {
		return ! brief ? "/ \u0421\u0435\u0440\u0438\u0438: \u0005": "/ \u0421\u0435\u0440\u0438\u0438: \u0005";
	}

	@Override
	public String importLabel() {
		return "";
	}

	@Override
	public String french() {
		return "";
	}

	@Override
	public String help() {
		return "";
	}

	@Override
	public String winsPrefix(boolean brief) {
		return ! brief ? "\u041f\u043e\u0431\u0435\u0434\u0438: ": "";
	}

	@Override
	public String personalized() {
		return "";
	}

	@Override
	public String emptyTextK1() {
		return "";
	}

	@Override
	public String options() {
		return "";
	}

	@Override
	public String gameNumberPrefix(boolean brief) {
		return ! brief ? "": "";
	}

	@Override
	public String stats() {
		return "";
	}

	@Override
	public String lossStreakSuffix() {
		return "\u0417";
	}

	@Override
	public String statistics() {
		return "";
	}

	@Override
	public String scorePrefix(boolean brief) {
		return ! brief ? "": "";
	}

	@Override
	public String reset() {
		return "";
	}

	@Override
	public String simpleMode() {
		return "";
	}

	@Override
	public String quit() {
		return "";
	}

	@Override
	public String timePrefix(boolean brief) {
		return ! brief ? "": "";
	}

	@Override
	public String share() {
		return "";
	}

	@Override
	public String helpUrl() {
		return "file:///android_asset/bg/help.html";
	}

	@Override
	public String newGame() {
		return "\u041d\u043e\u0432\u0430 \u0438\u0433\u0440\u0430";
	}

	@Override
	public String variantLine(boolean brief) {
		return ! brief ? "\u0006": "\u0006";
	}

	@Override
	public String winStreakSuffix() {
		return "\u041f";
	}

	@Override
	public String timer() {
		return "";
	}

	@Override
	public String deal() {
		return "";
	}

	@Override
	public String lastGameLine(boolean brief) {
		return ! brief ? "/ \u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0430 \u0438\u0433\u0440\u0430: \u0001": "/ \u041f\u043e\u0441\u043b\u0435\u0434\u043d\u0430: \u0001";
	}

	@Override
	public String wins() {
		return "";
	}

	@Override
	public String cancelLabel() {
		return "";
	}

	@Override
	public String nextGame() {
		return "\u0421\u043b\u0435\u0434\u0432\u0430\u0449\u0430 \u0438\u0433\u0440\u0430";
	}

	@Override
	public String totalsLine(boolean brief) {
		return ! brief ? "/ \u041e\u0431\u0449\u043e: \u0004": "/ \u041e\u0431\u0449\u043e: \u0004";
	}

	@Override
	public String drawLabel() {
		return "";
	}

	@Override
	public String autoCollectTip() {
		return "\u0414\u0432\u043e\u0439\u043d\u043e \u0434\u043e\u043a\u043e\u0441\u0432\u0430\u043d\u0435 \u0432\u044a\u0440\u0445\u0443 \u043a\u043b\u0435\u0442\u043a\u0438\u0442\u0435 \u0437\u0430 \u043f\u0440\u0438\u0431\u0438\u0440\u0430\u043d\u0435 \u0449\u0435 \u0438\u0437\u0432\u044a\u0440\u0448\u0438 \u0435\u0434\u043d\u043e\u043a\u0440\u0430\u0442\u043d\u043e \u0430\u0432\u0442\u043e\u043c\u0430\u0442\u0438\u0447\u043d\u043e \u0441\u044a\u0431\u0438\u0440\u0430\u043d\u0435.";
	}

	@Override
	public String solution() {
		return "";
	}

	@Override
	public String currentGameLine(boolean brief) {
		return ! brief ? "/ \u0422\u0435\u043a\u0443\u0449\u0430 \u0438\u0433\u0440\u0430: \u0001": "/ \u0422\u0435\u043a\u0443\u0449\u0430: \u0001";
	}

	@Override
	public String emptyTextT() {
		return "";
	}

	@Override
	public String cardSizeTip() {
		return "\u0417\u0430 \u0434\u0430 \u043f\u0440\u043e\u043c\u0435\u043d\u0438\u0442\u0435 \u0440\u0430\u0437\u043c\u0435\u0440\u0430 \u043d\u0430 \u043a\u0430\u0440\u0442\u0438\u0442\u0435, \u0432\u044a\u0440\u043d\u0435\u0442\u0435 \u0441\u0435 \u0432 \u0438\u0433\u0440\u0430\u0442\u0430 \u0438 \u0434\u043e\u043a\u043e\u0441\u043d\u0435\u0442\u0435 \u0435\u043a\u0440\u0430\u043d\u0430 \u0441 \u0434\u0432\u0430 \u043f\u0440\u044a\u0441\u0442\u0430 \u2013 \u043f\u0440\u0438\u0431\u043b\u0438\u0436\u0435\u0442\u0435 \u0433\u0438 \u0438\u043b\u0438 \u0433\u0438 \u0440\u0430\u0437\u0434\u0430\u043b\u0435\u0447\u0435\u0442\u0435; \u0438\u043b\u0438 \u0438\u0437\u043f\u043e\u043b\u0437\u0432\u0430\u0439\u0442\u0435 \u0441\u043f\u0435\u0446\u0438\u0430\u043b\u043d\u0438\u0442\u0435 \u043a\u043b\u0430\u0432\u0438\u0448\u0438 \u201e\u0423\u0432\u0435\u043b\u0438\u0447\u0438\u201c \u0438\u043b\u0438 \u201e\u041d\u0430\u043c\u0430\u043b\u0438\u201c, \u0430\u043a\u043e \u0432\u0430\u0448\u0435\u0442\u043e \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0438\u043c\u0430 \u0442\u0430\u043a\u0438\u0432\u0430.";
	}

	@Override
	public String rate() {
		return "";
	}

	@Override
	public String autoOption() {
		return "";
	}

	@Override
	public String watchAdPrompt() {
		return "\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u0433\u043b\u0435\u0434\u0430\u0442\u0435 \u0440\u0435\u043a\u043b\u0430\u043c\u0430 \u0438 \u0434\u0430 \u0432\u0438\u0434\u0438\u0442\u0435 \u0440\u0435\u0448\u0435\u043d\u0438\u0435 \u043d\u0430 \u0438\u0433\u0440\u0430\u0442\u0430?";
	}

	@Override
	public String exit() {
		return "";
	}

	@Override
	public String nonPersonalized() {
		return "";
	}

	@Override
	public String redoSolutionTip() {
		return "\u041c\u043e\u043b\u044f, \u0438\u0437\u043f\u043e\u043b\u0437\u0432\u0430\u0439\u0442\u0435 \u0431\u0443\u0442\u043e\u043d\u0430 '\u041d\u0430\u043f\u0440\u0435\u0434', \u0437\u0430 \u0434\u0430 \u0440\u0430\u0437\u0433\u043b\u0435\u0434\u0430\u0442\u0435 \u0440\u0435\u0448\u0435\u043d\u0438\u0435\u0442\u043e.";
	}

	@Override
	public String optionsMenu() {
		return "";
	}

	@Override
	public String moves() {
		return "";
	}

	@Override
	public String congratulations() {
		return "\u041f\u043e\u0437\u0434\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f!";
	}

	@Override
	public String back() {
		return "";
	}

	@Override
	public String play() {
		return "";
	}

	@Override
	public String startNewGamePrompt() {
		return "\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u0437\u0430\u043f\u043e\u0447\u043d\u0435\u0442\u0435 \u043d\u043e\u0432\u0430 \u0438\u0433\u0440\u0430?";
	}

	@Override
	public String noThanks() {
		return "\u041d\u0435, \u0431\u043b\u0430\u0433\u043e\u0434\u0430\u0440\u044f";
	}

	@Override
	public String emptyTextZ0() {
		return "";
	}

	@Override
	public String noMovesLeft() {
		return "\u041d\u0435 \u0441\u044a\u0449\u0435\u0441\u0442\u0432\u0443\u0432\u0430\u0442 \u043f\u043e\u0432\u0435\u0447\u0435 \u0445\u043e\u0434\u043e\u0432\u0435.";
	}

	@Override
	public String never() {
		return "";
	}

	@Override
	public String losses() {
		return "";
	}

	@Override
	public String unsolvableWarning() {
		return "\u0418\u0437\u0431\u0440\u0430\u043d\u0430\u0442\u0430 \u043e\u0442 \u0412\u0430\u0441 \u0438\u0433\u0440\u0430 \u043c\u043e\u0436\u0435 \u0434\u0430 \u0435 \u043d\u0435\u0440\u0435\u0448\u0438\u043c\u0430.\n\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u043f\u0440\u043e\u0434\u044a\u043b\u0436\u0438\u0442\u0435?";
	}

	@Override
	public String victory() {
		return "";
	}

	@Override
	public String redo() {
		return "";
	}

	@Override
	public String takeEffectNextGame() {
		return "\u041f\u0440\u043e\u043c\u044f\u043d\u0430\u0442\u0430 \u0449\u0435 \u0432\u043b\u0435\u0437\u0435 \u0432 \u0441\u0438\u043b\u0430 \u043e\u0442 \u0441\u043b\u0435\u0434\u0432\u0430\u0449\u0430\u0442\u0430 \u0438\u0433\u0440\u0430.";
	}

	@Override
	public String game() {
		return "";
	}

	@Override
	public String emptyTextZ1() {
		return "";
	}

	@Override
	public String skipConfirmation() {
		return "\u041d\u0435 \u043f\u0438\u0442\u0430\u0439 \u0437\u0430 \u043f\u043e\u0442\u0432\u044a\u0440\u0436\u0434\u0435\u043d\u0438\u0435";
	}

	@Override
	public String quitGame() {
		return "\u041f\u0440\u0435\u043a\u0440\u0430\u0442\u0438 \u0438\u0433\u0440\u0430\u0442\u0430";
	}

	@Override
	public String layout() {
		return "";
	}

	@Override
	public String quitGamePrompt() {
		return "\u0416\u0435\u043b\u0430\u0435\u0442\u0435 \u043b\u0438 \u0434\u0430 \u043f\u0440\u0435\u043a\u0440\u0430\u0442\u0438\u0442\u0435 \u0438\u0433\u0440\u0430\u0442\u0430?";
	}

	@Override
	public String restartGame() {
		return "\u0417\u0430\u043f\u043e\u0447\u043d\u0438 \u043e\u0442\u043d\u043e\u0432\u043e";
	}

	@Override
	public String landscape() {
		return "";
	}

	@Override
	public String last() {
		return "";
	}
}
