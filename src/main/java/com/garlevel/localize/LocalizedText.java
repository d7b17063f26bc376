/*
 * Builds and runs the language selection screen, and loads the game's strings once a language is
 * picked. The first construction reads the language names from lang_all_flag in English and
 * creates the main font. Through loadScreen it also registers the flag images and fills the menu
 * container's labels. Touch, key and paint calls are forwarded to that container, whose event
 * handler calls languageSelected. That method loads the coin, star and gem images as inline font
 * symbols and appends every string of the selected language from alllangtext to the static
 * gameTextLocalize.
 */
package com.garlevel.localize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.frontlinesoldier.AbilitiesOfCharecterManagement;
import com.garlevel.frontlinesoldier.Constant;
import com.garlevel.frontlinesoldier.FrontlineSoldierCanvas;
import com.garlevel.frontlinesoldier.FrontlineSoldierMidlet;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.MultilineTextControl;
import com.garlevel.miniframework.controls.TextControl;
import com.garlevel.util.Resources;

import java.util.Vector;

public class LocalizedText {
	/**
	 * loadScreen creates this container. Because of the isLoaded guard, it is only ever set on the
	 * first instance.
	 */
	ScrollableContainer container;
	public static LoadTextLocalized loadTextLocalized;
	/**
	 * Shared list that languageSelected fills; its positions match the AllLangText ids as long as
	 * it starts empty.
	 */
	public static Vector gameTextLocalize = new Vector();
	/**
	 * Set once the first constructor finishes, so every later instance skips loading and keeps its
	 * fields null.
	 */
	public static boolean isLoaded = false;
	/**
	 * Language names read from lang_all_flag with language 0; getInitialText indexes into this
	 * list.
	 */
	Vector initalText = new Vector();
	/**
	 * Language number passed to the text loader. As an int field it holds 0, the English id, until
	 * it is set.
	 */
	int languageSelected;
	Vector vector;
	public int getLanguageSelected() {
		return languageSelected;
	}

	public void setLanguageSelected(int languageSelected) {
		this.languageSelected = languageSelected;
	}

	public LocalizedText() {
		if (isLoaded) {
			return;
		}
		vector = new Vector();
		loadTextLocalized = new LoadTextLocalized();
		// The names must be loaded before loadScreen, which puts entries of this list on the
		// labels.
		loadTextLocalized.loadText(initalText,"lang_all_flag", LangAllFlags.TEXT_ID_ENGLISH_FLAG);
		// The font must exist before loadScreen, which registers it as font resource 3.
		Constant.GFONT_MAIN = new GFont(2, "ARIBLK.TTF", FrontlineSoldierMidlet.getInstance());
		Constant.GFONT_MAIN.setColor(2);
		loadScreen();
		isLoaded = true;
	}

	public Vector getVector() {
		return vector;
	}

	public String getInitialText(int index){
		return (String) initalText.elementAt(index);
	}

