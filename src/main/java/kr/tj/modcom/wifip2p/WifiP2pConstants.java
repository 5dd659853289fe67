/*
 * Holds the integer codes and millisecond timeouts shared by the Wi-Fi P2P code. STATUS_ values
 * name steps of a channel, discovery, peer request, connection and Wi-Fi reset sequence.
 * CALLBACK_MSG_ values name messages sent from a thread to a callback. NETWORK_ values bound how
 * long a step may wait. The families reuse the same numbers, so a status and a callback message
 * with equal values (for example STATUS_CHANNEL_DISCONNECT and CALLBACK_MSG_WIFIP2P_CONN_OFF, both
 * 2) can only be told apart by the field or switch that carries them.
 */
package kr.tj.modcom.wifip2p;

/**
 * Every member is a static final primitive with a constant initializer, so each value is a
 * compile-time constant inlined into the classes that use it; changing one means rebuilding those
 * callers too.
 */
public class WifiP2pConstants {
    //provide constant
    //CHANNEL ACTION
    public static final int STATUS_INITIALIZING                         = 0;    //Initialize Wifi P2P Status variables
    /**
     * Status codes are grouped by their tens digit: 0 to 5 channel, 1x discovery, 2x peer request,
     * 3x connect, 4x connection info and disconnection, 5x group role, and 10x Wi-Fi reset; some
     * numbers, such as 3 and 13, are left unused.
     */
    public static final int STATUS_MAKING_CHANNEL                       = 1;    //making of channel start
    public static final int STATUS_CHANNEL_DISCONNECT                   = 2;    //channel disconnect status
    /**
     * In most groups the value ending in 4 marks completion: 4 channel connected, 14 discovery
     * success, 24 peer list received, 34 connect success and 44 connection info available.
     */
    public static final int STATUS_CHANNEL_CONNECTED                    = 4;    //channel connection success
    public static final int STATUS_CHANNEL_MAC_IS_EMPTY                 = 5;    //발송인식장치의 MAC Address가 채워져 있지 않음

    //DISCOVER PEERS ACTION
    public static final int STATUS_DISCOVER_PEERS_ING                   = 11;   //Discover Peers Process Start
    public static final int STATUS_DISCOVER_PEERS_FAILED                = 12;   //Discover Peers Process failure
    public static final int STATUS_DISCOVER_PEERS_SUCCESS               = 14;   //Discover Peers Process success

    //REQUEST PEERS ACTION
    public static final int STATUS_FIRST_REQUEST_PEERS                  = 21;
    public static final int STATUS_REQUEST_PEERS                        = 22;
    public static final int STATUS_REQUEST_PEERS_ING                    = 23;
    public static final int STATUS_PEER_LIST_RECEIVED                   = 24;
    public static final int STATUS_PEER_LIST_SELECT_ING                 = 25;
    public static final int STATUS_PEER_LIST_SELECTED                   = 26;
    public static final int STATUS_PEER_LIST_CANCEL_SELECT              = 27;
    public static final int STATUS_PEER_LIST_FAILED                     = 29;

    //CONNECT PEER ACTION
    public static final int STATUS_CONNECT_PEER                         = 31;
    public static final int STATUS_CONNECT_PEER_ING                     = 32;
    public static final int STATUS_CONNECT_PEER_FAILED                  = 33;
    public static final int STATUS_CONNECT_PEER_SUCCESS                 = 34;
    public static final int STATUS_CONNECT_PEER_NEGOTIATION_FAILED      = 35;
    public static final int STATUS_CONNECTION_INFO_AVAILABLE            = 44;
    /**
     * These are declared out of numeric order; by value the sequence is 41 request, 42 in
     * progress, 43 failed and 44 available.
     */
    public static final int STATUS_CONNECTION_INFO_FAILED               = 43;
    public static final int STATUS_REQUEST_CONNECTION_INFO              = 41;
    public static final int STATUS_REQUEST_CONNECTION_INFO_ING          = 42;
    public static final int STATUS_CONNECTED_GROUP_AS_OWNER             = 51;
    public static final int STATUS_CONNECTED_GROUP_AS_CLIENT            = 52;
    public static final int STATUS_CONNECTED_TO_UNKNOWN                 = 53;

