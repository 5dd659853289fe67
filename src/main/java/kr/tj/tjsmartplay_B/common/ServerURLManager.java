/*
 * Picks a server base address for a numeric kind constant. A non-empty tj.web.base system property
 * overrides everything, and the namespace, banner and karaoke kinds get fixed paths under it.
 * Otherwise the result comes from the server type held by GlobalVar, through one table for "R",
 * one for "B" and one for any other value.
 */
package kr.tj.tjsmartplay_B.common;

public class ServerURLManager {
	public final static int KIND_WEBSERVER = 0;
	public final static int KIND_CDN = 1;
	public final static int KIND_KARAOKE_SERVER = 2;
	public final static int KIND_NAMESPACE = 3;
	public final static int KIND_BANNER = 4;
	public final static int KIND_MYKARAOKE = 5;
	public final static int KIND_SOAPURL = 6;
	public final static int KIND_HTTPS_URL = 7;
	
	/**
	 * Web server base from the system property "tj.web.base" (e.g. http://127.0.0.1:8080), read
	 * once. When set, every kind points at it and the server type is not looked at.
	 */
	private final static String _webBase = System.getProperty("tj.web.base");
	
	
	/**
	 * Returns the base address for kind under the current server type: "R", "B", or any other
	 * value. An unknown kind gives "". KIND_KARAOKE_SERVER is the movie file server. A null
	 * server type throws.
	 */
	public static String getURL(int kind){
		
		String result = "";
		if (_webBase != null && _webBase.length() > 0) {
			if (kind == KIND_NAMESPACE)
				return _webBase + "/";
			if (kind == KIND_BANNER)
				return _webBase + "/web_common_file/app/kor/banner/";
			if (kind == KIND_MYKARAOKE)
				return _webBase + "/web_common_file/app/kor/karaoke/";
			// Kinds 0 through 7 not handled above return the base itself with no trailing slash;
			// any other number gives "".
			return (kind >= KIND_WEBSERVER && kind <= KIND_HTTPS_URL) ? _webBase : result;
		}
		String serverType = GlobalVar.getInstance().get_serverType();
			
			// The "R" and "B" tables differ only in their CDN, banner and karaoke hosts, and both
			// send the SOAP and HTTPS kinds to the web server address.
			if(serverType.equals("R")){
				
				if(kind ==  KIND_WEBSERVER){
					result = "https://app-server.example";
				}else if(kind  == KIND_CDN){
					result = "https://cdn-real.example";
				}else if(kind == KIND_KARAOKE_SERVER){
					result = "http://karaokeapp.example";
				}else if(kind == KIND_NAMESPACE){
					result = "https://app-server.example/";
				}else if(kind == KIND_BANNER){
					result = "https://files.example/web_common_file/app/kor/banner/";
				}else if(kind == KIND_MYKARAOKE){
					result = "https://files.example/web_common_file/app/kor/karaoke/";
				}else if(kind == KIND_SOAPURL || kind == KIND_HTTPS_URL){
						    					
	    			result = "https://app-server.example";
				}
				
			}else if(serverType.equals("B")){			
				if(kind ==  KIND_WEBSERVER){
					result = "https://app-server.example";
				}else if(kind  == KIND_CDN){
					result = "https://cdn-beta.example";
				}else if(kind == KIND_KARAOKE_SERVER){
					result = "http://karaokeapp.example";
				}else if(kind == KIND_NAMESPACE){
					result = "https://app-server.example/";
				}else if(kind == KIND_BANNER){
					result = "https://files-test.example/web_common_file/app/kor/banner/";
				}else if(kind == KIND_MYKARAOKE){
					result = "https://files-test.example/web_common_file/app/kor/karaoke/";
				}else if(kind == KIND_SOAPURL || kind == KIND_HTTPS_URL){
					
					result = "https://app-server.example";
				}
				
			}else{
				if(kind ==  KIND_WEBSERVER){
					result = "https://app-server.example";
				}else if(kind  == KIND_CDN){
					result = "https://cdn-test.example";
	
				}else if(kind == KIND_KARAOKE_SERVER){
					result = "http://karaokeapp.example";	
				}else if(kind == KIND_NAMESPACE){
					result = "https://store-test.example/";
				}else if(kind == KIND_BANNER){
					result = "https://files-test.example/web_common_file/app/kor/banner/";
				}else if(kind == KIND_MYKARAOKE){
					result = "https://files-test.example/web_common_file/app/kor/karaoke/";
				}else if(kind == KIND_SOAPURL){
					result = "https://store-test.example";
				}else if(kind == KIND_HTTPS_URL){
					result = "https://app-server.example";
				}
			
			}
			 	
		return result;
	}

}
