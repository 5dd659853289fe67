-- TJCommonData.db: data versions and the tutorial flag of each menu
PRAGMA user_version = 2;
CREATE TABLE TB_VersionInfo (Gubun TEXT, Version_Val TEXT);
CREATE TABLE TB_TutorialInfo (Menu_ID TEXT, Check_YN TEXT, Use_YN TEXT);
INSERT INTO TB_VersionInfo (Gubun, Version_Val) VALUES
  ('SONG_KOR', '1'), ('SONG_POP', '1'), ('SONG_ETC', '1'), ('List', '1'), ('TJAD', '1'), ('Model', '1');
INSERT INTO TB_TutorialInfo (Menu_ID, Check_YN, Use_YN) VALUES
  ('MAIN', 'Y', 'Y'), ('SONGSEARCH', 'Y', 'Y'), ('SONGBOOK', 'Y', 'Y'), ('LOVESONG', 'Y', 'Y'),
  ('NEWSONG', 'Y', 'Y'), ('RESERVESONG', 'Y', 'Y'), ('POPULARSONG', 'Y', 'Y'), ('RECORD', 'Y', 'Y'),
  ('FUN', 'Y', 'Y'), ('REMOCON', 'Y', 'Y'), ('MULTIMEDIA', 'Y', 'Y'), ('THEME', 'Y', 'Y');
