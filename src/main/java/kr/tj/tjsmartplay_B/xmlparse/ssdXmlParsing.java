/*
 * Turns an XML string into a DataTable in one pass over pull-parser events. An element whose name
 * contains "Table" starts a new row, each leaf element inside it becomes a column, and its closing
 * tag appends the row. Any exception ends the pass, and the rows added so far are returned.
 */
package kr.tj.tjsmartplay_B.xmlparse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class ssdXmlParsing {
	String _strData;
	private static final String TABLE_NAME = "Table";

	public ssdXmlParsing(String strData) {
		_strData = strData;
	}

	public DataTable getData() {
		return Parsing();
	}

	private DataTable Parsing() {
		DataTable dt = new DataTable();
		try {
			XmlPullParserFactory parserCreator;
			parserCreator = XmlPullParserFactory.newInstance();

			XmlPullParser parser = parserCreator.newPullParser();
			InputStream is = new ByteArrayInputStream(
					_strData.getBytes("UTF-8"));

			parser.setInput(is, "UTF-8");
			String tmpCol = "";
			String tmpVal = "";
			DataRow dr = null;

			int parserEvent = parser.getEventType();
			while (parserEvent != XmlPullParser.END_DOCUMENT) {
				switch (parserEvent) {
				case XmlPullParser.START_DOCUMENT:
					break;

				case XmlPullParser.START_TAG:
					tmpCol = parser.getName();
					tmpVal = "";
					// The match is by substring, so a tag named "MyTable" also opens a row.
					if (tmpCol.contains(TABLE_NAME)) {
						dr = new DataRow();
					}
					break;

				case XmlPullParser.TEXT:
					tmpVal = parser.getText();
					break;

				case XmlPullParser.END_TAG:
					String tagName = parser.getName();
					// Only a leaf matches, since tmpCol is the latest start tag;
					// <Table><a>1</a><b/></Table> stores a="1" and b="", and the closing Table tag
					// finds tmpCol "b", so it stores nothing.
					if (tmpCol.equals(tagName)) {
						dr.put(tagName, tmpVal);
					}
					if (tagName.contains(TABLE_NAME))
						dt.addRow(dr); 
					break;
				}
				parserEvent = parser.next();
			}

		} catch (final Exception e) {
			e.printStackTrace();
		}
		// The table is empty when the input has no row elements.
		return dt;
	}
}
