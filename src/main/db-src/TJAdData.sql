-- TJAdData.db: one ad, current on any date (times are UTC text, compared with DATETIME('now'))
PRAGMA user_version = 2;
CREATE TABLE TB_ADInfo (idx INTEGER, Check_YN TEXT, Start_DT TEXT, End_DT TEXT);
INSERT INTO TB_ADInfo (idx, Check_YN, Start_DT, End_DT) VALUES (1, 'Y', '2000-01-01 00:00:00', '2999-12-31 23:59:59');
