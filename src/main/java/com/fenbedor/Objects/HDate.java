package com.fenbedor.Objects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A point in time, now unless told otherwise.
 */
public class HDate
{
    private Date m_date = null;


    public HDate()
    {
        m_date = new Date();
    }


    public String toDateAndTimeString()
    {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(m_date);
    }
}
