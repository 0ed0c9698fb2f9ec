/*
 * A table cell that, with markUp on, paints its background without text and then draws a radio
 * mark centered in the cell. The mark is two concentric filled circles in the marker color and
 * raBg, plus an inner dot when the text is "1" or "x" in either case. The colors come from
 * setBgCheckbox or obtain and must be set before painting.
 */
package com.dallelor.xml2pdf;

import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Page;
import com.pdfjet.Point;

public class RadioboxCell extends TextCell {
	private String raBg;
	private String chMarker;
	private boolean markUp = false; // draw marker if needed

	public RadioboxCell(Font font) {
		super(font);
	}

	public RadioboxCell(Font font, String text) {
		super(font, text);
	}

	public RadioboxCell(Font font, String text, boolean markUp) {
		super(font, text);
		this.markUp = markUp;
	}

	public boolean isMarkUp() {
		return markUp;
	}

	/**
	 * cw + offset equals w/2, so the center is at x + w/2 and y + padding + 6; a cell at x 100
	 * with width 40 is centered at 120. The 3.5 circle minus the 2.8 circle leaves a 0.7 ring, and
	 * the 1.5 dot marks a selected value.
	 */
	protected void drawRadio(boolean value, double x, double y, double w, double padding, Page page)throws Exception {

		int bg1 = RGBColor.getColour(chMarker);
		double offset = 6;
		double cw = w / 2 - offset;
		x += cw + offset;
		y += padding + offset;

		Point r1 = new Point(x, y);
		r1.setRadius(3.5);
		r1.setColor(bg1);
		r1.setFillShape(true);
		r1.drawOn(page);

		int bg2 = RGBColor.getColour(raBg);
		Point r2 = new Point(x, y);
		r2.setRadius(2.8);
		r2.setColor(bg2);
		r2.setFillShape(true);
		r2.drawOn(page);

		if(value){
			int bg3 = RGBColor.getColour(chMarker);
			Point r3 = new Point(x, y);
			r3.setRadius(1.5);
			r3.setColor(bg3);
			r3.setFillShape(true);
			r3.drawOn(page);
		}

	}

	@Override
	protected void paint(Page page, float x, float y, float w, float h) throws Exception {
		if (isMarkUp()) {
			String text = getText();
			// The cell is painted without its text, then the mark.
			setText(null);
			super.paint(page, x, y, w, h);
			// Restored right away so getText and any later paint still see the value.
			setText(text);
			if (text.equalsIgnoreCase("1") || text.equalsIgnoreCase("x")) {
				drawRadio(true, x, y, w, top_padding, page);
			} else {
				drawRadio(false, x, y, w, top_padding, page);
			}
		} else {
			super.paint(page, x, y, w, h);
		}
	}

	/** copy parameters from another cell */
	public void obtain(Cell cell) {
		if (cell instanceof RadioboxCell) {
			RadioboxCell box = (RadioboxCell) cell;
			this.raBg = box.raBg;
			this.chMarker = box.chMarker;
			this.markUp = box.markUp;
		}
	}

	/** set background/marker colors */
	public void setBgCheckbox(String raBg, String marker) {
		this.raBg = raBg;
		this.chMarker = marker;
	}

	/** enable/disable marker drawing */
	public void setMarkUp(boolean markUp) {
		this.markUp = markUp;
	}
}
