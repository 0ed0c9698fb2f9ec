/*
 * Sets up request and response before a generator servlet reads parameters, using global settings
 * for the request character encoding and the response content type.
 */
package com.dallelor;

import com.fs.bean.util.GlobalVariable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class GeneratorUtility
{
    /**
     * 初始化页面设置。
     */
    public static void initialPage(HttpServletRequest req, HttpServletResponse res)
    {
        try
        {
            boolean setCE = true;
            Object o = GlobalVariable.getVariable("ACCEPT_ENCODING");
            // With ACCEPT_ENCODING true, an encoding already sent by the client is kept; otherwise
            // CHARACTER_ENCODING always replaces it.
            if (o != null && "true".equalsIgnoreCase(o.toString()))
            {
                setCE = req.getCharacterEncoding() == null;
            }

            if (setCE)
            {
                o = GlobalVariable.getVariable("CHARACTER_ENCODING");
                if (o != null && o.toString().length() > 0)
                {
                    req.setCharacterEncoding(o.toString());
                }
            }
        }
        catch (Exception ex)
        {
            // An unsupported encoding is only printed; the content type is still applied.
            ex.printStackTrace();
        }

        Object o = GlobalVariable.getVariable("CONTENT_TYPE");
        if (o != null && o.toString().length() > 0)
        {
            res.setContentType(o.toString());
        }
    }
}
