package com.garlevel.gtantra;

import java.util.ArrayList;

/** Word wrapping measured with a GFont. */
public class LineEnumeration {

	private final GFont font;

	public LineEnumeration(GFont font, String text, int width) {
		this.font = font;
	}

	/**
	 * Splits text at '\n' and between words into lines no wider than width; a word wider than
	 * width is cut between characters.
	 */
	public String[] wrapText(String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		for (String paragraph : text.split("\r?\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				if (font.getStringWidth(joined) <= width) {
					line = joined;
					continue;
				}
				if (!line.isEmpty()) {
					lines.add(line);
				}
				while (word.length() > 1 && font.getStringWidth(word) > width) {
					int cut = 1;
					while (cut < word.length() - 1 && font.getStringWidth(word.substring(0, cut + 1)) <= width) {
						cut++;
					}
					lines.add(word.substring(0, cut));
					word = word.substring(cut);
				}
				line = word;
			}
			lines.add(line);
		}
		return lines.toArray(new String[0]);
	}
}
