package kr.tj.tjsmartplay_B.db;

import kr.tj.tjsmartplay_B.common.CommonCONST;
import kr.tj.tjsmartplay_B.common.RegexManager;
import kr.tj.tjsmartplay_B.common.Utilities;

/**
 * Builds the SQL query strings for the song list and auto-complete searches,
 * choosing the SQL text by category and event.
 */
public class querystring {
	String _publishDT = "";

	/**
	 * Search query string for the list or the auto-complete mode.
	 */
	public String strQuery(String keyword, String keyword2, String category,
			CommonCONST.ListOption option, CommonCONST.ListEvent listEvent, CommonCONST.SearchEvent searchEvent) {

		String strQuery = " ";

		_publishDT = Utilities.getPublishDate();

		if (keyword != null && !keyword.equals(""))
			keyword = RegexManager.regexSpecialString(keyword, option,
					searchEvent);

		if (keyword2 != null && !keyword2.equals(""))
			keyword2 = RegexManager.regexSpecialString(keyword2, option,
					searchEvent);

		if (option.equals(CommonCONST.ListOption._LIST)) {

			switch (category) {
			case "0":
				if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor Match '" + keyword + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";

				}

				else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor  ";
					strQuery += " Where TB_SongSearch_Kor  MATCH '\""
							+ keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + keyword
							+ "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + keyword
							+ "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + keyword
							+ "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Singer_Trim, '') = '' Then (Case When lower(Singer) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Singer_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor MATCH '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer MATCH '\"" + keyword
							+ "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Trim MATCH '\"" + keyword
							+ "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"^"
							+ keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword
							+ "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE Singer_Sub MATCH '\"" + keyword
							+ "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%,"
							+ keyword + "') And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid\t\t ";
					strQuery += " ) ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"
							+ keyword + "') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"
							+ keyword + "') Then 1 Else 2 End) End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase\t";
				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
					strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
					strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
					strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
					strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
					strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
					strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
					strQuery += "     ICON_Gubun ";
					strQuery += " FROM TB_SongSearch_Kor   ";
					strQuery += " WHERE TB_SongSearch_Kor  MATCH '^"
							+ keyword + "' AND docid IN ( \t ";
					strQuery += " \tSELECT A.docid \t ";
					strQuery += " \tFROM ( \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Trim) = LENGTH('"+keyword +"') AND Title_Trim MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword +"') AND Title_Kor  MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t\t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer)     = LENGTH('"+keyword +"') AND Singer     MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Trim) = LENGTH('"+keyword +"') AND Singer_Trim MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\tUNION ALL \t ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword +"') AND Singer_Kor MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
					strQuery += " \t\t) AS A ";
					strQuery += " \tGROUP BY A.docid  ";
					strQuery += " )  ";
					strQuery += " Order By (Case When ifNULL(Title_Trim, '') = '' Then (Case When lower(Title) = lower('"+keyword+"') Then 1 Else 2 End) Else (Case When lower(Title_Trim) = lower('"+keyword+"') Then 1 Else 2 End) End), ";
					strQuery += " \tMATCHINFO(TB_SongSearch_Kor , 'x') DESC,  ";
					strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
					strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
				} else { // ALL
					strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
					strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
					strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
					strQuery += " \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where TB_SongSearch_Kor Match '\"" + keyword + "*\"' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By (case When lower(Title) = lower('"+ keyword + "') Then 1 Else 2 End), ";
					strQuery += " \t\tmatchinfo(TB_SongSearch_Kor, 'x') Desc, ";
					strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
					strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
				}

				break;
			case "1":
			case "3":
			case "B":
				if (category.equals("B")) {
					if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\"" + keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";

					}

