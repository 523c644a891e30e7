/*
 * Computes daily prayer times from a Gregorian date, latitude, longitude and time zone, converts
 * Gregorian dates to the tabular Hijri calendar, and can send an Android SET_ALARM intent.
 * _getsalattime and _mysalattime run the same pipeline: a day count from J2000, then solar
 * longitude, declination and the equation of time, then solar noon, from which _timecal and
 * _timecalasr give hour-angle offsets for each prayer. Both read CalMethod, AsrMethod and
 * ManualTime through the statemanager module, store the method ids in the shared static fields,
 * and write decimal-hour results into moddata fields (the main set and the temp set respectively).
 * Intermediate values travel as text, converted with BA.NumberToString and Double.parseDouble at
 * each step.
 */
package com.galrivio.iskamiclock;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.IntentWrapper;

public class calcwork {
    /**
     * Single static instance; the static methods reach the statemanager and moddata modules
     * through its fields.
     */
    private static calcwork mostCurrent = new calcwork();
	

/**
 * Always throws a RuntimeException instead of returning an object.
 */
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Calculation method id, overwritten from the CalMethod setting (default 1) by each call to either
 * salat-time method; it selects the fajr and isha angles.
 */
public static int _calmethodid = 0;
/**
 * Asr selector, overwritten from AsrMethod (default 1); values 1 and 2 become the shadow multiple
 * passed to _timecalasr.
 */
public static int _asrcalmid = 0;
public com.galrivio.iskamiclock.main _main = null;
public com.galrivio.iskamiclock.lockscreen _lockscreen = null;
public com.galrivio.iskamiclock.set1 _set1 = null;
public com.galrivio.iskamiclock.lockp _lockp = null;
public com.galrivio.iskamiclock.moddata _moddata = null;
public com.galrivio.iskamiclock.getpos _getpos = null;
public com.galrivio.iskamiclock.showset _showset = null;
public com.galrivio.iskamiclock.vhelp _vhelp = null;
public com.galrivio.iskamiclock.statemanager _statemanager = null;
public com.galrivio.iskamiclock.showcity _showcity = null;
public com.galrivio.iskamiclock.dbutils _dbutils = null;
/**
 * Arc-cotangent as atan(1/num), in radians; _timecalasr passes the result straight to Sin, so no
 * degree conversion is involved. num = 0 gives 1/0 = Infinity in Java doubles and so pi/2.
 */
public static double  _acot(anywheresoftware.b4a.BA _ba,double _num) throws Exception{
return anywheresoftware.b4a.keywords.Common.ATan(1/(double)_num);
}
/**
 * Arc-cosecant via asin(1/x) = atan((1/x)/sqrt(1 - 1/x²)). At |x| = 1 that root is zero, so the
 * result is taken directly as ±pi/2 using the sign from _sgn.
 */
public static double  _acsc(anywheresoftware.b4a.BA _ba,double _num) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Abs(_num)!=1) { 
return anywheresoftware.b4a.keywords.Common.ATan((1/(double)_num/anywheresoftware.b4a.keywords.Common.Sqrt(1-1/(double)(_num*_num))));
 }else {
return 1.5707963267949*Double.parseDouble(_sgn(_ba,BA.NumberToString(_num)));
 }
}
/**
 * Arc-secant as pi/2 minus the arc-cosecant formula; at x = 1 it gives pi/2·(1-1) = 0 and at x =
 * -1 it gives pi/2·(1-(-1)) = pi.
 */
public static double  _asec(anywheresoftware.b4a.BA _ba,double _num) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Abs(_num)!=1) { 
return 1.5707963267949-anywheresoftware.b4a.keywords.Common.ATan((1/(double)_num/anywheresoftware.b4a.keywords.Common.Sqrt(1-1/(double)(_num*_num))));
 }else {
return 1.5707963267949*(1-Double.parseDouble(_sgn(_ba,BA.NumberToString(_num))));
 }
}
/**
 * Takes and returns the value as text. Negating first lets one variable supply -x for the
 * numerator while the product -x·x + 1 forms 1 - x² under the root.
 */
public static String  _acos1(anywheresoftware.b4a.BA _ba,String _str_acos) throws Exception{
double _d_acos = 0;
_d_acos = (double)(Double.parseDouble(_str_acos));
_d_acos = (double)((-1*_d_acos));
// acos(x) = atan(-x / sqrt(1 - x^2)) + pi / 2
return BA.NumberToString(Common.ATan(_d_acos/(double)Common.Sqrt(_d_acos*Double.parseDouble(_str_acos)+1))+2*Common.ATan(1));
}
/**
 * Does nothing unless the AddToAlarm setting differs from "0", which is also its default, so no
 * alarm is sent until that setting is changed.
 */
