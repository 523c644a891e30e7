/*
 * Holds key/value text settings in one process-wide Properties object that every accessor fills on
 * first use through _loadsettings, so callers can get, set or save in any order without setting
 * anything up first. _setsetting changes only memory, and the values reach settings.properties in
 * the internal folder only when _savesettings rewrites the whole file. _process_globals puts the
 * object back to null and sets the file name, so the next access reads from disk again.
 */
package com.galrivio.iskamiclock;

import anywheresoftware.b4a.BA;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Code module that keeps the settings as text values. They are read from the file
 * settings.properties in the internal folder on first use and written back by _savesettings, so
 * they last across restarts.
 */
public class statemanager {
    private static statemanager mostCurrent = new statemanager();

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
public static Properties _settings = null;
public static String _settingsfile = "";
public static String  _process_globals() throws Exception{
_settings = null;
_settingsfile = "settings.properties";
return "";
}
/**
 * Reads the settings file once per process; a missing file gives no settings.
 */
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
// A non-null object means the file was already read, so later calls keep changes held in memory
// instead of reading the file over them.
if (_settings != null) return "";
_settings = new Properties();
java.io.File _f = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile);
if (_f.exists()) {
FileInputStream _in = new FileInputStream(_f);
try { _settings.load(_in); } finally { _in.close(); }
 };
return "";
}
/**
 * Returns the saved text for the key, or the default when it has none.
 */
public static String  _getsetting2(anywheresoftware.b4a.BA _ba,String _key,String _defaultvalue) throws Exception{
_loadsettings(_ba);
return _settings.getProperty(_key,_defaultvalue);
}
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,String _value) throws Exception{
_loadsettings(_ba);
_settings.setProperty(_key,_value);
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
_loadsettings(_ba);
// Opening the stream truncates the file, and store writes every key, so the file ends up holding
// exactly the set kept in memory.
FileOutputStream _out = new FileOutputStream(new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfile));
try { _settings.store(_out, null); } finally { _out.close(); }
return "";
}
}
