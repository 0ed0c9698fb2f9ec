package com.dallelor.xml2pdf;

import com.pdfjet.Font;
import com.pdfjet.Page;

/**
 * A cell that draws a check box instead of its text when markUp is set, checked when the text is
 * "1" or "x".
 */
public class CheckboxCell extends RadioboxCell {
	private String[] chBg = new String[4];
	private String chMarker;

	public CheckboxCell(Font font, String text, boolean markUp) {
		super(font, text, markUp);
	}

	/**
	 * Draws four nested filled squares, from 9 wide in bg1 to 6 wide in bg4, centred where
	 * RadioboxCell centres its circles, and a check mark in the marker color when value is set.
	 */
	@Override
	protected void drawRadio(boolean value, double x, double y, double w, double padding, Page page) throws Exception {
		double offset = 6;
		x += w / 2;
		y += padding + offset;

		for (int i = 0; i < chBg.length; i++) {
			double half = 4.5 - i * 0.5;
			page.setBrushColor(RGBColor.getColour(chBg[i]));
			page.fillRect(x - half, y - half, 2 * half, 2 * half);
		}

		if (value) {
			page.setPenColor(RGBColor.getColour(chMarker));
			page.setPenWidth(1.2);
			page.moveTo(x - 2.5, y);
			page.lineTo(x - 0.5, y + 2);
			page.lineTo(x + 2.5, y - 2.5);
			page.strokePath();
		}
	}

	/** set background/marker colors */
	public void setBgCheckbox(String bg1, String bg2, String bg3, String bg4, String marker) {
		this.chBg = new String[] { bg1, bg2, bg3, bg4 };
		this.chMarker = marker;
	}
}