public static String  _addalram(anywheresoftware.b4a.BA _ba,int _hh,int _mm,String _des,boolean _vibrate) throws Exception{
IntentWrapper _inta = null;
if (mostCurrent._statemanager._getsetting2(_ba,"AddToAlarm",BA.NumberToString(0)).equals(BA.NumberToString(0))==false) { 
 try {
_inta = new IntentWrapper();
// SKIP_UI asks the clock app to create the alarm without showing its screen, and the ringtone
// extra is set to "silent".
_inta.Initialize("android.intent.action.SET_ALARM","");
_inta.PutExtra("android.intent.extra.alarm.HOUR",(Object)(_hh));
_inta.PutExtra("android.intent.extra.alarm.MINUTES",(Object)(_mm));
_inta.PutExtra("android.intent.extra.alarm.MESSAGE",(Object)(_des));
_inta.PutExtra("android.intent.extra.alarm.VIBRATE",(Object)(_vibrate));
_inta.PutExtra("android.intent.extra.alarm.SKIP_UI",(Object)(anywheresoftware.b4a.keywords.Common.True));
_inta.PutExtra("android.intent.extra.alarm.RINGTONE","silent");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_inta.getObject()));
 } 
       catch (Exception e14) {
		(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e14);
// Any failure, such as no activity handling the intent, is recorded as the last exception on the
// process BA and logged; the method still returns an empty string.
Common.Log("Add Alarm Error");
 };
 };
return "";
}
/**
 * Arcsine via atan(x/sqrt(1 - x²)) in radians, returned as text; at exactly ±1 the root is zero,
 * so ±pi/2 is returned from the sign instead.
 */
public static String  _asin1(anywheresoftware.b4a.BA _ba,String _str_asin) throws Exception{
double _d_asin = 0;
_d_asin = (double)(Double.parseDouble(_str_asin));
if (anywheresoftware.b4a.keywords.Common.Abs(_d_asin)!=1) { 
return BA.NumberToString(Common.ATan(_d_asin/(double)anywheresoftware.b4a.keywords.Common.Sqrt(1-_d_asin*_d_asin)));
 }else {
return BA.NumberToString(1.5707963267949*Double.parseDouble(_sgn(_ba,_str_asin)));
 }
}
/**
 * Two-argument arctangent of value1 over value2, returned as text in radians. When value2 is
 * within 1e-7 of zero the answer is ±pi/2 by the sign of value1, or 0 if both are near zero.
 */
public static String  _atan21(anywheresoftware.b4a.BA _ba,double _value1,double _value2) throws Exception{
double _theta = 0;
if (anywheresoftware.b4a.keywords.Common.Abs(_value2)<.0000001) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_value1)<.0000001) { 
_theta = 0;
 }else 
{ if (_value1>0) { 
_theta = 1.5707963267949;
 }else {
_theta = -1.5707963267949;
 }}
;
 }else {
_theta = Common.ATan(_value1/(double)_value2);
// atan alone covers only -pi/2..pi/2, so a negative value2 moves the angle half a turn: value1 =
// 1, value2 = -1 gives atan(-1) = -pi/4, then pi - pi/4 = 3pi/4.
if (_value2<0) { 
if (_value1>=0) { 
_theta = 3.14159265358979+_theta;
 }else {
_theta = _theta-3.14159265358979;
 }};
 };
return BA.NumberToString(_theta);
}
/**
 * Converts a Gregorian day, month and year given as text to a tabular Hijri date, day/month
 * name/year. Traced for 1 January 2000: Julian day 2451544.5, shifted value 513738, n = 48, p =
 * 3804, j = 10, giving day count 290, year 1420, month 9 and day 290 - 265 = 25, so the ninth name
 * in the array is used.
 */
