/*
 * Plain mutable holder with public fields and no behavior; the love-flag field takes
 * CommonCONST.LoveFlagOption values.
 */
package kr.tj.tjsmartplay_B.adapter;

import kr.tj.tjsmartplay_B.common.CommonCONST;

//View의 위치와 곡정보도 관리
public class SongInfo{
	public int mposition;
	
	public String msongno;
	public String mtitle;
	public String msinger;
	public String msongtype;
	
	//LoveFlag 
	public CommonCONST.LoveFlagOption mloveop;
}
