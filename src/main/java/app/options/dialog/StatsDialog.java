package app.options.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import app.options.engine.core.CardSize;
import app.options.engine.core.GameEnvironment;
import app.locale.es.LocalizedStrings;
import app.options.ui.widget.AnimatedPanel;
import app.options.ui.widget.ButtonBackground;
import app.options.ui.widget.ButtonFrame;
import app.options.ui.widget.CheckRow;
import app.options.ui.widget.ContentColumn;
import app.options.ui.widget.ModalFrame;
import app.options.ui.widget.OptionGroup;
import app.options.ui.widget.RadioRow;

import com.odesys.solitaire.ads.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class StatsDialog extends Dialog implements View.OnClickListener {
	private final Context context;
	private final GameView panel;
	private final GameEnvironment theme;
	private final LocalizedStrings text;
	private final AnimatedPanel animator;
	private final ScrollView scroller;
	private Dialog currentDialog;
	private volatile Thread pendingThread;
	private final int margin, spacing;
	private CheckRow gameRow, scoreRow, timeRow, bestScoreRow,
			bestTimeRow, averageScoreRow, averageTimeRow, totalWinsRow,
			totalLossesRow, winRateRow, winStreakRow, lossStreakRow,
			currentStreakRow;

	public StatsDialog(Context context, GameView panel) {
		super(context, R.style.Theme_Options);
		this.context = context;
		this.panel = panel;
		this.theme = panel.environment;
		margin = theme.dp(4);
		spacing = theme.dp(4);
		text = this.panel.getOptions().strings;
		animator = new AnimatedPanel(this.context);
		animator.setBackgroundDrawable(theme.background);
		currentDialog = null;
		SolitaireGame state = this.panel.gameState;
		boolean timed = state.isTimed();
		boolean scoring = state.getMode() != 0;
		boolean vegas = state.getMode() == 2;
		PageView statsPage = new PageView(context, theme, text.statisticsLabel(), text.stats());
		statsPage.addStartButton(context, "", 301, 300,
				this);
		if(!theme.sharingDisabled) statsPage.addEndButton(context, "", 317,
				300, this);
		statsPage.addEndButton(context, "", 333, 300,
				this);
		ScrollView statsScroller = theme.createScrollView(context);
		statsScroller.setFocusable(true);
		statsScroller.setFocusableInTouchMode(true);
		this.scroller = statsScroller;
		ContentColumn form = new ContentColumn(context);
		form.setOrientation(LinearLayout.VERTICAL);
		TextView label = createFaintLabel(state.getPhase() == 0 ? text.last()
				: text.current());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		FrameLayout frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		FrameLayout rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		String time = (state.getTicks() == 0 ? "--:--" : BaseBoard.formatTime(
				state.getTicks(), false));
		View gameRow = createStatRow(text.game(),
				String.valueOf(state.getDeck().getSeed()), 358);
		View timeRow = createStatRow(text.time(), time, 370);
		layout.addView(gameRow);
		if (state.getMode() != 0) {
			View scoreRow;
			if (state.getMode() != 2) {
				scoreRow = createStatRow(text.score(),
						String.valueOf(state.getScore()), 360);
				layout.addView(createDivider());
				layout.addView(scoreRow);
			} else {
				scoreRow = createStatRow(text.score(), "", 349);
				layout.addView(createDivider());
				layout.addView(scoreRow);
			}
		}
		if (state.isTimed()) {
			layout.addView(createDivider());
			layout.addView(timeRow);
		}
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		if (timed || scoring) {
			label = createFaintLabel(text.best());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (scoring) {
				layout.addView(createStatRow(text.score(), "",
						351));
			}
			if (timed) {
				if (scoring)
					layout.addView(createDivider());
				layout.addView(createStatRow(text.time(), "",
						350));
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		if (timed || (scoring && !vegas)) {
			label = createFaintLabel(text.average());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (scoring && !vegas) {
				layout.addView(createStatRow(text.score(), "",
						373));
			}
			if (timed) {
				if (scoring && !vegas)
					layout.addView(createDivider());
				layout.addView(createStatRow(text.time(), "",
						374));
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		label = createFaintLabel(text.totals());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		View wins = createStatRow(text.wins(), "", 352);
		View losses = createStatRow(text.losses(), "", 353);
		View rate = createStatRow(text.rate(), "", 354);
		layout.addView(wins);
		layout.addView(createDivider());
		layout.addView(losses);
		layout.addView(createDivider());
		layout.addView(rate);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		label = createFaintLabel(text.streaks());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		wins = createStatRow(text.wins(), "", 355);
		losses = createStatRow(text.losses(), "", 356);
		View current = createStatRow(text.current(), "", 357);
		layout.addView(wins);
		layout.addView(createDivider());
		layout.addView(losses);
		layout.addView(createDivider());
		layout.addView(current);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		statsScroller.addView(form);
		statsScroller.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		statsScroller.setId(61000);
		statsPage.setContent(statsScroller);
		animator.addView(statsPage, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setContentView(animator, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		refreshStats();
	}

	private View buildSubPage(Context context) {
		SolitaireGame state = panel.gameState;
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getId() == 381) {
					animator.setInAnimation(slideInFromLeft());
					animator.setOutAnimation(slideOutToRight());
					animator.getOutAnimation().setAnimationListener(
							new Animation.AnimationListener() {
								@Override
								public void onAnimationEnd(Animation animation) {
									scroller.setVerticalScrollBarEnabled(true);
								}

								@Override
								public void onAnimationRepeat(
										Animation animation) {
								}

								@Override
								public void onAnimationStart(Animation animation) {
								}
							});
					animator.showPrevious();
					animator.removeViewAt(animator.getChildCount() - 1);
				} else if (v.getId() == 397) {
					createExportDialog().show();
				}
			}
		};
		PageView sharePage = new PageView(context, theme, text.share());
		sharePage.addStartButton(context, "", 381, 380, listener);
		Button shareButton = sharePage.addEndButton(context, "", 397,
				380, listener);
		ScrollView statsScroller = theme.createScrollView(context);
		ContentColumn form = new ContentColumn(context);
		form.setOrientation(LinearLayout.VERTICAL);
		boolean scoring = state.getMode() != 0;
		boolean vegas = state.getMode() == 2;
		TextView label = createFaintLabel(state.getPhase() == 0 ? text.last()
				: text.current());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		FrameLayout frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		FrameLayout rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		boolean lastGame = state.getPhase() == 0;
		// check box ids run on from 61501 in the order the rows are shown
		int nextId = 61502;
		this.gameRow = createCheckRow(
				text.game(),
				((TextView) findViewById(358)).getText().toString(),
				true, true, !(scoring || state.isTimed()), 61501);
		layout.addView(gameRow);
		if (scoring) {
			String txt = text.score();
			String val;
			boolean timed;
			if (vegas) {
				val = ((TextView) findViewById(349)).getText()
						.toString();
				timed = state.isTimed();
			} else {
				val = ((TextView) findViewById(360)).getText()
						.toString();
				timed = state.isTimed();
			}
			this.scoreRow = createCheckRow(txt, val, lastGame, false, !timed,
					nextId);
			scoreRow.setEnabled(lastGame);
			theme.styleRow(scoreRow);
			layout.addView(createDivider());
			layout.addView(scoreRow);
			nextId = 61503;
		}
		if (state.isTimed()) {
			boolean timeShareable = lastGame & (state.getTicks() != 0);
			this.timeRow = createCheckRow(text.time(),
					((TextView) findViewById(370)).getText()
							.toString(), timeShareable, false, true,
					nextId);
			timeRow.setEnabled(timeShareable);
			theme.styleRow(timeRow);
			layout.addView(createDivider());
			layout.addView(timeRow);
			nextId++;
		}
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		if (state.isTimed() || scoring) {
			label = createFaintLabel(text.best());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (scoring) {
				this.bestScoreRow = createCheckRow(
						text.score(),
						((TextView) findViewById(351))
								.getText().toString(), true, true,
						!state.isTimed(),
						nextId++);
				layout.addView(bestScoreRow);
			}
			if (state.isTimed()) {
				if (scoring)
					layout.addView(createDivider());
				this.bestTimeRow = createCheckRow(
						text.time(),
						((TextView) findViewById(350))
								.getText().toString(), true, !scoring, true,
						nextId++);
				layout.addView(bestTimeRow);
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		if (state.isTimed() || (scoring && !vegas)) {
			label = createFaintLabel(text.average());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (scoring && !vegas) {
				this.averageScoreRow = createCheckRow(
						text.score(),
						((TextView) findViewById(373))
								.getText().toString(), true, true,
						!state.isTimed(),
						nextId++);
				layout.addView(averageScoreRow);
			}
			if (state.isTimed()) {
				if (scoring && !vegas)
					layout.addView(createDivider());
				this.averageTimeRow = createCheckRow(
						text.time(),
						((TextView) findViewById(374))
								.getText().toString(), true, !(scoring && !vegas),
						true, nextId++);
				layout.addView(averageTimeRow);
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		label = createFaintLabel(text.totals());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.totalWinsRow = createCheckRow(
				text.wins(),
				((TextView) findViewById(352)).getText()
						.toString(), true, true, false, nextId++);
		this.totalLossesRow = createCheckRow(
				text.losses(),
				((TextView) findViewById(353)).getText()
						.toString(), false, false, false, nextId++);
		this.winRateRow = createCheckRow(
				text.rate(),
				((TextView) findViewById(354)).getText().toString(),
				true, false, true, nextId++);
		layout.addView(totalWinsRow);
		layout.addView(createDivider());
		layout.addView(totalLossesRow);
		layout.addView(createDivider());
		layout.addView(winRateRow);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		label = createFaintLabel(text.streaks());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.winStreakRow = createCheckRow(
				text.wins(),
				((TextView) findViewById(355)).getText()
						.toString(), true, true, false, nextId++);
		this.lossStreakRow = createCheckRow(
				text.losses(),
				((TextView) findViewById(356)).getText()
						.toString(), false, false, false, nextId++);
		this.currentStreakRow = createCheckRow(
				text.current(),
				((TextView) findViewById(357)).getText()
						.toString(), false, false, true, nextId);
		layout.addView(winStreakRow);
		layout.addView(createDivider());
		layout.addView(lossStreakRow);
		layout.addView(createDivider());
		layout.addView(currentStreakRow);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		statsScroller.addView(form);
		statsScroller.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		statsScroller.setId(61500);
		this.gameRow.getCheckBox().setNextFocusUpId(shareButton.getId());
		sharePage.setContent(statsScroller);
		return sharePage;
	}

	private ViewGroup createIconButton(Context context, String label,
			Bitmap bitmap, CardSize size, int id, int baseId, View.OnClickListener listener, int gravity) {
		ButtonBackground background = new ButtonBackground(theme, 0, 0x5f000000,
				0x7f000000);
		FrameLayout frame = new ButtonFrame(context);
		frame.setPadding(margin, margin, margin, margin);
		Button view = new Button(context);
		view.setFocusable(true);
		view.setFocusableInTouchMode(false);
		view.setBackgroundDrawable(background);
		view.setId(id);
		view.setOnClickListener(listener);
		view.setSingleLine(false);
		LinearLayout layout = new LinearLayout(context);
		layout.setPadding(spacing, spacing, spacing, spacing);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(gravity);
		// the icon sheet has six columns, indexed by the id's offset from baseId
		int i = id - baseId, x = i % 6, y = i / 6;
		ImageView icon = new ImageView(context);
		icon.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		icon.setImageBitmap(Bitmap.createBitmap(bitmap, x * size.width, y
				* size.height, size.width, size.height));
		layout.addView(icon);
		if (label != null) {
			TextView text = new TextView(context);
			text.setTextColor(Color.WHITE);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
			text.setText(label);
			text.setSingleLine();
			text.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			text.setPadding(spacing, 0, spacing, 0);
			layout.addView(text);
		}
		view.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frame.addView(view);
		layout.setLayoutParams(new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frame.addView(layout);
		return frame;
	}

	private ViewGroup createStatRow(String label, String value, int id) {
		int pad = theme.dp(8), height = theme.rowHeight;
		FrameLayout frame = new FrameLayout(context);
		frame.setPadding(pad, 0, pad, 0);
		frame.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height, 1.0f));
		LinearLayout layout = new LinearLayout(context);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		TextView name = createBrightLabel(label);
		name.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0));
		layout.addView(name);
		layout.addView(new View(context), new LinearLayout.LayoutParams(0, 0,
				1.0f));
		TextView display = createDimLabel(value);
		display.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0));
		display.setId(id);
		layout.addView(display);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		frame.addView(layout);
		return frame;
	}

	public static FrameLayout createRoundedFrame(Context context,
			float radius, int border) {
		float[] outer = new float[8], inner = new float[8];
		for (int i = 0; i < outer.length; i++) {
			outer[i] = radius;
			inner[i] = radius - border;
		}
		RoundRectShape geom = new RoundRectShape(outer, new RectF(border,
				border, border, border), inner);
		ShapeDrawable background = new ShapeDrawable(geom);
		background.getPaint().setColor(0x40ffffff);
		FrameLayout layout = new FrameLayout(context);
		layout.setBackgroundDrawable(background);
		layout.setPadding(border, border, border, border);
		return layout;
	}

	private CheckRow createCheckRow(String label, String value,
			boolean checked, boolean first, boolean last, int id) {
		int pad = theme.dp(8), height = theme.rowHeight;
		float radius = theme.cornerRadius - theme.borderWidth;
		CheckRow layout = new CheckRow(context, theme, first, last,
				radius);
		layout.getCheckBox().setChecked(checked);
		layout.setRowPadding(pad, 0, pad, 0);
		TextView name = createBrightLabel(label);
		layout.setName(name);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height, 1.0f));
		TextView display = createDimLabel(value);
		layout.setValue(display);
		CheckBox box = layout.getCheckBox();
		box.setId(id);
		box.setNextFocusLeftId(id);
		box.setNextFocusRightId(id);
		return layout;
	}

	private RadioRow createRadioRow(String label, boolean checked,
			boolean separator) {
		int pad = theme.dp(8), height = theme.rowHeight;
		float radius = theme.cornerRadius - theme.borderWidth;
		RadioRow layout = new RadioRow(context, theme, checked, separator,
				radius, false);
		layout.setRowPadding(pad, 0, pad, 0);
		TextView name = new TextView(context);
		name.setTextColor(Color.WHITE);
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		name.setText(label);
		name.setTypeface(Typeface.DEFAULT);
		layout.setName(name);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height, 1.0f));
		return layout;
	}

	private TextView createFaintLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(0xafffffff);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label);
		text.setTypeface(Typeface.DEFAULT);
		return text;
	}

	private TextView createBrightLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label);
		text.setTypeface(Typeface.DEFAULT);
		return text;
	}

	private TextView createDimLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(0xafffffff);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label);
		text.setTypeface(Typeface.DEFAULT);
		return text;
	}

	private View createDivider() {
		View view = new View(context);
		view.setBackgroundDrawable(new PaintDrawable(0x40ffffff));
		view.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1, 1.0f));
		return view;
	}

	private void dismissCurrent(Dialog dialog) {
		currentDialog = null;
		dialog.dismiss();
	}

	private String buildReport(int type) {
		boolean brief = (type == 1),
				html = (type == 2), multi = (type == 3 || type == 4);
		String lineBreak = " ";
		if (html)
			lineBreak = "<br/>";
		else if (multi)
			lineBreak = "\n";
		String drawSetting = (panel.gameState.getVariant() == 0 ? text
				.drawOnePrefix(brief) : text.drawThreePrefix(brief));
		String streak = "";
		// control characters 1 to 6 in the templates mark where values are put in
		String template = text.variantLine(brief) + lineBreak;
		String game;
		boolean empty;
		if (gameRow.getCheckBox().isChecked()) {
			game = "" + text.gameNumberPrefix(brief);
			game = game + '\u0001';
			empty = false;
		} else {
			game = "";
			empty = true;
		}
		if (scoreRow != null && scoreRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					game += ",";
				else
					game += ", ";
			}
			game = game + text.scorePrefix(brief);
			game = game + '\u0003';
			empty = false;
		}
		if (timeRow != null && timeRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					game += ",";
				else
					game += ", ";
			}
			game = game + text.timePrefix(brief);
			game = game + '\u0004';
			empty = false;
		}
		if (!empty) {
			if (panel.gameState.getPhase() == 0) {
				template = template
						+ text.lastGameLine(brief);
			} else {
				template = template
						+ text.currentGameLine(brief);
			}
			template = template + lineBreak;
		}
		String best;
		if (bestScoreRow != null && bestScoreRow.getCheckBox().isChecked()) {
			best = "" + text.scorePrefix(brief);
			best = best + '\u0001';
			empty = false;
		} else {
			best = "";
			empty = true;
		}
		if (bestTimeRow != null && bestTimeRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					best += ",";
				else
					best += ", ";
			}
			best = best + text.timePrefix(brief);
			best = best + '\u0002';
			empty = false;
		}
		if (!empty) {
			template = template
					+ text.bestLine(brief) + lineBreak;
		}
		String average;
		if (averageScoreRow != null
				&& averageScoreRow.getCheckBox().isChecked()) {
			average = "" + text.scorePrefix(brief);
			average = average + '\u0001';
			empty = false;
		} else {
			average = "";
			empty = true;
		}
		if (averageTimeRow != null
				&& averageTimeRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					average += ",";
				else
					average += ", ";
			}
			average = average + text.timePrefix(brief);
			average = average + '\u0002';
			empty = false;
		}
		if (!empty) {
			template = template
					+ text.averageLine(brief) + lineBreak;
		}
		String sum;
		if (!totalWinsRow.getCheckBox().isChecked()
				&& !totalLossesRow.getCheckBox().isChecked()) {
			empty = true;
			sum = "";
		} else {
			if (!brief && !totalWinsRow.getCheckBox().isChecked()) {
				sum = "";
			} else {
				sum = "" + text.winsPrefix(brief);
				sum = sum + '\u0001';
				sum = sum + (brief ? "-" : "");
			}
			if (brief || totalLossesRow.getCheckBox().isChecked()) {
				if (totalWinsRow.getCheckBox().isChecked())
					sum = sum + (!brief ? ", " : "");
				sum = sum + text.lossesPrefix(brief);
				sum = sum + '\u0002';
			}
			empty = false;
		}
		if (winRateRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					sum += ",";
				else
					sum += ", ";
			}
			sum = sum + text.ratePrefix(brief);
			sum = sum + '\u0003';
			empty = false;
		}
		if (!empty) {
			template = template
					+ text.totalsLine(brief) + lineBreak;
		}
		if (!winStreakRow.getCheckBox().isChecked()
				&& !lossStreakRow.getCheckBox().isChecked()) {
			empty = true;
		} else {
			if (!brief && !winStreakRow.getCheckBox().isChecked()) {
				streak = "";
			} else {
				streak = "" + text.winsPrefix(brief);
				streak = streak + '\u0001';
				streak = streak + (brief ? "-" : "");
			}
			if (brief || lossStreakRow.getCheckBox().isChecked()) {
				if (winStreakRow.getCheckBox().isChecked())
					streak = streak + (!brief ? ", " : "");
				streak = streak + text.lossesPrefix(brief);
				streak = streak + '\u0002';
			}
			empty = false;
		}
		if (currentStreakRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					streak += ",";
				else
					streak += ", ";
			}
			streak = streak + text.currentPrefix(brief);
			streak = streak + '\u0003';
			empty = false;
		}
		if (!empty) {
			template = template
					+ text.streaksLine(brief) + lineBreak;
		}
		String current = GameView.replaceFirst(game, "\u0001",
				((TextView) findViewById(358)).getText().toString());
		if (scoreRow != null) {
			current = GameView.replaceFirst(current, "\u0003",
					((TextView) findViewById(panel.gameState.getMode() == 2 ? 349
							: 360)).getText().toString());
		}
		if (timeRow != null) {
			current = GameView.replaceFirst(current, "\u0004",
					((TextView) findViewById(370)).getText().toString());
		}
		if (bestScoreRow != null) {
			best = GameView.replaceFirst(best, "\u0001",
					((TextView) findViewById(351)).getText().toString());
		}
		if (bestTimeRow != null) {
			best = GameView.replaceFirst(best, "\u0002",
					((TextView) findViewById(350)).getText().toString());
		}
		if (averageScoreRow != null) {
			average = GameView.replaceFirst(average, "\u0001",
					((TextView) findViewById(373)).getText().toString());
		}
		if (averageTimeRow != null) {
			average = GameView.replaceFirst(average, "\u0002",
					((TextView) findViewById(374)).getText().toString());
		}
		String totals = GameView.replaceFirst(
				GameView.replaceFirst(
						GameView.replaceFirst(sum, "\u0001",
								((TextView) findViewById(352)).getText().toString()),
						"\u0002",
						((TextView) findViewById(353)).getText().toString()),
				"\u0003",
				((TextView) findViewById(354)).getText().toString());
		String streaks = GameView.replaceFirst(
				GameView.replaceFirst(streak, "\u0001",
						((TextView) findViewById(355)).getText().toString()),
				"\u0002",
				((TextView) findViewById(356)).getText().toString());
		String currentStreak;
		if (brief) {
			int count = (int) panel.gameState.getStats(false)[4];
			currentStreak = count == 0 ? "0"
					: String.valueOf(Math.abs(count))
							+ (count > 0 ? text.winStreakSuffix() : text.lossStreakSuffix());
		} else {
			currentStreak = ((TextView) findViewById(357)).getText().toString();
		}
		streaks = GameView.replaceFirst(streaks, "\u0003", currentStreak);
		String body = GameView.replaceFirst(
				GameView.replaceFirst(
						GameView.replaceFirst(
								GameView.replaceFirst(
										GameView.replaceFirst(
												GameView.replaceFirst(template, "\u0006", drawSetting),
												"\u0001", current),
										"\u0002", best),
								"\u0003", average),
						"\u0004", totals),
				"\u0005", streaks);
		String message = GameView.replaceFirst(text.shareMessage(type), "\u0001", body);
		if (html)
			message = "<p>" + message + "</p>";
		return message.trim();
	}

	private void showDialog(Dialog dialog) {
		if (currentDialog != null)
			currentDialog.dismiss();
		currentDialog = dialog;
		dialog.show();
	}

	public Dialog createModeDialog() {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		Dialog dialog = new Dialog(context, resId) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP)
						dismiss();
					return true;
				}
				return super.dispatchKeyEvent(event);
			}

			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				if (!super.dispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		};
		LinearLayout main = new LinearLayout(context);
		main.setOrientation(LinearLayout.VERTICAL);
		String prompt = this.text.resetStatsPrompt();
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		label.setText(prompt);
		label.setTypeface(Typeface.DEFAULT);
		label.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal,
				theme.padding.vertical);
		label.setGravity(Gravity.CENTER);
		label.setBackgroundDrawable(new PaintDrawable(0));
		main.addView(label);
		OptionGroup radios = null;
		if (panel.gameState.getMode() == 2) {
			radios = new OptionGroup();
			RadioRow group[];
			String labels[] = { this.text.allStatistics(),
					this.text.scoreOnly() };
			int ids[] = { 340, 341 };
			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			group = new RadioRow[labels.length];
			for (int i = 0; i < group.length; i++) {
				RadioRow r = createRadioRow(labels[i], true, true);
				radios.add(r.getRadioButton());
				r.setId(i);
				group[i] = r;
				RadioButton b = r.getRadioButton();
				b.setId(ids[i]);
				b.setNextFocusLeftId(ids[i]);
				b.setNextFocusRightId(ids[i]);
				layout.addView(r, new ViewGroup.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			group[1].getRadioButton().setChecked(true);
			FrameLayout frame = new FrameLayout(context);
			layout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			frame.addView(layout);
			frame.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			main.addView(frame);
		}
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		Bitmap bitmap = theme.icons;
		CardSize size = theme.iconSize;
		OptionGroup choices = radios;
		View.OnClickListener listener = new View.OnClickListener() {
			final Dialog owner = dialog;

			@Override
			public void onClick(View v) {
				if (v.getId() == 301) {
					owner.dismiss();
				} else if (v.getId() == 310) {
					SolitaireGame state = panel.gameState;
					if (state.getMode() == 2) {
						state.resetScore();
						if (choices.getChecked().getId() == 340) {
							state.clearStats();
						}
					} else {
						state.clearStats();
					}
					refreshStats();
					owner.dismiss();
				}
			}
		};
		bar.addView(createIconButton(context, this.text.cancel(), bitmap,
				size, 301, 300, listener, Gravity.CENTER),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.5f));
		bar.addView(createIconButton(context, this.text.resetLabel(), bitmap,
				size, 310, 300, listener, Gravity.CENTER),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.5f));
		main.addView(bar, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		FrameLayout frame = new ModalFrame(context, theme) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				super.dispatchTouchEvent(event);
				return true;
			}
		};
		frame.addView(main);
		frame.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					dialog.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					dialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		};
		layout.setGravity(Gravity.CENTER);
		layout.addView(frame);
		dialog.setContentView(layout);
		return dialog;
	}

	public Dialog createExportDialog() {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		Dialog dialog = new Dialog(context, resId) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP)
						dismiss();
					return true;
				}
				return super.dispatchKeyEvent(event);
			}

			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				if (!super.dispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		};
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		Bitmap bitmap = theme.icons;
		CardSize size = theme.iconSize;
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String subject = text.statsShareTitle();
				String message;
				if (v.getId() == 320) {
					message = buildReport(0);
					panel.shareGameResult(0, subject, message);
				} else if (v.getId() == 321) {
					message = buildReport(1);
					panel.shareGameResult(1, null, message);
				} else if (v.getId() == 322) {
					message = buildReport(2);
					panel.shareGameResult(2, subject, message);
				} else if (v.getId() == 333) {
					message = subject + ":\n\n" + buildReport(4);
					panel.shareGameResult(4, subject, message);
				}
				dialog.dismiss();
			}
		};
		layout.addView(createIconButton(context, text.facebook(), bitmap,
				size, 320, 300, listener, Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.2f));
		layout.addView(createIconButton(context, text.twitter(), bitmap,
				size, 321, 300, listener, Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.2f));
		layout.addView(createIconButton(context, text.more(), bitmap,
				size, 333, 300, listener, Gravity.CENTER_VERTICAL), new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.2f));
		FrameLayout frame = new ModalFrame(context, theme) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				super.dispatchTouchEvent(event);
				return true;
			}
		};
		frame.addView(layout);
		frame.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout view = new LinearLayout(context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					dialog.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					dialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		};
		view.setGravity(Gravity.CENTER);
		view.addView(frame);
		dialog.setContentView(view);
		return dialog;
	}

	public void refreshLayout() {
		animator.setBackgroundDrawable(theme.background);
		updateWindowPosition();
	}

	public Dialog createImportDialog() {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		Dialog dialog = new Dialog(context, resId) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP)
						dismiss();
					return true;
				}
				return super.dispatchKeyEvent(event);
			}
		};
		LinearLayout main = new LinearLayout(context);
		main.setOrientation(LinearLayout.VERTICAL);
		String prompt = this.text.importCodePrompt();
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		label.setText(prompt);
		label.setTypeface(Typeface.DEFAULT);
		label.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal,
				theme.padding.vertical);
		label.setGravity(Gravity.CENTER);
		label.setBackgroundDrawable(new PaintDrawable(0));
		main.addView(label);
		EditText field = new EditText(context);
		field.setTextColor(Color.WHITE);
		field.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		field.setTypeface(Typeface.DEFAULT);
		field.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_SIGNED);
		field.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		field.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal,
				theme.padding.vertical);
		field.setGravity(Gravity.CENTER);
		field.setBackgroundDrawable(new PaintDrawable(0));
		main.addView(field);
		LinearLayout bar = new LinearLayout(context);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		Bitmap bitmap = theme.icons;
		CardSize size = theme.iconSize;
		View.OnClickListener listener = new View.OnClickListener() {
			final Dialog owner = dialog;

			@Override
			public void onClick(View v) {
				if (v.getId() == 301) {
					owner.dismiss();
				} else if (v.getId() == 331) {
					owner.dismiss();
					showDialog(createMessageDialog(text.importing()));
					importStats(field.getText().toString());
				}
			}
		};
		bar.addView(createIconButton(context, this.text.cancelLabel(), bitmap,
				size, 301, 300, listener, Gravity.CENTER),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.5f));
		bar.addView(createIconButton(context, this.text.importLabel(), bitmap,
				size, 331, 300, listener, Gravity.CENTER),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.5f));
		main.addView(bar, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		FrameLayout frame = new ModalFrame(context, theme);
		frame.addView(main);
		frame.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					dialog.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					dialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		};
		layout.setGravity(Gravity.CENTER);
		layout.addView(frame);
		dialog.setContentView(layout);
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		return dialog;
	}

	public Dialog createMessageDialog(String text) {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		return new MessageDialog(context, resId, text);
	}

	private class MessageDialog extends Dialog implements
			View.OnClickListener {
		private Button okButton;

		public MessageDialog(Context context, int theme, String text) {
			super(context, theme);
			LinearLayout layout = new LinearLayout(StatsDialog.this.context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER);
			TextView label = new TextView(StatsDialog.this.context);
			label.setTextColor(Color.WHITE);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					StatsDialog.this.theme.textSize);
			label.setText(text);
			label.setTypeface(Typeface.DEFAULT);
			label.setPadding(StatsDialog.this.theme.padding.horizontal,
					StatsDialog.this.theme.padding.vertical,
					StatsDialog.this.theme.padding.horizontal,
					StatsDialog.this.theme.padding.vertical);
			label.setGravity(Gravity.CENTER);
			label.setBackgroundDrawable(new PaintDrawable(0));
			layout.addView(label);
			Bitmap bitmap = StatsDialog.this.theme.icons;
			CardSize size = StatsDialog.this.theme.iconSize;
			ViewGroup okFrame = StatsDialog.this.createIconButton(
					StatsDialog.this.context, null, bitmap, size,
					334, 300, this, Gravity.CENTER);
			okButton = (Button) okFrame.getChildAt(0);
			layout.addView(okFrame, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			FrameLayout frame = new ModalFrame(StatsDialog.this.context,
					StatsDialog.this.theme);
			frame.addView(layout);
			frame.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			LinearLayout main = new LinearLayout(StatsDialog.this.context) {
				@Override
				protected void onSizeChanged(int w, int h, int oldw, int oldh) {
					super.onSizeChanged(w, h, oldw, oldh);
					if ((StatsDialog.this.theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
						MessageDialog.this.getWindow().clearFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
					} else {
						MessageDialog.this.getWindow().setFlags(
								WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
					}
				}
			};
			main.setGravity(Gravity.CENTER);
			main.addView(frame);
			setContentView(main);
			setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// a running request is dropped once its message is gone
					pendingThread = null;
				}
			});
		}

		@Override
		public boolean dispatchKeyEvent(KeyEvent event) {
			int action = event.getAction();
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& okButton != null) {
				if (action == KeyEvent.ACTION_DOWN)
					okButton.setPressed(true);
				else if (action == KeyEvent.ACTION_UP) {
					okButton.setPressed(false);
					okButton.performClick();
				}
				return true;
			}
			return super.dispatchKeyEvent(event);
		}

		@Override
		public void onClick(View v) {
			dismiss();
		}
	}

	public Dialog createMainMenu() {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		Dialog dialog = new Dialog(context, resId) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					if (event.getAction() == KeyEvent.ACTION_UP)
						dismiss();
					return true;
				}
				return super.dispatchKeyEvent(event);
			}

			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				if (!super.dispatchTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				return true;
			}
		};
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		Bitmap bitmap = theme.icons;
		CardSize size = theme.iconSize;
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Dialog next;
				if (view.getId() == 310) {
					next = createModeDialog();
					next.show();
				} else if (view.getId() == 331) {
					next = createImportDialog();
					next.show();
				} else if (view.getId() == 330) {
					next = createMessageDialog(text.exporting());
					showDialog(next);
					try {
						ByteArrayOutputStream stream = new ByteArrayOutputStream();
						DataOutputStream output = new DataOutputStream(stream);
						panel.gameState.writeStats(output);
						byte data[] = stream.toByteArray();
						output.close();
						stream.close();
						uploadStats(data);
					} catch (Exception e) {
					}
				}
				dialog.dismiss();
			}
		};
		layout.addView(createIconButton(context, text.reset(), bitmap,
				size, 310, 300, listener, Gravity.CENTER_VERTICAL),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.2f));
		layout.addView(createIconButton(context, text.importLabel(), bitmap,
				size, 331, 300, listener, Gravity.CENTER_VERTICAL),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.2f));
		layout.addView(createIconButton(context, text.export(), bitmap,
				size, 330, 300, listener, Gravity.CENTER_VERTICAL),
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT, 0.2f));
		FrameLayout frame = new ModalFrame(context, theme) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				super.dispatchTouchEvent(event);
				return true;
			}
		};
		frame.addView(layout);
		frame.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout view = new LinearLayout(context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					dialog.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					dialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		};
		view.setGravity(Gravity.CENTER);
		view.addView(frame);
		dialog.setContentView(view);
		return dialog;
	}

	public Dialog createAlertDialog(String text) {
		int resId = ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 ? R.style.Theme_Popup
				: R.style.Theme_Popup_Fullscreen);
		Dialog dialog = new Dialog(context, resId) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP
						&& (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event
								.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
					dismissCurrent(this);
					return true;
				}
				return super.dispatchKeyEvent(event);
			}

			@Override
			public boolean dispatchTouchEvent(MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismissCurrent(this);
				}
				return true;
			}
		};
		TextView label = new TextView(context);
		label.setTextColor(Color.WHITE);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		label.setText(text);
		label.setTypeface(Typeface.DEFAULT);
		label.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal,
				theme.padding.vertical);
		label.setGravity(Gravity.CENTER);
		label.setBackgroundDrawable(new PaintDrawable(0));
		FrameLayout frame = new ModalFrame(context, theme);
		frame.addView(label);
		frame.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout layout = new LinearLayout(context) {
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				super.onSizeChanged(w, h, oldw, oldh);
				if ((theme.window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
					dialog.getWindow().clearFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				} else {
					dialog.getWindow().setFlags(
							WindowManager.LayoutParams.FLAG_FULLSCREEN,
							WindowManager.LayoutParams.FLAG_FULLSCREEN);
				}
			}
		};
		layout.setGravity(Gravity.CENTER);
		layout.addView(frame);
		dialog.setContentView(layout);
		return dialog;
	}

	private void importStats(final String code) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(stream);
		try {
			output.writeInt(6);
			output.writeInt(1);
			output.writeUTF(code);
		} catch (Exception e) {
		}
		final byte data[] = stream.toByteArray();
		pendingThread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				OutputStream output = null;
				DataInputStream input = null;
				try {
					URL url = new URL(System.getProperty("stats.server", "https://stats.example") + "/stats/import/");
					connection = (HttpURLConnection) url.openConnection();
					// a newer request or a dismissed message replaces this one
					if (pendingThread != this) {
						return;
					}
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/octet-stream");
					connection.setRequestProperty("Content-Length",
							String.valueOf(data.length));
					connection.setRequestProperty("User-Agent",
							theme.getUserAgent());
					output = connection.getOutputStream();
					output.write(data);
					output.flush();
					int rc = connection.getResponseCode();
					if (pendingThread != this) {
						return;
					}
					if (rc == HttpURLConnection.HTTP_OK) {
						try {
							input = new DataInputStream(
									connection.getInputStream());
							panel.gameState.readStats(input);
							animator.post(new Runnable() {
								@Override
								public void run() {
									refreshStats();
									dismissCurrent(currentDialog);
								}
							});
						} catch (IOException e) {
							animator.post(new Runnable() {
								@Override
								public void run() {
									showDialog(createAlertDialog(text
											.generalErrorDialog()));
								}
							});
						}
					} else if (rc == HttpURLConnection.HTTP_NOT_FOUND) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(text
										.invalidImportCode()));
							}
						});
					} else {
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(text
										.generalErrorDialog()));
							}
						});
					}
				} catch (Exception e) {
					if (pendingThread == this) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(text
										.serverConnectErrorDialog()));
							}
						});
					}
				} finally {
					try {
						if (input != null) {
							input.close();
						}
					} catch (Exception e) {
					}
					try {
						if (output != null) {
							output.close();
						}
					} catch (Exception e) {
					}
					try {
						if (connection != null) {
							connection.disconnect();
						}
					} catch (Exception e) {
					}
				}
			}
		};
		pendingThread.start();
	}

	private void uploadStats(final byte data[]) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(stream);
		try {
			output.writeInt(6);
			output.writeInt(1);
			output.writeInt(data.length);
			output.write(data);
		} catch (Exception e) {
		}
		final byte payload[] = stream.toByteArray();
		pendingThread = new Thread() {
			@Override
			public void run() {
				HttpURLConnection connection = null;
				OutputStream output = null;
				InputStream input = null;
				try {
					URL url = new URL(System.getProperty("stats.server", "https://stats.example") + "/stats/export/");
					connection = (HttpURLConnection) url.openConnection();
					if (pendingThread != this) {
						return;
					}
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
					connection.setRequestProperty("Content-Type",
							"application/octet-stream");
					connection.setRequestProperty("Content-Length",
							String.valueOf(payload.length));
					connection.setRequestProperty("User-Agent",
							theme.getUserAgent());
					output = connection.getOutputStream();
					output.write(payload);
					output.flush();
					int rc = connection.getResponseCode();
					if (pendingThread != this) {
						return;
					}
					if (rc == HttpURLConnection.HTTP_OK) {
						input = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(input));
						final String code = reader.readLine();
						reader.close();
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(GameView.replaceFirst(text
										.exportSuccess(), "\u0001", code)));
							}
						});
					} else {
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(text
										.generalErrorDialog()));
							}
						});
					}
				} catch (Exception e) {
					if (pendingThread == this) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								showDialog(createAlertDialog(text
										.serverConnectErrorDialog()));
							}
						});
					}
				} finally {
					try {
						if (input != null) {
							input.close();
						}
					} catch (Exception e) {
					}
					try {
						if (output != null) {
							output.close();
						}
					} catch (Exception e) {
					}
					try {
						if (connection != null) {
							connection.disconnect();
						}
					} catch (Exception e) {
					}
				}
			}
		};
		pendingThread.start();
	}

	private Animation slideInFromLeft() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				-1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	private Animation slideInFromRight() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	private Animation slideOutToLeft() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	private Animation slideOutToRight() {
		Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
				0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
				0.0f);
		anim.setDuration(500);
		anim.setInterpolator(new DecelerateInterpolator());
		return anim;
	}

	private void refreshStats() {
		SolitaireGame state = panel.gameState;
		long stats[] = state.getStats(false);
		boolean timed = state.isTimed(), scoring = (state.getMode() != 0), vegas = (state.getMode() == 2);
		String currentScore = "", bestScore = "", bestTime = "", avgScore = "", avgTime = "", wins, losses, rate, winStreak, lossStreak, currentStreak = "0";
		if (vegas)
			currentScore = BaseBoard.formatScore(state.getScore(), 2);
		if (timed) {
			if (stats[6] == 0)
				bestTime = "--:--";
			else
				bestTime = BaseBoard.formatTime((int) stats[6], false);
		}
		if (scoring) {
			if (vegas && state.getPhase() != 0)
				bestScore = BaseBoard.formatScore(Math.max(state.getScore(),
						(int) stats[5]), 2);
			else
				bestScore = BaseBoard.formatScore((int) stats[5], state.getMode());
		}
		if (timed) {
			if (stats[8] == 0)
				avgTime = "--:--";
			else
				avgTime = BaseBoard.formatTime((int) (stats[7] / stats[8]), false);
		}
		if (scoring && !vegas) {
			if (stats[10] == 0)
				avgScore = "0";
			else
				avgScore = String.valueOf(stats[9] / stats[10]);
		}
		wins = String.valueOf(stats[0]);
		losses = String.valueOf(stats[1]);
		long total = stats[0] + stats[1];
		if (total == 0)
			rate = "0%";
		else {
			// win rate rounded to the nearest percent
			long percent = stats[0] * 100 / total;
			rate = String.valueOf(stats[0] * 100 % total * 2 >= total ? percent + 1
					: percent) + "%";
		}
		winStreak = String.valueOf(stats[2]);
		lossStreak = String.valueOf(stats[3]);
		if (stats[4] != 0)
			currentStreak = String.valueOf(Math.abs(stats[4])) + " "
					+ (stats[4] > 0 ? text.wins() : text.losses());
		if (vegas) {
			((TextView) findViewById(349)).setText(currentScore);
		}
		if (scoring) {
			((TextView) findViewById(351)).setText(bestScore);
		}
		if (timed) {
			((TextView) findViewById(350)).setText(bestTime);
		}
		if (scoring && !vegas) {
			((TextView) findViewById(373)).setText(avgScore);
		}
		if (timed) {
			((TextView) findViewById(374)).setText(avgTime);
		}
		((TextView) findViewById(352)).setText(wins);
		((TextView) findViewById(353)).setText(losses);
		((TextView) findViewById(354)).setText(rate);
		((TextView) findViewById(355)).setText(winStreak);
		((TextView) findViewById(356)).setText(lossStreak);
		((TextView) findViewById(357)).setText(currentStreak);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 301) {
			dismiss();
			panel.handleButton(301, v);
		} else if (v.getId() == 333) {
			createMainMenu().show();
		} else if (v.getId() == 317) {
			final View page = buildSubPage(context);
			animator.addView(page);
			animator.setInAnimation(slideInFromRight());
			animator.setOutAnimation(slideOutToLeft());
			animator.getOutAnimation().setAnimationListener(
					new Animation.AnimationListener() {
						@Override
						public void onAnimationEnd(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationStart(Animation animation) {
							scroller.setVerticalScrollBarEnabled(false);
							page.requestFocus();
						}
					});
			animator.showNext();
		}
	}

	private void updateWindowPosition() {
		int pos[] = new int[2];
		if (!theme.isEmbedded()) {
			panel.getLocationOnScreen(pos);
		} else {
			panel.getLocationInWindow(pos);
		}
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.width = panel.getWidth();
		params.height = panel.getHeight();
		params.x = pos[0];
		params.y = pos[1];
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		getWindow().setAttributes(params);
	}

	@Override
	protected void onStart() {
		updateWindowPosition();
	}
}
