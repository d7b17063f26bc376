package com.garlevel.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/******************************************************************************
 * Tokens recognised in a format string (the format is matched in lower case;
 * an upper-case first letter of a token capitalises the formatted value):
 *
 *   "dd"                    date of month
 *   "hh"                    hour (12-hour clock when "am"/"pm" is present)
 *   "second", "ss"          second
 *   "mmm", "month", "mm"    month: short name, full name, number
 *   "zone", "tzd"           time zone id
 *   "sday", "days", "day"   day of week: very short, full, short name
 *   "minute"                minute
 *   "yyyy", "yy"            year: four or two digits
 *   "am", "pm"              AM/PM marker
 *
 * When parsing, year and AM/PM values have the width of their token, all
 * other values are read as long as they keep being digits or letters.
 * The date string must follow the given format.
 *******************************************************************************/

public class DateFormaterUtil {
	private static final int INTEGER_TYPE = 1;
	private static final int STRING_TYPE = 0;
	/**
	 * Only getInstance is synchronised. The format methods keep their state in instance fields, so
	 * all callers and threads share it.
	 */
	private static DateFormaterUtil instance = null;

	/**
	 * Base Format Parameter and its internal parameters
	 */
	private static final String formatRecoznizer[][] = {
			{"dd"}, {"hh"}, 
			{"second", "ss"}, {"mmm", "month","mm"}, {"zone", "tzd"}, {"sday", "days", "day"},
			{"minute"}, { "yyyy","yy"},{ "am","pm"} };
	/**
	 * Length types
	 */
	private static final int VARIABLE_TYPE = 1;
	private static final int FIXED_TYPE = 0;
	/**
	 * Field indexes
	 */
	private static final int DATE_INDEX = 0;
	private static final int HOUR_INDEX = 1;
	private static final int SECOND_INDEX = 2;
	private static final int MONTH_INDEX = 3;
	private static final int ZONE_INDEX = 4;
	private static final int DAY_INDEX = 5;
	private static final int MINUT_INDEX = 6;
	private static final int YEAR_INDEX = 7;
	private static final int PHASE_INDEX  = 8;
	
	/**
	 * Month and day names
	 */
	private static final String MONTH_SHORT_FORMAT[] = { "jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep",
				"oct", "nov", "dec" };
	private static final String MONTH_FULL_FORMAT[] = { "january", "february", "march", "april", "may", "june", "july", "august",
			"september", "october", "november", "december" };
	/**
	 * Index 0 is Sunday, matching Calendar.DAY_OF_WEEK minus 1.
	 */
	private static final String DAYS_SHORT_FORM[] = {"sun", "mon", "tues", "wed", "thu", "fri", "sat" };
	private static final String DAYS_FULL_FORM[] = {"sunday" , "monday" , "tuesday" , "wednesday" , "thursday", "friday" , "saturday" };
	private static final String DAYS_VERY_SHORT_FORM[] = {"sn" , "m" , "t" , "w" , "th", "f" , "s" };
	/**
	 * Parsed Data
	 */
	private String dateData ;
	private String origionalData;
	private String format;
	private Date dateObj;
	/**
	 * Result Variables
	 */
	private int date = -1;
	private int hours = -1;
	private int second = -1;
	private int month = -1;
	private int minutes = -1;
	private int day = -1;
	private String zone = null;
	private String year = null;
	private String phase = null;
	
	/**
	 * Field class to parse the format 
	 *
	 */
	
	private class Field{
		
		int fieldType;
		int leftIndex;
		int locationIndex;

		int getFieldType(){
			return fieldType;
		}
		int getLeftIndex(){
			return leftIndex;
		}
		int getLocationIndex(){
			return locationIndex;
		}
		public Field(int type, int index, int internalIndex){			
			fieldType = type;
			leftIndex = index;
			locationIndex = internalIndex; 
		}
	}
	/**
	 * Parsed format data
	 */
	private Vector parsedData = new Vector();
	
	private DateFormaterUtil(){
		
	}

