/*
 * Sends a request to a TCP server and reads one framed reply on a background thread, reporting
 * each outcome through the inherited _socketToServiceListener. writeToBanjugiServer serializes the
 * packet and starts a SendToBanjugiServer thread with the inherited server address. That thread
 * connects, sends the bytes, reads a 36-byte little-endian header and, for some commands, a body,
 * then closes its socket in finally. disconnect and cancelFileThread both set the kill flag and
 * interrupt the thread, and only disconnect also closes its socket. The constructor passes socket
 * kind 3 to the base class.
 */
package kr.tj.modcom.socket;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.structs.HeaderForServer;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.thread.AbsSendPacketThread;
import kr.tj.modcom.util.TjLog;

public class DataSocketManager extends AbsSocketClientManager {
    private AbsSendPacketThread _sendPacketThread = null;

    private class SendToBanjugiServer extends AbsSendPacketThread {
        private int _cmd;
        private byte[] _sendData;
        private SocketUserData _userData;

        public SendToBanjugiServer(int cmd, byte[] data, SocketUserData userData) {
            this._cmd = cmd;
            this._sendData = data;
            this._userData = userData;
        }

        public void run() {
            try {
                // A refused connect is reported as code 100 with status 3, without an exception.
                if (this._socketClient.connect(1)) {
                    this._socketClient.sendToTjServer(this._sendData, 36);
                    receiveData();
                } else {
                    DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 3));
                }
            } catch (Exception e2) {
                // Any exception from connect, send or receiveData, including a rewrapped
                // OutOfMemoryError, is reported as code 100 with status 1.
                DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 1));
                e2.printStackTrace();
            } finally {
                try {
                    if (this._socketClient != null) {
                        this._socketClient.disconnect();
                        this._socketClient = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void receiveData() throws Exception {
            try {
                ByteBuffer bbHeader = ByteBuffer.allocate(36);
				byte[] btHeader = new byte[36];
                bbHeader.order(ByteOrder.LITTLE_ENDIAN);

                int nReadCnt = 0;
                // receive may return fewer bytes than asked for, so the loop fills btHeader at
                // offset nReadCnt until all 36 have arrived. A return of zero or less is reported
                // as code 100 status 2 and ends the read.
                while (nReadCnt < 36) {
                    TjLog.d("S receive Ready ~");
                    int nRecvCnt = this._socketClient.receive(btHeader, nReadCnt, 36 - nReadCnt);
					if (nRecvCnt <= 0) {
						DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 2));
						return;
					}
					nReadCnt +=  nRecvCnt;
                    TjLog.d("S revCnt :" + Integer.toString(nReadCnt));
                }
                // The bytes are copied into the little-endian buffer and rewound, so byteToObject
                // parses from position 0.
                bbHeader.put(btHeader);
                bbHeader.rewind();
                HeaderForServer recHeader = new HeaderForServer();
                int nResult = recHeader.byteToObject(bbHeader);
                // A nonzero parse result is forwarded unchanged as the status of code 107.
                if (nResult != 0) {
                    DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 107, new CallBackData(this._cmd, nResult));
                    TjLog.d("S-Receive Data Err");
                    return;
                }
                int cmd = recHeader.get_cmd();
                int bodyLength = recHeader.get_leng();
                TjLog.d("S-Packet CMD:" + cmd);
                TjLog.d("S-bodyLength:" + bodyLength);
                // Only 2710 and 2760 read a body. 9300, 1000 and 9500 report their command number
                // as code 102 status 9, and any other command returns without a callback.
                if (cmd == 2710 || cmd == 2760) {
                    // these commands carry a body of bodyLength bytes
                    if (bodyLength < 0) {
                        DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 2));
                        return;
                    }
                    // the body buffer grows with the bytes actually received
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // The chunk is capped at 8192 bytes: for bodyLength 20000 the reads ask for
                    // 8192, 8192 and then 3616. For bodyLength 0 the chunk is empty, the loop is
                    // skipped and an empty body is delivered.
                    byte[] chunk = new byte[Math.min(bodyLength, 8192)];

                    nReadCnt = 0;
                    while (nReadCnt < bodyLength) {
                        TjLog.d("S body receive Ready ~");
                        int nRecvCnt = this._socketClient.receive(chunk, 0, Math.min(chunk.length, bodyLength - nReadCnt));
                        if (nRecvCnt <= 0) {
                            DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 2));
                            return;
                        }
                        body.write(chunk, 0, nRecvCnt);
                        nReadCnt += nRecvCnt;
                        TjLog.d("S body recieve cnt :" + Integer.toString(nReadCnt));
                    }
                    // The success callback carries the reply's command rather than the requested
                    // _cmd, together with the body bytes and the caller's userData.
                    DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 102, new CallBackData(cmd, 1, body.toByteArray(), this._userData));
                } else if (cmd == 9300 || cmd == 1000 || cmd == 9500) {
                    DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 102, new CallBackData(this._cmd, 9, Integer.valueOf(cmd)));
                }
            } catch (OutOfMemoryError e1) {
                TjLog.d("OutOfMemoryError");
                throw new Exception("OutOfMemoryError");
            } catch (InterruptedException e) {
                DataSocketManager.this._socketToServiceListener.onCallback(DataSocketManager.this._socketKind, 100, new CallBackData(this._cmd, 0, null));
            } catch (Exception e2) {
                throw e2;
            }
        }
    }

    public DataSocketManager() {
        super(3);
    }

    /**
     * Sets the kill flag, interrupts a live thread and closes its socket from the caller's thread.
     * Any exception is only printed.
     */
    public void disconnect() {
        try {
            if (this._sendPacketThread != null) {
                this._sendPacketThread.set_killThread(true);
                if (this._sendPacketThread.isAlive()) {
                    TjLog.d("D socket req interrupt");
                    this._sendPacketThread.interrupt();
                }
                this._sendPacketThread.disconnectSocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like disconnect, but leaves the socket open for the thread's own finally block to close.
     */
    public void cancelFileThread() {
        try {
            if (this._sendPacketThread != null) {
                this._sendPacketThread.set_killThread(true);
                if (this._sendPacketThread.isAlive()) {
                    TjLog.d("D socket req interrupt");
                    this._sendPacketThread.interrupt();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isBusy() {
        return (this._sendPacketThread == null || !this._sendPacketThread.isAlive()) ? false : true;
    }

    /**
     * The field is replaced without checking isBusy, so an earlier thread still running is no
     * longer reachable through disconnect or cancelFileThread.
     */
    public void writeToBanjugiServer(int cmd, IRequestPacket packet, SocketUserData userData) {
        this._sendPacketThread = new SendToBanjugiServer(cmd, packet.getByte(), userData);
        this._sendPacketThread.startSend(this._serverIp, this._serverPort);
        TjLog.d("S- Send Cmd: " + cmd);
    }
}
