/*
 * Turns the Wi-Fi service's numeric codes into text for the screens. One method covers why a
 * connection was closed, and the other covers Wi-Fi Direct failures. Each method maps the code to
 * a string resource id through a switch, then reads that string from the given Resources, so the
 * text follows the app's resources for the current locale. A code that matches no case gets a
 * general fallback text.
 */
package kr.tj.tjsmartplay_B.net;

import android.content.res.Resources;

import kr.tj.modcom.wifip2p.WifiP2pConstants;
import kr.tj.tjsmartplay_B.R;

/**
 * Texts for the service's messages to the screens.
 */
public class MsgManager {

    /**
     * Why the connection was closed: the service's TOACTIVITY_MSG_WIFIP2P_* code (message type 3).
     */
    public static String getWifiServiceToActivityMsg(int code, Resources res) {
        int id;
        // Case labels are compile-time constants, so two constants with the same value would stop
        // this switch from compiling. A code with no case, such as a newly added service code,
        // drops to the default text.
        switch (code) {
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_NORMAL_DISCONECTED:
                id = R.string.strtoast_common_wifip2p_normal_disconnect;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_REQ_ANOTHER_DEVICE:
                id = R.string.strtoast_common_wifip2p_close_req_another_device;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_APP:
                id = R.string.req_3000_code_unavailable_app;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_UNAVAILABLE_DEVICE:
                id = R.string.req_3000_code_unknown_devicetype;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_NOT_EQUAL_PW:
                id = R.string.strtoast_common_wifip2p_close_not_equal_pw;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_RESTART:
                id = R.string.strtoast_common_wifip2p_close_restart;
                break;
            case WifiP2pManagerService.TOACTIVITY_MSG_WIFIP2P_CLOSED_START_BS:
                id = R.string.strtoast_common_wifip2p_close_start_bs;
                break;
            // Any close reason not listed above, including unknown ones, gets the close_from_other
            // text.
            default:
                id = R.string.strtoast_common_wifip2p_close_from_other;
                break;
        }
        // res must be non-null, and an id missing from the app's resources would make getString
        // throw Resources.NotFoundException.
        return res.getString(id);
    }

    /**
     * A Wi-Fi Direct failure: the WifiP2pConstants.CALLBACK_MSG_WIFIP2P_* code (message type 1).
     */
    public static String getWifiExceptionMsg(int code, Resources res) {
        int id;
        // CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT and CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1 are
        // separate codes with separate texts, and each matches only its own case.
        switch (code) {
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_OFF:
                id = R.string.strtoast_common_wifip2p_state_off;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_OFF:
                id = R.string.strtoast_common_wifip2p_conn_off;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_NOT:
                id = R.string.strtoast_common_wifip2p_peer_not;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_LIST_FAIL:
                id = R.string.strtoast_common_wifip2p_peer_list_fail;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_TIMEOUT:
                id = R.string.strtoast_common_wifip2p_peer_sel_timeout;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_SELECT_CANCEL:
                id = R.string.strtoast_common_wifip2p_sel_cancel;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT:
                id = R.string.strtoast_common_wifip2p_peer_conn_timeout;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_STATUS_INI:
                id = R.string.strtoast_common_wifip2p_state_ini;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_CONN_DISCONNECT:
                id = R.string.strtoast_common_wifip2p_conn_disconnect;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_REQ_PEER_CONINFO_TIMEOUT:
                id = R.string.strtoast_common_wifip2p_req_peer_coninfo_timeout;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_FAIL:
                id = R.string.strtoast_common_wifip2p_peer_conn_fail;
                break;
            case WifiP2pConstants.CALLBACK_MSG_WIFIP2P_PEER_CONN_TIMEOUT_1:
                id = R.string.strtoast_common_wifip2p_peer_conn_timeout1;
                break;
            // Any failure code not listed, such as one newly added to WifiP2pConstants, falls to
            // the conn_default text.
            default:
                id = R.string.strtoast_common_wifip2p_conn_default;
                break;
        }
        // Same lookup as above: the chosen id is read from res in the current configuration.
        return res.getString(id);
    }
}