	public static synchronized DateFormaterUtil getInstance(){
		if(instance == null){
			instance = new DateFormaterUtil();
		}
		return instance;
	}
	/**
	 * Converts a date string from one format into another
	 * @param dateStr
	 * @param fromForm
	 * @param toForm
	 * @return
	 */
	
	public String formateDate(String dateStr,String fromForm,String toForm){
		
		// Blank input returns "" without parsing. A null dateStr throws NullPointerException.
		if(dateStr.trim().length()==0)
			return "";
		
		// Parses dateStr with fromForm, then writes the result with toForm.
		Date newData = formateDate(fromForm,dateStr); 
		
		return formateDate(toForm , newData);
	} 
	/**
	 *  Parse the date field according to format
	 * @param toForm
	 * @param dateStr
	 * @return
	 */
	public Date formateDate(String toForm,String dateStr){
		// The first argument is the format dateStr is written in. origionalData keeps its case for
		// literal text.
		this.dateData = dateStr.toLowerCase();
		this.format = toForm.toLowerCase();
		this.origionalData = toForm;
		// reset must run before parsing because setData fills the result fields one token at a
		// time.
		reset();
		parseFormat();
		parseDateFormat();
		return makeDateObject();
	}
	
	/**
	 * Format Date into the given format
	 * @param toForm
	 * @param dateObj
	 * @return
	 */
	public String formateDate(String toForm,Date dateObj){
		this.dateObj = dateObj;
		this.format = toForm.toLowerCase();
		this.origionalData = toForm;
		reset();
		parseFormat();
		String formData= "";
		for(int i= 0; i<parsedData.size(); i++){
			Object obj = parsedData.elementAt(i);
			String data = null;
			if(obj instanceof Field){
				Field field = (Field)obj;
				data = getDateField(field.getFieldType(), field.getLocationIndex(), dateObj);
				
				// "Month" gives "January", while "month" gives "january".
				if(isCapitalLatter(field.getLeftIndex(),origionalData))
				data = makeCapitalLatter(data);
			}else {
				data = obj.toString();
			}
			formData += data;
		}
		return formData;
	}
	
	/**
	 * check whether the character at the given index is a capital letter
	 * @param index
	 * @param data
	 * @return
	 */
	private boolean isCapitalLatter(int index, String data) {
		 
		char ch = data.charAt(index);
		return (ch>='A' && ch<='Z');
	}
	/**
	 * capitalise the first letter of the given string
	 * @param data
	 * @return
	 */
	private String makeCapitalLatter(String data){

		// Needs at least one character; an empty string throws StringIndexOutOfBoundsException.
		String rightData = data.substring(1,data.length());
		String leftData = data.substring(0, 1).toUpperCase();
		
		return leftData+rightData;
	}
	/**
	 * check field presence in the given format string
	 * @param type
	 * @return
	 */
	private boolean isFieldPresent(int type){
		
		for(int i = 0; i<parsedData.size(); i++){
			
			Object obj = parsedData.elementAt(i);
			
			if(obj instanceof Field && ((Field)obj).fieldType == type ){
				return true;
			}
		}
		return false;
	}
	/**
	 * Get Field String data from the current date object
	 * @param field
	 * @param internalIndex
	 * @param dateObject
	 * @return
	 */

