/*
 * Serves one local file to a media player over HTTP on port 7072 of the given address. The
 * constructor binds the server socket with a 5-second accept timeout, start launches run on a new
 * thread, and run accepts clients one at a time. For each client,
 * StreamToMediaPlayerTask.processRequest reads and parses the request headers, including an
 * optional Range. execute then answers with 200 or 206 headers and streams the file through
 * ExternalResourceDataSource. The file served is the one set through set_filePath, not the request
 * URI, so set_filePath must be called before a client connects. disconnect clears isRunning,
 * interrupts the thread and closes the server socket, which ends the accept loop and stops a
 * transfer after its next read.
 */
package kr.tj.modcom.socket;

import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import kr.tj.modcom.util.TjLog;

public class MP4LocalHTTPServer implements Runnable {
    private static final String TAG = "MP4LocalHTTPServer";
    /**
     * accept waits at most this long, so run regularly gets a chance to recheck isRunning.
     */
    private final int ACCEPT_TIMEOUT = 5000;
    private String _filePath;
    /**
     * Set true by run and false by disconnect; checked by the accept loop and between reads in
     * execute.
     */
    private boolean isRunning;
    private ServerSocket socket;
    private Thread thread;


    private class StreamToMediaPlayerTask {
        /**
         * Byte offset taken from the Range header. It stays 0 when there is no header, which
         * selects a full 200 response.
         */
        long cbSkip;
        private String filePath;
        private Properties parameters;
        private Properties request;
        private Properties requestHeaders;
        Socket client;

        public StreamToMediaPlayerTask(Socket client) {
            this.client = client;
        }