					else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Singer) = lower('"+ keyword + "')  Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid\t\t ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
						strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
						strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
						strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
						strQuery += "     ICON_Gubun ";
						strQuery += " FROM TB_SongSearch_PopJpop   ";
						strQuery += " WHERE TB_SongSearch_PopJpop  MATCH '^"+keyword+"' AND docid IN ( \t ";
						strQuery += " \tSELECT A.docid \t ";
						strQuery += " \tFROM ( \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword+"') AND Title_Kor  MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer)     = LENGTH('"+keyword+"') AND Singer     MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword+"') AND Singer_Kor MATCH '^"+keyword+"' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\t) AS A ";
						strQuery += " \tGROUP BY A.docid  ";
						strQuery += " )  ";
						strQuery += " ORDER BY (CASE WHEN lower(Title) = lower('"+keyword+"') THEN 1 ELSE 2 END),  ";
						strQuery += " \tMATCHINFO(TB_SongSearch_PopJpop , 'x') DESC,  ";
						strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
						strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
					} else { // ALL
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Singer,";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\"" + keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

				}

				else {
					if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\""
								+ keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

					else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // 제목 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // 가수 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^"
								+ keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Singer) = lower('"	+ keyword + "')  Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYTSUB)) { // 타이틀 서브 리스트
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '"
								+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop MATCH '\""
								+ keyword + "*\"' AND docid in ( ";
						strQuery += " \tSelect ";
						strQuery += " \t\tA.docid ";
						strQuery += " \tFrom ( ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""
								+ keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""
								+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t\tUnion ALL ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '"+category+"' And Auth = '1' And PublishDate <= '" + _publishDT + "' ";
						strQuery += " \t) as A ";
						strQuery += " \tGroup By A.docid\t\t ";
						strQuery += " ) ";
						strQuery += " Order By (case When  lower(Title) = lower('"
								+ keyword + "') Then 1 Else 2 End), ";
						strQuery += " \t\tmatchinfo(TB_SongSearch_PopJpop, 'x') Desc, ";
						strQuery += " \t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase, ";
						strQuery += " \t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase ";
					} else if (listEvent.equals(CommonCONST.ListEvent._ONLYE)) { // exact match
						strQuery = " SELECT \t  \tdocid, \t  \t(CASE Title_Sub  WHEN '' THEN Title  ELSE Title  || '(' || Title_Sub  || ')' END) AS Title, \t ";
						strQuery += " \t(CASE Singer_Sub_Gubun \t\t ";
						strQuery += " \t\tWHEN '1' THEN Singer || '(Feat.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '2' THEN Singer || '(With ' || Singer_Sub || ')' \t ";
						strQuery += " \t\tWHEN '3' THEN Singer || '(Duet.' || Singer_Sub || ')' \t ";
						strQuery += " \t\tELSE ( CASE Singer_Kor When '' Then Singer ELSE Singer || '(' || Singer_Kor || ')' END) END) AS Singer, ";
						strQuery += "     ICON_Gubun ";
						strQuery += " FROM TB_SongSearch_PopJpop   ";
						strQuery += " WHERE TB_SongSearch_PopJpop  MATCH '^"+keyword+"' AND docid IN ( \t ";
						strQuery += " \tSELECT A.docid \t ";
						strQuery += " \tFROM ( \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title)      = LENGTH('"+keyword+"') AND Title      MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Title_Kor)  = LENGTH('"+keyword+"') AND Title_Kor  MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t\t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer)     = LENGTH('"+keyword+"') AND Singer     MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\tUNION ALL \t ";
						strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop  WHERE LENGTH(Singer_Kor) = LENGTH('"+keyword+"') AND Singer_Kor MATCH '^"+keyword+"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <=  '"+_publishDT+"' ";
						strQuery += " \t\t) AS A ";
						strQuery += " \tGROUP BY A.docid  ";
						strQuery += " )  ";
						strQuery += " ORDER BY (CASE WHEN lower(Title) = lower('"+keyword+"') THEN 1 ELSE 2 END),  ";
						strQuery += " \tMATCHINFO(TB_SongSearch_PopJpop , 'x') DESC,  ";
						strQuery += " \t(CASE WHEN Title_Trim = '' THEN Title ELSE Title_Trim END) COLLATE NOCASE,  ";
						strQuery += " \t(CASE WHEN Singer_Trim = '' THEN Singer ELSE Singer_Trim END) COLLATE NOCASE ";
					} else { // ALL
						strQuery = " Select  \tdocid,  \t(Case Title_Sub When '' Then Title Else Title || '(' || Title_Sub || ')' End ) as Title, ";
						strQuery += " \t(Case Singer_Sub_Gubun When '1' Then Singer || '(Feat.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '2' Then Singer || '(With ' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tWhen '3' Then Singer || '(Duet.' || Singer_Sub || ')' ";
						strQuery += " \t\t\t\t\t\t\tElse (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) End) as Singer, ";
						strQuery += " \tICON_Gubun ";
						strQuery += " From TB_SongSearch_PopJpop ";
						strQuery += " Where TB_SongSearch_PopJpop Match '\""
								+ keyword + "*\"' ";
						strQuery += " And CountryCode =  '" + category + "'";
						strQuery += " And Auth = '1' ";
						strQuery += " And PublishDate <= '" + _publishDT + "' ";
						strQuery += " Order By MatchInfo(TB_SongSearch_PopJpop, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
					}

				}

				break;
			case "2":
			case "4":
			case "5":
			case "7":
				if (listEvent.equals(CommonCONST.ListEvent._MULTI)) { // 통합검색

					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc Match '\""
							+ keyword + "*\"' ";
					strQuery += " And CountryCode = '" + category + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By MatchInfo(TB_SongSearch_Etc, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
				}

				else if (listEvent.equals(CommonCONST.ListEvent._ONLYT)) { // ONLY 제목
					strQuery = " Select  \tdocid, Title, Singer,      ICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH  '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH  '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Title) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else if (listEvent.equals(CommonCONST.ListEvent._ONLYS)) { // ONLY 가수
					strQuery = " Select  \tdocid, Title, Singer,      ICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH '\""	+ keyword + "*\"' AND docid in ( ";
					strQuery += " \tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Singer) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else if (listEvent.equals(CommonCONST.ListEvent._BOTHTS)) { // 타이틀, 가수
					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc MATCH  '\"" + keyword + "*\"' AND docid in ( ";
					strQuery += " \tSelect A.docid From (";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH  '\""
							+ keyword + "*\"' And CountryCode = '"
							+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' " ;
					strQuery += " \t\tUNION ALL";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^"
							+ keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid";
					strQuery += " ) ";
					strQuery += "\tOrder By (case When lower(Title) = lower('" + keyword + "') Then 1 Else 2 End)," ;
					strQuery += "\t\t\tmatchinfo(TB_SongSearch_Etc, 'x') Desc," ;
					strQuery += "\t\t\t(case When Title_Trim = '' Then Title Else Title_trim End) Collate Nocase," ;
					strQuery += "\t\t\t(case When Singer_Trim = '' Then Singer Else Singer_trim End) Collate Nocase" ;

				} else {
					strQuery = " Select  \tdocid, Title, Singer,  \tICON_Gubun ";
					strQuery += " From TB_SongSearch_Etc ";
					strQuery += " Where TB_SongSearch_Etc Match '\""
							+ keyword + "*\"' ";
					strQuery += " And CountryCode = '" + category + "' ";
					strQuery += " And Auth = '1' ";
					strQuery += " And PublishDate <= '" + _publishDT + "' ";
					strQuery += " Order By MatchInfo(TB_SongSearch_Etc, 'x') Desc, Title_trim COLLATE nocase, Singer_Trim Collate Nocase ";
				}
				break;
			}
		}

		else if(option.equals(CommonCONST.ListOption._AUTO)) {

			switch (category) {
			case "0" :
				switch (searchEvent) {
				case _AUTO_SING: // 전체 리스트
					strQuery =  "\t\tSelect \t\tGubun, Index_Str as Sch, \t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp, ";
					strQuery += "\t\tSongCnt ";
					strQuery += "\tFrom TB_SongSearch_Index ";
					strQuery += "\tWhere CountryCode = '0' ";
					strQuery += "\tAnd (Index_Str_FirstChar = '"+keyword+"' Or Index_Str_Kor_FirstChar = '" + keyword+"') ";
					strQuery += "\tOrder By SongCnt Desc Limit 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  "\t\tSELECT \t \t\tA.Gubun, A.Sch,     \t\t(CASE IFNULL(Disp.Singer_Kor, '') WHEN '' THEN A.Sch ELSE A.Sch || '(' || Disp.Singer_Kor || ')' END) AS Disp,\t ";
					strQuery += "\t\t'' as TotalCount  ";
					strQuery += "\tFROM ( ";
					strQuery += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT ";
					strQuery += "\t\t\t\t(CASE WHEN Length('"+keyword+"') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
					strQuery += "\t\t\t\t\t\tWHEN Length('"+keyword+"') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
					strQuery += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
					strQuery += "\t\t\tFROM ( ";
					strQuery += "\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
					strQuery += "\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\t\tdocid, Gubun, ";
					strQuery += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
					strQuery += "\t\t\t\t\t\t(CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END) as Sch, Cnt ";
					strQuery += "\t\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title)\t\t\t= LENGTH('" + keyword + "')\t\tAND Title\t\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Title_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Title_Kor\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + keyword + "')\t\tAND Title_c\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + keyword + "')\t\tAND Title_c_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Title_c_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_Sub\t\tMATCH '\"" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch1, Title_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Title_c_Sub\t\tMATCH '\"" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Trim)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Kor)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch1, ''\t\tAS Sch2, 999 as Cnt FROM TB_SongSearch_Kor WHERE LENGTH(Singer_c_Sub)\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Sub\t\tMATCH '\"^" + keyword + "\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_Sub\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch1, Singer_Trim\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch1, ''\tAS Sch2, 0 as Cnt FROM TB_SongSearch_Kor\tWHERE Singer_c_Sub\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\t\t) AS Temp1 ";
					strQuery += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), (CASE When ifNULL(Sch2, '') = '' Then Sch1 Else Sch2 END), Cnt ";
					strQuery += "\t\t\t\t) AS AutoComplete ";
					strQuery += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
					strQuery += "\t\t\t) AS GubunProc ";
					strQuery += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
					strQuery += "\t\t)AS AAA ";
					strQuery += "\t) AS A ";
					strQuery += "\tLEFT OUTER JOIN( ";
					strQuery += "\t\tSELECT ";
					strQuery += "\t\t\t(CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END) as Sch, A.Singer_Kor ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Trim\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_Kor  WHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) AS A ";
					strQuery += "\t\tGROUP BY (CASE When ifNULL(A.Singer_Trim, '') = '' Then A.Singer ELSE A.Singer_Trim END), A.Singer_Kor ";
					strQuery += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Sch ";
					strQuery += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_SCNT: // 가수 목록
					strQuery =  "\t Select  \tA.Singer  From (  \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT LTRIM(RTRIM(Singer)) as Singer From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " ) as A ";
					strQuery += " Group By A.Singer ";
					strQuery += " Order By A.Singer Collate Nocase ";
					break;
				case _AUTO_S: // 가수
					strQuery =  "  Select  \t'S' as Gubun, A.Singer as Sch,  \t(Case A.Singer_Kor When '' Then A.Singer Else A.Singer || '(' || A.Singer_Kor || ')' End) as Disp, ";
					strQuery += " \t'' AS TotalCount ";
					strQuery += " From ( ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \tUnion All ";
					strQuery += " \tSELECT docid, Singer, Singer_Kor From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " ) as A ";
					strQuery += " Group By Singer ";
					strQuery += " Order By Count(A.docid) Desc Limit 20";
					break;
				case _AUTO_T: // 가수 + 타이틀
					strQuery =  "  Select  \t'P' as Gubun,  \t(Singer || ' ' || Title) as Sch, ";
					strQuery += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End ) ) AS Disp, ";
					strQuery += " \t'' as TotalCount ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Trim Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion All ";
					strQuery += " \t\tSELECT docid From TB_SongSearch_Kor Where Singer_c_Kor Match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By Disp Collate Nocase Limit 20";
					break;
				case _AUTO_ST: // 가수 + 타이틀 시작
					strQuery =  "  Select  \t'P' as Gubun,  \t(Singer || ' ' || Title) as Sch, ";
					strQuery += " \t(Singer || ' ' || (Case Title_Sub When '' Then Title Else Title || ' '  || '(' || Title_Sub || ')' End )) AS Disp, ";
					strQuery += " \t'' as TotalCount ";
					strQuery += " From TB_SongSearch_Kor ";
					strQuery += " Where docid in ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Trim match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_Kor match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_trim match '^"+keyword+"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSelect docid, Title, Title_Trim, Title_Kor, Title_c, Title_c_Trim, Title_c_Kor From TB_SongSearch_Kor Where Singer_c_kor match '^"+keyword+"'And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tWhere A.Title Like '"+keyword2 +"%' or A.Title_Trim Like '"+keyword2 +"%' or A.Title_kor Like '"+keyword2 +"%' or A.Title_c Like '"+keyword2 +"%' or A.Title_c_Trim Like '"+keyword2 +"%' or A.Title_c_kor Like '"+keyword2 +"%'";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) ";
					strQuery += " Order By Disp Collate Nocase Limit 20";
					break;
				case _AUTO_CNT: // 타이틀 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""
							+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTS: // 가수 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + keyword + "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTSUB: // 타이틀 서브 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""	+ keyword + "*\"' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case _AUTO_CNTB: // 타이틀, 가수 카운트
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Trim MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Title_Sub MATCH '\""	+ keyword + "*\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Trim) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Trim MATCH '\"" + keyword + "*\"' And (Singer_Trim Like '" + keyword + ",%' OR Singer_Trim Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				case _AUTO_CNTE: // exact match count
					strQuery =    " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title) = LENGTH('" + keyword + "') AND Title MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Trim) = LENGTH('" + keyword + "') AND Title_Trim MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Title_Kor) = LENGTH('" + keyword + "') AND Title_Kor MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer) = LENGTH('" + keyword + "') AND Singer MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Trim) = LENGTH('" + keyword + "') AND Singer_Trim MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_Kor WHERE LENGTH(Singer_Kor) = LENGTH('" + keyword + "') AND Singer_Kor MATCH '\"^"	+ keyword + "\"'\t And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				default:
					break;
				}
				break;
			case "1" :
			case "3" :
			case "B" :
				// the cases below are SearchEvent ordinal values
				switch (searchEvent.ordinal()) {
				case 2 :
					if(category.equals("B")) {
						strQuery =  "\t\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
						strQuery += "\tFrom (";
						strQuery += "\t\tSELECT";
						strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
						strQuery += "\t\tFROM (";
						strQuery += "\t\t\tSELECT";
						strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
						strQuery += "\t\t\tFROM (";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_Trim MATCH '\"" + keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title_Sub as Sch, Title_Sub as Disp FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title_Sub as Sch, Title_Sub as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Sub MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_PopJpop WHERE Title_c_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c_Trim MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t\tUNION ALL";
						strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, (Case Singer_Kor When '' Then Singer Else Singer || '(' || Singer_Kor || ')' End) as Disp FROM TB_SongSearch_PopJpop WHERE Singer_c_Kor MATCH '\""+ keyword + "*\"' And CountryCode = 'B' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
						strQuery += "\t\t\t) AS Temp1";
						strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
						strQuery += "\t\t) AS AutoComplete";
						strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
						strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
						strQuery += "\t) as A";
						strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
						strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
						break;
					}
					strQuery =  "\tSelect\t\tGubun, Index_Str as Sch,\t\t(Case When Gubun = 'S' Then (Case Index_Str_Kor When '' Then Index_Str Else Index_Str || '(' || Index_Str_Kor || ')' End) Else Index_Str End) as Disp,";
					strQuery += "\t\tSongCnt as TotalCount ";
					strQuery += "\tFrom TB_SongSearch_Index ";
					strQuery += "\tWhere CountryCode = '" + category + "'";
					strQuery += "\tAnd (Index_Str_FirstChar = '" + keyword + "' Or Index_Str_Kor_FirstChar = '" + keyword + "')";
					strQuery += "\tOrder By SongCnt Desc Limit 20";
					break;
				case 9 : //타이틀 + 가수 + 자동완성
					strQuery =  "\t\tSELECT \t\tA.Gubun, A.Sch, \t\t(Case ifNull(Disp.Singer_Kor, '') When '' Then A.Sch Else A.Sch || '(' || Disp.Singer_Kor || ')' End) as Disp, ";
					strQuery += "\t\t'' as TotalCount ";
					strQuery += "\tFROM ( ";
					strQuery += "\t\tSELECT AAA.Gubun, AAA.Sch, AAA.SongCnt ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT ";
					strQuery += "\t\t\t\t(CASE WHEN Length('"+keyword+"') = Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'EB' ";
					strQuery += "\t\t\t\t\t\tWHEN Length('"+keyword+"') != Length(GubunProc.Sch) And COUNT(GubunProc.Gubun2) > 1 Then 'B' ";
					strQuery += "\t\t\t\t\t\tELSE GubunProc.Gubun END) AS Gubun, GubunProc.Sch, SUM(GubunProc.SongCnt) AS SongCnt ";
					strQuery += "\t\t\tFROM ( ";
					strQuery += "\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\tMin(Gubun) as Gubun, Gubun2, Sch, (Case When Cnt = 0 Then COUNT(docid) Else Cnt * COUNT(docid) End) AS SongCnt ";
					strQuery += "\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\tSELECT ";
					strQuery += "\t\t\t\t\t\tdocid, Gubun, ";
					strQuery += "\t\t\t\t\t\t(CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END) as Gubun2, ";
					strQuery += "\t\t\t\t\t\tSch, Cnt ";
					strQuery += "\t\t\t\t\tFROM ( ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title)\t\t\t= LENGTH('" + keyword + "')\tAND Title\t\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Trim)\t\t= LENGTH('" + keyword + "')\tAND Title_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Kor)\t\t= LENGTH('" + keyword + "')\tAND Title_Kor\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c)\t\t\t= LENGTH('" + keyword + "')\tAND Title_c\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c_Trim)\t= LENGTH('" + keyword + "')\tAND Title_c_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ET' AS Gubun, Title\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_c_Kor)\t\t= LENGTH('" + keyword + "')\tAND Title_c_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop \tWHERE Title_Trim\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop \tWHERE Title_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_Sub\t\tMATCH '\"" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'T' AS Gubun, Title\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'TS' AS Gubun, Title_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Title_c_Sub\t\tMATCH '\"" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer)\t\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer\t\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Trim)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Kor)\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer_Sub\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Sub)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_Sub\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c)\t\t\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c\t\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c_Trim)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Trim\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'ES' AS Gubun, Singer\tAS Sch, 999 as Cnt FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_c_Kor)\t\t= LENGTH('" + keyword + "')\t\tAND Singer_c_Kor\t\tMATCH '\"^" + keyword + "\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer\t\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Trim\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Kor\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer_Sub\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_Sub\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c_Trim\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t\tUNION ALL ";
					strQuery += "\t\t\t\t\t\tSELECT docid, 'S' AS Gubun, Singer\tAS Sch, 0 as Cnt FROM TB_SongSearch_PopJpop\tWHERE Singer_c_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\t\t\t) AS Temp1 ";
					strQuery += "\t\t\t\t\tGROUP BY docid, Gubun, (CASE WHEN Gubun = 'T' Or Gubun = 'ET' Or Gubun = 'TS' Then 'TT' ELSE 'SS' END), Sch, Cnt ";
					strQuery += "\t\t\t\t) AS AutoComplete ";
					strQuery += "\t\t\t\tGROUP BY Gubun2, Sch COLLATE NOCASE ";
					strQuery += "\t\t\t) AS GubunProc ";
					strQuery += "\t\t\tGroup By GubunProc.Sch COLLATE NOCASE ";
					strQuery += "\t\t)AS AAA ";
					strQuery += "\t) AS A ";
					strQuery += "\tLEFT OUTER JOIN( ";
					strQuery += "\t\tSELECT A.Singer, A.Singer_Kor \t ";
					strQuery += "\t\tFROM ( ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer\t\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_Kor\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c\t\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c_Trim\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t\tUNION ALL ";
					strQuery += "\t\t\tSELECT Singer, Singer_Trim, Singer_Kor FROM TB_SongSearch_PopJpop  WHERE Singer_c_Kor\tMATCH '\"^" + keyword + "*\"' AND CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"'";
					strQuery += "\t\t) AS A ";
					strQuery += "\t\tGROUP BY A.Singer, A.Singer_Kor ";
					strQuery += "\t) AS Disp ON (A.Gubun = 'S' OR  A.Gubun = 'ES') AND A.Sch = Disp.Singer  ";
					strQuery += "\tORDER BY A.SongCnt DESC, Disp COLLATE NOCASE LIMIT 20";
					break;
				case 4 : // 타이틀 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 5 : // 가수 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 8 : // 타이틀 서브 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				case 6 : // 타이틀, 가수 카운트
					strQuery =  " Select  \tCount(X.docid)  From ( ";
					strQuery += " \tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title MATCH '\"" + keyword + "*\"'\t And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Title_Sub MATCH '\""	+ keyword + "*\"'\t And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"^" + keyword + "*\"' And LENGTH(Singer) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer MATCH '\"" + keyword + "*\"' And (Singer Like '" + keyword + ",%' OR Singer Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"^" + keyword + "*\"' And LENGTH(Singer_Sub) = LENGTH('" + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE Singer_Sub MATCH '\"" + keyword + "*\"' And (Singer_Sub Like '" + keyword + ",%' OR Singer_Sub Like '%," + keyword + "') And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X\t ";
					break;
				case 7 : // exact length count
					strQuery =  "\t Select  \tCount(X.docid)  From ( ";
					strQuery += " \t\tSelect ";
					strQuery += " \t\tA.docid ";
					strQuery += " \tFrom ( ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Title) = LENGTH('" + keyword + "') AND Title MATCH '\""	+ keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Title_Sub) = LENGTH('" + keyword + "') AND Title_Sub MATCH '\"" + keyword + "*\"' And CountryCode = '"+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer) = LENGTH('" + keyword + "') AND Singer MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\tUnion ALL ";
					strQuery += " \t\tSELECT docid FROM TB_SongSearch_PopJpop WHERE LENGTH(Singer_Sub) = LENGTH('" + keyword + "') AND Singer_Sub MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t) as A ";
					strQuery += " \tGroup By A.docid ";
					strQuery += " ) as X ";
					break;
				default:
					break;
				}

				break;
			case "2" :
			case "5" :
				switch (searchEvent) {
				case _AUTO_SING :
					strQuery =  " Select \t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun, \tA.Sch, A.Disp, '' as TotalCount";
					strQuery += " From (";
					strQuery += " \tSELECT";
					strQuery += " \t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += " \tFROM (";
					strQuery += " \t\tSELECT";
					strQuery += " \t\t\tdocid, Gubun, Sch, Disp";
					strQuery += " \t\tFROM (";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'TI' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Initial MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Title";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t\tUNION ALL";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'SI' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Initial MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Singer";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t) AS Temp1";
					strQuery += " \t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += " \t) AS AutoComplete";
					strQuery += " \tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += " \tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += " ) as A";
					strQuery += " GROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += " ORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  " Select \t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun, \tA.Sch, A.Disp, '' as TotalCount";
					strQuery += " From (";
					strQuery += " \tSELECT";
					strQuery += " \t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += " \tFROM (";
					strQuery += " \t\tSELECT";
					strQuery += " \t\t\tdocid, Gubun, Sch, Disp";
					strQuery += " \t\tFROM (";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'TI' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE TitleENG_Initial MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Title";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t\tUNION ALL";
					strQuery += " \t\t\tSelect";
					strQuery += " \t\t\t\tdocid, Max(Gubun) as Gubun, Sch, Disp";
					strQuery += " \t\t\tFrom (";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t\tUNION ALL";
					strQuery += " \t\t\t\tSELECT docid, 'SI' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE SingerENG_Initial MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += " \t\t\t) as Singer";
					strQuery += " \t\t\tGroup By docid, Sch, Disp";
					strQuery += " \t\t) AS Temp1";
					strQuery += " \t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += " \t) AS AutoComplete";
					strQuery += " \tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += " \tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += " ) as A";
					strQuery += " GROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += " ORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_CNT :
					strQuery =  " SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTS :
					strQuery =  " SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Singer MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTB :
					strQuery =  "\tSelect\t\tCount(X.docid)\tFrom (";
					strQuery += "\t\tSelect";
					strQuery += "\t\t\tA.docid";
					strQuery += "\t\tFrom (";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUnion ALL";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^" + keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) as A";
					strQuery += "\t\tGroup By A.docid";
					strQuery += "\t) as X";
					break;
				default:
					break;
				}
				break;
			case "4" :
			case "7" :
				switch (searchEvent) {
				case _AUTO_SING :
					strQuery =  "\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
					strQuery += "\tFrom (";
					strQuery += "\t\tSELECT";
					strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += "\t\tFROM (";
					strQuery += "\t\t\tSELECT";
					strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
					strQuery += "\t\t\tFROM (";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '^" + keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '^"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t) AS Temp1";
					strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += "\t\t) AS AutoComplete";
					strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += "\t) as A";
					strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_A : //타이틀 + 가수 + 자동완성
					strQuery =  "\tSelect\t\t(Case When COUNT(A.Gubun) > 1 Then 'B' Else A.Gubun End) as Gubun,\t\tA.Sch, A.Disp, '' as TotalCount";
					strQuery += "\tFrom (";
					strQuery += "\t\tSELECT";
					strQuery += "\t\t\tGubun, Sch, Disp, COUNT(docid) as SongCnt";
					strQuery += "\t\tFROM (";
					strQuery += "\t\t\tSELECT";
					strQuery += "\t\t\t\tdocid, Gubun, Sch, Disp";
					strQuery += "\t\t\tFROM (";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'T' as Gubun, Title as Sch, Title as Disp FROM TB_SongSearch_Etc WHERE Title_Trim MATCH '" + keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t\tUNION ALL";
					strQuery += "\t\t\t\tSELECT docid, 'S' as Gubun, Singer as Sch, Singer as Disp FROM TB_SongSearch_Etc WHERE Singer_Trim MATCH '"+ keyword + "*' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\t) AS Temp1";
					strQuery += "\t\t\tGROUP BY docid, Gubun, Sch, Disp";
					strQuery += "\t\t) AS AutoComplete";
					strQuery += "\t\tGROUP BY Gubun, Sch collate nocase, Disp collate nocase";
					strQuery += "\t\tORDER BY SongCnt DESC, Disp COLLATE NOCASE LIMIT 30 ";
					strQuery += "\t) as A";
					strQuery += "\tGROUP BY A.Sch Collate Nocase, A.Disp Collate Nocase";
					strQuery += "\tORDER BY Sum(A.SongCnt) DESC, A.Disp COLLATE NOCASE LIMIT 20";
					break;
				case _AUTO_CNT :
					strQuery =  "  SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTS :
					strQuery =  "  SELECT Count(docid) FROM TB_SongSearch_Etc WHERE Singer MATCH '\"" + keyword + "*\"' And CountryCode = '"	+ category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					break;
				case _AUTO_CNTB :
					strQuery =  "\tSelect\t\tCount(X.docid)\tFrom (";
					strQuery += "\t\tSelect";
					strQuery += "\t\t\tA.docid";
					strQuery += "\t\tFrom (";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Title MATCH '\"" + keyword + "*\"' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t\tUnion ALL";
					strQuery += "\t\t\tSELECT docid FROM TB_SongSearch_Etc WHERE Singer MATCH '^" + keyword + "' And CountryCode = '" + category + "' And Auth = '1' And PublishDate <= '"+_publishDT+"' ";
					strQuery += "\t\t) as A";
					strQuery += "\t\tGroup By A.docid";
					strQuery += "\t) as X";
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}

		return strQuery;
	}


}
