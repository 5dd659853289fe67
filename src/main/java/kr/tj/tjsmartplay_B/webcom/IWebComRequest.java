/*
 * Lists the web requests a client can make, each taking a store code first. checkEvent,
 * versionCheck and every set method return a ReValString; every get method returns a ReValDataSet.
 */
package kr.tj.tjsmartplay_B.webcom;

import kr.tj.tjsmartplay_B.xmlparse.ReValDataSet;
import kr.tj.tjsmartplay_B.xmlparse.ReValString;

public interface IWebComRequest {
	ReValString checkEvent(String storecd);
	ReValString versionCheck(String storecd, String type);
	ReValDataSet getADVersionCheck(String storecd, String version);
	ReValDataSet getMykaraokeList(String storecd, String kind, String ver);
	ReValDataSet getMyKaraokePhotoList(String storecd, String ver);
	ReValDataSet getSongSearch(String storecd, String type, String query);
	ReValDataSet getMykaraokeSelect(String storecd);
	ReValDataSet getMyMovieFileInfo(String storecd);
	ReValString setMyMovieFileUpdate(String storecd, String kmnum, String kcode, String status);
	ReValDataSet getSongList(String storecd, String kind);
	ReValDataSet getBannerList(String storecd);
	ReValDataSet getGcmSelect(String storecd, String tjnum);
	ReValString setGcmInfo(String storecd, String tjnum, String regid);
	ReValString setGcmUpdate(String storecd, String tjnum, String banner, String gcmset);
}
