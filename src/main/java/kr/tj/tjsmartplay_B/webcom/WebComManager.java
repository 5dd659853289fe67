/*
 * Picks an IWebComRequest for a mode; both modes, and any other value, get a new WebService.
 */
package kr.tj.tjsmartplay_B.webcom;

public class WebComManager {
	public static final int WEB_COM_WEBSERVICE = 0;
	public static final int WEB_COM_JASON = 1;
	
	public static IWebComRequest getWebCom(int mode)
	{
		switch (mode)
		{
			case WEB_COM_WEBSERVICE:
				return new WebService();
				
			case WEB_COM_JASON:
			default:
				return new WebService();	
		}
	}
}
