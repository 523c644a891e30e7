package com.jalledor.widget;

import anywheresoftware.b4a.BA;

public class R {
public static final class drawable {
public static int jalledor_thumb = BA.applicationContext.getResources().getIdentifier("jalledor_thumb","drawable", BA.packageName);
}
public static final class id {
public static int slider_bg = BA.applicationContext.getResources().getIdentifier("slider_bg","id", BA.packageName);
public static int slider_label = BA.applicationContext.getResources().getIdentifier("slider_label","id", BA.packageName);
public static int slider_seekbar = BA.applicationContext.getResources().getIdentifier("slider_seekbar","id", BA.packageName);
}
public static final class layout {
public static int jalledor_lt = BA.applicationContext.getResources().getIdentifier("jalledor_lt","layout", BA.packageName);
}
public static final class styleable {
public static int JalleDorView_text = BA.applicationContext.getResources().getIdentifier("JalleDorView_text","styleable", BA.packageName);
public static int JalleDorView_thumb = BA.applicationContext.getResources().getIdentifier("JalleDorView_thumb","styleable", BA.packageName);
public static int JalleDorView_track = BA.applicationContext.getResources().getIdentifier("JalleDorView_track","styleable", BA.packageName);
// Declared after the fields above so it picks up their resolved values
public static int[] JalleDorView = new int[] {
    JalleDorView_text,
    JalleDorView_thumb,
    JalleDorView_track
};
}}