public static String  _calhigree(anywheresoftware.b4a.BA _ba,String _sday,String _smonth,String _sglyear) throws Exception{
String[] _monthnames = null;
String _sjd = "";
String _sk2 = "";
String _sk1 = "";
String _sk3 = "";
String _sk4 = "";
String _sn = "";
String _sp = "";
String _sq = "";
String _sr = "";
String _ss = "";
String _st = "";
String _sj = "";
String _sa = "";
String _sb = "";
String _sc = "";
String _sd = "";
String _shijyear = "";
String _shijmon = "";
String _shijday = "";
String _smonthdays = "";
_monthnames = new String[]{BA.ObjectToString("محرم"),BA.ObjectToString("صفر"),BA.ObjectToString("ربيع الاول"),BA.ObjectToString("ربيع الثانى"),BA.ObjectToString(" جمادى الأولى"),BA.ObjectToString("جمادى الآخرة"),BA.ObjectToString("رجب"),BA.ObjectToString("شعبان"),BA.ObjectToString("رمضان"),BA.ObjectToString("شوال"),BA.ObjectToString(" ذو القعدة"),BA.ObjectToString(" ذو الحجة")};
// January and February count as months 13 and 14 of the previous year, so month 2 of 2024 becomes
// month 14 of 2023.
if (Double.parseDouble(_smonth)<=2) { 
_smonth = BA.NumberToString(Double.parseDouble(_smonth)+12);
_sglyear = BA.NumberToString(Double.parseDouble(_sglyear)-1);
 };
// Gregorian date to Julian day
_sjd = BA.NumberToString(Common.Floor(Double.parseDouble(_sglyear)/(double)100));
_sk2 = BA.NumberToString(Common.Floor(Double.parseDouble(_sglyear)/(double)400));
// _sk1 is the Gregorian correction 2 - floor(Y/100) + floor(Y/400); for Y = 1999 that is 2 - 19 +
// 4 = -13. _sjd briefly holds floor(Y/100) before it is reused for the Julian day.
_sk1 = BA.NumberToString(Double.parseDouble(_sk2)+(2.0-Double.parseDouble(_sjd)));
_sk3 = BA.NumberToString(Common.Floor((Double.parseDouble(_sglyear)+4716)*365.25));
_sk4 = BA.NumberToString(Common.Floor((Double.parseDouble(_smonth)+1)*30.6001));
_sjd = BA.NumberToString(Double.parseDouble(_sday)+Double.parseDouble(_sk4)+Double.parseDouble(_sk3)+Double.parseDouble(_sk1)-1524.5);
// Julian day to Hijri day/month/year
_sjd = BA.NumberToString(Double.parseDouble(_sjd)-1937806.5);
_sn = BA.NumberToString(Common.Floor((Double.parseDouble(_sjd)-1)/(double)10631));
_sp = BA.NumberToString(Double.parseDouble(_sjd)+354-10631*Double.parseDouble(_sn));
_sq = BA.NumberToString(Common.Floor((10985-Double.parseDouble(_sp))/(double)5316));
_sr = BA.NumberToString(Common.Floor((50*Double.parseDouble(_sp))/(double)17719));
_ss = BA.NumberToString(Common.Floor(Double.parseDouble(_sp)/(double)5670));
_st = BA.NumberToString(Common.Floor((43*Double.parseDouble(_sp))/(double)15238));
_sj = BA.NumberToString(Double.parseDouble(_sr)*Double.parseDouble(_sq)+Double.parseDouble(_st)*Double.parseDouble(_ss));
_sa = BA.NumberToString(Common.Floor((30-Double.parseDouble(_sj))/(double)15));
_sb = BA.NumberToString(Common.Floor((17719*Double.parseDouble(_sj))/(double)50));
_sc = BA.NumberToString(Common.Floor(Double.parseDouble(_sj)/(double)16));
_sd = BA.NumberToString(Common.Floor((15238*Double.parseDouble(_sj))/(double)43));
_shijday = BA.NumberToString(Double.parseDouble(_sp)-Double.parseDouble(_sb)*Double.parseDouble(_sa)-Double.parseDouble(_sd)*Double.parseDouble(_sc)+29);
_shijyear = BA.NumberToString(Double.parseDouble(_sj)-30+30*Double.parseDouble(_sn));
// Month from the day count by floor(24·l/709), then the days before that month by floor(709·m/24):
// for l = 290, m = 9 and 265 days come before it.
_shijmon = BA.NumberToString(Common.Floor((24*Double.parseDouble(_shijday))/(double)709));
_smonthdays = BA.NumberToString(Common.Floor((709*Double.parseDouble(_shijmon))/(double)24));
// The month index is m - 1 into the twelve-name array, and the day is l minus the preceding days.
return BA.NumberToString(Double.parseDouble(_shijday)-Double.parseDouble(_smonthdays))+"/"+_monthnames[(int)(Double.parseDouble(_shijmon)-1)]+"/"+_shijyear;
}
/**
 * Degrees to radians with pi truncated to 3.14159265358; _rtd uses the same value, so a round trip
 * returns the input.
 */
public static double  _dtr(anywheresoftware.b4a.BA _ba,double _d) throws Exception{
return (3.14159265358*_d)/(double)180.0;
}
/**
 * Reduces an angle to [0, 360): -30 becomes -30 - 360·floor(-0.083) = 330, and 725 becomes 5.
 */
