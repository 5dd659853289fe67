/*
 * Sends one UDP broadcast per request on a background thread. createSocket builds a
 * UDPSocketClient from the inherited server address and port. BroadCastData then starts a
 * BreadcastThread, which connects, sends the packet bytes, and in its finally block always
 * disconnects and clears the shared _socketClient. Because of that, createSocket must be called
 * again before each broadcast. disconnect interrupts a running send and closes any socket still
 * held.
 */
package kr.tj.modcom.socket;

import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.util.TjLog;

public class BroadCastSocketManager extends AbsSocketClientManager {
    private Thread _sendPacketThread = null;
    private AbsSocketClient _socketClient = null;

    private class BreadcastThread extends Thread {
        private int _cmd;
        private byte[] _sendData;

        public BreadcastThread(int cmd, byte[] data) {
            this._cmd = cmd;
            this._sendData = data;
        }

        public void run() {
            try {
                BroadCastSocketManager.this._socketClient.connect(1);
                BroadCastSocketManager.this._socketClient.sendTo(this._sendData);
                TjLog.d("Broadcast");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // the socket is used for a single broadcast only
                try {
                    if (BroadCastSocketManager.this._socketClient != null) {
                        BroadCastSocketManager.this._socketClient.disconnect();
                        BroadCastSocketManager.this._socketClient = null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void disconnect() {
        try {
            if (this._sendPacketThread != null && this._sendPacketThread.isAlive()) {
                TjLog.d("D socket req interrupt");
                this._sendPacketThread.interrupt();
            }
            if (this._socketClient != null) {
                this._socketClient.disconnect();
                this._socketClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void createSocket() {
        this._socketClient = new UDPSocketClient(this._serverIp, this._serverPort, true);
    }

    public boolean isBusy() {
        // Busy only while the last started send thread is still alive; false before any send has
        // been started.
        return (this._sendPacketThread == null || !this._sendPacketThread.isAlive()) ? false : true;
    }

    public void BroadCastData(int cmd, IRequestPacket packet) {
        // The packet is serialized on the caller's thread, and only the network work runs on the
        // worker.
        this._sendPacketThread = new BreadcastThread(cmd, packet.getByte());
        this._sendPacketThread.start();
        TjLog.d("Udb- Send Cmd: " + cmd);
    }
}