        public boolean processRequest() throws IOException {
            InputStream input = this.client.getInputStream();
            // The whole request header must fit in 8192 bytes. Once the buffer is full, read is
            // asked for 0 bytes, returns 0 and ends the loop, so later header lines are cut off.
            byte[] buf = new byte[8192];
            int rlen = 0;
            int read = input.read(buf, 0, buf.length);
            while (read > 0) {
                rlen += read;
                // Reading stops as soon as a blank line (CRLFCRLF) is among the bytes received, so
                // any request body is not waited for.
                if (findHeaderEnd(buf, rlen) > 0) {
                    break;
                }
                read = input.read(buf, rlen, buf.length - rlen);
            }
            BufferedReader hin = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(buf, 0, rlen)));
            this.request = new Properties();
            this.parameters = new Properties();
            this.requestHeaders = new Properties();
            try {
                decodeHeader(hin, this.request, this.parameters, this.requestHeaders);
            } catch (InterruptedException ex) {
                TjLog.e(MP4LocalHTTPServer.TAG, "Exception: " + ex.getMessage());
                ex.printStackTrace();
            }
            for (Map.Entry<Object, Object> e : this.requestHeaders.entrySet()) {
                TjLog.i(MP4LocalHTTPServer.TAG, "Header: " + e.getKey() + " : " + e.getValue());
            }
            String range = this.requestHeaders.getProperty("range");
            if (range != null) {
                TjLog.i(MP4LocalHTTPServer.TAG, "range is: " + range);
                // Range is expected as bytes=start-end. Dropping the first 6 characters and
                // cutting at the '-' (code 45) turns bytes=1000-1999 into 1000. The end value is
                // ignored. A value such as bytes=-500 has '-' at position 0, parses as -500, and
                // therefore gets a full 200 response.
                String rangeStart = range.substring(6);
                int charPos = rangeStart.indexOf(45);
                if (charPos > 0) {
                    rangeStart = rangeStart.substring(0, charPos);
                }
                this.cbSkip = Long.parseLong(rangeStart);
                TjLog.i(MP4LocalHTTPServer.TAG, "range found!! " + this.cbSkip);
            }
            // For a request other than GET, this returns false and run closes the connection
            // without sending a response.
            if (!"GET".equals(this.request.get("method"))) {
                TjLog.e(MP4LocalHTTPServer.TAG, "Only GET is supported");
                return false;
            }
            this.filePath = this.request.getProperty("uri");
            return true;
        }

        protected void execute() {
            // The key and iv query parameters are handed to the data source, while the file itself
            // comes from the outer _filePath.
            final ExternalResourceDataSource dataSource = MP4LocalHTTPServer.this.new ExternalResourceDataSource(new File(MP4LocalHTTPServer.this._filePath), this.parameters.getProperty("key"), this.parameters.getProperty("iv"));
            long fileSize = dataSource.getContentLength();
            // For a 10000-byte file and cbSkip 1000, this yields 206 with Content-Length 9000 and
            // Content-Range bytes 1000-9999/10000. Without a range it yields 200 with
            // Content-Length 10000. The reply always runs to end of file.
            String response = this.cbSkip > 0 ? ("HTTP/1.1 206 Partial Content\r\n" + "Content-Type: " + dataSource.getContentType() + "\r\n") + "Accept-Ranges: bytes\r\n" + "Content-Length: " + (fileSize - this.cbSkip) + "\r\n" + "Content-Range: bytes " + this.cbSkip + "-" + (fileSize - 1) + "/" + fileSize + "\r\n" + "Connection: Keep-Alive\r\n" + "\r\n" : ((("HTTP/1.1 200 OK\r\n" + "Content-Type: " + dataSource.getContentType() + "\r\n") + "Accept-Ranges: bytes\r\n") + "Content-Length: " + fileSize + "\r\n") + "Connection: Keep-Alive\r\n" + "\r\n";
            TjLog.i(MP4LocalHTTPServer.TAG, "headers: " + response);

            byte[] buffer = new byte[65536];
            BufferedOutputStream output = null;
            InputStream input = null;
            try {
                output = new BufferedOutputStream(this.client.getOutputStream(), 32768);
                output.write(response.getBytes());

                input = dataSource.getInputStream();
                // Positions the stream at cbSkip so the body matches the Content-Range already
                // sent.
                dataSource.skipFully(input, this.cbSkip);
                // Copies up to 64 KB per read until end of file, a closed client, an interrupt of
                // the server thread, or disconnect clearing isRunning.
                while (!this.client.isClosed()) {

                    int readBytes = input.read(buffer, 0, buffer.length);
                    if (readBytes == -1) {
                        break;
                    } else if (MP4LocalHTTPServer.this.thread.isInterrupted() || !MP4LocalHTTPServer.this.isRunning) {
                        TjLog.d(MP4LocalHTTPServer.TAG, "in file seding occured isInterrupted");
                        break;
                    } else {
                        output.write(buffer, 0, readBytes);
                    }
                }
            } catch (SocketException socketException) {
                // A player that closes the connection mid-stream lands here, and the event is only
                // logged.
                TjLog.e(MP4LocalHTTPServer.TAG, "SocketException() thrown, proxy client has probably closed. This can exit harmlessly");
            } catch (Exception e) {
                TjLog.e(MP4LocalHTTPServer.TAG, "Exception thrown from streaming task:");
                TjLog.e(MP4LocalHTTPServer.TAG, e.getClass().getName() + " : " + e.getLocalizedMessage());
            }
            // Cleanup runs after both normal and failed transfers. Closing output flushes its
            // buffer before the client socket is closed.
            try {
                if (output != null) {
                    output.close();
                }
                this.client.close();
                if (input != null) {
                    input.close();
                }
            } catch (IOException ioe) {
                TjLog.e(MP4LocalHTTPServer.TAG, "IOException while cleaning up streaming task:");
                TjLog.e(MP4LocalHTTPServer.TAG, ioe.getClass().getName() + " : " + ioe.getLocalizedMessage());
                ioe.printStackTrace();
            }
        }

        /**
         * Returns the index just past the first CRLFCRLF within the first rlen bytes, or 0 when
         * there is none. For the 18-byte request "GET / HTTP/1.1" followed by CRLFCRLF, the match
         * starts at 14 and 18 is returned.
         */
        private int findHeaderEnd(byte[] buf, int rlen) {
            int splitbyte = 0;
            while (splitbyte + 3 < rlen) {
                if (buf[splitbyte] == 13 && buf[splitbyte + 1] == 10 && buf[splitbyte + 2] == 13 && buf[splitbyte + 3] == 10) {
                    return splitbyte + 4;
                }
                splitbyte++;
            }
            return 0;
        }

        /**
         * Parses the request line into method and uri, with any query string decoded into parms.
         * Header lines are read up to the first blank one, but only when the request line has a
         * third token such as HTTP/1.1. Header names are trimmed and lowercased, so Range:
         * bytes=0- is stored under range. An IOException is only logged and leaves uri unset.
         */
        private void decodeHeader(BufferedReader in, Properties request, Properties parms, Properties headers) throws InterruptedException {
            try {
                String inLine = in.readLine();
                if (inLine == null) {
                    return;
                }
                StringTokenizer st = new StringTokenizer(inLine);
                if (!st.hasMoreTokens()) {
                    TjLog.e(MP4LocalHTTPServer.TAG, "BAD REQUEST: Syntax error. Usage: GET /example/file.html");
                }
                request.put("method", st.nextToken());
                if (!st.hasMoreTokens()) {
                    TjLog.e(MP4LocalHTTPServer.TAG, "BAD REQUEST: Missing URI. Usage: GET /example/file.html");
                }
                String uri = st.nextToken();
                // 63 is '?', and everything after it is the query string, which is decoded
                // separately from the path.
                int qmi = uri.indexOf(63);
                if (qmi >= 0) {
                    decodeParms(uri.substring(qmi + 1), parms);
                    uri = decodePercent(uri.substring(0, qmi));
                } else {
                    uri = decodePercent(uri);
                }
                if (st.hasMoreTokens()) {
                    String line = in.readLine();
                    while (line != null && line.trim().length() > 0) {
                        // Splits at the first ':' (58), so header values that contain colons stay
                        // whole.
                        int p = line.indexOf(58);
                        if (p >= 0) {
                            headers.put(line.substring(0, p).trim().toLowerCase(), line.substring(p + 1).trim());
                        }
                        line = in.readLine();
                    }
                }
                request.put("uri", uri);
            } catch (IOException ioe) {
                TjLog.e(MP4LocalHTTPServer.TAG, "SERVER INTERNAL ERROR: IOException: " + ioe.getMessage());
            }
        }

        /**
         * Splits on '&' and stores each name=value pair with both sides percent-decoded and the
         * name trimmed. Pairs without '=' (61) are skipped, and a later duplicate name overwrites
         * an earlier one.
         */
        private void decodeParms(String parms, Properties p) throws InterruptedException {
            if (parms == null) {
                return;
            }
            StringTokenizer st = new StringTokenizer(parms, "&");
            while (st.hasMoreTokens()) {
                String e = st.nextToken();
                int sep = e.indexOf(61);
                if (sep >= 0) {
                    p.put(decodePercent(e.substring(0, sep)).trim(), decodePercent(e.substring(sep + 1)));
                }
            }
        }

        /**
         * A '%' followed by two hex digits becomes that character and '+' becomes a space, so
         * a%20b+c becomes "a b c". A truncated or non-hex escape throws, is caught, and yields
         * null.
         */
        private String decodePercent(String str) throws InterruptedException {
            try {
                StringBuffer sb = new StringBuffer();
                int i = 0;
                while (i < str.length()) {
                    char c = str.charAt(i);
                    switch (c) {
                        case '%':
                            // The two hex digits are consumed here, and the i++ below steps past
                            // them, so each escape advances i by three in total.
                            sb.append((char) Integer.parseInt(str.substring(i + 1, i + 3), 16));
                            i += 2;
                            break;
                        case '+':
                            sb.append(' ');
                            break;
                        default:
                            sb.append(c);
                            break;
                    }
                    i++;
                }
                return sb.toString();
            } catch (Exception e) {
                TjLog.e(MP4LocalHTTPServer.TAG, "BAD REQUEST: Bad percent-encoding.");
                return null;
            }
        }
    }

    /**
     * Binds to the given address with a backlog of 50. On failure socket stays null and run
     * returns at once.
     */
    public MP4LocalHTTPServer(String ip) {
        try {
            TjLog.d(TAG, "HTTserver IP:" + ip);
            this.socket = new ServerSocket(7072, 50, InetAddress.getByName(ip));
            this.socket.setSoTimeout(ACCEPT_TIMEOUT);
        } catch (UnknownHostException e) {
            TjLog.e(TAG, "UnknownHostException initializing server", e);
        } catch (IOException e2) {
            TjLog.e(TAG, "IOException initializing server", e2);
        }
    }

    /**
     * disconnect reads the thread set here, so start is expected to run before disconnect.
     */
    public void start() {
        this.thread = new Thread(this);
        this.thread.start();
    }

    public void disconnect() {
        TjLog.d(TAG, "streaming server disconnect");
        try {
            // Clearing isRunning stops both the accept loop and the copy loop in execute. Closing
            // the server socket makes a pending accept throw, which ends run.
            if (this.thread.isAlive()) {
                this.isRunning = false;
                this.thread.interrupt();
            }
            if (this.socket != null) {
                this.socket.close();
                this.socket = null;
            }
        } catch (Exception e) {
            TjLog.e(TAG, e);
        }
    }

    public void run() {
        Looper.prepare();
        if (this.socket == null) {
            TjLog.e(TAG, "Server socket not initialized");
            return;
        }
        this.isRunning = true;
        while (this.isRunning) {
            try {
                // Each client is served to completion on this same thread before the next accept,
                // so only one stream runs at a time.
                Socket client = this.socket.accept();
                if (client != null) {
                    TjLog.d(TAG, "client connected");
                    StreamToMediaPlayerTask task = new StreamToMediaPlayerTask(client);
                    try {
                        if (task.processRequest()) {
                            task.execute();
                        } else {
                            client.close();
                        }
                    } catch (IOException e3) {
                        TjLog.e(TAG, "Error reading client request", e3);
                        client.close();
                    }
                } else {
                    continue;
                }
            } catch (SocketTimeoutException e) {
                TjLog.e(TAG, "Socket Time Out", e);
                continue;
            } catch (IOException e2) {
                TjLog.e(TAG, "Error connecting to client", e2);
                return;
            }
        }
        TjLog.d(TAG, "Proxy interrupted. Shutting down.");
    }

    protected class ExternalResourceDataSource {
        private final String mIV;
        private final String mKey;
        private final File mFileResource;
        long contentLength;

        public ExternalResourceDataSource(File fileResource, String key, String iv) {
            this.mFileResource = fileResource;
            this.mKey = key;
            this.mIV = iv;
            // The length is read once here. For a missing file File.length gives 0, which becomes
            // Content-Length 0.
            this.contentLength = this.mFileResource.length();
            TjLog.i(MP4LocalHTTPServer.TAG, "path: " + this.mFileResource.getPath() + ", exists: " + this.mFileResource.exists() + ", length: " + this.contentLength);
        }

        /**
         * InputStream.skip may skip fewer bytes than asked, or none. When it returns 0, one byte
         * is read to make progress, and end of stream throws EOFException, which execute catches
         * and logs. A skipSize of 0 or below does nothing.
         */
        public void skipFully(InputStream input, long skipSize) throws IOException {
            while (skipSize > 0) {
                long skipped = input.skip(skipSize);
                if (skipped == 0) {
                    if (input.read() >= 0) {
                        skipped = 1;
                    } else {
                        throw new EOFException();
                    }
                }
                skipSize -= skipped;
            }
        }

        public String getContentType() {
            return "video/mp4";
        }

        public long getContentLength() {
            return this.contentLength;
        }

        /**
         * Returns null when the file cannot be opened. execute then fails on its first use of the
         * stream and ends in its generic catch.
         */
        public InputStream getInputStream() {
            try {
                return new FileInputStream(this.mFileResource);
            } catch (Exception e) {
                TjLog.e(MP4LocalHTTPServer.TAG, "failed to create input stream", e);
                return null;
            }
        }
    }

    public void set_filePath(String filePath) {
        this._filePath = filePath;
    }
}