    //DISCONNECTION PEER ACTION
    public static final int STATUS_DISCONNECTION_PEER                   = 49;


    //WIFI ACTION
    public static final int STATUS_RESET_WIFI                           = 101;
    public static final int STATUS_CHECK_WIFI_STATUS                    = 102;
    public static final int STATUS_WAIT_AFTER_RESET_WIFI                = 103;


    public static final int STATUS_P2P_CONNECTION_SUCCESS               = 1000;
    /**
     * This is the only negative status, so it falls outside every grouped range; 900 and 999 also
     * sit apart from the step codes, as thread control values.
     */
    public static final int STATUS_READY                                = -1;
    public static final int STATUS_THREAD_END                           = 900;
    public static final int STATUS_THREAD_SKIP                          = 999;  //thread를 수행하지 않고 직접 재귀호출에 의해서 데이터 전달하는 경우 사용


    //CONSTANT MESSAGE

    /********* Callback send message from Thread ********/
    public static final int CALLBACK_MSG_REQUEST_SELECT_WIFIP2P         = 100;
    public static final int CALLBACK_MSG_REQUEST_MAC_ISEMPTY            = 15;



	/**
	 * These are declared out of order; by value they run 0 status off, 1 status on, 2 connection
	 * off and 3 connection on.
	 */
	public static final int CALLBACK_MSG_WIFIP2P_CONN_OFF               = 2;
	public static final int CALLBACK_MSG_WIFIP2p_STATUS_ON              = 1;
	public static final int CALLBACK_MSG_WIFIP2P_STATUS_OFF             = 0;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_ON                = 3;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_NOT               = 4;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL         = 5;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT            = 6;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT    = 7;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL     = 8;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT      = 9;
	public static final int CALLBACK_MSG_WIFIP2P_STATUS_INI             = 10;
	public static final int CALLBACK_MSG_WIFIP2P_SKIP_TIMEOUT           = 11;
	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1    = 91;

	/**
	 * Two values are duplicated: this constant and CALLBACK_MSG_WIFIP2P_CONN_CANCLE are both 12,
	 * and CALLBACK_MSG_WIFI_PAIRING_NOT equals CALLBACK_MSG_WIFIP2P_PEER_NOT at 4. A receiver
	 * cannot tell the two names of a pair apart, and one switch cannot list both names of a pair
	 * as case labels.
	 */
	public static final int CALLBACK_MSG_WIFI_PAIRING_CANCLE            = 12;
	public static final int CALLBACK_MSG_WIFI_PAIRING_NOT               = 4;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_CANCLE            = 12;
	public static final int CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT        = 14;
	public static final int CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT = 16;

	public static final int CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL         = 17;
	/************************************************/


	/*********    Network Constants      *********/
	public static final long NETWORK_P2P_PEERS_SELECT_TIMEOUT       = 1000 * 20;
	/*
	* WiFi Peer 선택 최대 타임아웃 시간 (msec)
	*/
	public static final long NETWORK_P2P_PEERS_CHANGE_TIMEOUT       = 1000 * 30;    //30초
	/*
	* peer list 변경이 없을 때의 최대 대기 시간 (msec)
	* */


	public static final long NETWORK_CONNECTION_TIMEOUT              = 1000*30; //30 sec

	/**
	 * Each timeout is an int product (here 1000 * 30 = 30000) that is then widened to long; these
	 * values stay far below int overflow.
	 */
	public static final long NETWORK_CONNECTION_REQUEST_TIMEOUT     = 1000*30; //30 sec

	public static final long NETWORK_WAITING_WIFI_RESET              = 1000*10; //10 sec

	public static final long NETWORK_SKIP_TIMEOUT                    = 1000*10; //10 sec
	/*************************************************/
}
