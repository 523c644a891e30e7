/*
 * Stacks the main screen's views in one column centred on the screen width, from panel1 down to
 * btnuninstall. Each view's top is read from the view above it, so these statements must keep
 * their order.
 */
package com.galrivio.iskamiclock.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_main {

    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panel1").vw.setTop((int)((20.0)*scale));
// Centres horizontally: with width 720 and a 400-wide panel, left is 360 - 200 = 160; the
// half-width uses integer division.
views.get("panel1").vw.setLeft((int)(0.5d*width - views.get("panel1").vw.getWidth()/2));
// A scaled 10-unit gap below panel1: a top of 40, height of 300 and scale of 2 give 40 + 300 + 20
// = 360.
views.get("lbdim").vw.setTop((int)(views.get("panel1").vw.getTop() + views.get("panel1").vw.getHeight() + 10.0*scale));
views.get("lbdim").vw.setLeft((int)(0.5d*width - views.get("lbdim").vw.getWidth()/2));
views.get("sbdim").vw.setTop((int)(views.get("lbdim").vw.getTop() + views.get("lbdim").vw.getHeight() + 10.0*scale));
views.get("sbdim").vw.setLeft((int)(0.5d*width - views.get("sbdim").vw.getWidth()/2));
views.get("cbhidestatusbar").vw.setTop((int)(views.get("sbdim").vw.getTop() + views.get("sbdim").vw.getHeight() + 10.0*scale));
views.get("cbhidestatusbar").vw.setLeft((int)(0.5d*width - views.get("cbhidestatusbar").vw.getWidth()/2));
// No gap is added here, so cbimmersive sits directly under cbhidestatusbar.
views.get("cbimmersive").vw.setTop((int)(views.get("cbhidestatusbar").vw.getTop() + views.get("cbhidestatusbar").vw.getHeight()));
views.get("cbimmersive").vw.setLeft((int)(0.5d*width - views.get("cbimmersive").vw.getWidth()/2));
views.get("panel2").vw.setTop((int)(views.get("cbimmersive").vw.getTop() + views.get("cbimmersive").vw.getHeight() + 10.0*scale));
views.get("panel2").vw.setLeft((int)(0.5d*width - views.get("panel2").vw.getWidth()/2));
views.get("btnuninstall").vw.setTop((int)(views.get("panel2").vw.getTop() + views.get("panel2").vw.getHeight() + 10.0*scale));
views.get("btnuninstall").vw.setLeft((int)(0.5d*width - views.get("btnuninstall").vw.getWidth()/2));
    }
}
