/*
 * Holds one data cell as built by PDFXMLParser.getGridContent: its text content, its alignment and
 * colour attributes, and bold and italic flags that are true only when the attribute is exactly
 * "true".
 */
package com.dallelor.xml2pdf;

/**
 * One cell of a data row; absent attributes are "".
 */
public class PDFCell {
	private String value;
	private String align;
	private String bgColor;
	private String textColor;
	private boolean bold;
	private boolean italic;

	public PDFCell(String value, String align, String bgColor, String textColor, boolean bold, boolean italic) {
		this.value = value;
		this.align = align;
		this.bgColor = bgColor;
		this.textColor = textColor;
		this.bold = bold;
		this.italic = italic;
	}

	public String getValue() {
		return value;
	}

	public String getAlign() {
		return align;
	}

	public String getBgColor() {
		return bgColor;
	}

	public String getTextColor() {
		return textColor;
	}

	public boolean getBold() {
		return bold;
	}

	public boolean getItalic() {
		return italic;
	}
}
