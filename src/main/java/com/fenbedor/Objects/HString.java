package com.fenbedor.Objects;

import java.util.regex.Pattern;

/**
 * A string with the parsing that the Unity calls' arguments need.
 */
public class HString
{
    private String m_str = null;


    public HString(String str)
    {
        m_str = str;
    }


    public String ToString()
    {
        return m_str;
    }


    public String[] ParsingString(String strSeparator)
    {
        // The separator is literal, and empty fields are kept: "a``b" gives 3 fields.
        return m_str.split(Pattern.quote(strSeparator), -1);
    }


    public HString ParsingXml(String strTag)
    {
        // The text between <tag> and </tag>, or "" when either is missing.
        String strOpen = "<" + strTag + ">";
        int nStart = m_str.indexOf(strOpen);
        if(nStart < 0)
        {
            return new HString("");
        }
        nStart += strOpen.length();
        int nEnd = m_str.indexOf("</" + strTag + ">", nStart);
        if(nEnd < 0)
        {
            return new HString("");
        }
        return new HString(m_str.substring(nStart, nEnd));
    }


    public static String ToLtoA(long nValue)
    {
        return Long.toString(nValue);
    }
}