public static double  _fixangle(anywheresoftware.b4a.BA _ba,double _a) throws Exception{
_a = _a-(360*anywheresoftware.b4a.keywords.Common.Floor(_a/(double)360));
if (_a<0) { 
_a = _a+360;
 };
return _a;
}
/**
 * Same reduction to [0, 24) hours: 25.5 becomes 1.5, and -2 becomes 22.
 */
public static double  _fixhour(anywheresoftware.b4a.BA _ba,double _a) throws Exception{
_a = _a-(24*anywheresoftware.b4a.keywords.Common.Floor(_a/(double)24));
if (_a<0) { 
_a = _a+24;
 };
return _a;
}
/**
 * Splits decimal hours into whole hours and rounded minutes joined by a colon. Minutes are not
 * zero-padded and hours are not wrapped past 24, so 5.1 gives 5 hours and 6 minutes.
 */
public static String  _formathours(anywheresoftware.b4a.BA _ba,double _n) throws Exception{
String _hours = "";
String _minutes = "";
_hours = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Floor(_n));
_minutes = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Round((_n-Double.parseDouble(_hours))*60));
// Rounding can reach 60, as for 5.999 hours (59.94 minutes), so that case carries into the next
// hour with 0 minutes.
if (Double.parseDouble(_minutes)>=60) { 
_minutes = BA.NumberToString(0);
_hours = BA.NumberToString(Double.parseDouble(_hours)+1);
 };
return _hours+":"+_minutes;
}
/**
 * Writes the day's fajr, sunrise, dhuhr, asr, sunset, maghrib and isha into moddata's main fields
 * as decimal local hours, and returns an empty string. tzone is in hours and longitude counts east
 * as positive.
 */
public static String  _getsalattime(anywheresoftware.b4a.BA _ba,String _sday,String _smonth,String _sglyear,String _lat,String _lng,String _tzone) throws Exception{
String _shf = "";
String _sd = "";
String _sg = "";
String _sl = "";
String _se = "";
String _sc = "";
String _sra = "";
String _se1 = "";
String _sdd = "";
String _sz = "";
String _shour = "";
String _ssunrise = "";
String _ssunset = "";
String _snowday = "";
String _snowmonth = "";
boolean _isramadanornot = false;
boolean _ishaaftermaghrib = false;
double _ishaangle = 0;
double _fajrangle = 0;
String _sfajr = "";
String _smaghrib = "";
String _sisha = "";
String _sas = "";
double _manualtime = 0;
double _manualhours = 0;
// days since the J2000 epoch and the sun's position for that day
_shf = BA.NumberToString(367*Double.parseDouble(_sglyear)-Common.Floor(1.75*(Double.parseDouble(_sglyear)+Common.Floor((Double.parseDouble(_smonth)+9)/(double)12)))+Common.Floor(275*(Double.parseDouble(_smonth)/(double)9))+Double.parseDouble(_sday)-730531.5);
_sd = BA.NumberToString(Double.parseDouble(_juliandate(_ba,_sglyear,_smonth,_sday))-2451545);
// Mean anomaly g and mean longitude L in degrees, wrapped by _fixangle; the ecliptic longitude
// adds 1.915 sin g + 0.02 sin 2g. For 1 January 2000 the day count is 734000 - 3500 + 30 + 1 -
// 730531.5 = -0.5.
_sg = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(357.529+0.98560028*Double.parseDouble(_shf)))));
_sl = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(280.459+0.98564736*Double.parseDouble(_shf)))));
_se = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(Double.parseDouble(_sl)+1.915*Common.Sin(_dtr(_ba,Double.parseDouble(_sg)))+0.02*Common.Sin(_dtr(_ba,2*Double.parseDouble(_sg)))))));
_sc = BA.NumberToString(1.00014-0.01671*Common.Cos(_dtr(_ba,Double.parseDouble(_sg)))-0.00014*Common.Cos(_dtr(_ba,2*Double.parseDouble(_sg))));
// Obliquity of the ecliptic in degrees, drifting slowly with the day count.
_se1 = BA.NumberToString(23.439-Double.parseDouble(_shf)*3.6E-07);
// Right ascension is turned from degrees into hours (÷15) and wrapped to [0, 24) so it can be
// compared with L/15 below; the declination follows as asin(sin ε · sin λ) in degrees.
_sra = BA.NumberToString(_fixhour(_ba,Double.parseDouble(BA.NumberToString(_rtd(_ba,Common.ATan2(Common.Cos(_dtr(_ba,Double.parseDouble(_se1)))*Common.Sin(_dtr(_ba,Double.parseDouble(_se))),Common.Cos(_dtr(_ba,Double.parseDouble(_se)))))/(double)15))));
_sdd = BA.NumberToString(_rtd(_ba,Double.parseDouble(BA.NumberToString(Common.ASin(Common.Sin(_dtr(_ba,Double.parseDouble(_se1)))*Common.Sin(_dtr(_ba,Double.parseDouble(_se))))))));
// Equation of time in hours: mean longitude over 15 minus right ascension.
_sz = BA.NumberToString(Double.parseDouble(_sl)/(double)15-Double.parseDouble(_sra));
// Near the March equinox one of the two has wrapped past 0 before the other, which would put
// every time a day early; the difference is brought back within 12 hours.
_sz = BA.NumberToString(Double.parseDouble(_sz)-24*Common.Round(Double.parseDouble(_sz)/24));
// solar noon (dhuhr)
_shour = BA.NumberToString(12+(Double.parseDouble(BA.NumberToString(Double.parseDouble(_tzone)*15))-Double.parseDouble(_lng))/(double)15-Double.parseDouble(_sz));
// Sunrise and sunset sit on either side of solar noon, at the hour angle for 0.833° below the
// horizon. Noon is 12 + tzone - lng/15 - eqt, so with tzone 3 and lng 45 it is 12 minus the
// equation of time.
_ssunrise = BA.NumberToString(Double.parseDouble(_shour)-_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd)));
_ssunset = BA.NumberToString(_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
// The Hijri month check uses the device's current date, not the date passed in. It looks for the
// ninth month name in _calhigree's result to choose the isha gap below.
_snowday = BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()));
_snowmonth = BA.NumberToString(DateTime.GetMonth(DateTime.getNow()));
if (_calhigree(_ba,_snowday,_snowmonth,BA.NumberToString(DateTime.GetYear(DateTime.getNow()))).contains("رمضان")) { 
_isramadanornot = true;
 }else {
_isramadanornot = false;
 };