	private void loadScreen() {
		Constant.GFONT_MAIN.setColor(2);
		
		ResourceManager.getInstance().setFontResource(3, Constant.GFONT_MAIN);
		
		// Image slots 0 to 2 and 4 to 8 are filled, and slot 3 is left untouched. When an image
		// fails to load, loadImage returns null and null is stored in that slot.
		ResourceManager.getInstance().setImageResource(0, loadImage("en.png"));
		ResourceManager.getInstance().setImageResource(1, loadImage("french.png"));
		ResourceManager.getInstance().setImageResource(2, loadImage("thai.png"));
		ResourceManager.getInstance().setImageResource(4, loadImage("ru.png"));
		ResourceManager.getInstance().setImageResource(5, loadImage("spain.png"));
		ResourceManager.getInstance().setImageResource(6, loadImage("ge.png"));
		ResourceManager.getInstance().setImageResource(7, loadImage("chi.png"));
		ResourceManager.getInstance().setImageResource(8, loadImage("sp.png"));
		try {
			// The menu layout is defined for a 240 by 320 screen and scaled to Constant.WIDTH and
			// Constant.HEIGHT.
			container = Util.loadContainer(GTantra.getFileByteData("/lang_selection.menuex",FrontlineSoldierMidlet.getInstance())
					, 240, 320, Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// Label ids and list positions are paired by hand, so reordering the names in
			// lang_all_flag changes which name appears beside which flag.
			TextControl text = ((TextControl)Util.findControl(container, 4));
			text.setText(getInitialText(0));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 7));
			text.setText(getInitialText(4));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 10));
			text.setText(getInitialText(2));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 13));
			text.setText(getInitialText(3));
			text.setPallate(0);
			MultilineTextControl multilineText = ((MultilineTextControl)Util.findControl(container, 19));
			multilineText.setAdditionalWidth(Constant.portSingleValueOnWidth(14));
			multilineText.setText("Espa\u00f1ol american");
			multilineText.setPallate(0);
			text = ((TextControl)Util.findControl(container, 31));
			text.setText(getInitialText(6));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 35));
			text.setText(getInitialText(7));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 39));
			text.setText(getInitialText(1));
			text.setPallate(0);
			text = ((TextControl)Util.findControl(container, 16));
			text.setPallate(0);
			Util.reallignContainer(container);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A selection happens only for event id 4 coming from one of the eight listed control ids;
		// other events and sources are ignored.
		container.setEventManager(new EventManager() {
			@Override
			public void event(Event e) {
				if(e.getEventId() == 4) {
					int id = e.getSource().getId();
					switch (id) {
					case 2:
					case 5:
					case 8:
					case 11:
					case 17:
					case 29:
					case 33:
					case 37:
						LocalizedText.this.languageSelected(e.getSource().getId());
						AbilitiesOfCharecterManagement.loadText();
						break;
					}
				}
			}
		});
		
	}
	
	/**
	 * For id 2 the menu is cleaned up, English is stored and the game moves to the splash screen.
	 * Any other id does none of this, and the strings load in whatever language is already stored,
	 * which is 0 unless setLanguageSelected was called.
	 */
	public void languageSelected(int id){
		if(id == 2){
			if(container!=null){
				container.cleanup();
			}
			setLanguageSelected(LangAllFlags.TEXT_ID_ENGLISH_FLAG);
			FrontlineSoldierCanvas.getInstance().setGameState(FrontlineSoldierCanvas.SCREEN_SPLASH);
		}
		// The constructor normally creates the font; this line recreates it when the field is
		// null.
		if(Constant.GFONT_MAIN == null){
			Constant.GFONT_MAIN = new GFont(0, "ARIBLK.TTF", FrontlineSoldierMidlet.getInstance());
		}
		
		// The images must be loaded here because their bitmaps and sizes are read in the resizing
		// below.
		Constant.IMG_GEM.loadImage();
		Constant.IMG_COIN.loadImage();
		Constant.IMG_STAR_BIG.loadImage();
		Constant.IMG_STAR_BIG_BG.loadImage();
		
		// Maps each marker character to a scaled symbol: | and ^ get the coin and gem at half
		// size, and # and * get the star background and star at a quarter size. Since >> 1 halves
		// and >> 2 quarters, a 64-pixel-wide coin becomes 32 pixels wide.
		Constant.GFONT_MAIN.setSpecialCharactorsInfo(new char[]{'|','#','*','^'}, new Bitmap[]{
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_COIN.getImage(), Constant.IMG_COIN.getWidth() >> 1, Constant.IMG_COIN.getHeight() >> 1),
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG_BG.getImage(), Constant.IMG_STAR_BIG_BG.getWidth() >> 2, Constant.IMG_STAR_BIG_BG.getHeight() >> 2),
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_STAR_BIG.getImage(), Constant.IMG_STAR_BIG.getWidth() >> 2, Constant.IMG_STAR_BIG.getHeight() >> 2),
				com.garlevel.util.Util.resizeImageWithTransperency(Constant.IMG_GEM.getImage(), Constant.IMG_GEM.getWidth() >> 1, Constant.IMG_GEM.getHeight() >> 1),
		});
		// addElement appends, so a second selection adds another full set after the first, and
		// lookups by AllLangText id still hit the first set.
		loadTextLocalized.loadText(gameTextLocalize, "alllangtext", getLanguageSelected());
	}
	
	/**
	 * These forwarders use container, so they only work on the instance that built the screen.
	 */
	public void pointerPressed(int x, int y) {
		container.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		container.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		container.pointerDragged(x, y);
	}
	
	public void keyReleased(int keycode, int gameAction) {
		container.keyReleased(keycode, gameAction);
	}
	
	public void paint(Canvas g, Paint p) {
		container.paintUI(g, p);
	}

	/**
	 * These constants use a separate numbering: FRENCH is 2 here but 4 in LangAllFlags. Passed to
	 * the loaders, these values would pick a different language block.
	 */
	public static final int ENGLISH = 0;
	public static final int SPANISH = 1;
	public static final int FRENCH = 2;
	public static final int ITALIAN = 3;
	public static final int GERMAN = 4;
	public static final int PORTUGUESE = 5;

	/**
	 * If Resources.loadResizeImage throws, the exception is printed and null is returned, so
	 * callers get null rather than an exception for an image that fails to load.
	 */
	public Bitmap loadImage(String imagePath) {
		Bitmap image = null;
		try {
			image = Resources.loadResizeImage(imagePath, -1, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return image;
	}
	
}
