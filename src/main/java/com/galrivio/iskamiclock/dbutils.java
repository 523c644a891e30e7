/*
 * Keeps one static instance and an empty _process_globals that returns the empty string; getObject
 * always throws, so this module is never handed out as an object.
 */
package com.galrivio.iskamiclock;

/**
 * Code module for database helpers. No module calls one of its subs yet, so it holds only its
 * process globals.
 */
public class dbutils {
    private static dbutils mostCurrent = new dbutils();

public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
}
