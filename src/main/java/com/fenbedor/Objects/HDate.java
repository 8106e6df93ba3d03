package com.fenbedor.Objects;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The moment it is created, as the reward messages write it.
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
