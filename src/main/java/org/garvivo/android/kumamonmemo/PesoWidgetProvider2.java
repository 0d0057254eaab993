package org.garvivo.android.kumamonmemo;

import android.appwidget.AppWidgetProvider;

/**
 * A home screen widget; its look is the initialLayout of res/xml/peso_widget_info.xml.
 */
public class PesoWidgetProvider2 extends AppWidgetProvider
{
}
