/*
 * Sets a 0.3 scale rate and hands every view in the map to LayoutBuilder.scaleAll, placing none
 * individually.
 */
package com.galrivio.iskamiclock.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_testfrm {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
    }
}
