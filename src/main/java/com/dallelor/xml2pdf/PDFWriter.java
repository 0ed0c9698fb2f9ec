package com.dallelor.xml2pdf;

import com.pdfjet.Cell;
import com.pdfjet.Font;
import com.pdfjet.Page;

import java.util.List;

/**
 * The older PDF writer: it reads the grid as PDFWriter2 does and lays the cells out itself, one
 * row a line, with no Table, so check box and radio marks are drawn. The head rows repeat at the
 * top of each page.
 */
public class PDFWriter extends PDFWriter2 {
	private String embedFontUri;

	public PDFWriter() {
	}

	/**
	 * @param embedFontUri a classpath font in PDFjet's stream format when it begins with "/",
	 *            else the name of a PDFjet CJK font
	 */
	public PDFWriter(String embedFontUri) {
		this.embedFontUri = embedFontUri;
		if (embedFontUri != null && embedFontUri.startsWith("/"))
			setFontName(embedFontUri);
	}

	@Override
	protected Font createNewFont(Font font) throws Exception {
		if (embedFontUri != null && !embedFontUri.startsWith("/"))
			return new Font(pdf, embedFontUri);
		return super.createNewFont(font);
	}

	/**
	 * PDFjet closes a page when the next one is made, so the number of pages is counted first and
	 * each page gets its number before the next is made.
	 */
	@Override
	protected void generateDocument() throws Exception {
		int rowsPerPage = (int) (pageHeight / lineHeight) - numOfHeaderRows;
		int numOfPages = Math.max(1, (tableData.size() - numOfHeaderRows + rowsPerPage - 1) / rowsPerPage);
		int pageNumber = 1;
		double y = paintHeadRows();
		for (int i = numOfHeaderRows; i < tableData.size(); i++) {
			if (y + lineHeight > offsetTop + pageHeight) {
				printPageNumbers(pageNumber++, numOfPages);
				page = new Page(pdf, parser.getOrientation());
				y = paintHeadRows();
			}
			y = paintRow(tableData.get(i), y);
		}
		printPageNumbers(pageNumber, numOfPages);
	}

	/** Paints the head rows at the top of the current page; returns the y below them. */
	private double paintHeadRows() throws Exception {
		double y = offsetTop;
		for (int i = 0; i < numOfHeaderRows; i++)
			y = paintRow(tableData.get(i), y);
		return y;
	}

	/** Paints one row one line high, each text cut to what fits its column; returns the next y. */
	private double paintRow(List<Cell> row, double y) throws Exception {
		double x = offsetLeft;
		for (int j = 0; j < row.size(); j++) {
			TextCell cell = (TextCell) row.get(j);
			float w = headRow.get(j).getWidth();
			String text = cell.getText();
			while (cell.getFont().stringWidth(text) > w - 2 * cellOffset)
				text = text.substring(0, text.length() - 1);
			cell.setText(text);
			cell.paint(page, (float) x, (float) y, w, (float) lineHeight);
			x += w;
		}
		return y + lineHeight;
	}

	/** Writes "Page n/m" on the current page; an error here is silenced. */
	private void printPageNumbers(int pageNumber, int numOfPages) {
		try {
			generatePageNumber(page, pageNumber, numOfPages);
		} catch (Exception e) {
		}
	}
}