	private String getDateField(int field, int internalIndex, Date dateObject) {
		String str = null;
		Calendar cal = Calendar.getInstance();
		Date oldDate = cal.getTime();
		cal.setTime(dateObj);
		switch (field) {
		case DATE_INDEX:
			// Day of month and month number are zero-padded to two digits, but hours, minutes and
			// seconds are not: 7 gives "07" as a date and "7" as a minute.
			str = cal.get(Calendar.DATE)+"";		
			if(str.trim().length()<2)
				str = "0"+str;
			break;
		case HOUR_INDEX:
			// With an AM/PM token the hour comes from the 12-hour field, 0 to 11; otherwise it
			// runs 0 to 23.
			if(isFieldPresent(PHASE_INDEX)){
				str = cal.get(Calendar.HOUR)+"";
			}else{
				str = cal.get(Calendar.HOUR_OF_DAY)+"";
			}
			break;
		case SECOND_INDEX:
			str = cal.get(Calendar.SECOND )+"";			
			break;
		case MONTH_INDEX:
			// Calendar months start at 0, so the number is value+1: March gives 3, padded to "03".
			// Names are at least three letters, so padding never touches them.
			int value = cal.get(Calendar.MONTH);
			if (internalIndex == 0) {
				str = MONTH_SHORT_FORMAT[value];
			} else if (internalIndex == 1) {
				str = MONTH_FULL_FORMAT[value];
			} else {
				str = (value+1) + "";
			}
			if(str.length()<2)
				str = "0"+str;
			break;
		case ZONE_INDEX:
			str = cal.getTimeZone().getID();
			break;
		case DAY_INDEX:
			value = cal.get(Calendar.DAY_OF_WEEK);
			// Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 indexes the
			// Sunday-first name arrays.
			value = value-1;
			if (internalIndex == 0) {
				str = DAYS_VERY_SHORT_FORM[value];
			} else if (internalIndex == 1) {
				str = DAYS_FULL_FORM[value];
			} else {
				str = DAYS_SHORT_FORM[value];
			}
			break;
		case MINUT_INDEX:
			str = cal.get(Calendar.MINUTE)+"";	
			break;
		case YEAR_INDEX:
			str = cal.get(Calendar.YEAR)+"";	
			// "yy" drops the first two characters, so a four-digit year keeps its last two digits.
			if(internalIndex==1)
				str = str.substring(2, str.length());
			break;
		case PHASE_INDEX:
			if(cal.get(Calendar.AM_PM )==0)
				str = "AM";
			else
				str = "PM";
			break;
		default:
			break;
		}
		cal.setTime(oldDate);
		return str;
	}
	
