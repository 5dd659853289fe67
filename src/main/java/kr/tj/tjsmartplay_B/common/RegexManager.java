/*
 * Matches strings against fixed regular expressions and builds highlighting for search results.
 * getConvertHighLight clears the shared static mHash table, calls findPos to fill it with match
 * ranges, turns each range into a color span and clears the table again, so findPos must run
 * between those two clears. findPos first matches the query against the text as shown, spaces
 * included, and falls back to a space-free copy only when nothing matched, mapping those offsets
 * back through toSrcIndex. The remaining helpers double single quotes, sort song data by count and
 * format parts of the current date.
 */
package kr.tj.tjsmartplay_B.common;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.mogua.localization.KoreanChar;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import kr.tj.modcom.util.TjLog;
import kr.tj.tjsmartplay_B.R;
import kr.tj.tjsmartplay_B.data.SearchSongData;

public class RegexManager {
	
	public static final String tag = "RegexManager";
	
	/**
	 * The (?i) flag takes effect after the leading .*, so only the extension letters match
	 * case-insensitively. No dot is required, so any string ending in these letters matches, and
	 * mp4 passes both the video and the audio check.
	 */
	private static final String REGULAREXPRESSION_VIDEO = ".*(?i)(mp4|3gp)$";	
	private static final String REGULAREXPRESSION_AUDIO = ".*(?i)(mp3|mp4|ogg|wav)$";
	/**
	 * The * quantifier lets the empty string pass, so isFormatSongNumber("") is true. Only ASCII
	 * digits match, so "12a" fails.
	 */
	private static final String REGULAREXPRESSION_NUMBER = "^[0-9]*$";

	public static boolean isAudioFormatInfo(String info) {
		Matcher m = null;
		boolean result = false;
		Pattern p = Pattern.compile(REGULAREXPRESSION_AUDIO);
		m = p.matcher(info);
		result = m.matches();
		m=null;
		p=null;
		return result;
	}	
	
	public static boolean isVideoFormatInfo(String info) {
		Matcher m = null;
		boolean result = false;
		Pattern p = Pattern.compile(REGULAREXPRESSION_VIDEO);
		m = p.matcher(info);
		result = m.matches();
		m=null;
		p=null;
		return result;
	}
	
	public static boolean isFormatSongNumber(String info) {		
		boolean result = false;
		result = info.matches(REGULAREXPRESSION_NUMBER);
		if(result == false) {
			result = false;
		} else {
			result = true;
		}
		return result;
	}
	
	static final String regex = "'";
	static final String replacement = "''";
	
	/**
	 * Doubles each single quote, so "It's" becomes "It''s"; a null str throws
	 * NullPointerException.
	 */
	public static String getConvertEscapeSingleQuote(String str) {
		return str.replace(regex, replacement);
	}		
	
