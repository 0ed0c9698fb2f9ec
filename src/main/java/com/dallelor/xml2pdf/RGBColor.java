package com.dallelor.xml2pdf;

/**
 * Colour conversion for PDFjet.
 */
public class RGBColor {
	/** A hex RRGGBB colour to PDFjet's int colour 0xRRGGBB. */
	public static int getColour(String color) {
		return Integer.parseInt(color, 16);
	}
}