	/**
	 * Sets the argument data
	 * @param field
	 * @param internalIndex
	 * @param strValue
	 */
	private void setData(int field, int internalIndex, String strValue) {
		int value = 0;
		// Integer values must be all digits. An empty value, left when no digit stands at that
		// position, makes Integer.parseInt throw NumberFormatException.
		if (getFieldDataType(field, internalIndex) == INTEGER_TYPE) {
			value = Integer.parseInt(strValue);
		}
		switch (field) {
		case DATE_INDEX:
			this.date = value;
			break;
		case HOUR_INDEX:
			this.hours = value;
			break;
		case MINUT_INDEX:
			this.minutes = value;
			break;
		case MONTH_INDEX:
			// A numeric month becomes Calendar's zero-based month: "03" gives 2. An unmatched name
			// gives -1, which makeDateObject treats as unset.
			if (internalIndex == 2) {
				this.month = value - 1;
			} else {
				this.month = getMonthIndex(strValue,internalIndex);
			}
			break;
		case ZONE_INDEX:
			this.zone = new String(strValue);
			break;
		case DAY_INDEX:
			this.day = getDayIndex(strValue, internalIndex) ;
			break;
		case SECOND_INDEX:
			this.second = value;
			break;
		case YEAR_INDEX:
			this.year = new String(strValue);
			break;
		case PHASE_INDEX:
			this.phase = new String(strValue);
			break;
		default:
			break;
		}

	}
	/**
	 * make Date from set data
	 * @return
	 */
	private Date makeDateObject() {
			// Starts from the current time, so any field missing from the format keeps its current
			// value; -1 or null marks a missing field.
			Calendar cal = Calendar.getInstance();
			Date oldDate = cal.getTime();
			if (date != -1) {
				cal.set(Calendar.DATE, date);
			}
			if (second != -1) {
				cal.set(Calendar.SECOND,  second);
			}
			if (month != -1) {
				cal.set(Calendar.MONTH, month);
			}
			if (minutes != -1) {
				cal.set(Calendar.MINUTE, minutes);
			}
			if (year != null) {
				if(year.length()==2){
					// A two-digit year takes the current year's first two digits: when the current
					// year starts with "20", "07" becomes 2007.
					year = (cal.get(Calendar.YEAR)+"").substring(0, 2)+year;
				}
				cal.set(Calendar.YEAR,  Integer.parseInt(year));
			}
			if (hours != -1) {
				boolean is24hours = phase == null;
				if (hours > 12 || is24hours) {
					cal.set(Calendar.HOUR_OF_DAY, hours);
				} else {
					cal.set(Calendar.HOUR, hours % 12);
				}
			}
			if (phase != null) {
				if (phase.equals("pm")) {
					cal.set(Calendar.AM_PM  , 1);
				}  else{
					cal.set(Calendar.AM_PM  , 0);
				}
			}
			if (zone != null) {
				cal.setTimeZone(TimeZone.getTimeZone(zone.toUpperCase()));
			}
			
			if (day != -1 && date == -1) {
				// Turns the Sunday-first index back into Calendar's 1-based day of week.
				cal.set(Calendar.DAY_OF_WEEK, day+1 );
			}
			Date dateSet = cal.getTime();
			cal.setTime(oldDate);
			return dateSet;

	}
	/**
	 * parse data from the date string according to the parsed format
	 */
	private void parseDateFormat() {
		
		int index = 0;
		// Fields and literals are consumed in parsedData order. A literal's text is never
		// compared; only its length is skipped, so the date string must line up with the format.
		for (int parsIndex = 0; index < dateData.length() && parsIndex < parsedData.size();) {
			Object obj = parsedData.elementAt(parsIndex++);
			int valEndIndex;
			if(obj instanceof Field){
				Field field = (Field)obj;
				int fieldInt = field.getFieldType();
				int internalIndex = field.getLocationIndex();
				int type = getFieldLengthType(fieldInt);
				int dataType = getFieldDataType(fieldInt, internalIndex);
				String value; 
				// Fixed-width values take exactly the token's length: "yyyy" reads four
				// characters.
				if (type == FIXED_TYPE) {
					value = dateData.substring(index,formatRecoznizer[fieldInt][internalIndex].length()
							+ index);
				}else {
					// With format "dd-mm" and date "7-03", the day reads "7", the literal skips
					// one character and the month reads "03".
					value = getVariableData(dateData, index, dataType);
				
				}
				setData(fieldInt, internalIndex, value);
				valEndIndex = value.length();
			}else {
				valEndIndex = obj.toString().length();
			}
			
			index += valEndIndex;
		}

	}
	
	/**
	 * parse format string into fields and literal text
	 */
	private void parseFormat() {
		// Splits the format into Field objects and the literal text between them, in order.
		parsedData.removeAllElements();
		int index = 0;
		while (index < format.length()) {

			Field field = getField(index);
			if (field == null) {
				// Text after the last token is kept as one literal.
				parsedData.addElement(origionalData.substring(index, origionalData.length()));
				index = format.length();
			}else{
				if (field.getLeftIndex() != index) {
					String s = origionalData.substring(index, field.getLeftIndex());
					parsedData.addElement(s);
				}
				parsedData.addElement(field);
				// Resumes after the token so its letters are not matched again.
				index = field.getLeftIndex() + formatRecoznizer[field.getFieldType()][field.getLocationIndex()].length();
				
			}
		}

	}
	
