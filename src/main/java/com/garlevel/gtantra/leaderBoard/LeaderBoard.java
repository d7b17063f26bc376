/*
 * Shows an online high-score table on a Canvas and lets the player post their own score to it.
 * start(score) sets the fetch state, and each later call to run() does the network work for the
 * current scoreState. In the fetch state it restores the saved name and id, downloads the XML
 * table and fills scoreVector and the parallel arrays. In the post state it sends the score, saves
 * the returned id and goes back to fetching. paint() draws the loading, list or error screen for
 * the current state, and the pointer methods scroll the list and handle the Back and Submit soft
 * keys. Dialogs are built and shown through runnables posted to GameActivity.handler.
 */
package com.garlevel.gtantra.leaderBoard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.util.TypedValue;
import android.widget.EditText;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GlobalStorage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class LeaderBoard implements Runnable {

	/**
	 * run() acts only on the first two states, and paint() shows the same loading screen for both.
	 */
	private static final int STATE_SCORE_FETCH = 0;
	private static final int STATE_SCORE_POST = 1;
	private static final int STATE_DISPLAY = 2;
	private static final int STATE_ERROR = 3;

	private static final int PADDING = 2;
	private static final String TITLE_TEXT = "HighScores";

	private int scoreState = STATE_SCORE_FETCH;

	private String userName = "";
	/**
	 * -1 means the server has not yet assigned an id; the stored record writes it as -2.
	 */
	private int userId = -1;
	private static final int MAX_ALLOWED_ENTRIES = 50;
	/**
	 * Holds Entry objects in server order; scores, names and displayList are parallel arrays built
	 * from it with the same indices.
	 */
	private Vector scoreVector;
	private String[] displayList;

	/**
	 * 0 is the top of the list and values go negative as it scrolls down; pointerDragged keeps it
	 * within [-max(maxScrolledY, 0), 0].
	 */
	private int scrolledY;
	/**
	 * Set by setScoreState for the fetch and post states, and cleared by the next drawScoreBox
	 * once it has used it.
	 */
	private boolean scrollAtFirst = false;
	private int maxScrolledY;

	private int[] scores;
	private String[] names;

	private int usersScore;

	/**
	 * Score of the row whose userId matches this player, found while drawing; Submit is offered
	 * only when usersScore beats it, and the initial -1 lets any non-negative score through.
	 */
	private int currentFetchedScore = -1;
	/**
	 * Score of the last row fetched.
	 */
	private int minimumScore;

	private int screenWidth, screenHeight;
	private int boxX, boxY, boxWidth, boxHeight;
	private GFont font;
	private GFont titleFont;
	private GFont softKeyFont;

	private Bitmap arrowImage;

	private LeaderBoardListener listener;
	/**
	 * Previous pointer y, used as the start of each drag delta.
	 */
	int lastY;
	private Context context;

	EditText editText;
	private AlertDialog textBox;
	private String gameKey;
	private static final String RMS_USER_NAME = "usernamerms";

	/**
	 * The dialog is built in a posted runnable, so textBox stays null until the handler runs it;
	 * FONT_SIZE converts MY_DIP_VALUE from dip to pixels, e.g. 22 dip at density 2.0 gives 44 px.
	 */
	public LeaderBoard(Context context, int screenWidth, int screenHeight, GFont font, GFont titleFont, GFont softKeyFont, Bitmap downArrow, String gameKey) {
		this.context = context;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.font = font;
		this.titleFont = titleFont;
		this.softKeyFont = softKeyFont;
		this.arrowImage = downArrow;
		this.gameKey = gameKey;
		GameActivity.handler.post(new Runnable() {
			public void run() {
				textBox = getAlertDialog();
			}
		});

		FONT_SIZE = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MY_DIP_VALUE, context.getResources().getDisplayMetrics()));
		paint.setTextSize(FONT_SIZE);
	}

	/**
	 * The name field is one line capped at 10 characters; Submit with non-blank text switches to
	 * the post state, blank text shows an alert, and Cancel changes nothing.
	 */
	private AlertDialog getAlertDialog() {
		editText = new EditText(context);
		editText.setMaxLines(1);
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new InputFilter.LengthFilter(10);
		editText.setFilters(filterArray);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Enter your name:");

		builder.setView(editText);

		builder.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String username = editText.getText().toString();
				if (username != null && username.trim().length() != 0) {
					setScoreState(STATE_SCORE_POST);
				} else {
					showInfoAlert("Please enter valid name.");
				}
			}

		});

		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		return builder.create();
	}

	public void setListener(LeaderBoardListener listener) {
		this.listener = listener;
	}

	/**
	 * Only resets state; no network work happens until run() is called.
	 */
	public void start(int userScore) {
		maxScrolledY = 0;
		this.usersScore = userScore;
		setScoreState(STATE_SCORE_FETCH);

	}

	/**
	 * Stores the box rectangle for the drag hit test, then clips to it and translates by y +
	 * scrolledY so rows are laid out from yPos 0. For example, a player row at yPos 300 in a 200
	 * px box with 48 px rows passes 300 > 152, so scrolledY becomes -300 and that row sits at the
	 * top of the box.
	 */
	private void drawScoreBox(Canvas g, int x, int y, int width, int boxHeight, Paint p) {
		boxX = x;
		boxY = y;
		boxWidth = width;
		this.boxHeight = boxHeight;
		g.save();
		{
			g.clipRect(x, y, width + x, y + boxHeight);
			g.translate(0, y + scrolledY);
			int yPos = 0;
			int itemheight = 0;
			for (int i = 0; i < displayList.length; i++) {
				Entry entry = (Entry) scoreVector.elementAt(i);
				if (entry.userId == userId) {
					currentFetchedScore = scores[i];
					itemheight = drawYourScore(g, 0, yPos, i, p);
					// On the first draw after loading, scroll so the user's own row is visible
					if (scrollAtFirst) {
						if (yPos > boxHeight - itemheight) {
							scrolledY = -yPos;
						}
					}
				} else {
					itemheight = drawOtherScore(g, 0, yPos, i, p);
				}
				yPos += itemheight;
			}
			// Recomputed every frame, e.g. 20 rows of 48 px in a 400 px box give 560; it goes
			// negative when the list fits.
			maxScrolledY = yPos - boxHeight;

		}
		g.restore();
		scrollAtFirst = false;
	}

	/**
	 * Lays out the title and up-arrow slot from the top, then the soft keys, the player's score
	 * bar and the down-arrow slot from the bottom; the height left between them is the list box.
	 * Arrow space is reserved even when no arrow is drawn.
	 */
	private void paintScore(Canvas g, Paint p) {
		int yPos = PADDING;
		int height = 0;
		height = drawHighScoreTitle(g, yPos, p);
		yPos = height + PADDING;
		if (isScrollableUp()) {
			GraphicsUtil.drawRegion(g, arrowImage, (screenWidth - this.arrowImage.getWidth()) >> 1, yPos, 2, 5, p);
		}
		yPos += arrowImage.getHeight();
		int yPos1 = screenHeight;
		height = drawSoftKeys(g, p);
		yPos1 -= height;

		height = drawYourHighscore(g, 0, yPos1, p);
		yPos1 -= height;
		yPos1 -= arrowImage.getHeight();
		if (isScrollableDown()) {
			GraphicsUtil.drawBitmap(g, arrowImage, (screenWidth - arrowImage.getWidth()) >> 1, yPos1, 5, p);
		}
		// Bottom edge minus top edge, which gives the box height.
		yPos1 -= yPos;
		drawScoreBox(g, 0, yPos, screenWidth, yPos1, paint);
	}

	public void paint(Canvas g) {

		// The matrix is reset before and after drawing so that no transform carries over into or
		// out of this screen.
		g.setMatrix(null);
		switch (scoreState) {
			case STATE_SCORE_FETCH:
			case STATE_SCORE_POST:
				paintLoading(g, paint);
				break;
			case STATE_DISPLAY:
				paintScore(g, paint);
				break;
			case STATE_ERROR:
				drawErrorScreen(g, paint);
				break;
		}
		g.setMatrix(null);
	}

	/**
	 * Builds "rank name", where the rank is i + 1. maxWidth leaves room for the score, " - " and
	 * "9 " plus 4 px. Characters are added while the current prefix is narrower than maxWidth, so
	 * the name can overshoot by one character. If it was cut and name + "." is too wide, the last
	 * character becomes ".". Width is always measured with the shared paint field.
	 */
	private String getScoreRow(int i, Paint p) {

		int score = scores[i];
		String name = "";
		int scoreWidth = 2;
		scoreWidth += getSystemFontTextWidth(score + "", paint);
		int hyphenWidth = getSystemFontTextWidth(" - ", paint);
		int temp = 2 + getSystemFontTextWidth("9 ", paint);
		int maxWidth = screenWidth - (scoreWidth + hyphenWidth + temp);
		for (int j = 0; j < names[i].length(); j++) {
			if (getSystemFontTextWidth(name, paint) < maxWidth) {
				name += names[i].charAt(j);
			} else {
				break;
			}
		}
		if (name.length() < names[i].length() && getSystemFontTextWidth(name + ".", paint) > maxWidth) {
			name = name.substring(0, name.length() - 1) + ".";
		}
		return (i + 1) + " " + name;
	}

	private boolean isScrollableUp() {
		return scrolledY < 0;
	}

	private boolean isScrollableDown() {
		// False once scrolledY reaches -maxScrolledY; when the list fits, maxScrolledY is negative
		// and this is false at scrolledY 0.
		return scrolledY > -maxScrolledY;
	}

	/**
	 * Records lastY so a following drag measures from here; touches are ignored while loading.
	 */
	public void pointerPressed(int pointerX, int pointerY) {
		lastY = pointerY;
		if (scoreState == STATE_ERROR) {
			if (checkLSKCollision(pointerX, pointerY)) {
				backPressedOnError();
			}
		} else if (scoreState == STATE_DISPLAY) {
			if (checkLSKCollision(pointerX, pointerY)) {
				backPressedOnDisplay();
			} else if (checkRSKCollision(pointerX, pointerY)) {
				submitPressedOnDisplay();
			}

		}
	}

	public void pointerReleased(int x, int y) {
		lastY = y;
	}

	/**
	 * Moves the list by the y change since the last event, but only while the pointer is inside
	 * the last drawn box. Returns true only when the offset had to be clamped, e.g. scrolledY -10
	 * plus a 30 px drag gives 20, which is clamped to 0 and returns true.
	 */
	public boolean pointerDragged(int x, int y) {
		if (scoreState == STATE_DISPLAY) {
			int dragStartY = lastY;
			lastY = y;
			int deltay = y - dragStartY;
			if (isInRect(boxX, boxY, boxWidth, boxHeight, x, y)) {
				scrolledY += deltay;
				if (scrolledY < -Math.max(maxScrolledY, 0)) {
					scrolledY = -Math.max(maxScrolledY, 0);
					return true;
				} else if (scrolledY > 0) {
					scrolledY = 0;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * All four edges are inclusive.
	 */
	public static boolean isInRect(int x1, int y1, int width, int height, int x2, int y2) {
		return (x2 >= x1 && x2 <= x1 + width && y2 >= y1 && y2 <= y1 + height);
	}

	public static void deleteRMS(String rmsName) {
		try {
			GlobalStorage.getInstance().remove(rmsName);
		} catch (Exception e) {
		}
	}

	/**
	 * Record layout is a UTF name followed by an int id; restoreRMS must read the fields back in
	 * the same order.
	 */
	private void updateRecord() {

		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

			dataOutputStream.writeUTF(userName);

			// -2 is stored for "no user id yet"
			if (userId == -1) {
				dataOutputStream.writeInt(-2);
			} else {
				dataOutputStream.writeInt(userId);
			}

			dataOutputStream.flush();
			updateRecord(RMS_USER_NAME, byteArrayOutputStream.toByteArray());
			dataOutputStream.close();
			byteArrayOutputStream.close();
		} catch (Exception e) {
		}
	}

	/**
	 * If reading throws, any field already read keeps its new value and the rest stay unchanged;
	 * -2 is mapped back to -1.
	 */
	private void restoreRMS() {
		try {
			byte[] data = getRmsData(RMS_USER_NAME);

			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
			DataInputStream dataInputStream = new DataInputStream(byteArrayInputStream);

			userName = dataInputStream.readUTF();
			userId = dataInputStream.readInt();
			if (userId == -2) {
				userId = -1;
			}
			dataInputStream.close();
			byteArrayInputStream.close();

		} catch (Exception e) {
		}

	}

	/**
	 * Removes any old value before adding, so the key is replaced.
	 */
	public static void updateRecord(String rmsName, byte[] bytes) {
		GlobalStorage.getInstance().remove(rmsName);
		GlobalStorage.getInstance().addValue(rmsName, bytes);
	}

	/**
	 * Any exception, including a failed cast, yields null.
	 */
	private static byte[] getRmsData(String string) {

		try {
			return (byte[]) GlobalStorage.getInstance().getValue(string);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * In the fetch state a missing element, a bad number or an empty table ends in STATE_ERROR. In
	 * the post state the name is saved both before and after the request. Either way the state
	 * returns to fetch, so the next run() reloads the table.
	 */
	public void run() {
		if (scoreState == STATE_SCORE_FETCH) {
			restoreRMS();
			try {
				Document doc = XmlUtil.getXmlDocument(fetchData(getScoreFetchUrl()));

				Node[] nodes = XmlUtil.selectNodes(doc, "Entry/row");

				scoreVector = new Vector();
				for (int i = 0; i < nodes.length; i++) {
					Node node = nodes[i];
					Entry entry = new Entry();
					entry.username = getNodeText("username", node);
					entry.score = Integer.parseInt(getNodeText("score", node));
					entry.addtionalData = getNodeText("additionaldata", node);
					entry.userId = Long.parseLong(getNodeText("userid", node));
					scoreVector.addElement(entry);
					if (i == nodes.length - 1) {
						minimumScore = entry.score;
					}

				}
				// An empty table is thrown into the catch below so that it shows the error screen.
				if (scoreVector.size() == 0) {
					throw new Exception();
				}
				int size = scoreVector.size();
				scores = new int[size];
				names = new String[size];
				displayList = new String[size];
				for (int i = 0; i < size; i++) {
					Entry entry = (Entry) scoreVector.elementAt(i);
					scores[i] = entry.score;
					names[i] = entry.username;
					// Rows are formatted once here, because getScoreRow measures text for each
					// one.
					displayList[i] = getScoreRow(i, paint);
				}
				setScoreState(STATE_DISPLAY);

			} catch (Exception e) {
				e.printStackTrace();
				setScoreState(STATE_ERROR);
			}

		} else if (scoreState == STATE_SCORE_POST) {
			// The dialog only enters the post state when this text is non-blank.
			userName = editText.getText().toString();
			updateRecord();
			try {
				String s = getPostScoreUrl();
				byte[] fetchData = fetchData(s);
				String responceString = new String(fetchData);

				if (fetchData != null) {
					Document doc = XmlUtil.getXmlDocument(fetchData);
					userId = Integer.parseInt(XmlUtil.getNodeText(doc, "postscore/UserId").trim());
				}
				// The id is saved only when the server returned one other than -1 or -2.
				if (userId != -1 && userId != -2) {
					updateRecord();
				} else {
					showInfoAlert("Sorry, Your score do not stand in top scorers list.");
				}
				setScoreState(STATE_SCORE_FETCH);
			} catch (Exception e) {
				setScoreState(STATE_ERROR);
			}
		}

	}

	/**
	 * Selects the first node on the path and joins its text; a missing node makes XmlUtil throw,
	 * which run() turns into STATE_ERROR.
	 */
	public String getNodeText(String xpath, Node node) {
		return XmlUtil.getNodeText(XmlUtil.selectSingleNode(node, xpath));
	}

	/**
	 * One fetched row; userId is compared with this class's int userId when drawing.
	 */
	class Entry {
		int score;
		String username;
		long userId;
		String addtionalData;
	}

	/**
	 * The alert is built and shown inside a runnable posted to GameActivity.handler, so run() can
	 * call this.
	 */
	public void showInfoAlert(final String str) {
		GameActivity.handler.post(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("Information");
				builder.setMessage(str);
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
				AlertDialog alert11 = builder.create();

				alert11.show();
			}
		});
	}

	/**
	 * Arming scrollAtFirst here makes the first list draw after loading jump to the player's row.
	 */
	private void setScoreState(int newState) {
		scoreState = newState;
		if (scoreState == STATE_SCORE_FETCH || scoreState == STATE_SCORE_POST) {
			scrollAtFirst = true;
		}
	}

	/**
	 * Uses the default GET, reads 1024-byte chunks until read returns 0 or less and returns all
	 * bytes. The stream is closed and the connection dropped in finally, and HttpURLConnection
	 * throws from getInputStream on error status codes.
	 */
	private byte[] fetchData(String url) throws Exception {

		URL u = new URL(url);
		HttpURLConnection urlConnection = (HttpURLConnection) u.openConnection();
		urlConnection.setRequestProperty("Content-Type", "text/xml");

		InputStream inputStream = null;
		try {
			urlConnection.connect();

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			inputStream = urlConnection.getInputStream();
			byte[] b = new byte[1024];
			while (true) {
				int read = inputStream.read(b);
				if (read <= 0) {
					break;
				}
				baos.write(b, 0, read);
				baos.flush();
				Thread.yield();
			}
			return baos.toByteArray();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
				}
			}
			urlConnection.disconnect();
		}
	}



	/**
	 * The right half of the bottom soft-key strip, one softKeyFont height tall; LSK is the left
	 * half, and both test edges inclusively.
	 */
	private boolean checkRSKCollision(int pointerX, int pointerY) {
		int y = screenHeight - softKeyFont.getFontHeight();
		int width = screenWidth >> 1;
		int strWidth = screenWidth >> 1;
		return isInRect(width, y, strWidth, softKeyFont.getFontHeight(), pointerX, pointerY);
	}

	private boolean checkLSKCollision(int pointerX, int pointerY) {
		return isInRect(0, screenHeight - softKeyFont.getFontHeight(), screenWidth >> 1, softKeyFont.getFontHeight(), pointerX, pointerY);

	}

	private void backPressedOnError() {
		if (listener != null) {
			listener.onBackFromLeaderBoard();
		}
	}

	private void backPressedOnDisplay() {
		if (listener != null) {
			listener.onBackFromLeaderBoard();
		}
	}

	/**
	 * With a full table of 50 whose last score is 120, a score of 100 shows an alert asking for
	 * 121. A score not above the player's fetched row does nothing. Otherwise the dialog opens
	 * prefilled with the saved name.
	 */
	private void submitPressedOnDisplay() {
		if (minimumScore >= usersScore && scores.length >= MAX_ALLOWED_ENTRIES) {
			showInfoAlert("Your score does not stand in top " + MAX_ALLOWED_ENTRIES + " list. You need to make minimum " + (minimumScore + 1) + " to compete with the world.");
			return;
		} else if (currentFetchedScore >= usersScore) {
			return;
		}

		if (userName != null) {
			GameActivity.handler.post(new Runnable() {
				public void run() {
					editText.setText(userName);
					textBox.show();
				}
			});

		}

	}

	/**
	 * Only spaces change, e.g. "a b" becomes "a%20b"; every other character is copied as is.
	 */
	private String getValidUrl(String url) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < url.length(); i++) {
			char ch = url.charAt(i);
			if (ch == ' ') {
				sb.append("%20");
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	private void drawErrorScreen(Canvas g, Paint p) {
		p.setColor(0xFF000000);
		GraphicsUtil.fillRect(0, 0, screenWidth, screenHeight, g, p);
		String str = "Error while fetching data.";
		softKeyFont.drawPage(g, str, 0, PADDING, screenWidth, -1, 5, p);
		int yPos = screenHeight - softKeyFont.getFontHeight();
		softKeyFont.drawString(g, "Back", 0, yPos, 5, p);
	}

	/**
	 * y is the bottom edge of the bar, so the bar is drawn above it and FONT_SIZE is returned for
	 * the caller to move up.
	 */
	private int drawYourHighscore(Canvas g, int x, int y, Paint p) {
		String str;
		if (userName == null || userName.trim().length() == 0) {
			str = "Your Score: ";
		} else {
			str = userName + ": ";
		}
		int height = FONT_SIZE;
		str += usersScore;
		p.setColor(0xFF0076A6);
		GraphicsUtil.fillRect(0, y - height, screenWidth, height, g, p);
		p.setColor(0xFFFFFFFF);

		drawSystemText(g, p, str, x, y - height, height);
		return FONT_SIZE;
	}

	private int drawHighScoreTitle(Canvas g, int yPos, Paint p) {
		int height = titleFont.getFontHeight() + 2 * PADDING;
		p.setColor(0xFF0086BC);
		GraphicsUtil.fillRect(0, 0, screenWidth, height, g, p);

		titleFont.drawString(g, TITLE_TEXT, screenWidth >> 1, yPos + PADDING, 20, p);

		return height;
	}

	/**
	 * Submit appears only when usersScore is above currentFetchedScore; the returned height is the
	 * strip the soft-key hit tests use.
	 */
	private int drawSoftKeys(Canvas g, Paint p) {
		int height = softKeyFont.getFontHeight();
		int yPos = screenHeight - height;
		softKeyFont.drawString(g, "Back", 0, yPos, 5, p);

		if (currentFetchedScore < usersScore) {
			int width = screenWidth;

			int strWidth = softKeyFont.getStringWidth("Submit");

			softKeyFont.drawString(g, "Submit", width - strWidth, yPos, 5, p);
		}
		return height;
	}

	/**
	 * Centres text vertically by its bounds: baseline = yPos + (height - textH) / 2 + textH, e.g.
	 * height 48 and textH 30 give yPos + 39. Always draws with the shared paint field.
	 */
	private void drawSystemText(Canvas g, Paint p, String str, int xPos, int yPos, int height) {
		int textH = getSystemFontTextHeight(str, paint);
		g.drawText(str, xPos, yPos + ((height - textH) >> 1) + textH, paint);

	}

	/**
	 * The background is inset by PADDING at top and bottom, which leaves a gap between rows; the
	 * score is right-aligned.
	 */
	private int drawOtherScore(Canvas g, int x, int y, int i, Paint p) {
		int height = FONT_SIZE + 2 * PADDING;
		p.setColor(0xFF192D5A);
		GraphicsUtil.fillRect(x, y + PADDING, screenWidth, height - 2 * PADDING, g, p);
		p.setColor(0xFFFFFFFF);
		drawSystemText(g, p, displayList[i], x, y + PADDING, height - 2 * PADDING);
		drawSystemText(g, p, ": " + scores[i], screenWidth - PADDING - getSystemFontTextWidth(": " + scores[i], p), y + PADDING, height - 2 * PADDING);
		return height;
	}

	/**
	 * Fills the full row height with no gap, so the player's row stands out.
	 */
	private int drawYourScore(Canvas g, int x, int y, int i, Paint p) {
		int height = FONT_SIZE + 2 * PADDING;
		p.setColor(0xFF0076A6);
		GraphicsUtil.fillRect(x, y, screenWidth, height, g, p);
		p.setColor(0xFFFFFFFF);

		drawSystemText(g, p, displayList[i], x, y + PADDING, height);
		drawSystemText(g, p, ": " + scores[i], screenWidth - PADDING - getSystemFontTextWidth(": " + scores[i], p), y + PADDING, height);
		return height;
	}

	/**
	 * getTextBounds gives the tight ink bounds, not the advance width.
	 */
	private int getSystemFontTextWidth(String string, Paint p) {

		Rect bounds = new Rect();
		p.getTextBounds(string, 0, string.length(), bounds);

		return bounds.width();
	}

	private int getSystemFontTextHeight(String string, Paint p) {
		Rect bounds = new Rect();
		p.getTextBounds(string, 0, string.length(), bounds);

		return bounds.height();
	}

	private String getScoreFetchUrl() {
		return "http://www.scores.example/PostScore.aspx?type=displayRank&GameKey=" + gameKey;
	}

	/**
	 * UserId is left empty while no id is assigned; the trimmed name is URL-encoded as UTF-8.
	 */
	private String getPostScoreUrl() throws UnsupportedEncodingException {
		String uid = "";
		if (userId != -1) {
			uid = ("" + userId).trim();
		}

		String url = "http://www.scores.example/PostScore.aspx?type=postscore" + "&UserId=" + uid + "&UserName=" + URLEncoder.encode(userName.trim(), "UTF-8") + "&Score=" + usersScore + "&Additional=" + null + "&GameKey=" + gameKey;
		return getValidUrl(url);

	}

	/**
	 * Cycles from 0 to 3, one step per paint call, to animate the dots.
	 */
	private int loadingEllipsesCount = 0;

	private void paintLoading(Canvas g, Paint p) {
		int height = screenHeight;
		p.setColor(0xFF000000);
		GraphicsUtil.fillRect(0, 0, screenWidth, height, g, p);
		String str = scoreState == STATE_SCORE_POST ? "Submitting" : "Fetching";
		for (int i = 0; i < loadingEllipsesCount; i++) {
			str += ".";
		}
		// The text sits at 75% of the screen height.
		int y = screenHeight - (screenHeight * 25 / 100);
		softKeyFont.drawString(g, str, 0, y, 5, p);
		y += softKeyFont.getFontHeight() + 2;
		loadingEllipsesCount++;
		if (loadingEllipsesCount > 3) {
			loadingEllipsesCount = 0;
		}
		p.setColor(0xFFFFFF00);
		g.drawLine(0, y, screenWidth, y, p);
		y += 2;
		g.drawLine(0, y, screenWidth, y, p);

	}
	/**
	 * paint is the shared Paint for system text; field initialisers run before the constructor
	 * body sets its text size.
	 */
	int MY_DIP_VALUE = 22;
	int FONT_SIZE = 0;
	Paint paint = new Paint();
}
