/*
 * Holds one head or foot column as built by getHeaderInfo. width is 0 when the attribute is
 * missing, and footer marks columns from a foot section, which readGrid uses to place the row
 * last.
 */
package com.dallelor.xml2pdf;

/**
 * One column of a header or footer row of the grid.
 */
public class PDFColumn {
	private String name;
	private double width;
	private String align;
	private String type;
	private boolean footer;

	public PDFColumn(String name, double width, String align, String type, boolean footer) {
		this.name = name;
		this.width = width;
		this.align = align;
		this.type = type;
		this.footer = footer;
	}

	public String getName() {
		return name;
	}

	public double getWidth() {
		return width;
	}

	public String getAlign() {
		return align;
	}

	public String getType() {
		return type;
	}

	public boolean isFooter() {
		return footer;
	}
}
