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
	private CheckRow summaryRow, firstRow, timeRow, firstBonusRow,
			secondBonusRow, firstExtraRow, secondExtraRow, totalRowA,
			totalRowB, totalRowC, statRowA, statRowB, statRowC;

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
		LocalizedStrings text = this.text;
		boolean variant = state.isDrawThree();
		boolean winner = state.getMode() != 0;
		boolean player = state.getMode() == 2;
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
		View newGameRow = createStatRow(text.game(),
				String.valueOf(state.getDeck().getSeed()), 358);
		View timeRow = createStatRow(text.time(), time, 370);
		layout.addView(newGameRow);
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
		if (state.isDrawThree()) {
			layout.addView(createDivider());
			layout.addView(timeRow);
		}
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		if (variant || winner) {
			label = createFaintLabel(text.best());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (winner) {
				View scoreRow = createStatRow(text.score(), "",
						351);
				layout.addView(scoreRow);
			}
			if (variant) {
				if (winner)
					layout.addView(createDivider());
				View bestTimeRow = createStatRow(text.time(), "",
						350);
				layout.addView(bestTimeRow);
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		if (variant || (winner && !player)) {
			label = createFaintLabel(text.average());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (winner && !player) {
				View scoreRow = createStatRow(text.score(), "",
						373);
				layout.addView(scoreRow);
			}
			if (variant) {
				if (winner && !player)
					layout.addView(createDivider());
				View averageTimeRow = createStatRow(text.time(), "",
						374);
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
		LocalizedStrings text = this.text;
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
					Dialog dialog = createExportDialog();
					dialog.show();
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
		boolean winner = state.getMode() != 0;
		boolean player = state.getMode() == 2;
		TextView label = createFaintLabel(state.getPhase() == 0 ? text.last()
				: text.current());
		label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
		form.addView(label);
		FrameLayout frame = new FrameLayout(context);
		frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
		FrameLayout rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		boolean showMessage = state.getPhase() == 0;
		// check box ids run on from 61501 in the order the rows are shown
		int nextId = 61502;
		this.summaryRow = createCheckRow(
				text.game(),
				((TextView) findViewById(358)).getText().toString(),
				true, true, !(winner || state.isDrawThree()), 61501);
		layout.addView(summaryRow);
		if (winner) {
			String txt = text.score();
			String val;
			boolean em;
			if (player) {
				val = ((TextView) findViewById(349)).getText()
						.toString();
				em = state.isDrawThree();
			} else {
				val = ((TextView) findViewById(360)).getText()
						.toString();
				em = state.isDrawThree();
			}
			this.firstRow = createCheckRow(txt, val, showMessage, false, !em,
					nextId);
			firstRow.setEnabled(showMessage);
			theme.styleRow(firstRow);
			layout.addView(createDivider());
			layout.addView(firstRow);
			nextId = 61503;
		}
		if (state.isDrawThree()) {
			boolean flag = showMessage & (state.getTicks() != 0);
			this.timeRow = createCheckRow(text.time(),
					((TextView) findViewById(370)).getText()
							.toString(), flag, false, true,
					nextId);
			timeRow.setEnabled(flag);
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
		if (state.isDrawThree() || winner) {
			label = createFaintLabel(text.best());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (winner) {
				this.firstBonusRow = createCheckRow(
						text.score(),
						((TextView) findViewById(351))
								.getText().toString(), true, true,
						!state.isDrawThree(),
						nextId++);
				layout.addView(firstBonusRow);
			}
			if (state.isDrawThree()) {
				if (winner)
					layout.addView(createDivider());
				this.secondBonusRow = createCheckRow(
						text.time(),
						((TextView) findViewById(350))
								.getText().toString(), true, !winner, true,
						nextId++);
				layout.addView(secondBonusRow);
			}
			layout.setLayoutParams(new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rounded.addView(layout);
			frame.addView(rounded);
			form.addView(frame);
		}
		if (state.isDrawThree() || (winner && !player)) {
			label = createFaintLabel(text.average());
			label.setPadding(2 * theme.padding.horizontal, 2 * theme.padding.vertical, theme.padding.horizontal, 0);
			form.addView(label);
			frame = new FrameLayout(context);
			frame.setPadding(theme.padding.horizontal, theme.padding.vertical, theme.padding.horizontal, theme.padding.vertical);
			rounded = createRoundedFrame(this.context, theme.cornerRadius, theme.borderWidth);
			layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.VERTICAL);
			if (winner && !player) {
				this.firstExtraRow = createCheckRow(
						text.score(),
						((TextView) findViewById(373))
								.getText().toString(), true, true,
						!state.isDrawThree(),
						nextId++);
				layout.addView(firstExtraRow);
			}
			if (state.isDrawThree()) {
				if (winner && !player)
					layout.addView(createDivider());
				this.secondExtraRow = createCheckRow(
						text.time(),
						((TextView) findViewById(374))
								.getText().toString(), true, !(winner && !player),
						true, nextId++);
				layout.addView(secondExtraRow);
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
		this.totalRowA = createCheckRow(
				text.wins(),
				((TextView) findViewById(352)).getText()
						.toString(), true, true, false, nextId++);
		this.totalRowB = createCheckRow(
				text.losses(),
				((TextView) findViewById(353)).getText()
						.toString(), false, false, false, nextId++);
		this.totalRowC = createCheckRow(
				text.rate(),
				((TextView) findViewById(354)).getText().toString(),
				true, false, true, nextId++);
		layout.addView(totalRowA);
		layout.addView(createDivider());
		layout.addView(totalRowB);
		layout.addView(createDivider());
		layout.addView(totalRowC);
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
		this.statRowA = createCheckRow(
				text.wins(),
				((TextView) findViewById(355)).getText()
						.toString(), true, true, false, nextId++);
		this.statRowB = createCheckRow(
				text.losses(),
				((TextView) findViewById(356)).getText()
						.toString(), false, false, false, nextId++);
		this.statRowC = createCheckRow(
				text.current(),
				((TextView) findViewById(357)).getText()
						.toString(), false, false, true, nextId);
		layout.addView(statRowA);
		layout.addView(createDivider());
		layout.addView(statRowB);
		layout.addView(createDivider());
		layout.addView(statRowC);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		rounded.addView(layout);
		frame.addView(rounded);
		form.addView(frame);
		statsScroller.addView(form);
		statsScroller.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		statsScroller.setId(61500);
		this.summaryRow.getCheckBox().setNextFocusUpId(shareButton.getId());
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
		ImageView marker = new ImageView(context);
		marker.setLayoutParams(new ViewGroup.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		marker.setImageBitmap(Bitmap.createBitmap(bitmap, x * size.width, y
				* size.height, size.width, size.height));
		layout.addView(marker);
		if (label != null) {
			TextView text = new TextView(context);
			text.setTextColor(Color.WHITE);
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
			text.setText(label.subSequence(0, label.length()));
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
			float diameter, int weight) {
		float[] outer = new float[8], inner = new float[8];
		for (int i = 0; i < outer.length; i++) {
			outer[i] = diameter;
			inner[i] = diameter - weight;
		}
		RoundRectShape geom = new RoundRectShape(outer, new RectF(weight,
				weight, weight, weight), inner);
		ShapeDrawable background = new ShapeDrawable(geom);
		background.getPaint().setColor(0x40ffffff);
		FrameLayout layout = new FrameLayout(context);
		layout.setBackgroundDrawable(background);
		layout.setPadding(weight, weight, weight, weight);
		return layout;
	}

	private CheckRow createCheckRow(String label, String value,
			boolean enabled, boolean separator, boolean leftEdge, int id) {
		int pad = theme.dp(8), height = theme.rowHeight;
		float width = theme.cornerRadius - theme.borderWidth;
		CheckRow layout = new CheckRow(context, theme, separator, leftEdge,
				width);
		layout.getCheckBox().setChecked(enabled);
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
		float width = theme.cornerRadius - theme.borderWidth;
		RadioRow layout = new RadioRow(context, theme, checked, separator,
				width, false);
		layout.setRowPadding(pad, 0, pad, 0);
		TextView t1 = new TextView(context);
		t1.setTextColor(Color.WHITE);
		t1.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		t1.setText(label.subSequence(0, label.length()));
		t1.setTypeface(Typeface.DEFAULT);
		layout.setName(t1);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height, 1.0f));
		return layout;
	}

	private TextView createFaintLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(0xafffffff);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label.subSequence(0, label.length()));
		text.setTypeface(Typeface.DEFAULT);
		return text;
	}

	private TextView createBrightLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label.subSequence(0, label.length()));
		text.setTypeface(Typeface.DEFAULT);
		return text;
	}

	private TextView createDimLabel(String label) {
		TextView text = new TextView(context);
		text.setTextColor(0xafffffff);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.textSize);
		text.setText(label.subSequence(0, label.length()));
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
		String space = " ";
		if (html)
			space = "<br/>";
		else if (multi)
			space = "\n";
		LocalizedStrings text = this.text;
		String version = (panel.gameState.getVariant() == 0 ? text
				.drawOnePrefix(brief) : text.drawThreePrefix(brief));
		String streak = "";
		// control characters 1 to 6 in the templates mark where values are put in
		String appearance = text.variantLine(brief) + space;
		String logic;
		boolean empty;
		if (summaryRow.getCheckBox().isChecked()) {
			logic = "" + text.gameNumberPrefix(brief);
			logic = logic + '\u0001';
			empty = false;
		} else {
			logic = "";
			empty = true;
		}
		if (firstRow != null && firstRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					logic += ",";
				else
					logic += ", ";
			}
			logic = logic + text.scorePrefix(brief);
			logic = logic + '\u0003';
			empty = false;
		}
		if (timeRow != null && timeRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					logic += ",";
				else
					logic += ", ";
			}
			logic = logic + text.timePrefix(brief);
			logic = logic + '\u0004';
			empty = false;
		}
		if (!empty) {
			if (panel.gameState.getPhase() == 0) {
				appearance = appearance
						+ text.lastGameLine(brief);
			} else {
				appearance = appearance
						+ text.currentGameLine(brief);
			}
			appearance = appearance + space;
		}
		String game;
		if (firstBonusRow != null && firstBonusRow.getCheckBox().isChecked()) {
			game = "" + text.scorePrefix(brief);
			game = game + '\u0001';
			empty = false;
		} else {
			game = "";
			empty = true;
		}
		if (secondBonusRow != null && secondBonusRow.getCheckBox().isChecked()) {
			if (!empty) {
				if (brief)
					game += ",";
				else
					game += ", ";
			}
			game = game + text.timePrefix(brief);
			game = game + '\u0002';
			empty = false;
		}
		if (!empty) {
			appearance = appearance
					+ text.bestLine(brief) + space;
		}
		String average;
		if (firstExtraRow != null
				&& firstExtraRow.getCheckBox().isChecked()) {
			average = "" + text.scorePrefix(brief);
			average = average + '\u0001';
			empty = false;
		} else {
			average = "";
			empty = true;
		}
		if (secondExtraRow != null
				&& secondExtraRow.getCheckBox().isChecked()) {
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
			appearance = appearance
					+ text.averageLine(brief) + space;
		}
		String sum;
		if (!totalRowA.getCheckBox().isChecked()
				&& !totalRowB.getCheckBox().isChecked()) {
			empty = true;
			sum = "";
		} else {
			if (!brief && !totalRowA.getCheckBox().isChecked()) {
				sum = "";
			} else {
				sum = "" + text.winsPrefix(brief);
				sum = sum + '\u0001';
				sum = sum + (brief ? "-" : "");
			}
			if (brief || totalRowB.getCheckBox().isChecked()) {
				if (totalRowA.getCheckBox().isChecked())
					sum = sum + (!brief ? ", " : "");
				sum = sum + text.lossesPrefix(brief);
				sum = sum + '\u0002';
			}
			empty = false;
		}
		if (totalRowC.getCheckBox().isChecked()) {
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
			appearance = appearance
					+ text.totalsLine(brief) + space;
		}
		if (!statRowA.getCheckBox().isChecked()
				&& !statRowB.getCheckBox().isChecked()) {
			empty = true;
		} else {
			if (!brief && !statRowA.getCheckBox().isChecked()) {
				streak = "";
			} else {
				streak = "" + text.winsPrefix(brief);
				streak = streak + '\u0001';
				streak = streak + (brief ? "-" : "");
			}
			if (brief || statRowB.getCheckBox().isChecked()) {
				if (statRowA.getCheckBox().isChecked())
					streak = streak + (!brief ? ", " : "");
				streak = streak + text.lossesPrefix(brief);
				streak = streak + '\u0002';
			}
			empty = false;
		}
		if (statRowC.getCheckBox().isChecked()) {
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
			appearance = appearance
					+ text.streaksLine(brief) + space;
		}
		String current = GameView.replaceFirst(logic, "\u0001",
				((TextView) findViewById(358)).getText().toString());
		if (firstRow != null) {
			current = GameView.replaceFirst(current, "\u0003",
					((TextView) findViewById(panel.gameState.getMode() == 2 ? 349
							: 360)).getText().toString());
		}
		if (timeRow != null) {
			current = GameView.replaceFirst(current, "\u0004",
					((TextView) findViewById(370)).getText().toString());
		}
		if (firstBonusRow != null) {
			game = GameView.replaceFirst(game, "\u0001",
					((TextView) findViewById(351)).getText().toString());
		}
		if (secondBonusRow != null) {
			game = GameView.replaceFirst(game, "\u0002",
					((TextView) findViewById(350)).getText().toString());
		}
		if (firstExtraRow != null) {
			average = GameView.replaceFirst(average, "\u0001",
					((TextView) findViewById(373)).getText().toString());
		}
		if (secondExtraRow != null) {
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
												GameView.replaceFirst(appearance, "\u0006", version),
												"\u0001", current),
										"\u0002", game),
								"\u0003", average),
						"\u0004", totals),
				"\u0005", streaks);
		String opening = GameView.replaceFirst(text.shareMessage(type), "\u0001", body);
		if (html)
			opening = "<p>" + opening + "</p>";
		return opening.trim();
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
		label.setText(prompt.subSequence(0, prompt.length()));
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
		label.setText(prompt.subSequence(0, prompt.length()));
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
					Dialog dialog = createMessageDialog(text.importing());
					showDialog(dialog);
					String code = field.getText().toString();
					importStats(code);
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
			label.setText(text.subSequence(0, text.length()));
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
		label.setText(text.subSequence(0, text.length()));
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

	private void importStats(final String authCode) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		DataOutputStream output = new DataOutputStream(stream);
		try {
			output.writeInt(6);
			output.writeInt(1);
			output.writeUTF(authCode);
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
									Dialog dialog = createAlertDialog(text
											.generalErrorDialog());
									showDialog(dialog);
								}
							});
						}
					} else if (rc == HttpURLConnection.HTTP_NOT_FOUND) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								Dialog dialog = createAlertDialog(text
										.invalidImportCode());
								showDialog(dialog);
							}
						});
					} else {
						animator.post(new Runnable() {
							@Override
							public void run() {
								Dialog dialog = createAlertDialog(text
										.generalErrorDialog());
								showDialog(dialog);
							}
						});
					}
				} catch (Exception e) {
					if (pendingThread == this) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								Dialog dialog = createAlertDialog(text
										.serverConnectErrorDialog());
								showDialog(dialog);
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
		final byte result[] = stream.toByteArray();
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
							String.valueOf(result.length));
					connection.setRequestProperty("User-Agent",
							theme.getUserAgent());
					output = connection.getOutputStream();
					output.write(result);
					output.flush();
					int rc = connection.getResponseCode();
					if (pendingThread != this) {
						return;
					}
					if (rc == HttpURLConnection.HTTP_OK) {
						input = connection.getInputStream();
						BufferedReader reader = new BufferedReader(
								new InputStreamReader(input));
						final String msg = reader.readLine();
						reader.close();
						animator.post(new Runnable() {
							@Override
							public void run() {
								String str = GameView.replaceFirst(text
										.exportSuccess(), "\u0001", msg);
								Dialog dialog = createAlertDialog(str);
								showDialog(dialog);
							}
						});
					} else {
						animator.post(new Runnable() {
							@Override
							public void run() {
								Dialog dialog = createAlertDialog(text
										.generalErrorDialog());
								showDialog(dialog);
							}
						});
					}
				} catch (Exception e) {
					if (pendingThread == this) {
						animator.post(new Runnable() {
							@Override
							public void run() {
								Dialog dialog = createAlertDialog(text
										.serverConnectErrorDialog());
								showDialog(dialog);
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
		boolean variant = state.isDrawThree(), winner = (state.getMode() != 0), player = (state.getMode() == 2);
		String ps = "", score = "", time = "", avgScore = "", avgTime = "", wins, losses, rate, playerValue, num1, num2, num3 = "0";
		if (player)
			ps = BaseBoard.formatScore(state.getScore(), 2);
		if (variant) {
			if (stats[6] == 0)
				time = "--:--";
			else
				time = BaseBoard.formatTime((int) stats[6], false);
		}
		if (winner) {
			if (player && state.getPhase() != 0)
				score = BaseBoard.formatScore(Math.max(state.getScore(),
						(int) stats[5]), 2);
			else
				score = BaseBoard.formatScore((int) stats[5], state.getMode());
		}
		if (variant) {
			if (stats[8] == 0)
				avgTime = "--:--";
			else
				avgTime = BaseBoard.formatTime((int) (stats[7] / stats[8]), false);
		}
		if (winner && !player) {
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
		num1 = String.valueOf(stats[2]);
		num2 = String.valueOf(stats[3]);
		if (stats[4] != 0)
			num3 = String.valueOf(Math.abs(stats[4])) + " "
					+ (stats[4] > 0 ? text.wins() : text.losses());
		if (player) {
			playerValue = ps;
			((TextView) findViewById(349)).setText(playerValue
					.subSequence(0, playerValue.length()));
		}
		if (winner) {
			playerValue = score;
			((TextView) findViewById(351))
					.setText(playerValue.subSequence(0, playerValue.length()));
		}
		if (variant) {
			playerValue = time;
			((TextView) findViewById(350))
					.setText(playerValue.subSequence(0, playerValue.length()));
		}
		if (winner && !player) {
			playerValue = avgScore;
			((TextView) findViewById(373))
					.setText(playerValue.subSequence(0, playerValue.length()));
		}
		if (variant) {
			playerValue = avgTime;
			((TextView) findViewById(374))
					.setText(playerValue.subSequence(0, playerValue.length()));
		}
		playerValue = wins;
		((TextView) findViewById(352)).setText(playerValue
				.subSequence(0, playerValue.length()));
		playerValue = losses;
		((TextView) findViewById(353))
				.setText(playerValue.subSequence(0, playerValue.length()));
		playerValue = rate;
		((TextView) findViewById(354)).setText(playerValue
				.subSequence(0, playerValue.length()));
		playerValue = num1;
		((TextView) findViewById(355)).setText(playerValue
				.subSequence(0, playerValue.length()));
		playerValue = num2;
		((TextView) findViewById(356)).setText(playerValue
				.subSequence(0, playerValue.length()));
		playerValue = num3;
		((TextView) findViewById(357)).setText(playerValue
				.subSequence(0, playerValue.length()));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == 301) {
			dismiss();
			panel.handleButton(301, v);
		} else if (v.getId() == 333) {
			Dialog dialog = createMainMenu();
			dialog.show();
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