	/**
	 * get Month index 
	 * @param monthStr
	 * @param index
	 * @return
	 */
	private int getMonthIndex(String monthStr, int index) {

		int monthIndex = -1;
		
		if (formatRecoznizer[MONTH_INDEX][index].equals("mmm")) {
			monthIndex = getIndex(MONTH_SHORT_FORMAT, monthStr);
		} else {
			monthIndex = getIndex(MONTH_FULL_FORMAT, monthStr);
		}
		return monthIndex;

	}
	/**
	 * get Day index from day string
	 * @param dayStr
	 * @param v
	 * @return
	 */
	private int getDayIndex(String dayStr, int v){
		
		int index = -1;
		if (formatRecoznizer[DAY_INDEX][v].equals("sday")) {
			index = getIndex(DAYS_VERY_SHORT_FORM, dayStr);
		} else if(formatRecoznizer[DAY_INDEX][v].equals("days")){
			index = getIndex(DAYS_FULL_FORM, dayStr);
		} else {
			index = getIndex(DAYS_SHORT_FORM, dayStr);
		}
		
		return index;
	}
	/**
	 * check index of val in given Arrays
	 * @param arr
	 * @param val
	 * @return
	 */
	private int getIndex(String arr[], String val){
		int index = -1;
		for(int i = 0; i<arr.length; i++){
			// Case-insensitive; -1 when no entry matches.
			if(arr[i].toLowerCase().equals(val.toLowerCase())){
				index = i; 
				break;
			} 
		}
		return index;
	}
	/**
	 * get the substring of the given string according to data left index
	 * @param date
	 * @param leftIndex
	 * @param type
	 * @return
	 */
	private String getVariableData(String date, int leftIndex, int type) {

		StringBuffer st = new StringBuffer();
		for (int i = leftIndex; i < date.length(); i++) {

			char ch = date.charAt(i);
			// Stops at the first character of the wrong kind. Letters count only in lower case,
			// which holds because the date string was lower-cased. Reading "12-03" from index 0 as
			// an integer gives "12".
			if ((type == INTEGER_TYPE && isNumber(ch)) || ((type == STRING_TYPE )&& isAlphabate(ch))) {
				st.append(ch);
			} else {
				return st.toString();
			}
		}

		return st.toString();
	}
	/**
	 *  check whether character is alphabate or not
	 * @param ch
	 * @return
	 */
	private boolean isAlphabate(char ch) {
		return (ch >= 'a' && ch <= 'z');
	}
	/**
	 *  check whether character is number or not
	 * @param ch
	 * @return
	 */
	private boolean isNumber(char ch) {
		return (ch >= '0' && ch <= '9' );
	}

	/**
	 *  Initialize values to it's default data 
	 */
	private void reset(){
		parsedData.removeAllElements();
		date = -1;
		hours = -1;
		second = -1;
		month = -1;
		minutes = -1;
		zone = null;
		year = null;
		phase = null;
		day = -1;
	}
	 /**
	 *  Get the first token recognised in the format string
	 * 	at or after the given index
	 * @param startIndex
	 * @return
	 */
	private Field getField(int startIndex){
		
		// Returns the earliest match, or null when no token remains. On a tie the token listed
		// first in formatRecoznizer wins because the comparison is strict, so "mmm" must stay
		// before "mm", "yyyy" before "yy" and "days" before "day".
		int minIndex = Integer.MAX_VALUE;
		Field field = null;
		for(int index = 0; index<formatRecoznizer.length; index++){
			for(int i =0; i<formatRecoznizer[index].length; i++){
				int searchIndex = format.indexOf(formatRecoznizer[index][i], startIndex);
				if(searchIndex!=-1 && searchIndex <minIndex){
					field =  new Field(index,searchIndex,i);
					minIndex = searchIndex;
				}
			}
		}
		return field;
	}
	/**
	 * Gives data type of the patterns described 
	 * @param field
	 * @param internalIndex
	 * @return
	 */
	private int getFieldDataType(int field, int internalIndex) {
		switch(field){
			case DATE_INDEX:
				return INTEGER_TYPE;
			case HOUR_INDEX:
				return INTEGER_TYPE;
			case SECOND_INDEX:
				return INTEGER_TYPE;
			// Only the numeric "mm" form is an integer; "mmm" and "month" are names. Zone, day and
			// AM/PM fall to the string default.
			case MONTH_INDEX:
				if (internalIndex == 2) {
					return INTEGER_TYPE;
				} else {
					return STRING_TYPE;
				}
			case MINUT_INDEX:
				return INTEGER_TYPE;
			case YEAR_INDEX:
				return INTEGER_TYPE;
			default:
				return STRING_TYPE;
		}
	}
	/**
	 * Gives length type of  the patterns described 
	 * @param field
	 * @return
	 */
	private int getFieldLengthType(int field) {

		if (field <= MINUT_INDEX) {
			return VARIABLE_TYPE;
		}
		return FIXED_TYPE;
	}
}
