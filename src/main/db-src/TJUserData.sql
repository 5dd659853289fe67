-- TJUserData.db: search history, display-board messages, recently reserved songs (written by the app)
PRAGMA user_version = 2;
CREATE TABLE TB_UserSearchInfo (Gubun TEXT, idx INTEGER, SearchData TEXT, SearchGubun TEXT);
CREATE TABLE TB_UserDisplayInfo (idx INTEGER, TextMSG1 TEXT, TextMSG2 TEXT, color TEXT, Effect TEXT, Border TEXT);
CREATE TABLE TB_UserChoiceSongInfo (idx INTEGER, SongNo TEXT, Title TEXT, Singer TEXT, SongType TEXT);
