/*
 * A PDFjet Cell whose paint only delegates to Cell, giving the writer's text cells and
 * RadioboxCell a common base type.
 */
package com.dallelor.xml2pdf;

import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Page;

public class TextCell extends Cell{
	public TextCell(Font font) {
		super(font);
	}

	public TextCell(Font font, String text) {
		super(font, text);
	}

	@Override
	protected void paint(Page page, float x, float y, float w, float h) throws Exception {
		super.paint(page, x, y, w, h);
	}
}
