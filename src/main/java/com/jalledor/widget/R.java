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
public static int JalleDorView_text = 0;
public static int JalleDorView_thumb = 1;
public static int JalleDorView_track = 2;
// The attributes' resource ids, in the order of the index fields above
public static int[] JalleDorView = new int[] {
    BA.applicationContext.getResources().getIdentifier("text","attr", BA.packageName),
    BA.applicationContext.getResources().getIdentifier("thumb","attr", BA.packageName),
    BA.applicationContext.getResources().getIdentifier("track","attr", BA.packageName)
};
}}
