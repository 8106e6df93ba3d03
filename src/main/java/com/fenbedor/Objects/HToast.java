package com.fenbedor.Objects;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows toasts with the context given last to Init. Call it on the main thread.
 */
public class HToast
{
    static Context m_context = null;


    public static void Init(Context context)
    {
        m_context = context;
    }


    public static void ShowToastLong(String strMessage)
    {
        Toast.makeText(m_context, strMessage, Toast.LENGTH_LONG).show();
    }
}
