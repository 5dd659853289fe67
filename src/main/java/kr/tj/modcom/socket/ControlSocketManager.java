/*
 * Runs a TCP control connection to a server. Each writeCMDToStream overload builds one request
 * packet and sends it on its own PacketSendThread. A single SocketThread connects the socket, then
 * reads framed responses: a fixed-size header, then a body of the length the header gives. It
 * turns each response into listener callbacks. createSocket must be called before connect, because
 * the receive thread connects the client that createSocket built. Both kinds of thread share
 * _socketClient, _thread and the single pending _userData slot, and they lock on the manager
 * instance when they send, reconnect or tear down.
 */
package kr.tj.modcom.socket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.codemsg.PacketMSGList;
import kr.tj.modcom.socket.packet.structs.ByteDataPacket;
import kr.tj.modcom.socket.packet.structs.DispIntro;
import kr.tj.modcom.socket.packet.structs.InfoReserveSongList;
import kr.tj.modcom.socket.packet.structs.PhotoList;
import kr.tj.modcom.socket.packet.structs.RecordList;
import kr.tj.modcom.socket.packet.structs.ResBanjugiInfo;
import kr.tj.modcom.socket.packet.structs.ResBanjugiInfoExt;
import kr.tj.modcom.socket.packet.structs.ResBanjugiInfoExtPw;
import kr.tj.modcom.socket.packet.structs.ResDispEvent;
import kr.tj.modcom.socket.packet.structs.ResHeader;
import kr.tj.modcom.socket.packet.structs.ResMp3PlayList;
import kr.tj.modcom.socket.packet.structs.ResPacketCommon;
import kr.tj.modcom.socket.packet.structs.ResPlaySongInfo;
import kr.tj.modcom.socket.packet.structs.ResReservSongList;
import kr.tj.modcom.socket.packet.structs.ResStartCMD;
import kr.tj.modcom.socket.packet.structs.RoomStateList;
import kr.tj.modcom.socket.packet.structs.SoundDevice;
import kr.tj.modcom.socket.packet.structs.SoundDeviceList;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.packet.structs.i.IResponsePacket;
import kr.tj.modcom.socket.packet.structs.innerobj.PlayMp3State;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class ControlSocketManager extends AbsSocketClientManager {

	private static final String TAG = "ControlSocketManager";

	/**
	 * Holds only the most recently started send thread; each write replaces it without waiting for
	 * the previous one to finish.
	 */
	private Thread _sendPacketThread = null;
	/**
	 * Shared by the send and receive threads, and set to null whenever the connection is closed,
	 * so the null checks before disconnecting tell whether a live client is still held.
	 */
	private AbsSocketClient _socketClient = null;
	/**
	 * The receive thread; PacketSendThread checks whether it is still alive to decide if a send
	 * must reconnect first.
	 */
	private SocketThread _thread = null;
	/**
	 * Single slot for the caller data of the last write. A later write overwrites it. getUserData
	 * hands it out once, when a response with the same command arrives, and the receive thread's
	 * cleanup clears it.
	 */
	private SocketUserData _userData = null;
	
	public ControlSocketManager () {
		super (0);
	}
	
	/**
	 * The appType argument is not used. The thread connects the client built by createSocket, so
	 * that must have run first, and it reports the outcome to the listener as 1 on success or 2 on
	 * failure.
	 */
	public void connect(int appType) {
		_thread = new SocketThread ();
		_thread.start ();
	}
	
	@Override
	public void disconnect() {
		try {
			if (_thread != null) {
				_thread.set_killThread(true);
				if (_thread.isAlive()) {
					_thread.interrupt ();
				}
			}
			if (_socketClient != null) {
				_socketClient.disconnect();
				_socketClient = null;
			}
		} catch (Exception ex) { }
	}

	/**
	 * Closing an existing client first also stops the current receive thread, so a new socket
	 * never shares a reader with the old one; the new client is not connected here.
	 */
	public void createSocket() {
		if (_socketClient != null) {
			disconnect();
		}
		_socketClient = (AbsSocketClient)new TCPSocketClient (_serverIp, _serverPort);
	}
	
	/**
	 * True while a write's user data is still waiting for its matching response, for example after
	 * writeCMDToStream(cmd, userData) until a packet with the same cmd reaches getUserData, or
	 * until the socket closes.
	 */
	public boolean isBusy () {
		return _userData != null;
	}
	
	/**
	 * Every overload keeps the same order: store the user data first so the response thread can
	 * match it, build the request bytes, then send them on a fresh thread so the caller never
	 * blocks on the socket. This one sends a header with no body.
	 */
	public void writeCMDToStream (int cmd, SocketUserData userData) {
		addUserData (userData);
		byte[] data = PacketManager.getInstance().createReqNonBodyPacket (cmd);
		_sendPacketThread = new PacketSendThread (cmd, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd);
	}
	
	/**
	 * Sends a unit-data packet with type byte 9 carrying msg; the send thread gets type 0, so
	 * chkClosePacket looks only at the cmd.
	 */
	public void writeCMDToStream (int cmd, int msg, SocketUserData userData) {
		addUserData (userData);
		byte[] data = PacketManager.getInstance().createReqUnitDataPacket (cmd, (byte) 9, msg);
		_sendPacketThread = new PacketSendThread (cmd, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd + "Msg : " + msg);
	}

	/**
	 * Unlike the overload with params below, is500 is not passed on to the send thread, so a 3400
	 * sent through here never closes the connection.
	 */
	public void writeCMDToStream (int cmd, byte is500, byte code, SocketUserData userData) {
		addUserData (userData);
		byte[] data = PacketManager.getInstance().createReqUnitDataPacket (cmd, is500, code);
		_sendPacketThread = new PacketSendThread (cmd, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd + "Code : " + code);
	}
	
	public void writeCMDToStream (int cmd, byte type, int code, SocketUserData userData) {
		addUserData (userData);
		byte[] data = PacketManager.getInstance().createReqUnitDataPacket (cmd, type, code);
		_sendPacketThread = new PacketSendThread (cmd, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd + "Code : " + code);
	}
	
	/**
	 * The only overload that hands its type byte to the send thread, so cmd 3400 with is500 equal
	 * to 2 sent here closes the connection after sending.
	 */
	public void writeCMDToStream (int cmd, byte is500, byte code, int params, SocketUserData userData) {
		addUserData (userData);
		byte[] data = PacketManager.getInstance().createReqUnitDataPacket (cmd, is500, code, params);
		_sendPacketThread = new PacketSendThread (cmd, is500, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd + "Code : " + params);
	}
	
	/**
	 * Sends the bytes the request object serializes itself to, without going through
	 * PacketManager.
	 */
	public void writeCMDToStream (int cmd, IRequestPacket obj, SocketUserData userData) {
		addUserData (userData);
		byte[] data = obj.getByte();
		_sendPacketThread = new PacketSendThread (cmd, data);
		_sendPacketThread.start ();
		TjLog.d ("Send Cmd: " + cmd);
	}

	/**
	 * Overwrites any pending user data without checking isBusy.
	 */
	private void addUserData (SocketUserData userData) {
		_userData = userData; 
	}
	
	/**
	 * Sends one request on its own thread; _cmd and _type are kept only to decide, after sending,
	 * whether the connection must then be closed.
	 */
	private class PacketSendThread extends Thread {
		
		private static final String TAG = "PacketSendThread";

		private int _cmd = 0;
		private byte _type = 0;
		private byte[] _sendData = null;
		
		public PacketSendThread (byte[] data) {
			this (0, (byte)0, data);
		}
		
		public PacketSendThread (int cmd, byte[] data) {
			this (cmd, (byte)0, data);
		}
		
		public PacketSendThread (int cmd, byte type, byte[] data) {
			_cmd = cmd;
			_type = type;
			_sendData = data;
		}
		
		@Override
		public void run () {
			// Locking on the manager serializes concurrent sends with each other and with the
			// receive thread's cleanup, so a reconnect, a send and a close cannot interleave on
			// _socketClient.
			synchronized (ControlSocketManager.this) {
			try {
				// When a receive thread is running, or none was ever created, the existing client
				// is used as is; only a receive thread that has finished triggers a reconnect.
				if (_thread == null || _thread.isAlive()) {

				}else {
					TjLog.d (TAG, "direct connect");
					// On failure it reports 4 and this packet is dropped. On success it reports 5
					// and starts a receive-only thread, because the connection is already open.
					if (tryConnection(3) == false) {
						_socketToServiceListener.onCallback(_socketKind, 101, 4);
						return;
					}
					_socketToServiceListener.onCallback(_socketKind, 101, 5);
					_thread = new SocketThread (true);
					_thread.start ();
				}
				
				_socketClient.sendTo (_sendData);
				TjLog.d (TAG, "sendData");
				// For a closing command it reports 3, then disconnects and clears the shared
				// client while still holding the lock.
				if (chkClosePacket (_cmd, _type)) {
					if (_socketClient != null) {
						_socketToServiceListener.onCallback(_socketKind, 101, 3);
						_socketClient.disconnect();
						_socketClient = null;
					}
				}
			} catch (Exception ex) {
				// Send failures are only logged; the caller gets no callback for them.
				TjLog.d (TAG, ex.getMessage());
				ex.printStackTrace ();
			}
			}
		}
		
		/**
		 * Builds a fresh client, then makes up to tryCount connect attempts back to back with no
		 * delay, and an exception counts as a failed attempt. With tryCount 3, two failures
		 * followed by a success on the third attempt return true; three failures return false.
		 */
		private boolean tryConnection (int tryCount) {
			createSocket ();
			while (tryCount > 0) {
				try {
					if (_socketClient.connect(0) == true) {
						return true;
					}
				} catch (Exception ex) {
				}
				tryCount--;
			}
			return false;
		}
		
		// Packets after which the connection is closed
		private boolean chkClosePacket (int cmd, byte type) {
			// Example: cmd 3400 closes only when type is 2, which only the five-argument write
			// overload can pass; cmd 3900 closes for any type.
			switch (cmd) {
			
			case 3400:
				if (type == 2) return true;
				break;
				
			case 3900:
				return true;
			}
			
			return false;
		}
	}

	/**
	 * Owns the read side of the connection. It connects unless told the socket is already open,
	 * then reads packets until told to stop. On exit it closes and clears the client if one is
	 * still held.
	 */
	private class SocketThread extends Thread {
		private final static String TAG = "SocketThread";
		private boolean _killThread = false;
		/**
		 * True when a send thread has already connected the client, so run skips connect and goes
		 * straight to reading.
		 */
		private boolean _onlyRecieve = false;
		
		public SocketThread (boolean onlyReceive) {
			_onlyRecieve = onlyReceive;
		}
		
		public SocketThread () {
			this (false);
		}
		
		public void run() {
			try {
				if (_onlyRecieve == false) {
					if (_socketClient.connect(0) == true) {
						_socketToServiceListener.onCallback(_socketKind, 101, 1);
						
						recieveLoop ();
					} else {
						_socketToServiceListener.onCallback(_socketKind, 101, 2);
					}
				} else {
					recieveLoop ();
				}
				
			} catch (Exception ex) {
				TjLog.d (TAG, "c socket e_Trace");
				TjLog.d (TAG, ex.getMessage ());
				ex.printStackTrace ();
				// Any exception is reported as 7, including the one receiveData raises for
				// OutOfMemoryError.
				_socketToServiceListener.onCallback(_socketKind, 101, 7);
			} finally {
				// Runs under the manager lock so it cannot close the client in the middle of a
				// send. Clearing the pending user data here makes isBusy false once the connection
				// is gone.
				synchronized (ControlSocketManager.this) {
				// Skipped when disconnect or a closing send has already cleared the client.
				if (_socketClient != null) {
					try {
						_userData = null;
						_socketClient.disconnect();
						TjLog.d (TAG, "Control Socket Close");
						_socketClient = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				}
			}
		}
		
		/**
		 * Stops on interrupt, on the kill flag, or when receiveData returns true for a terminating
		 * reply. Both flags are checked only between packets, so a thread blocked in a read stops
		 * only after that read returns.
		 */
		private void recieveLoop () throws Exception {
			while (isInterrupted() == false && _killThread == false) {
				if (receiveData () == true) {
					break;
				}
			}
		}
		
		/**
		 * Reads one packet: the fixed-size header, then exactly bodyLength body bytes, then
		 * dispatches on body type and command. Returns true only for replies that end the session:
		 * 3900, message 906, and codes 3001 and 3002 on cmd 3000. False means keep reading, unless
		 * killThread has already been called.
		 */
		private boolean receiveData () throws Exception {
			try {
				ByteBuffer msg_bb = ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE);
				byte[] buf = new byte[PacketManager.PACKET_HEADER_SIZE];
				// Header and body buffers are decoded little-endian.
				msg_bb.order (ByteOrder.LITTLE_ENDIAN);
				int revCnt = 0;
                // A stream read may return fewer bytes than asked, so it keeps reading into buf at
                // offset revCnt, asking only for the remaining count, until the whole header has
                // arrived.
                while (revCnt < PacketManager.PACKET_HEADER_SIZE) {
                	TjLog.d ("C receive Ready ~");
                	int readBytes = _socketClient.receive (buf, revCnt, PacketManager.PACKET_HEADER_SIZE - revCnt);
                 
                	
                	// Zero or a negative count means the peer closed or the read failed. It
                	// reports 0, sets the kill flag and returns false, so the loop ends and run's
                	// finally block closes the client.
                	if (readBytes <= 0) {
                		TjLog.d (TAG, "socket close:" + readBytes);
                		_socketToServiceListener.onCallback (_socketKind, 101, 0);
                		killThread ();
                		return false;
                	}
                	
                	revCnt += readBytes;
                	TjLog.d ("C revCnt :" + Integer.toString(revCnt));
                }
                // Copies the bytes in and rewinds so parsing starts at position 0.
                msg_bb.put(buf);
                msg_bb.rewind();
                
                ResHeader header = new ResHeader ();
                int result = header.byteToObject (msg_bb);
                // A bad header is reported as 107 with the parse result, and this packet is
                // skipped while the loop keeps reading.
                if (result != ResPacketCommon.PARSE_HEADER_OK) {
                	_socketToServiceListener.onCallback(_socketKind, 107, result);
        			return false;
                }
                
                final int cmd = header.get_cmd ();
                final int bodyLength = header.get_bodyLength();
                final int bodyType = header.get_bodyType ();
                TjLog.d (TAG, "Packet CMD:" + cmd);
                TjLog.d (TAG, "VER:" + header.get_packetVer ());
                TjLog.d (TAG, "bodyLength:" + bodyLength);
                TjLog.d (TAG, "bodyType:" + bodyType);

                // A packet with no body goes to the header-only cases at the end.
                if (bodyLength > 0) {
                    // bodyLength comes from the peer; an allocation too large for the heap raises
                    // OutOfMemoryError, which is turned into an Exception below.
                    msg_bb = ByteBuffer.allocate(bodyLength);
                    msg_bb.order (ByteOrder.LITTLE_ENDIAN);
                    buf = new byte[bodyLength];
                    revCnt = 0;
                    while (revCnt < bodyLength) {
                    	TjLog.d (TAG, "C Body receive Ready ~");
                    	int readBytes = _socketClient.receive (buf, revCnt, bodyLength - revCnt);
                    	
                    	if (readBytes <= 0) {
                    		_socketToServiceListener.onCallback (_socketKind, 101, 0);
                    		killThread ();
                    		return false;
                    	}
                    	
                    	revCnt += readBytes;
                    	TjLog.d (TAG, "C Body revCnt :" + Integer.toString(revCnt));
                    }
                    msg_bb.put(buf);
                    msg_bb.rewind();
                    
                    // Data bodies are parsed into a structure chosen by cmd. Success is reported
                    // as 102 with a CallBackData, and a parse failure as 107 with the result code.
                    if (bodyType == PacketManager.BODY_TYPE_DATA) {
	                    switch (cmd) {
	                    // After the callback, 1000 is acknowledged to the server with MSG_OK
	                    // whether the parse succeeded or not.
	                    case 1000:
                            IResponsePacket packet = new RoomStateList ();
                            result = packet.byteToObject(msg_bb);
                            if (result == ResPacketCommon.PARSE_DATA_OK) { 
                            	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet, getUserData (cmd)));
                            } else {
                            	_socketToServiceListener.onCallback (_socketKind, 107, result);
                    			TjLog.d (TAG, cmd + " -PARSE ERR");
                            }
                            
                            //feedback
                            byte[] data = PacketManager.getInstance().createResMsgTypePacket (1000, PacketMSGList.MSG_OK);
            				_socketClient.sendTo (data);
	                    	break;
	                    case 3000:
	                    case 4110:
	                    	// These commands carry a one-byte code, passed on as a Byte taken from
	                    	// the first body byte.
	                    	int bodyCode = buf[0];
	                    	TjLog.d (TAG, "byteCode :" + bodyCode);
	    					_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, Byte.valueOf(buf[0]), getUserData (cmd)));
	                    	break;
	    				case 3100:
	    				case 3110:
	    					IResponsePacket packet3100 = null;
	    					// The header's appType chooses among three layouts: 3 and 4 get the
	    					// extended forms, and any other value gets the basic one.
	    					if (header.get_appType() == 3) {
	    						packet3100 = new ResBanjugiInfoExt ();
	    						result = packet3100.byteToObject(msg_bb);
	    					} else if (header.get_appType() == 4) {
	    						packet3100 = new ResBanjugiInfoExtPw ();
	    						result = packet3100.byteToObject(msg_bb);
	    					} else {
	    						packet3100 = new ResBanjugiInfo ();
	    						result = packet3100.byteToObject(msg_bb);
	    					}
	    					// Success in this case is a parse result equal to 2.
	    					if (result == 2) { 
	    						_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, (IResponsePacket)packet3100, getUserData (cmd)));
	    					} else {
	    						_socketToServiceListener.onCallback (_socketKind, 107, result);
	    						TjLog.d (TAG, cmd + " -PARSE ERR");
	    					}
	    					break;
	    					
	                    case 3500:
	                        IResponsePacket packet3500 = new RoomStateList ();
	                        result = packet3500.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet3500, getUserData (cmd)));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 3900:
	                    	// The reason code is the int read from the start of the body. Codes
	                    	// 3901 to 3903 map to extra events 35 to 37, and any other code is
	                    	// reported as a close (3). Every branch returns true, so this case
	                    	// never falls through into 4120 and the receive loop ends.
	                    	int rCode = TypeUtil.byteArrayToInt(buf, 0);
	                    	switch (rCode) {
							case 3901:
								_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (35)));
								return true;
								
							case 3902:
								_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (36)));
								return true;
								
							case 3903:
								_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (37)));
								return true;
								
								default:
									_socketToServiceListener.onCallback (_socketKind, 101, 3);
									return true;
	                    	}
	                    // From here on the parsed callbacks carry no user data, so a pending write
	                    // for these commands stays in the slot.
	                    case 4120:
	                    	IResponsePacket packet4120 = new ResDispEvent ();
	                        result = packet4120.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet4120));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 4200:
	                    	IResponsePacket packet4200 = new ResReservSongList ();
	                        result = packet4200.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet4200));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 4220:
	                    	IResponsePacket packet4220 = new InfoReserveSongList ();
	                        result = packet4220.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet4220));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    // A 4300 body is read in full and discarded, with no callback.
	                    case 4300:
	                    	break;
	                    case 4310:
	                    	IResponsePacket packet4310 = new ResPlaySongInfo ();
	                        result = packet4310.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet4310));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 5000:case 5100:
	                    	IResponsePacket packet5000 = new ByteDataPacket (cmd, (byte)1, (byte)1);
	                        result = packet5000.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet5000));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 5110:
	                    	IResponsePacket packet5110 = new SoundDeviceList ();
	                        result = packet5110.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet5110));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 5121:
	                    	IResponsePacket packet5121 = new SoundDevice ()  ;
	                        result = packet5121.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet5121));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 5200: case 8300: case 8400: case 8200:
	                    	// These bodies are passed on as the raw byte array, without parsing.
	                    	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, buf));
	                    	break;
	                    case 5310:
	                    	IResponsePacket packet5310 = new DispIntro ();
	                        result = packet5310.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet5310));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    case 6000:
	                    	IResponsePacket packet6000 = new RecordList ();
	                        result = packet6000.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet6000));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    
	                    case 7121:
	                    	IResponsePacket packet7121 = new PlayMp3State ();
	                        result = packet7121.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet7121));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    	
	                    case 7150:case 7151:
	                    	IResponsePacket packet7150 = new ResMp3PlayList ();
	                        result = packet7150.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet7150));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    	
	                    case 7200:case 7240:
	                    	IResponsePacket packet7200 = new PhotoList ();
	                        result = packet7200.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet7200));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    	
	                    case 8000:
	                    	IResponsePacket packet8000 = new ResStartCMD ();
	                        result = packet8000.byteToObject(msg_bb);
	                        if (result == ResPacketCommon.PARSE_DATA_OK) {
	                        	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, packet8000));
	                        } else {
	                        	_socketToServiceListener.onCallback (_socketKind, 107, result);
	                			TjLog.d (TAG, cmd + " -PARSE ERR");
	                        }
	                    	break;
	                    	
	                    default:
	                    	// Any other data command is treated as a single int read from the
	                    	// start of the body and delivered with matching user data.
	                    	int userCode = TypeUtil.byteArrayToInt(buf, 0);
	                    	TjLog.d (TAG, "int data :" + userCode);
	                    	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, Integer.valueOf (userCode), getUserData (cmd)));
	                    }
                    } else if (bodyType == PacketManager.BODY_TYPE_MESSAGE) {
                    	// Message bodies are an int. 906 ends the session with extra event 34, and
                    	// any other value goes to the listener as 102.
                    	final int msg = TypeUtil.byteArrayToInt(buf, 0);
                    	TjLog.d (TAG, "msg :" + msg);
                    	
                    	switch (msg) {
                    	case 906:
                    		_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (34)));
							return true;
						default:
							_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, Integer.valueOf (msg), getUserData (cmd)));
                    	}
                    } else if (bodyType == PacketManager.BODY_TYPE_CODE) {
                    	// For cmd 3000, codes 3001 and 3002 end the session with extra events 31
                    	// and 32. 3003 is passed on as 102, and any other code produces no
                    	// callback.
                    	if (cmd != 3000) {
	                    	final int code = TypeUtil.byteArrayToInt(buf, 0);
	                    	TjLog.d (TAG, "code :" + code);
	                    	_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, Integer.valueOf (code), getUserData (cmd)));
                    	} else {
                    		final int code = TypeUtil.byteArrayToInt(buf, 0);
                    		switch (code) {
							case 3001:
								_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (31)));
								return true;
								
							case 3002:
								_socketToServiceListener.onCallback (_socketKind, 110, new ExtData (3, Integer.valueOf (32)));
								return true;
								
							case 3003:
								_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, bodyType, Integer.valueOf (code), getUserData (cmd)));
								break;
							}
                    	}
                    }
                } else {
                	// Header-only packets: 1000 is reported and acknowledged with MSG_OK, and 3900
                	// reports a close (3) and ends the loop. Anything else is reported with a body
                	// type of 0.
                	switch (cmd) {
                	case 1000:
                		_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, 0));
                		
                		//feedback
                		byte[] data = PacketManager.getInstance().createResMsgTypePacket (1000, PacketMSGList.MSG_OK);
        				_socketClient.sendTo (data);
        				break;
        				
        			case 3900:
        				_socketToServiceListener.onCallback (_socketKind, 101, 3);
        				return true;
        				
						default:
							_socketToServiceListener.onCallback (_socketKind, 102, new CallBackData (cmd, 0));
                	}
                }
                
                // Reached for handled packets and for body types with no matching branch; after a
                // socket close the loop already ends through the kill flag instead.
                return false;
			} catch (OutOfMemoryError ex) {
				// Rethrown as an ordinary Exception so run's catch reports it as 7 rather than the
				// error escaping the thread.
				TjLog.d ("OutOfMemoryError");
				throw new Exception ("OutOfMemoryError");
			} catch (Exception ex) {
				throw ex;
			}
		}
	
		/**
		 * Interrupts and sets the flag, so recieveLoop exits once the current receiveData returns.
		 */
		private void killThread () {
			interrupt ();
			_killThread = true;
		}
		
		/**
		 * Hands out the pending user data only when its command equals the response's, then clears
		 * the slot so it is delivered once. Example: data stored for 3100 goes with a 3100 reply,
		 * while a 3500 reply gets null and leaves it in place.
		 */
		private SocketUserData getUserData (int cmd) {
			SocketUserData su = null;
			if (_userData != null) {
				if (_userData.get_cmd() == cmd) {
					su = _userData;
					_userData = null;
				}
			}
			return su;
		}
	
		/**
		 * Called by disconnect; the loop reads this flag only between packets.
		 */
		public void set_killThread (boolean params) {
			_killThread = params;
		}
	}
}