// Settings are read again on every call and stored in the shared static fields before the switch
// uses them.
_asrcalmid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"AsrMethod","1")));
_calmethodid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"CalMethod","1")));
// fajr and isha twilight angles per calculation method; method 4 puts isha at a fixed time after maghrib
switch (_calmethodid) {
case 1: 
_ishaaftermaghrib = false;
_ishaangle = 17.5;
_fajrangle = 19.5;
break;
case 2: 
_ishaaftermaghrib = false;
_ishaangle = 15.0;
_fajrangle = 15.0;
break;
case 3: 
_ishaaftermaghrib = false;
_ishaangle = 17.0;
_fajrangle = 18.0;
break;
case 4: 
_ishaaftermaghrib = true;
_ishaangle = 0.0;
_fajrangle = 18.5;
break;
case 5: 
_ishaaftermaghrib = false;
_ishaangle = 18.0;
_fajrangle = 18.0;
break;
// Any other id gives zero angles, so fajr and isha fall at the geometric horizon crossing, and
// isha is still computed by angle.
default: 
_ishaaftermaghrib = false;
_ishaangle = 0.0;
_fajrangle = 0.0;
break;
}
;
// Fajr is before noon by the hour angle at the fajr depth; when isha goes by angle, it is after
// noon by the hour angle at the isha depth.
_sfajr = BA.NumberToString(Double.parseDouble(_shour)-_timecal(_ba,_fajrangle,Double.parseDouble(_lat),Double.parseDouble(_sdd)));
_smaghrib = BA.NumberToString(_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
// For the fixed-gap method isha is maghrib plus 1.5 hours (90 minutes), or plus 2 hours when today
// falls in the ninth Hijri month.
if (_ishaaftermaghrib) { 
if (_isramadanornot) { 
_sisha = BA.NumberToString(Double.parseDouble(_smaghrib)+2);
 }else {
_sisha = BA.NumberToString(Double.parseDouble(_smaghrib)+1.5);
 };
 }else {
_sisha = BA.NumberToString(_timecal(_ba,_ishaangle,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
 };
// Asr uses shadow factor 1 or 2 from AsrMethod, and any other value leaves _sas empty.
switch (_asrcalmid) {
case 1: 
_sas = BA.NumberToString(_timecalasr(_ba,1.0,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
break;
case 2: 
_sas = BA.NumberToString(_timecalasr(_ba,2.0,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
break;
default: 
_sas = "";
break;
}
;
// manual adjustment in minutes
_manualtime = Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"ManualTime",BA.NumberToString(0)));
// Only a positive ManualTime shifts the times, and zero or negative values are ignored. Minutes
// become hours, so 30 adds 0.5 to every time, and the results are not rewrapped to 24 hours.
if (_manualtime>0) { 
_manualhours = _manualtime/(double)60;
mostCurrent._moddata._fajr = Double.parseDouble(_sfajr)+_manualhours;
mostCurrent._moddata._sunrise = Double.parseDouble(_ssunrise)+_manualhours;
mostCurrent._moddata._dhuhr = Double.parseDouble(_shour)+_manualhours;
mostCurrent._moddata._asr = Double.parseDouble(_sas)+_manualhours;
mostCurrent._moddata._sunset = Double.parseDouble(_ssunset)+_manualhours;
mostCurrent._moddata._maghrib = Double.parseDouble(_smaghrib)+_manualhours;
mostCurrent._moddata._isha = Double.parseDouble(_sisha)+_manualhours;
 }else {
mostCurrent._moddata._fajr = Double.parseDouble(_sfajr);
mostCurrent._moddata._sunrise = Double.parseDouble(_ssunrise);
mostCurrent._moddata._dhuhr = Double.parseDouble(_shour);
mostCurrent._moddata._asr = Double.parseDouble(_sas);
mostCurrent._moddata._sunset = Double.parseDouble(_ssunset);
mostCurrent._moddata._maghrib = Double.parseDouble(_smaghrib);
mostCurrent._moddata._isha = Double.parseDouble(_sisha);
 };
return "";
}
/**
 * Julian day at 0h for a Gregorian date given as text, with the same month 13/14 shift as
 * _calhigree and B = 2 - A + floor(A/4). For 1 January 2000, treated as month 13 of 1999: A = 19,
 * B = -13, 2452653 + 428 + 1 - 13 - 1524.5 = 2451544.5.
 */
public static String  _juliandate(anywheresoftware.b4a.BA _ba,String _year,String _month,String _day) throws Exception{
double _a = 0;
double _b = 0;
if ((Double.parseDouble(_month)<=2)) { 
_year = BA.NumberToString(Double.parseDouble(_year)-1);
_month = BA.NumberToString(Double.parseDouble(_month)+12);
 };
_a = anywheresoftware.b4a.keywords.Common.Floor(Double.parseDouble(_year)/(double)100);
_b = 2-_a+anywheresoftware.b4a.keywords.Common.Floor(_a/(double)4);
return BA.NumberToString((anywheresoftware.b4a.keywords.Common.Floor(365.25*(Double.parseDouble(_year)+4716))+anywheresoftware.b4a.keywords.Common.Floor(30.6001*(Double.parseDouble(_month)+1))+Double.parseDouble(_day)+_b-1524.5));
}
/**
 * Runs the same calculation as _getsalattime for the given date and location, but stores the
 * results in moddata's temp fields so the main fields keep their values. It also reloads the
 * method settings into the shared static fields.
 */
public static String  _mysalattime(anywheresoftware.b4a.BA _ba,String _sday,String _smonth,String _sglyear,String _lat,String _lng,String _tzone) throws Exception{
String _shf = "";
String _sd = "";
String _sg = "";
String _sl = "";
String _se = "";
String _sc = "";
String _sra = "";
String _se1 = "";
String _sdd = "";
String _sz = "";
String _shour = "";
String _ssunrise = "";
String _ssunset = "";
String _snowday = "";
String _snowmonth = "";
boolean _isramadanornot = false;
boolean _ishaaftermaghrib = false;
double _ishaangle = 0;
double _fajrangle = 0;
String _sfajr = "";
String _smaghrib = "";
String _sisha = "";
String _sas = "";
double _manualtime = 0;
double _manualhours = 0;
// days since the J2000 epoch and the sun's position for that day
_shf = BA.NumberToString(367*Double.parseDouble(_sglyear)-Common.Floor(1.75*(Double.parseDouble(_sglyear)+Common.Floor((Double.parseDouble(_smonth)+9)/(double)12)))+Common.Floor(275*(Double.parseDouble(_smonth)/(double)9))+Double.parseDouble(_sday)-730531.5);
_sd = BA.NumberToString(Double.parseDouble(_juliandate(_ba,_sglyear,_smonth,_sday))-2451545);
_sg = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(357.529+0.98560028*Double.parseDouble(_shf)))));
_sl = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(280.459+0.98564736*Double.parseDouble(_shf)))));
_se = BA.NumberToString(_fixangle(_ba,Double.parseDouble(BA.NumberToString(Double.parseDouble(_sl)+1.915*Common.Sin(_dtr(_ba,Double.parseDouble(_sg)))+0.02*Common.Sin(_dtr(_ba,2*Double.parseDouble(_sg)))))));
_sc = BA.NumberToString(1.00014-0.01671*Common.Cos(_dtr(_ba,Double.parseDouble(_sg)))-0.00014*Common.Cos(_dtr(_ba,2*Double.parseDouble(_sg))));
_se1 = BA.NumberToString(23.439-Double.parseDouble(_shf)*3.6E-07);
_sra = BA.NumberToString(_fixhour(_ba,Double.parseDouble(BA.NumberToString(_rtd(_ba,Common.ATan2(Common.Cos(_dtr(_ba,Double.parseDouble(_se1)))*Common.Sin(_dtr(_ba,Double.parseDouble(_se))),Common.Cos(_dtr(_ba,Double.parseDouble(_se)))))/(double)15))));
_sdd = BA.NumberToString(_rtd(_ba,Double.parseDouble(BA.NumberToString(Common.ASin(Common.Sin(_dtr(_ba,Double.parseDouble(_se1)))*Common.Sin(_dtr(_ba,Double.parseDouble(_se))))))));
_sz = BA.NumberToString(Double.parseDouble(_sl)/(double)15-Double.parseDouble(_sra));
// Same wrap of the equation of time to within ±12 hours as in _getsalattime.
_sz = BA.NumberToString(Double.parseDouble(_sz)-24*Common.Round(Double.parseDouble(_sz)/24));
// solar noon (dhuhr)
_shour = BA.NumberToString(12+(Double.parseDouble(BA.NumberToString(Double.parseDouble(_tzone)*15))-Double.parseDouble(_lng))/(double)15-Double.parseDouble(_sz));
_ssunrise = BA.NumberToString(Double.parseDouble(_shour)-_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd)));
_ssunset = BA.NumberToString(_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
_snowday = BA.NumberToString(DateTime.GetDayOfMonth(DateTime.getNow()));
_snowmonth = BA.NumberToString(DateTime.GetMonth(DateTime.getNow()));
if (_calhigree(_ba,_snowday,_snowmonth,BA.NumberToString(DateTime.GetYear(DateTime.getNow()))).contains("رمضان")) { 
_isramadanornot = true;
 }else {
_isramadanornot = false;
 };
_asrcalmid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"AsrMethod","1")));
_calmethodid = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"CalMethod","1")));
// fajr and isha twilight angles per calculation method; method 4 puts isha at a fixed time after maghrib
switch (_calmethodid) {
case 1: 
_ishaaftermaghrib = false;
_ishaangle = 17.5;
_fajrangle = 19.5;
break;
case 2: 
_ishaaftermaghrib = false;
_ishaangle = 15.0;
_fajrangle = 15.0;
break;
case 3: 
_ishaaftermaghrib = false;
_ishaangle = 17.0;
_fajrangle = 18.0;
break;
case 4: 
_ishaaftermaghrib = true;
_ishaangle = 0.0;
_fajrangle = 18.5;
break;
case 5: 
_ishaaftermaghrib = false;
_ishaangle = 18.0;
_fajrangle = 18.0;
break;
default: 
_ishaaftermaghrib = false;
_ishaangle = 0.0;
_fajrangle = 0.0;
break;
}
;
_sfajr = BA.NumberToString(Double.parseDouble(_shour)-_timecal(_ba,_fajrangle,Double.parseDouble(_lat),Double.parseDouble(_sdd)));
_smaghrib = BA.NumberToString(_timecal(_ba,0.833,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
if (_ishaaftermaghrib) { 
if (_isramadanornot) { 
_sisha = BA.NumberToString(Double.parseDouble(_smaghrib)+2);
 }else {
_sisha = BA.NumberToString(Double.parseDouble(_smaghrib)+1.5);
 };
 }else {
_sisha = BA.NumberToString(_timecal(_ba,_ishaangle,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
 };
switch (_asrcalmid) {
case 1: 
_sas = BA.NumberToString(_timecalasr(_ba,1.0,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
break;
case 2: 
_sas = BA.NumberToString(_timecalasr(_ba,2.0,Double.parseDouble(_lat),Double.parseDouble(_sdd))+Double.parseDouble(_shour));
break;
default: 
_sas = "";
break;
}
;
// manual adjustment in minutes
_manualtime = Double.parseDouble(mostCurrent._statemanager._getsetting2(_ba,"ManualTime",BA.NumberToString(0)));
// Same positive-only manual shift in minutes, applied to the temp fields.
if (_manualtime>0) { 
_manualhours = _manualtime/(double)60;
mostCurrent._moddata._tempfajr = Double.parseDouble(_sfajr)+_manualhours;
mostCurrent._moddata._tempsunrise = Double.parseDouble(_ssunrise)+_manualhours;
mostCurrent._moddata._tempdhuhr = Double.parseDouble(_shour)+_manualhours;
mostCurrent._moddata._tempasr = Double.parseDouble(_sas)+_manualhours;
mostCurrent._moddata._tempsunset = Double.parseDouble(_ssunset)+_manualhours;
mostCurrent._moddata._tempmaghrib = Double.parseDouble(_smaghrib)+_manualhours;
mostCurrent._moddata._tempisha = Double.parseDouble(_sisha)+_manualhours;
 }else {
mostCurrent._moddata._tempfajr = Double.parseDouble(_sfajr);
mostCurrent._moddata._tempsunrise = Double.parseDouble(_ssunrise);
mostCurrent._moddata._tempdhuhr = Double.parseDouble(_shour);
mostCurrent._moddata._tempasr = Double.parseDouble(_sas);
mostCurrent._moddata._tempsunset = Double.parseDouble(_ssunset);
mostCurrent._moddata._tempmaghrib = Double.parseDouble(_smaghrib);
mostCurrent._moddata._tempisha = Double.parseDouble(_sisha);
 };
return "";
}
/**
 * Resets both shared method ids to 0; they hold setting values only after a salat-time method has
 * read them.
 */
public static String  _process_globals() throws Exception{
_calmethodid = (int) (0);
_asrcalmid = (int) (0);
return "";
}
/**
 * Radians to degrees with the same truncated pi as _dtr.
 */
public static double  _rtd(anywheresoftware.b4a.BA _ba,double _r) throws Exception{
return (180.0*_r)/3.14159265358;
}
/**
 * Sign as text: "-1", "0" or "1". Zero is matched by text equality with BA.NumberToString(0), so
 * another spelling of zero, or NaN, falls through to an empty string; the callers shown pass only
 * ±1.
 */
public static String  _sgn(anywheresoftware.b4a.BA _ba,String _num) throws Exception{
if (Double.parseDouble(_num)<0) { 
return BA.NumberToString(-1);
 }else if((_num).equals(BA.NumberToString(0))) { 
return BA.NumberToString(0);
 }else if(Double.parseDouble(_num)>0) { 
return BA.NumberToString(1);
 };
return "";
}
/**
 * Hour angle, in hours, between noon and the moment the sun is ghf degrees below the horizon, from
 * cos H = (-sin ghf - sin δ sin φ)/(cos φ cos δ). The degree result times 1/15 gives hours, so 90°
 * is 6 hours. If the sun never reaches that depth at this latitude and declination, the argument
 * lies outside [-1, 1] and no real angle exists.
 */
public static double  _timecal(anywheresoftware.b4a.BA _ba,double _ghf,double _lat,double _sdd) throws Exception{
double _sch = 0;
// hour angle for the sun at ghf degrees below the horizon, in hours
_sch = Common.ACos((-Common.Sin(_dtr(_ba,_ghf))-Common.Sin(_dtr(_ba,_sdd))*Common.Sin(_dtr(_ba,_lat)))/(double)(Common.Cos(_dtr(_ba,_lat))*Common.Cos(_dtr(_ba,_sdd))));
return Double.parseDouble(BA.NumberToString(_rtd(_ba,_sch)*0.06666666666666667));
}
/**
 * Hour angle in hours at which a shadow reaches ghf lengths plus the noon shadow. acot gives the
 * sun's altitude in radians, which goes straight into Sin: with latitude equal to declination the
 * noon term is 0, and factor 1 gives acot(1) = 45°.
 */
public static double  _timecalasr(anywheresoftware.b4a.BA _ba,double _ghf,double _lat,double _sdd) throws Exception{
double _sch = 0;
// hour angle for asr with shadow factor ghf, in hours; the noon shadow is tan|lat - declination|,
// also where the sun passes north of the zenith
_sch = (anywheresoftware.b4a.keywords.Common.ACos((anywheresoftware.b4a.keywords.Common.Sin(_acot(_ba,_ghf+anywheresoftware.b4a.keywords.Common.Tan(anywheresoftware.b4a.keywords.Common.Abs(_dtr(_ba,_lat)-_dtr(_ba,_sdd)))))-anywheresoftware.b4a.keywords.Common.Sin(_dtr(_ba,_lat))*anywheresoftware.b4a.keywords.Common.Sin(_dtr(_ba,_sdd)))/(double)(anywheresoftware.b4a.keywords.Common.Cos(_dtr(_ba,_lat))*anywheresoftware.b4a.keywords.Common.Cos(_dtr(_ba,_sdd)))));
return Double.parseDouble(BA.NumberToString(_rtd(_ba,_sch)*0.06666666666666667));
}
}
