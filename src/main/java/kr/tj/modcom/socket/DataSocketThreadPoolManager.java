/*
 * Runs each data-socket request on its own worker thread and keeps the threads in a shared
 * SparseArray keyed by command number, so a command can be checked, cancelled or stopped. The
 * writeCMDToStream overloads build a request and start a PacketSendThread. That thread sends the
 * request and reads one response: either a header plus a little-endian integer message, or a
 * stream of files saved to a folder chosen by the command. writeUploadFileToStream starts a
 * FileSendThread, which sends one combined header, then each file's header and bytes from its
 * resume offset, then reads one reply. Progress and errors go to _socketToServiceListener, and
 * both thread types remove their own pool entry and disconnect their socket in a finally block.
 */
package kr.tj.modcom.socket;

import android.util.SparseArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import kr.tj.modcom.socket.packet.FilePacketConstants;
import kr.tj.modcom.socket.packet.PacketManager;
import kr.tj.modcom.socket.packet.file.RevFilePacket;
import kr.tj.modcom.socket.packet.structs.FilePacketHeader;
import kr.tj.modcom.socket.packet.structs.ResHeader;
import kr.tj.modcom.socket.packet.structs.ResPacketCommon;
import kr.tj.modcom.socket.packet.structs.i.IRequestPacket;
import kr.tj.modcom.socket.struct.ProcessingFileInfo;
import kr.tj.modcom.socket.struct.SocketUserData;
import kr.tj.modcom.socket.struct.UploadFileInfo;
import kr.tj.modcom.socket.thread.AbsSendPacketThread;
import kr.tj.modcom.util.TjLog;
import kr.tj.modcom.util.TypeUtil;

public class DataSocketThreadPoolManager extends AbsSocketClientManager {

	/**
	 * isBusy reports busy once this many threads are registered; the write methods do not check it
	 * themselves.
	 */
	private final int MAX_THREAD_CNT = 5;

	/**
	 * Callers put entries here from their own thread while workers delete their own entry when
	 * they finish, so every access locks on this object. Putting a second thread for the same
	 * command replaces the first entry under that key.
	 */
	private SparseArray<AbsSendPacketThread> _threadPool;

	/**
	 * Uploads a list of files over a new connection, then reads the server's single reply on that
	 * same connection.
	 */
	private class FileSendThread extends AbsSendPacketThread
	{
		private int _cmd;
		private SocketUserData _userData;
		/**
		 * List order sets the send order; makeFilePacketHeaer numbers the files from 1 in this
		 * order.
		 */
		private List<UploadFileInfo> _uploadFileInfos;

