-- TJUserFavorite.db: the user's favourite songs (written by the app)
PRAGMA user_version = 2;
CREATE TABLE TB_UserFavoriteSong (idx INTEGER, SongNo TEXT, Title TEXT, Singer TEXT, SongType TEXT, PublishDate TEXT);
