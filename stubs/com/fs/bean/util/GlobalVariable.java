package com.fs.bean.util;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

/**
 * Stand-in for the maker's framework class, which no registry serves. Reads the settings from
 * global_config.xml: each child element of the root is a variable, its text the value. The file
 * is named by the system property "global_config", by default global_config.xml in the working
 * directory, and is read on every call.
 */
public class GlobalVariable
{
    public static Object getVariable(String name)
    {
        File file = new File(System.getProperty("global_config", "global_config.xml"));
        if (!file.exists())
        {
            return null;
        }
        try
        {
            Node node = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getDocumentElement().getFirstChild();
            for (; node != null; node = node.getNextSibling())
            {
                if (name.equals(node.getNodeName()))
                {
                    return node.getTextContent().trim();
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }
}
