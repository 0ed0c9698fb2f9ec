package com.dallelor.base;

import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

/**
 * The base of the PDF writers: the generate forms and the options that the generators set.
 */
public abstract class WriterConcrete
{
    private boolean pageNumberOnTop = false;
    private String fontName;
    private int fontSize;
    private int colsStat;
    private int rowsStat;

    public abstract void generate(String xml, HttpServletResponse response);

    public abstract void generate(String filename, String xml, HttpServletResponse response);

    public abstract void generate(String filename, String xml, OutputStream output);

    /** The document name when the caller gives none. */
    public String getFilename()
    {
        return "grid.pdf";
    }

    public void setPageNumberOnTop(boolean pageNumberOnTop)
    {
        this.pageNumberOnTop = pageNumberOnTop;
    }

    public boolean isPageNumberOnTop()
    {
        return pageNumberOnTop;
    }

    public void setFontName(String fontName)
    {
        this.fontName = fontName;
    }

    public String getFontName()
    {
        return fontName;
    }

    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    /** The number of head rows of the last document. */
    public void setColsStat(int colsStat)
    {
        this.colsStat = colsStat;
    }

    public int getColsStat()
    {
        return colsStat;
    }

    /** The number of data rows of the last document. */
    public void setRowsStat(int rowsStat)
    {
        this.rowsStat = rowsStat;
    }
}
