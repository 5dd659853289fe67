#!/usr/bin/env python3
# Stand-in for the karaoke machine (a device, not rebuilt). A plain server on TCP 7070 (control)
# and 7071 (data) that speaks the packet protocol of kr.tj.modcom.socket.packet (16-byte
# little-endian header, bodies as the app's structs lay them out) and answers each request from
# the state it keeps. Python 3 standard library only.
# Start: python3 stubs/machine/machine.py [--host H] [--db PATH] [--no-records] [--name NAME]
# Standard input, one command a line: event [4120] CODE [STATE] | close [REASON] | alive |
# reserve NO... | rate BYTES_PER_S (uploads are read no faster, 0 for no limit) |
# records N (hold the first N recordings, 0 for none) | state | quit.
# It stops on EOF, "quit" or SIGTERM.
# Log (stdout, one line each): "recv ctrl|data CMD k=v...", "send ctrl|data CMD type=T len=N k=v...",
# plus "ready", "open", "close", "file", "fetch", "stop"; string values are JSON-quoted.
import argparse, datetime, hashlib, http.client, json, os, shutil, signal, socket, sqlite3, struct
import sys, tempfile, threading, time

HDR = struct.Struct('<iBiBBBi')  # cmd, packet ver, conPw, appType, packetType, bodyType, bodyLength
APP_TYPE = 2  # 3 or 4 would make the app read the 3100 reply as an extended layout
NB, DATA, FILE, CODE, MSG = 0, 1, 2, 3, 9
_out = threading.Lock()


def log(*words, **kv):
    line = ' '.join(str(w) for w in words)
    for k, v in kv.items():
        line += ' %s=%s' % (k, json.dumps(v, ensure_ascii=False) if isinstance(v, str) else v)
    with _out:
        print(line, flush=True)


def cut(text, n):
    return text.encode('utf-8')[:n].ljust(n, b'\0')


def txt(b):
    return b.replace(b'\0', b'').decode('utf-8', 'replace')


def i32(v):
    return struct.pack('<i', v)


def rm(path):
    try:
        os.remove(path)
    except OSError:
        pass


def recv_exact(sock, n):
    buf = b''
    while len(buf) < n:
        part = sock.recv(min(n - len(buf), 65536))
        if not part:
            return None
        buf += part
    return buf


def silent_mp3(seconds, title):
    # MPEG-1 layer III, 128 kbit/s, 44.1 kHz, mono: 417-byte frames of silence, ID3v1 tag last
    frames = (b'\xff\xfb\x90\xc4' + bytes(413)) * (38 * seconds)
    year = str(datetime.date.today().year).encode()
    return frames + b'TAG' + cut(title, 30) + cut('machine stand-in', 30) + bytes(30) + year + bytes(30) + b'\xff'


class Ctrl:
    """One control connection (a phone)."""

    def __init__(self, sock, peer):
        self.sock, self.peer, self.color, self.pw, self.phone = sock, peer, 0, 0, ''
        self.lock = threading.Lock()

    def send(self, cmd, btype=NB, body=b'', ptype=1, **kv):
        with self.lock:
            self.sock.sendall(HDR.pack(cmd, 1, self.pw, APP_TYPE, ptype, btype, len(body)) + body)
        log('send', 'ctrl', cmd, type=btype, len=len(body), **kv)


