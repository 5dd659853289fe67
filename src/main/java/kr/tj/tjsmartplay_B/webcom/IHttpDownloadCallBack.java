/*
 * Receives download messages and tells a running download whether to stop.
 */
package kr.tj.tjsmartplay_B.webcom;

public interface IHttpDownloadCallBack {
	void callBack(int msgcode, Object msgvalue);
	boolean isStop();
}