		public FileSendThread(int cmd, List<UploadFileInfo> uploadFileInfo, SocketUserData userData){
			_cmd = cmd;
			_uploadFileInfos = uploadFileInfo;
			_userData = userData;
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			byte[] fileBuffer= new byte[4096];
			FileInputStream fis = null;
			RandomAccessFile raf = null;
			try {
				// If the connection fails, nothing is sent and the listener gets kind 100 with
				// sub-code 3.
				if(_socketClient.connect(1)) {
					List<FilePacketHeader> packetHeaderList = makeFilePacketHeaer(_uploadFileInfos);
					// The count and total are needed for the leading request header, so they are
					// summed before any file data is sent; two files with send sizes 1000 and 500
					// give a count of 2 and a total of 1500.
					int myTotalSize = 0;
					int sendFCnt = 0;
					for(FilePacketHeader fph : packetHeaderList){
						sendFCnt++;
						myTotalSize += fph.get_sendSize();
					}
					// One progress object is reused for every file and cloned for each callback,
					// so each listener call gets its own object rather than one that later set_
					// calls keep changing.
					ProcessingFileInfo concatFile = new ProcessingFileInfo(sendFCnt);
					_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(_cmd, 1, Integer.valueOf(sendFCnt)));
					long startTime = System.currentTimeMillis();

					TjLog.d("start sendFile Header");
					// The combined header goes out once, before any per-file header.
					_socketClient.sendTo(PacketManager.getInstance().createReqPacketHeaderForFileType(_cmd, sendFCnt, myTotalSize));

					for(FilePacketHeader packet : packetHeaderList){
						concatFile.set_displayText(getDispText(packet.get_fileName()));
						concatFile.set_myOrder(packet.get_sendOrder());
						concatFile.set_myTotalSize(packet.get_fileLen());

						_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(_cmd, 2, concatFile.clone()));
						_socketClient.sendTo(packet.getByte());

						// Streams from the previous file are closed before the next file is
						// opened, so at most one pair is open at a time; the finally block closes
						// whatever pair is left.
						if(fis != null)
							fis.close();
						if(raf != null)
							raf.close();
						raf = new RandomAccessFile(packet.get_file(), "r");
						raf.seek(packet.get_revSize());
						// The input stream shares the RandomAccessFile's descriptor, so reading
						// starts at the seek position: a file with revSize 2048 is sent from byte
						// 2048 onward.
						fis = new FileInputStream(raf.getFD()); //로컬 파일 read 객체 생성
						// Progress counts from the resume offset, so with revSize 2048 a first
						// read of 4096 bytes reports a processed size of 6144.
						int availSize = packet.get_revSize();

						while(true) {
							 int read = fis.read(fileBuffer);
							 if(read == -1) break;
							 // Cancellation is checked after each read and before sending. On
							 // cancel it reports kind 100, sub-code 0 and returns, and the finally
							 // block still cleans up.
							 if(!isInterrupted() && !_killThread){
								_socketClient.sendTo(fileBuffer, read);

								availSize += read;
								concatFile.set_myProcessSize(availSize);
								_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(_cmd, 3, concatFile.clone()));
							 }
							 else{
								TjLog.d("Thread interrupt isInterrupted:"+isInterrupted());
								_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 0));
								return;
							 }
						}
						_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(_cmd, 4));
					}
					// Elapsed milliseconds from after the combined header is built to the end of
					// the last file, reported as sub-code 10.
					long endTime = System.currentTimeMillis() - startTime;
					_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(_cmd, 10, Long.valueOf(endTime)));

					// With an empty file list, only the combined header is sent before this reply
					// is read.
					receiveData();
				}
				else{
					_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 3));
				}

			} catch (InterruptedException e) {
				TjLog.d("d socket e_Trace");
				e.printStackTrace();
				_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 0));
			}catch(Exception e){
				TjLog.d("d socket e_Trace");
				e.printStackTrace();
				_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 1));
			}
			finally{
				TjLog.d("D socket finally");
				try {
					// The pool entry is removed first, so isBusy accepts this command again even
					// if closing the streams or the socket throws.
					synchronized(_threadPool){ _threadPool.delete(_cmd); }
					if(fis != null)
						fis.close();
					if(raf != null)
						raf.close();
					if(_socketClient != null){
						_socketClient.disconnect();
						_socketClient = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		/**
		 * Returns the name unchanged; it is the only place that sets display text for upload
		 * progress.
		 */
		private String getDispText(String fName){
			return fName;
		}

		/**
		 * Builds one header per entry, numbered from 1, each carrying the file path and its resume
		 * offset.
		 */
		private List<FilePacketHeader> makeFilePacketHeaer(List<UploadFileInfo> upInfos){
			List<FilePacketHeader> orderPacket = new ArrayList<FilePacketHeader>();
			for(int indexF=0 ; indexF<upInfos.size() ; indexF++){
				orderPacket.add(new FilePacketHeader(indexF + 1, upInfos.get(indexF).get_filePath(), upInfos.get(indexF).get_revSize()));
			}
			return orderPacket;
		}

		/**
		 * Reads exactly one fixed-size header, then a body whose length comes from that header,
		 * and reports the first little-endian int of the body.
		 */
		private void receiveData() throws Exception
		{
			try
			{
		        ByteBuffer headData = ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE);
		        byte[] resHeaderbytes = new byte[PacketManager.PACKET_HEADER_SIZE];
		        headData.order(ByteOrder.LITTLE_ENDIAN);
		        int revCnt = 0;
	        	// receive may return fewer bytes than asked, so each call asks only for the
	        	// remainder at the current offset. A result of 0 or less is reported as kind 100,
	        	// sub-code 2.
	        	while(revCnt < PacketManager.PACKET_HEADER_SIZE)
	        	{
	        		TjLog.d("D receive Ready ~");
	        		int res = _socketClient.receive(resHeaderbytes, revCnt, (PacketManager.PACKET_HEADER_SIZE - revCnt));
	        		if(res <= 0){
	        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 2));
		        		return;
	        		}
	        		revCnt += res;

	        		TjLog.d("D revCnt :" + Integer.toString(revCnt));
	        	}

				headData.put(resHeaderbytes);
				headData.rewind();
				ResHeader rHead = new ResHeader();

				// If the header does not parse to PARSE_HEADER_OK, the parse result itself is sent
				// as the sub-code under kind 107.
				int rst =  rHead.byteToObject(headData);
				if(rst != ResPacketCommon.PARSE_HEADER_OK)
				{
					_socketToServiceListener.onCallback(_socketKind, 107, new AbsSocketClientManager.CallBackData(_cmd, rst));
					TjLog.d("Receive Data Err");
					return;
				}

				int cmd = rHead.get_cmd();
				byte bodyType = rHead.get_bodyType();
				int bodyLen = rHead.get_bodyLength();

		       	 // The buffers are sized from the header's body length. A body shorter than four
		       	 // bytes makes getInt throw, and run() reports that as sub-code 1.
		       	 byte[] resBodybytes = new byte[bodyLen];
				 ByteBuffer bodyData = ByteBuffer.allocate(bodyLen);
				 bodyData.order(ByteOrder.LITTLE_ENDIAN);
				 int totRev = 0;
				 while(totRev < bodyLen){
	        		TjLog.d("D Message receive Ready ~");
	        		int res = _socketClient.receive(resBodybytes, totRev, (bodyLen - totRev));
	        		if(res <= 0){
	        			// From here on, callbacks carry the command from the response header, not
	        			// _cmd.
	        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 2));
		        		return;
	        		}
	          		totRev += res;
	        	}

				bodyData.put(resBodybytes);
				bodyData.rewind();
				int msg = bodyData.getInt();
				TjLog.d("D cmd:"+ cmd +" Message :" + Integer.toString(msg));
				_socketToServiceListener.onCallback(_socketKind, 102, new AbsSocketClientManager.CallBackData(cmd, bodyType, Integer.valueOf(msg)));
			}
			catch(OutOfMemoryError e)
			{
				TjLog.d("OutOfMemoryError");
				throw new Exception("OutOfMemoryError");
			}
			catch(Exception e)
			{
				throw e;
			}
		}
	}

	/**
	 * Sends one prebuilt request over a new connection and reads one response, which may be a
	 * message or a set of files to save.
	 */
	private class PacketSendThread extends AbsSendPacketThread
	{
		private int _cmd;
		private byte[] _sendData;
		private SocketUserData _userData;

		public PacketSendThread(int cmd, byte[] sendData, SocketUserData userData){
			_cmd = cmd;
			_sendData = sendData;
			_userData = userData;
		}

		/**
		 * Accepts only a non-empty single path part: no '/', no platform separator, no NUL
		 * character, and not "." or "..". For example, "BAN_data.db" passes and "../x" fails.
		 */
		private boolean isPlainFileName(String name){
			return name != null && name.length() > 0
					&& name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
					&& name.indexOf('\0') < 0
					&& !name.equals(".") && !name.equals("..");
		}

		/* (non-Javadoc)
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			try {
				if(_socketClient.connect(1)) {
					_socketClient.sendTo(_sendData);
					receiveData();
				}
				else{
					_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 3));
				}

			} catch (InterruptedException e) {
				// Unlike FileSendThread, these failure callbacks pass an explicit null data value.
				_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 0, null));
			}catch(Exception e){
				_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 1, null));
				e.printStackTrace();
			}
			finally{
				try {
					synchronized(_threadPool){ _threadPool.delete(_cmd); }
					if(_socketClient != null){
						_socketClient.disconnect();
						_socketClient = null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		private void receiveData() throws Exception
		{
			try
			{
		        ByteBuffer headData = ByteBuffer.allocate(PacketManager.PACKET_HEADER_SIZE);
		        byte[] resHeaderbytes = new byte[PacketManager.PACKET_HEADER_SIZE];
		        headData.order(ByteOrder.LITTLE_ENDIAN);
		        int revCnt = 0;

	        	while(revCnt < PacketManager.PACKET_HEADER_SIZE)
	        	{
	        		TjLog.d("D receive Ready ~");
	        		int res = _socketClient.receive(resHeaderbytes, revCnt, (PacketManager.PACKET_HEADER_SIZE - revCnt));
	        		if(res <= 0){
	        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(_cmd, 2));
		        		return;
	        		}
	        		revCnt += res;

	        		TjLog.d("D revCnt :" + Integer.toString(revCnt));
	        	}

	        	// The timer starts after the header has arrived, so the elapsed time reported at
	        	// the end does not include waiting for the server's first bytes.
	        	long startTime = System.currentTimeMillis();
				headData.put(resHeaderbytes);
				headData.rewind();
				ResHeader rHead = new ResHeader();

				int rst =  rHead.byteToObject(headData);
				if(rst != ResPacketCommon.PARSE_HEADER_OK)
				{
					_socketToServiceListener.onCallback(_socketKind, 107, new AbsSocketClientManager.CallBackData(_cmd, rst));
					TjLog.d("Receive Data Err");
					return;
				}

				int cmd = rHead.get_cmd();
				byte bodyType = rHead.get_bodyType();
				int bodyLen = rHead.get_bodyLength();
				TjLog.d("D cmd:"+ cmd +" bodyType:"+ bodyType +", bodyLength:" + bodyLen );
				// Any body type other than BODY_TYPE_FILE_DATA is read as a message. Its callback
				// carries body type 9, not the type from the header.
				if( bodyType != PacketManager.BODY_TYPE_FILE_DATA) //cmd
				{
					 byte[] resBodybytes = new byte[bodyLen];
					 ByteBuffer bodyData = ByteBuffer.allocate(bodyLen);
					 bodyData.order(ByteOrder.LITTLE_ENDIAN);
					 int totRev = 0;
					 while(totRev < bodyLen){
		        		TjLog.d("D Message receive Ready ~");
		        		int res = _socketClient.receive(resBodybytes, totRev, (bodyLen - totRev));
		        		if(res <= 0){
		        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 2));
			        		return;
		        		}
		          		totRev += res;
		        	}

					bodyData.put(resBodybytes);
					bodyData.rewind();
					int msg = bodyData.getInt();
					TjLog.d("D Packet "+cmd+" Message :"+Integer.toString(msg));
					_socketToServiceListener.onCallback(_socketKind, 102, new AbsSocketClientManager.CallBackData(cmd, 9, Integer.valueOf(msg)));
				}
				else //file stream
				{
					// file count
					byte[] subBuffer = new byte[FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE];
					// The file count fills FILE_PACKET_FILE_COUNT_SIZE bytes and is converted by
					// TypeUtil.byteArrayToInt from offset 0.
					int subTotcnt=0;
					int res = -1;
					while(subTotcnt < FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE)
					{
						res = _socketClient.receive(subBuffer, subTotcnt, (FilePacketConstants.FILE_PACKET_FILE_COUNT_SIZE - subTotcnt));
						 if(res <= 0){
							 _socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 2));
	        				 return;
	        			 }
		          		 subTotcnt += res;
					}
					int fCnt = TypeUtil.byteArrayToInt(subBuffer, 0);
					TjLog.d("fileCnt:"+fCnt);
					_socketToServiceListener.onCallback(_socketKind, 105, new AbsSocketClientManager.CallBackData(cmd, 1, Integer.valueOf(fCnt)));

					// Only commands 6100 and 3200 create a RevFilePacket, into "recordfiles" with
					// ".mp3" or into "databases". For any other command it stays null.
					RevFilePacket rPacketControl = null;
					if(cmd == 6100) {
						rPacketControl = new RevFilePacket(FilePacketConstants.getAPPFolderPath() + "recordfiles", ".mp3");
					}
					else if(cmd == 3200) {
						rPacketControl = new RevFilePacket(FilePacketConstants.getAPPFolderPath() + "databases");
					}

					// A file count of zero or less skips the loop and goes straight to the
					// elapsed-time callback.
					ProcessingFileInfo concatFile = new ProcessingFileInfo(fCnt);
					for(int indexF=0 ; indexF<fCnt ; indexF++){
						// per-file header
						byte[] subBytes = new byte[FilePacketConstants.FILE_PACKET_HEADER_SIZE];
						int fpRevcnt = 0;
			        	while(fpRevcnt < FilePacketConstants.FILE_PACKET_HEADER_SIZE)
			        	{
			        		TjLog.d("D File Header receive Ready ~");
			        		int hRes = _socketClient.receive(subBytes, fpRevcnt, (FilePacketConstants.FILE_PACKET_HEADER_SIZE - fpRevcnt));
			        		if(hRes <= 0){
			        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 2));
				        		return;
			        		}
			        		fpRevcnt += hRes;

			        		TjLog.d("D File Header revCnt :" + Integer.toString(fpRevcnt));
			        	}
			        	ByteBuffer fileData = ByteBuffer.allocate(FilePacketConstants.FILE_PACKET_HEADER_SIZE);
			        	fileData.order(ByteOrder.LITTLE_ENDIAN);
			        	fileData.put(subBytes);
			        	fileData.rewind();

			        	FilePacketHeader fph = new FilePacketHeader();
						rst = fph.byteToObject(fileData);
						// Per-file headers are checked against PARSE_DATA_OK, not PARSE_HEADER_OK.
						if(rst != ResPacketCommon.PARSE_DATA_OK)
						{
							_socketToServiceListener.onCallback(_socketKind, 107, new AbsSocketClientManager.CallBackData(cmd, rst));
							return;
						}

						String fileName = fph.get_fileName();
						// For 6100, "song" becomes "song_" followed by the current time in
						// yyMMddhhmmss form. For 3200 the name gets the "BAN_" prefix.
						if(cmd==6100) {
							fileName = String.format("%s_%s", fph.get_fileName(), TypeUtil.getCurrentDate("yyMMddhhmmss"));
						}
						else if(cmd==3200) {
							fileName = String.format("%s_%s", "BAN", fileName);
						}

						// The check runs on the final name, after the suffix or prefix is added. A
						// rejected name stops the whole transfer with kind 104, sub-code 0.
						if(!isPlainFileName(fileName))
						{
							_socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 0, fileName));
							return;
						}

						int fSize = fph.get_sendSize();
						TjLog.d("rev:" + fph.get_revSize() +"sendSize:"+ fph.get_sendSize());

						// A positive revSize opens the file with true. Zero opens it with false
						// and sends a start callback, so only new files update the display text,
						// order and total size.
						if(fph.get_revSize() > 0) //이어 받기
						{
							if(!rPacketControl.openFile(fileName, true))
							{
								_socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 0, fileName));
								return;
							}
						}
						else
						{
							if(!rPacketControl.openFile(fileName, false))
							{
								_socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 0, fileName));
								//여기서 끝냄
								return;
							}

							 concatFile.set_displayText(fph.get_fileName());
							 concatFile.set_myOrder(indexF + 1);
							 concatFile.set_myTotalSize(fph.get_fileLen());

							 _socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 2, concatFile.clone()));
						}

						// revsize counts bytes for this file from 0, even when resuming, unlike
						// the upload side, which starts from the resume offset.
						int iRead = 0;
					 	byte[] biBuf = new byte[4096];
				  		int revsize = 0;
		   				ByteBuffer b = ByteBuffer.allocate(4096);
		   				b.order(ByteOrder.LITTLE_ENDIAN);
		   				try {
		   				while(fSize> 0)
				        {
		   					// Cancellation is checked once per chunk, before that chunk is read,
		   					// and the kill flag is passed to closeFile.
		   					if(isInterrupted() || _killThread){
		   						rPacketControl.closeFile(fileName, _killThread);
		   						_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 0, null));
				             	return;
				        	}

				        	b.clear();
							iRead = 0;
				        	// Each chunk is min(fSize, 4096) bytes; fSize 10000 is read as 4096,
				        	// 4096, then 1808.
				        	int requsetRev = (fSize < 4096)? fSize : 4096;
				        	// Each chunk is filled to exactly requsetRev bytes, so no byte of the
				        	// next file's header is taken as file data.
				        	while(iRead < requsetRev)
				        	{
				        		TjLog.d("D Body receive Ready ~");
				        		res = _socketClient.receive(biBuf, iRead, (requsetRev - iRead));
				        		if(res <= 0){
				        			rPacketControl.closeFile(fileName, true);
				        			_socketToServiceListener.onCallback(_socketKind, 100, new AbsSocketClientManager.CallBackData(cmd, 2));
					        		return;
				        		}
				        		iRead += res;
				        		revsize +=res;
				        	}
				        	fSize -=iRead;
				        	b.put(biBuf, 0, iRead);
				        	b.rewind();
				        	concatFile.set_myProcessSize(revsize);
							_socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 3, concatFile.clone()));
				 			// b wraps a 4096-byte array filled from offset 0, so passing iRead
				 			// marks how many bytes of it are valid.
				 			rPacketControl.write(b.array(), iRead);
				        }
		   				} catch(Exception e) {
		   					rPacketControl.closeFile(fileName, true);
		   					throw e;
		   				}

		   				 // On normal completion the file is closed with the current kill flag and
		   				 // sub-code 4 is reported.
		   				 rPacketControl.closeFile(fileName, _killThread);
						 _socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 4));
					}
					long endTime = System.currentTimeMillis() - startTime;
					_socketToServiceListener.onCallback(_socketKind, 104, new AbsSocketClientManager.CallBackData(cmd, 10, Long.valueOf(endTime)));
				}
			}
			catch(OutOfMemoryError e)
			{
				TjLog.d("OutOfMemoryError");
				throw new Exception("OutOfMemoryError");
			}
			catch(Exception e)
			{
				throw e;
			}
		}
	}

	public DataSocketThreadPoolManager() {
		super(1);
		// The capacity passed here is only an initial size for the SparseArray.
		_threadPool = new SparseArray<AbsSendPacketThread>(MAX_THREAD_CNT);
	}

	/**
	 * Works for either thread type, since both are registered under their command. It sets the
	 * kill flag that the transfer loops check, and interrupts the thread only if it is still
	 * alive.
	 */
	public void cancelFileThread(int cmd){
		try{
			if(_threadPool != null){
				AbsSendPacketThread t;
				synchronized(_threadPool){ t = _threadPool.get(cmd); }
				if(t != null){
					t.set_killThread(true);
					if(t.isAlive()){
						TjLog.d("D socket req interrupt");
						t.interrupt();
					}
				}
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Signals every registered thread and closes its socket while holding the pool lock. A worker
	 * finishing meanwhile blocks in its finally on that lock before deleting its entry, so the
	 * index loop over size() stays valid.
	 */
	@Override
	public void disconnect(){
		try {
			if(_threadPool != null){
				synchronized(_threadPool){
				int len = _threadPool.size();
				for(int i=0 ; i<len ; i++){
					AbsSendPacketThread t = _threadPool.valueAt(i);
					if(t != null){
						t.set_killThread(true);
						if(t.isAlive()){
							TjLog.d("D socket req interrupt");
							t.interrupt();
						}
						t.disconnectSocket();
					}
				}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Busy when MAX_THREAD_CNT or more threads are registered, or when this command already has
	 * one; with five entries it returns true for any command.
	 */
	public boolean isBusy(int cmd){
		if(_threadPool == null) return false;
		synchronized(_threadPool){
			return _threadPool.size() >= MAX_THREAD_CNT || _threadPool.get(cmd) != null;
		}
	}

	/**
	 * Each overload registers the thread before starting it, so the thread's own delete in its
	 * finally always comes after the put.
	 */
	public void writeCMDToStream(int cmd, SocketUserData userData){
		byte[] sendData = PacketManager.getInstance().createReqNonBodyPacket(cmd);
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}

	public void writeCMDToStream(int cmd, int data, SocketUserData userData){
		// Builds a unit-data packet with property byte 9 and the given int.
		byte[] sendData = PacketManager.getInstance().createReqUnitDataPacket(cmd, (byte) 9, data);
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}

	public void writeCMDToStream(int cmd, byte prop, byte propDtl, SocketUserData userData){
		byte[] sendData = PacketManager.getInstance().createReqUnitDataPacket(cmd, prop, propDtl);
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}

	/**
	 * Same as the other overloads except that it writes no log line after starting.
	 */
	public void writeCMDToStream(int cmd, byte prop, int data, SocketUserData userData){
		byte[] sendData = PacketManager.getInstance().createReqUnitDataPacket(cmd, prop, data);
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
	}

	public void writeCMDToStream(int cmd, byte prop, byte propDtl, int data, SocketUserData userData){
		byte[] sendData = PacketManager.getInstance().createReqUnitDataPacket(cmd, prop, propDtl, data);
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}

	/**
	 * The packet's bytes are sent as they are; cmd only keys the pool and tags the callbacks.
	 */
	public void writeCMDToStream(int cmd, IRequestPacket requestPacket, SocketUserData userData){
		byte[] sendData = requestPacket.getByte();
		AbsSendPacketThread t = new PacketSendThread(cmd, sendData, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}

	/**
	 * Registers a FileSendThread under cmd; the list is used directly by the thread.
	 */
	public void writeUploadFileToStream(int cmd, List<UploadFileInfo> uploadFileInfo, SocketUserData userData){
		AbsSendPacketThread t = new FileSendThread(cmd, uploadFileInfo, userData);
		synchronized(_threadPool){ _threadPool.put(cmd, t); }
		t.startSend(_serverIp, _serverPort);
		TjLog.d("D- Send Cmd: "+cmd);
	}
}
