package com.dallelor.xml2pdf;

/**
 * One data row of the grid.
 */
public class PDFRow {
	private PDFCell[] cells;

	public PDFRow(PDFCell[] cells) {
		this.cells = cells;
	}

	public PDFCell[] getCells() {
		return cells;
	}
}