	/**
	 * Returns src with an italic span over the whole text plus one color span for each range that
	 * findPos stores. When nothing matches, the text comes back with no spans at all.
	 */
	public static Spannable getConvertHighLight(Context context, String src, String highlight) {		
		mHash.clear();
		int color = context.getResources().getColor(R.color.colorsongsearch_search_focuscolor);		
		Spannable spans = new SpannableString(src);		
		try {
			if(findPos(src, highlight) == true) {
				StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);					
				spans.setSpan(italicSpan, 0, src.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);					
				int count = mHash.size();
				
				// Ranges are stored under keys 0 to count-1, so reading by loop index visits them
				// in the order find() produced them. Every range gets the same foreground span,
				// whether it starts the text, follows a character that regexSpecialCharacters
				// lists, or sits inside a word.
				for(int i=0; i<count; i++){
					MatchItem item = mHash.get(i);					 
					if(item.start == 0) {	// 첫글자
						spans.setSpan(new ForegroundColorSpan(color), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else if(regexSpecialCharacters(src.charAt(item.start-1)) == true){ 
						spans.setSpan(new ForegroundColorSpan(color), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else { 	// 가운데글자
						spans.setSpan(new ForegroundColorSpan(color), item.start, item.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		} catch (PatternSyntaxException e) {
			e.printStackTrace();			
		}
		mHash.clear();
		return spans;		
	}
					

	static Hashtable<Integer, MatchItem> mHash = new Hashtable<Integer, MatchItem>();
	private static class MatchItem{
		int start;
		int end;
	}

	/**
	 * Treats focus_color as a regular expression, stores each match range in mHash and returns
	 * true once at least one range is stored. An empty query throws on charAt(0); that error, like
	 * a bad pattern or any other exception, is logged and the method returns false.
	 */
	public static boolean findPos(String src, String focus_color) {
		boolean bRet = false;
		try {
			// pm adds COMMENTS, which ignores whitespace in the query, so the query "ab cd" can
			// still match "abcd" in the space-free fallback text.
			Pattern pm= Pattern.compile(focus_color, Pattern.CASE_INSENSITIVE|Pattern.COMMENTS|Pattern.MULTILINE);
			Pattern p = Pattern.compile(focus_color, Pattern.CASE_INSENSITIVE);

			String srcStr = "";
			String targetStr = "";

			Matcher m = null;
			Matcher matcher = null;
			// When the query starts with a compatibility initial consonant, both texts are rebuilt
			// from the initial consonant of each src character. srcStr drops spaces for the
			// fallback, while targetStr keeps one entry per src character, and its offsets are
			// stored directly as src positions.
			if(KoreanChar.isCompatibilityChoseong(focus_color.charAt(0))) {
				// 초성 처리: 공백 제외 초성 문자열과 공백 포함 초성 문자열을 만든다
				for(int i=0; i<src.length(); i++) {
					if(src.charAt(i) != ' ') {
						srcStr += KoreanChar.getCompatibilityChoseong(src.charAt(i));
					}
					targetStr += KoreanChar.getCompatibilityChoseong(src.charAt(i));
				}
				
				// 초성을 기준으로 처리 
				matcher = pm.matcher(srcStr);
				m = p.matcher(targetStr);
			} else {
				// \p{Z} covers the same separator set that Character.isSpaceChar tests in
				// toSrcIndex, so the index mapping skips exactly the characters removed here.
				srcStr = src.replaceAll("\\p{Z}", "");
				
				// 공백 제거된 데이터를 기준으로 처리
				matcher = pm.matcher(srcStr);
				m = p.matcher(src);
			}
			
			int a = 0;
		    while(m.find())
		    {
		    	MatchItem item = new MatchItem();
		    	item.start = m.start();
		    	item.end = m.end();
		    	mHash.put(a++, item);
				bRet = true;
		    }
		    if(a >= 1)
		    	return bRet;
			bRet = false;	
			
			int k = 0;
			// Fallback on the space-free text. Example: src "ab cd" with pattern "abc" matches
			// 0..3 of "abcd". The offsets are mapped back to src, so the span becomes 0..4, "ab
			// c".
			while(matcher.find())
			{
				// 공백이 있던 원래 데이터에서 start, end를 구해와야 한다. 
				MatchItem item = new MatchItem();
				boolean choseong = KoreanChar.isCompatibilityChoseong(focus_color.charAt(0));
				item.start = toSrcIndex(src, matcher.start(), choseong);
				// The end is found by mapping the last matched character and adding one, so a
				// space that follows the match in src stays outside the span. An empty match keeps
				// end equal to start.
				item.end = matcher.end() > matcher.start() ? toSrcIndex(src, matcher.end()-1, choseong)+1 : item.start;
				mHash.put(k++, item);
				bRet = true;
			}
			if(k >= 1)
				return bRet;
			bRet = false;
		} catch (Exception e) {
			TjLog.d(e.getMessage());
		}
		return bRet;		
	}

	/**
	 * Returns the src index of the pos-th kept character, counting from zero and skipping what the
	 * space-free text removed. For "ab cd" and pos 2 it skips the space at index 2 and returns 3;
	 * a pos past the last kept character gives src.length().
	 */
	private static int toSrcIndex(String src, int pos, boolean choseong) {
		int i = 0;
		for(int n = 0; i < src.length(); i++) {
			char c = src.charAt(i);
			boolean removed = choseong ? c == ' ' : Character.isSpaceChar(c);
			if(!removed) {
				if(n == pos)
					break;
				n++;
			}
		}
		return i;
	}
	
	/**
	 * Only the _AUTO option with the four autocomplete events passes through
	 * regexSpecialStrReturn, which returns its input as is. Every path therefore ends as the input
	 * with its single quotes doubled.
	 */
	public static String regexSpecialString(String str, CommonCONST.ListOption option, CommonCONST.SearchEvent event)  {
		String regexStr = str;		
		if(option.equals(CommonCONST.ListOption._AUTO) == true) {
			switch(event) {
			case _AUTO_S:			/**< 자동완성 곡명 */
				regexStr = regexSpecialStrReturn(regexStr);	
				break;
			case _AUTO_T:			/**< 자동완성 가수 */
				regexStr = regexSpecialStrReturn(regexStr);
				break;								
			case _AUTO_ST:			/**< 자동완성 곡명+가수 */
				regexStr = regexSpecialStrReturn(regexStr);
				break;											
			case _AUTO_A:			/**< 자동완성 작사가 */
				regexStr = regexSpecialStrReturn(regexStr);
				break;
			default:
				break;
			}	
		}
		
		return getConvertEscapeSingleQuote(regexStr);
	}	
	
	public static boolean regexSpecialCharacters(char val) {
		switch (val) {
		case '+':
		case '(':
		case ')':
		case '{':
		case '}':
		case '[':
		case ']':
		case '$':
		case '^':
		case '*':
		case '.':
		case '?':
		case ',':
		case ' ':
		case ':':
		case '&':
			return true;
		default:
			return false;
		}
	}
	
	public static String regexSpecialStrReturn(final String str) {		
		return str;
	}
	
	/**
	 * Larger counts sort first: counts 7 and 3 give -1, which puts 7 ahead of 3, and equal counts
	 * give 0.
	 */
	public static class CompareDESC_SearchSongData implements Comparator<SearchSongData> {
		public CompareDESC_SearchSongData(){}
		@Override
		public int compare(
				SearchSongData sd1, SearchSongData sd2) {
			int iTot1 = 0;
			int iTot2 = 0;
			
			iTot1 = Integer.valueOf(sd1.getCnt());
			iTot2 = Integer.valueOf(sd2.getCnt());
			if(iTot1 > iTot2) {
				return -1;
			} else if(iTot1 < iTot2) {
				return 1;
			} else  {
				return 0;
			}
			
		}
	}
	
	public static String getYear() {
		String _year = "";
		try {
			Calendar cal = Calendar.getInstance();
			int year = cal.get(Calendar.YEAR);
			_year = String.valueOf(year);
		} catch (Exception e) {
			_year = "";
		}
		return _year;
	}
	
	public static String getMonth() {
		String _mon = "";
		try {
			Calendar cal = Calendar.getInstance();			
			DecimalFormat df = new DecimalFormat();
			df.applyPattern("00;00");		// 두 자리 월로 표시
			int mon = cal.get(Calendar.MONTH) + 1;			
			_mon = df.format(mon);
		} catch (Exception e) {
			_mon = "";
		}
		return _mon;
	}
	
	public static String getDay() {
		Date currentTime = new Date();
		GregorianCalendar gCal = new GregorianCalendar(TimeZone.getTimeZone("GMT+09:00"), Locale.KOREA);
		gCal.setTime(currentTime);
		currentTime = gCal.getTime();
		SimpleDateFormat sdf =  new SimpleDateFormat("yyyy-MM-dd");
		TjLog.d(tag, "Date[Today] == " + sdf.format(currentTime));
		
		// roll changes the month without carrying into the year, so December becomes January of
		// the same year. A day the new month lacks is cut to that month's last day, and
		// substring(8) keeps only the two-digit day from yyyy-MM-dd.
		gCal.roll(Calendar.MONTH, 1);
		return sdf.format(gCal.getTime()).substring(8);
	}	
}
