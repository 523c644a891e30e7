/*
 * Holds only static fields and no logic: _process_globals sets the times and _ctimezone to 0 and
 * _cityname to the empty string, and gives _myloc and _checkloc new LocationWrapper objects, so
 * neither is null after it runs.
 */
package com.galrivio.iskamiclock;

import anywheresoftware.b4a.BA;

/**
 * Code module that holds the shared data: calcwork writes the prayer times of a day here (today's
 * and, in the temp fields, another day's), and the lock screen reads them with the location.
 */
public class moddata {
    private static moddata mostCurrent = new moddata();

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Each time stays 0 until another module assigns it.
 */
public static double _fajr = 0;
public static double _sunrise = 0;
public static double _dhuhr = 0;
public static double _asr = 0;
public static double _sunset = 0;
public static double _maghrib = 0;
public static double _isha = 0;
public static double _tempfajr = 0;
public static double _tempsunrise = 0;
public static double _tempdhuhr = 0;
public static double _tempasr = 0;
public static double _tempsunset = 0;
public static double _tempmaghrib = 0;
public static double _tempisha = 0;
/**
 * Two separate objects, so writing one location never changes the other.
 */
public static anywheresoftware.b4a.gps.LocationWrapper _myloc = null;
public static anywheresoftware.b4a.gps.LocationWrapper _checkloc = null;
public static int _ctimezone = 0;
public static String _cityname = "";
public static String  _process_globals() throws Exception{
_fajr = 0;
_sunrise = 0;
_dhuhr = 0;
_asr = 0;
_sunset = 0;
_maghrib = 0;
_isha = 0;
_tempfajr = 0;
_tempsunrise = 0;
_tempdhuhr = 0;
_tempasr = 0;
_tempsunset = 0;
_tempmaghrib = 0;
_tempisha = 0;
_myloc = new anywheresoftware.b4a.gps.LocationWrapper();
_checkloc = new anywheresoftware.b4a.gps.LocationWrapper();
_ctimezone = 0;
_cityname = "";
return "";
}
}