class Machine:
    def __init__(self, a):
        self.a, self.lock, self.ctrls = a, threading.RLock(), []
        self.queue = [(n, 0, '0000') for n in a.queue]  # reserved songs: (songNo, color, idCode)
        self.playing = 0
        self.event = [0, 0]  # display event code, state (1 open, 0 closed)
        self.phone = self.email = ''
        self.mp3s, self.mp3_state = [], [0, 7100]  # list entries (name, color, id); order, state
        self.photos, self.slide = [], 7104
        self.rate = 0  # upload read limit in bytes/s (stdin "rate"), as over a slow radio link
        self.records = [] if a.no_records else None  # made on first use
        self.fetch_stop = threading.Event()
        self.store = a.store or tempfile.mkdtemp(prefix='machine-')
        self.started = int(datetime.date.today().strftime('%Y%m%d'))

    # ---- helpers
    def push(self, cmd, btype, body=b'', **kv):
        for s in list(self.ctrls):
            try:
                s.send(cmd, btype, body, ptype=2, **kv)
            except OSError:
                pass

    def queue_text(self):
        return ','.join(str(e[0]) for e in self.queue)

    def queue_body(self):
        return bytes([len(self.queue)]) + b''.join(struct.pack('<iB', n, c) + cut(i, 4) for n, c, i in self.queue)

    def push_queue(self, change):
        self.push(4220, DATA, struct.pack('<iBBB', *change) + self.queue_body(), queue=self.queue_text())

    def close_event(self):
        if self.event[1]:
            self.event[1] = 0
            self.push(4120, DATA, bytes(self.event), code=self.event[0], state=0)

    def file_list(self, entries):
        return i32(len(entries)) + b''.join(cut(n, 128) + bytes([c]) + cut(i, 4) for n, c, i in entries)

    def mp3_state_body(self):
        order, state = self.mp3_state
        name = self.mp3s[order][0] if order < len(self.mp3s) else ''
        return bytes([order]) + cut(name, 128) + i32(state)

    def push_mp3s(self):
        if self.mp3s:
            self.push(7151, DATA, self.mp3_state_body() + self.file_list(self.mp3s), files=len(self.mp3s))
        else:
            self.push(7151, CODE, i32(7150), code=7150)

    def push_photos(self):
        self.push(7240, DATA, bytes([2]) + self.file_list(self.photos), files=len(self.photos))

    def recordings(self, n=3):
        with self.lock:
            if self.records is None:
                songs = []
                try:
                    con = sqlite3.connect('file:%s?mode=ro' % self.a.db, uri=True)
                    songs = con.execute("SELECT SongNo, Title FROM TB_StoreAPP_SongData "
                                        "WHERE SongNo GLOB '[0-9]*' ORDER BY rowid LIMIT ?", (n,)).fetchall()
                    con.close()
                except Exception:
                    pass
                songs = songs or [(str(k), 'Recording %d' % k) for k in range(1, n + 1)]
                self.records = [(int(no), title, '%s_REC%d' % (no, k + 1), silent_mp3(k + 1, title))
                                for k, (no, title) in enumerate(songs)]
            return self.records

    # ---- control socket
    def serve_ctrl(self, sock, peer):
        s = Ctrl(sock, peer)
        with self.lock:
            self.ctrls.append(s)
        log('open', 'ctrl', peer=peer)
        try:
            while True:
                h = recv_exact(sock, 16)
                if h is None:
                    break
                cmd, ver, s.pw, app, pt, bt, n = HDR.unpack(h)
                body = recv_exact(sock, n) if n > 0 else b''
                if body is None:
                    break
                fn = getattr(self, 'c%d' % cmd, None)
                if fn is None:
                    log('recv', 'ctrl', cmd, type=bt, len=n, handled='no')
                    continue
                try:
                    if fn(s, body) == 'close':
                        break
                except (struct.error, IndexError) as e:  # a body shorter than its layout
                    log('error', 'ctrl', cmd, len=n, error=str(e))
        except OSError as e:
            log('error', 'ctrl', peer=peer, error=str(e))
        finally:
            with self.lock:
                self.ctrls.remove(s)
            sock.close()
            log('close', 'ctrl', peer=peer)

    def c1000(self, s, b):
        log('recv', 'ctrl', 1000, ack=struct.unpack('<i', b[:4])[0] if len(b) >= 4 else 0)

    def c3000(self, s, b):
        dev, app, phone, mac = txt(b[0:2]), txt(b[2:12]), txt(b[12:27]), txt(b[27:47])
        log('recv', 'ctrl', 3000, dev=dev, app=app, phone=phone, mac=mac)
        with self.lock:
            free = [c for c in (1, 2, 3, 4) if c not in {x.color for x in self.ctrls}]
            if not free:
                return s.send(3000, CODE, i32(3003), code=3003)
            s.color, s.phone = free[0], phone
        s.send(3000, DATA, bytes([s.color]), color=s.color)

    def c3100(self, s, b, cmd=3100):
        log('recv', 'ctrl', cmd)
        db = self.a.db
        songs = int(time.strftime('%Y%m%d', time.localtime(os.path.getmtime(db)))) if os.path.exists(db) else 0
        s.send(cmd, DATA, cut(self.a.name, 20) + struct.pack('<iii', 1, songs, self.started),
               serial=self.a.name[:20], comVer=1)

    def c3110(self, s, b):
        self.c3100(s, b, 3110)

    def c3900(self, s, b):
        log('recv', 'ctrl', 3900)
        return 'close'

    def c4000(self, s, b):
        key, no = struct.unpack('<ii', b[:8])
        log('recv', 'ctrl', 4000, key=key, song=no, options=b[8] if len(b) > 8 else 0)
        err, change = 0, None
        with self.lock:
            q, entry = self.queue, (no, s.color, (s.phone or '0000')[-4:])
            pos = next((k for k, e in enumerate(q) if e[0] == no), None)
            if key in (1100, 1300):  # reserve, medley
                q.append(entry)
                change = (no, 1, len(q) - 1, len(q) - 1)
            elif key == 1110:  # priority reserve
                q.insert(0, entry)
                change = (no, 1, 0, 0)
            elif key == 1190:  # cancel a reservation
                if pos is None:
                    err = 761
                else:
                    del q[pos]
                    change = (no, 2, pos, 0)
            elif key == 1200:  # start now; a reserved copy leaves the queue
                self.playing = no
                if pos is not None:
                    del q[pos]
                    change = (no, 2, pos, 0)
            elif key == 1290:  # stop
                err, self.playing = (0, 0) if self.playing else (712, 0)
            else:
                err = 903
            if err:
                s.send(4000, MSG, i32(err), code=err)
            else:
                s.send(4000, DATA, i32(len(q)), count=len(q), playing=self.playing)
            if change:
                self.push_queue(change)

    def c4100(self, s, b):
        key = struct.unpack('<i', b[:4])[0]
        log('recv', 'ctrl', 4100, key=key)
        with self.lock:
            if key == 12:  # cancel closes an open entry screen
                self.close_event()
        s.send(4100, MSG, i32(100), code=100)

    def c4110(self, s, b):
        log('recv', 'ctrl', 4110)
        code = self.event[0] if self.event[1] else 0  # the entry screen now open, 0 for none
        s.send(4110, DATA, bytes([code & 0xff]), screen=code)

    def _entry(self, s, cmd, value, field):
        with self.lock:
            if value and value == getattr(self, field):
                return s.send(cmd, CODE, i32(cmd), code=cmd)  # already entered
            setattr(self, field, value)
            s.send(cmd, MSG, i32(100), code=100)
            if value:
                self.close_event()

    def c4130(self, s, b):
        phone = txt(b[:15])
        log('recv', 'ctrl', 4130, phone=phone)
        self._entry(s, 4130, phone, 'phone')

    def c4131(self, s, b):
        email = '%s@%s' % (txt(b[:20]), txt(b[20:50])) if b else ''
        log('recv', 'ctrl', 4131, email=email)
        self._entry(s, 4131, email, 'email')

    def c4200(self, s, b):
        log('recv', 'ctrl', 4200)
        with self.lock:
            s.send(4200, DATA, self.queue_body(), queue=self.queue_text())

    def c4210(self, s, b):
        changes = [struct.unpack('<iBBB', b[1 + 7 * k:8 + 7 * k]) for k in range((len(b) - 1) // 7)]
        log('recv', 'ctrl', 4210, count=b[0], changes=';'.join('%d/%d/%d/%d' % c for c in changes))
        with self.lock:
            q, code = list(self.queue), 100
            if b[0] != len(q):
                code = 4211
            for no, typ, org, new in changes:
                if code != 100 or org >= len(q) or q[org][0] != no or typ not in (2, 3):
                    code = 4211 if code == 4211 else 4212
                    break
                e = q.pop(org)
                if typ == 3:
                    q.insert(min(new, len(q)), e)
            s.send(4210, MSG, i32(code), code=code)
            if code == 100 and changes:
                self.queue[:] = q
                self.push_queue(changes[-1])

    def c6000(self, s, b):
        log('recv', 'ctrl', 6000)
        recs = self.recordings()
        if not recs:
            return s.send(6000, CODE, i32(6002), code=6002)
        body = i32(len(recs)) + b''.join(i32(n) + cut(t, 128) + cut(f, 128) + b'\0' + cut('0000', 4)
                                         for n, t, f, d in recs)
        s.send(6000, DATA, body, records=','.join(r[2] for r in recs))

    def c7100(self, s, b):
        log('recv', 'ctrl', 7100)
        s.send(7100, MSG, i32(100), code=100)

    def c7210(self, s, b):
        log('recv', 'ctrl', 7210)
        s.send(7210, MSG, i32(100), code=100)

    def c7130(self, s, b):
        order, name, state = b[0], txt(b[1:129]), struct.unpack('<i', b[129:133])[0]
        log('recv', 'ctrl', 7130, order=order, name=name, state=state)
        with self.lock:
            if order >= len(self.mp3s) or self.mp3s[order][0] != name or state not in (7101, 7104, 7105):
                return s.send(7130, CODE, i32(7102), code=7102)
            self.mp3_state = [order, state]
            s.send(7130, MSG, i32(100), code=100)
            self.push(7121, DATA, self.mp3_state_body(), order=order, state=state)

    def c7140(self, s, b):
        order, name = b[0], txt(b[1:129])
        log('recv', 'ctrl', 7140, order=order, name=name)
        with self.lock:
            names = [e[0] for e in self.mp3s]
            cur, state = self.mp3_state
            if name not in names:
                code = 7109
            elif order >= len(names) or names[order] != name:
                code = 7102
            elif order == cur and state in (7101, 7105):
                code = state
            else:
                del self.mp3s[order]
                rm(os.path.join(self.store, 'mp3', name))
                self.mp3_state = [cur - 1 if cur > order else (cur if cur < len(self.mp3s) else 0), state]
                s.send(7140, MSG, i32(100), code=100)
                return self.push_mp3s()
            s.send(7140, CODE, i32(code), code=code)

    def c7150(self, s, b):
        log('recv', 'ctrl', 7150)
        with self.lock:
            if not self.mp3s:
                return s.send(7150, CODE, i32(7150), code=7150)
            s.send(7150, DATA, self.mp3_state_body() + self.file_list(self.mp3s), files=len(self.mp3s))

    def c7200(self, s, b):
        kind = b[0] if b else 1
        log('recv', 'ctrl', 7200, list=kind)
        with self.lock:
            if not self.photos:
                return s.send(7200, CODE, i32(7200), code=7200)
            s.send(7200, DATA, bytes([kind]) + self.file_list(self.photos), files=len(self.photos))

    def c7230(self, s, b):
        names = [txt(b[8 + 132 * k:136 + 132 * k]) for k in range(struct.unpack('<i', b[:4])[0])]
        log('recv', 'ctrl', 7230, names=','.join(names))
        with self.lock:
            for e in [e for e in self.photos if e[0] in names]:
                self.photos.remove(e)
                rm(os.path.join(self.store, 'photo', e[0]))
            s.send(7230, MSG, i32(100), code=100)
            self.push_photos()

    def c7231(self, s, b):
        log('recv', 'ctrl', 7231)
        with self.lock:
            for e in self.photos:
                rm(os.path.join(self.store, 'photo', e[0]))
            self.photos = []
            s.send(7231, MSG, i32(100), code=100)
            self.push_photos()

    def c7250(self, s, b):
        log('recv', 'ctrl', 7250)
        s.send(7250, DATA, i32(self.slide), slide=self.slide)

    def c7260(self, s, b):
        value = struct.unpack('<i', b[:4])[0]
        log('recv', 'ctrl', 7260, value=value)
        self.slide = 7101 if value == 7101 else 7104
        s.send(7260, MSG, i32(100), code=100)
        self.push(7270, DATA, i32(self.slide), slide=self.slide)

    def c7310(self, s, b):
        log('recv', 'ctrl', 7310)
        self.fetch_stop.clear()
        threading.Thread(target=self.fetch, args=(s.peer,), daemon=True).start()

    def c7320(self, s, b):
        log('recv', 'ctrl', 7320, value=struct.unpack('<i', b[:4])[0] if len(b) >= 4 else 0)
        self.fetch_stop.set()
        s.send(7320, MSG, i32(100), code=100)

    def c7500(self, s, b):
        log('recv', 'ctrl', 7500, instrument=b[0], count=b[1])

    def c7510(self, s, b):
        log('recv', 'ctrl', 7510, text1=txt(b[0:30]), text2=txt(b[30:60]), color=b[60], effect=b[61], border=b[62])

    def fetch(self, host):
        url, resp = 'http://%s:7072/' % host, None
        for _ in range(25):  # the phone's server stops accepting after 5 s
            try:
                conn = http.client.HTTPConnection(host, 7072, timeout=10)
                conn.request('GET', '/')
                resp = conn.getresponse()
                break
            except OSError:
                time.sleep(0.2)
        if resp is None:
            return log('fetch', 7310, url=url, error='no connection')
        got = 0
        try:
            while not self.fetch_stop.is_set():
                chunk = resp.read(65536)
                if not chunk:
                    break
                got += len(chunk)
        except OSError:
            pass
        conn.close()
        log('fetch', 7310, url=url, status=resp.status, bytes=got,
            length=int(resp.getheader('Content-Length') or -1), stopped=int(self.fetch_stop.is_set()))

    # ---- data socket: one request per connection
    def serve_data(self, sock, peer):
        sock.settimeout(60)
        try:
            h = recv_exact(sock, 16)
            if h is None:
                return
            cmd, ver, pw, app, pt, bt, n = HDR.unpack(h)
            if bt == FILE:
                return self.upload(sock, cmd, pw)
            body = recv_exact(sock, n) or b''
            fn = getattr(self, 'd%d' % cmd, None)
            if fn is None:
                return log('recv', 'data', cmd, type=bt, len=n, handled='no')
            fn(sock, pw, body)
        except (OSError, struct.error, IndexError) as e:
            log('error', 'data', peer=peer, error=str(e))
        finally:
            sock.close()

    def dsend(self, sock, cmd, pw, code):
        sock.sendall(HDR.pack(cmd, 1, pw, APP_TYPE, 1, MSG, 4) + i32(code))
        log('send', 'data', cmd, type=MSG, len=4, code=code)

    def send_files(self, sock, cmd, pw, files):  # files: (name, bytes or path)
        sizes = [len(d) if isinstance(d, bytes) else os.path.getsize(d) for n, d in files]
        total = 4 + 140 * len(files) + sum(sizes)
        sock.sendall(HDR.pack(cmd, 1, pw, APP_TYPE, 1, FILE, total) + i32(len(files)))
        for k, ((name, data), size) in enumerate(zip(files, sizes)):
            sock.sendall(i32(k + 1) + cut(name, 128) + struct.pack('<ii', size, 0))
            if isinstance(data, bytes):
                sock.sendall(data)
            else:
                with open(data, 'rb') as f:
                    sock.sendfile(f)
        log('send', 'data', cmd, type=FILE, len=total, files=','.join(n for n, d in files), bytes=sum(sizes))

    def d3200(self, sock, pw, b):
        kinds = [b[4 + 5 * k] for k in range(struct.unpack('<i', b[:4])[0])]
        log('recv', 'data', 3200, dbs=','.join(map(str, kinds)))
        db = self.a.db
        if 0 not in kinds or not os.path.exists(db):
            return self.dsend(sock, 3200, pw, 904)
        self.send_files(sock, 3200, pw, [('TJListData.db', db)])

    def d6100(self, sock, pw, b):
        names = [txt(b[5 + 260 * k + 132:5 + 260 * k + 260]) for k in range(struct.unpack('<i', b[1:5])[0])]
        log('recv', 'data', 6100, color=b[0], names=','.join(names))
        files = [(f, d) for n, t, f, d in self.recordings() if f in names]
        if not files:
            return self.dsend(sock, 6100, pw, 6002)
        self.send_files(sock, 6100, pw, files)

    def upload(self, sock, cmd, pw):
        head = recv_exact(sock, 5)
        if head is None:
            return
        color, count = head[0], struct.unpack('<i', head[1:5])[0]
        log('recv', 'data', cmd, color=color, files=count)
        folder = os.path.join(self.store, 'mp3' if cmd == 7110 else 'photo')
        os.makedirs(folder, exist_ok=True)
        got = []
        for _ in range(count):
            fh = recv_exact(sock, 140)
            if fh is None:
                break
            name = os.path.basename(txt(fh[4:132])) or 'unnamed'
            size, rev = struct.unpack('<ii', fh[132:140])
            path, left, md5 = os.path.join(folder, name), size, hashlib.md5()
            with open(path, 'r+b' if rev > 0 and os.path.exists(path) else 'wb') as f:
                f.seek(rev)
                while left > 0:
                    part = sock.recv(min(left, 65536))
                    if not part:
                        break
                    f.write(part)
                    left -= len(part)
                    if self.rate:
                        time.sleep(len(part) / self.rate)
                f.truncate()
            if left > 0:  # the phone cancelled or dropped the upload
                rm(path)
                return log('file', cmd, name=name, bytes=size - left, incomplete=1)
            with open(path, 'rb') as f:
                md5.update(f.read())
            log('file', cmd, name=name, bytes=os.path.getsize(path), md5=md5.hexdigest())
            got.append(name)
        with self.lock:
            entries = self.mp3s if cmd == 7110 else self.photos
            for name in got:
                entries[:] = [e for e in entries if e[0] != name] + [(name, color, '0000')]
            self.dsend(sock, cmd, pw, 100)
            self.push_mp3s() if cmd == 7110 else self.push_photos()

    # ---- operator commands on standard input
    def command(self, w):
        log('cmd', *w)
        if w[0] == 'event':
            nums = [int(x) for x in w[1:]]
            if len(nums) > 1 and nums[0] == 4120:
                nums = nums[1:]
            with self.lock:
                self.event = [nums[0], nums[1] if len(nums) > 1 else 1]
                self.push(4120, DATA, bytes(self.event), code=self.event[0], state=self.event[1])
        elif w[0] == 'close':
            reason = int(w[1]) if len(w) > 1 else 0
            for s in list(self.ctrls):
                try:
                    if reason == 0:
                        s.send(3900, ptype=2)
                    else:
                        s.send(3900, MSG if reason == 906 else DATA, i32(reason), ptype=2, reason=reason)
                    s.sock.shutdown(socket.SHUT_RDWR)
                except OSError:
                    pass
        elif w[0] == 'alive':
            self.push(1000, NB)
        elif w[0] == 'reserve':
            with self.lock:
                for no in map(int, w[1:]):
                    self.queue.append((no, 0, '0000'))
                    self.push_queue((no, 1, len(self.queue) - 1, len(self.queue) - 1))
        elif w[0] == 'rate':
            self.rate = int(w[1])
        elif w[0] == 'records':
            with self.lock:
                self.records = None
                self.records = self.recordings(int(w[1]))
            log('records', held=','.join(r[2] for r in self.records))
        elif w[0] == 'state':
            log('state', queue=self.queue_text(), playing=self.playing, event='%d/%d' % tuple(self.event),
                phone=self.phone, email=self.email, mp3=','.join(e[0] for e in self.mp3s),
                mp3state='%d/%d' % tuple(self.mp3_state), photos=','.join(e[0] for e in self.photos),
                slide=self.slide, store=self.store)
        else:
            log('error', 'stdin', unknown=' '.join(w))


def listen(host, port, handler):
    srv = socket.socket(socket.AF_INET, socket.SOCK_STREAM)
    srv.setsockopt(socket.SOL_SOCKET, socket.SO_REUSEADDR, 1)
    srv.bind((host, port))
    srv.listen(8)

    def loop():
        while True:
            try:
                c, addr = srv.accept()
            except OSError:
                return
            threading.Thread(target=handler, args=(c, addr[0]), daemon=True).start()
    threading.Thread(target=loop, daemon=True).start()
    return srv


def main():
    here = os.path.dirname(os.path.abspath(__file__))
    p = argparse.ArgumentParser(description='Stand-in for the karaoke machine (ports 7070/7071).')
    p.add_argument('--host', default='127.0.0.1')
    p.add_argument('--db', default=os.path.join(here, '..', '..', 'src', 'main', 'assets', 'db', 'TJListData.db'))
    p.add_argument('--no-records', action='store_true', help='hold no recordings (6000 answers 6002)')
    p.add_argument('--name', default='KARAOKE-01', help="the machine's device name (also its serial)")
    p.add_argument('--queue', default='', help='reserved songs at start, e.g. 1234,5678')
    p.add_argument('--store', default='', help='folder for the uploaded files (default: a new temp folder)')
    a = p.parse_args()
    a.db = os.path.normpath(a.db)
    a.queue = [int(x) for x in a.queue.split(',') if x.strip()]
    m = Machine(a)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    servers = [listen(a.host, 7070, m.serve_ctrl), listen(a.host, 7071, m.serve_data)]
    log('ready', ctrl='%s:7070' % a.host, data='%s:7071' % a.host, db=a.db, name=a.name)
    try:
        for line in sys.stdin:
            w = line.split()
            if w == ['quit']:
                break
            if w:
                try:
                    m.command(w)
                except (ValueError, IndexError) as e:
                    log('error', 'stdin', line=line.strip(), error=str(e))
    except KeyboardInterrupt:
        pass
    finally:
        for srv in servers:
            try:
                srv.shutdown(socket.SHUT_RDWR)
            except OSError:
                pass
            srv.close()
        for s in list(m.ctrls):
            try:
                s.sock.shutdown(socket.SHUT_RDWR)
            except OSError:
                pass
        if not a.store:
            shutil.rmtree(m.store, ignore_errors=True)
        log('stop')


if __name__ == '__main__':
    main()
