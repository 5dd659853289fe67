#!/usr/bin/env python3
"""Stand-in for the web server the app talks to (Python 3 standard library only).

Serves on 127.0.0.1:
  POST /web_service/Service2.asmx           SOAP 1.1 methods the app calls, answered from data/*.json
  GET  /web_common_file/app/kor/<folder>/<name>   images listed in data/images.json (solid PNGs it makes)
  GET  /TJmedia_AD.asp?appgubun=B            the ad page (data/ad.html)
  GET  /Save_Video<File_path>                movie files of data/movies.json; Range gives 206
Prints one line per request on stdout.

Start: python3 stubs/web/webserver.py [--port 8080]   (--port 0 picks a free port; the first line
printed gives the address). Point the app at it with -Dtj.web.base=http://127.0.0.1:<port>.
"""
import argparse
import datetime
import hashlib
import json
import math
import os
import re
import struct
import sys
import threading
import urllib.parse
import xml.etree.ElementTree as ET
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from xml.sax.saxutils import escape

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
ENV = "http://schemas.xmlsoap.org/soap/envelope/"
XSI = "http://www.w3.org/2001/XMLSchema-instance"
KEEP_DAYS = 30          # a movie can be downloaded for this many days after it was recorded
OK, NO_PARAMS, ERR_PARAMS = "99", "01", "02"   # check codes of xmlparse/ReValComm


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


class Store:
    """The data files, and the downloads the app has reported."""

    def __init__(self):
        self.banners = load("banners.json")
        self.rooms = load("rooms.json")
        self.movies = load("movies.json")
        self.lyrics = load("lyrics.json")
        self.images = load("images.json")
        with open(os.path.join(DATA, "ad.html"), "rb") as f:
            self.ad_page = f.read()
        self.downloaded = {}    # (Tel, Ymdd, Serial, Song_no) -> date of the update
        self.lock = threading.Lock()
        self.files = {}


STORE = None


# ---- SOAP methods: each takes the parameters sent and returns (check value, rows or text)

def banner_list(p):
    return OK, [dict(b) for b in STORE.banners if b["App_Gubun"] == p.get("app_gubun", "")]


def distance_km(lat1, lng1, lat2, lng2):
    la1, la2 = math.radians(lat1), math.radians(lat2)
    h = math.sin((la2 - la1) / 2) ** 2 + math.cos(la1) * math.cos(la2) * math.sin(math.radians(lng2 - lng1) / 2) ** 2
    return 2 * 6371.0 * math.asin(math.sqrt(h))


def karaoke_geo_list(p):
    """Rooms within distance km of (geo_x = latitude, geo_y = longitude), nearest first."""
    try:
        lat, lng, dist = float(p.get("geo_x")), float(p.get("geo_y")), float(p.get("distance"))
    except (TypeError, ValueError):
        return ERR_PARAMS, []
    found = []
    for r in STORE.rooms:
        d = distance_km(lat, lng, float(r["karaoke_geocode_x"]), float(r["karaoke_geocode_y"]))
        if d <= dist:
            found.append((d, dict(r)))
    return OK, [r for _, r in sorted(found, key=lambda x: x[0])]


def movie_row(m, today):
    ymdd = (today - datetime.timedelta(days=m["days_ago"])).strftime("%Y-%m-%d")
    left = KEEP_DAYS - m["days_ago"]
    key = (m["Tel"], ymdd, m["Serial"], m["Song_no"])
    return key, {
        "Ymdd": ymdd, "Ymdd_Diff": str(left), "Serial": m["Serial"], "Song_no": m["Song_no"],
        "Title": m["Title"], "Singer": m["Singer"], "Tel": m["Tel"], "File_path": m["File_path"],
        "Org_file_size": m["Org_file_size"], "userDownDate": STORE.downloaded.get(key, ""),
        "OverDateflag": "Y" if left < 0 else "N", "FileDeleteStatus": m["FileDeleteStatus"]}


def movie_list(p):
    today = datetime.date.today()
    with STORE.lock:
        return OK, [movie_row(m, today)[1] for m in STORE.movies if m["Tel"] == p.get("phonenumber")]


def movie_update(p):
    """Records that the phone downloaded the movie; "02" when no such movie is listed."""
    today = datetime.date.today()
    key = (p.get("phonenumber"), p.get("ymdd"), p.get("serialno"), p.get("songno"))
    with STORE.lock:
        for m in STORE.movies:
            if movie_row(m, today)[0] == key:
                STORE.downloaded[key] = datetime.datetime.now().strftime("%Y-%m-%d %H:%M:%S")
                return OK, "Y"
    return ERR_PARAMS, "N"


def lyric_search(p):
    """Songs whose lyric contains the text (case ignored), one page of pagesize rows; page 1 is first."""
    text = (p.get("searchtext") or "").strip().lower()
    if not text:
        return NO_PARAMS, []
    try:
        size, page = int(p.get("pagesize")), int(p.get("page"))
    except (TypeError, ValueError):
        return ERR_PARAMS, []
    if size < 1 or page < 1:
        return ERR_PARAMS, []
    hits = [dict(s) for s in STORE.lyrics if text in s["Lyric"].lower()]
    for h in hits:
        h["max_count"] = str(len(hits))
    return OK, hits[(page - 1) * size: page * size]


def karaoke_photo_list(p):
    """The room's photos (its phone number's folder of the karaoke images) when phonenumber and idx name a room."""
    phone, idx = p.get("phonenumber"), p.get("idx")
    if not any(r["phonenumber"] == phone and r["idx"] == idx for r in STORE.rooms):
        return ERR_PARAMS, []
    names = sorted(n.split("/", 1)[1] for n in STORE.images.get("karaoke", {}) if n.startswith(phone + "/"))
    return OK, [{"phonenumber": phone, "idx": idx, "photo_idx": str(k + 1), "karaoke_photo": n}
                for k, n in enumerate(names)]


METHODS = {
    "WS_APP_SmartPlay_U_BannerList": banner_list,
    "WS_APP_SmartPlay_B_Mykaraoke_GeoList": karaoke_geo_list,
    "WS_APP_SmartPlay_Common_Mykaraoke_PhotoList": karaoke_photo_list,
    "WS_APP_MovieFile_Info": movie_list,
    "WS_APP_MovieFile_Info_update": movie_update,
    "WS_APP_LyricSearch": lyric_search,
}


def dataset_xml(rows):
    """DataSet.GetXml() form; empty values are left out (the app's parser would repeat the previous one)."""
    out = ["<NewDataSet>"]
    for row in rows:
        out.append("<Table>")
        for k, v in row.items():
            if v != "":
                out.append("<%s>%s</%s>" % (k, escape(str(v)), k))
        out.append("</Table>")
    out.append("</NewDataSet>")
    return "".join(out)


def soap_reply(method, ns, chk, val):
    if isinstance(val, list):
        val = dataset_xml(val) if val else ""
    body = "<reVal>%s</reVal>" % escape(val) if val else "<reVal />"
    return ('<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="%s"><soap:Body>'
            '<%sResponse xmlns="%s"><%sResult><reChkVal>%s</reChkVal>%s</%sResult></%sResponse>'
            '</soap:Body></soap:Envelope>' % (ENV, method, escape(ns, {'"': "&quot;"}), method, chk, body, method, method))


def soap_fault(text):
    return ('<?xml version="1.0" encoding="utf-8"?><soap:Envelope xmlns:soap="%s"><soap:Body><soap:Fault>'
            '<faultcode>soap:Client</faultcode><faultstring>%s</faultstring></soap:Fault></soap:Body>'
            '</soap:Envelope>' % (ENV, escape(text)))


def split_tag(tag):
    if tag.startswith("{"):
        ns, name = tag[1:].split("}", 1)
        return ns, name
    return "", tag


# ---- files

def png(width, height, rgb):
    """A solid-colour RGB PNG."""
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    raw = (b"\x00" + bytes(rgb) * width) * height
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", width, height, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw, 9)) + chunk(b"IEND", b""))


def movie_bytes(path, size):
    """Movie file content: an MP4 'ftyp' box, then an 'mdat' box of bytes derived from the path."""
    head = struct.pack(">I", 24) + b"ftypmp42" + b"\x00\x00\x00\x00" + b"mp42isom"
    head += struct.pack(">I", max(size - 24, 8)) + b"mdat"
    out, n = [head], len(head)
    seed = path.encode("utf-8")
    i = 0
    while n < size:
        block = hashlib.sha256(seed + struct.pack(">I", i)).digest()
        out.append(block)
        n += len(block)
        i += 1
    return b"".join(out)[:size]


class Handler(BaseHTTPRequestHandler):
    server_version = "WebStandIn/1.0"

    def log_message(self, fmt, *args):
        pass

    def log(self, status, note=""):
        print("%s %s -> %d %s" % (self.command, self.path, status, note), flush=True)

    def send(self, status, body, ctype, headers=(), note=""):
        self.send_response(status)
        self.send_header("Content-Type", ctype)
        self.send_header("Content-Length", str(len(body)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        self.wfile.write(body)
        self.log(status, note)

    def do_POST(self):
        path = urllib.parse.urlsplit(self.path).path
        data = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        if path != "/web_service/Service2.asmx":
            return self.send(404, b"not found", "text/plain")
        xml = "text/xml; charset=utf-8"
        try:
            root = ET.fromstring(data)
            body = next(c for c in root if split_tag(c.tag) == (ENV, "Body"))
            call = list(body)[0]
        except (ET.ParseError, StopIteration, IndexError):
            return self.send(400, soap_fault("no SOAP 1.1 envelope").encode(), xml, note="bad envelope")
        ns, method = split_tag(call.tag)
        params = {split_tag(c.tag)[1]: (None if c.get("{%s}nil" % XSI) == "true" else (c.text or "")) for c in call}
        note = "%s %s" % (method, " ".join("%s=%s" % kv for kv in params.items()))
        action = (self.headers.get("SOAPAction") or "").strip('"')
        if method not in METHODS:
            return self.send(500, soap_fault("unknown method " + method).encode(), xml, note=note + " unknown")
        if not action.endswith("/" + method):
            return self.send(500, soap_fault("SOAPAction %r does not name %s" % (action, method)).encode(), xml,
                             note=note + " bad SOAPAction")
        chk, val = METHODS[method](params)
        result = "rows=%d" % len(val) if isinstance(val, list) else "val=" + val
        self.send(200, soap_reply(method, ns, chk, val).encode("utf-8"), xml, note="%s chk=%s %s" % (note, chk, result))

    def do_GET(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path)
        m = re.match(r"^/web_common_file/app/kor/([^/]+)/(.+)$", path)
        if m:
            img = STORE.images.get(m.group(1), {}).get(m.group(2))
            if img is None:
                return self.send(404, b"not found", "text/plain")
            return self.send(200, png(img["size"][0], img["size"][1], img["color"]), "image/png")
        if path == "/TJmedia_AD.asp":
            return self.send(200, STORE.ad_page, "text/html; charset=utf-8")
        if path.startswith("/Save_Video/"):
            return self.movie(path[len("/Save_Video"):])
        self.send(404, b"not found", "text/plain")

    def movie(self, file_path):
        m = next((m for m in STORE.movies if m["File_path"] == file_path), None)
        if m is None:
            return self.send(404, b"not found", "text/plain")
        with STORE.lock:
            content = STORE.files.get(file_path)
            if content is None:
                content = STORE.files[file_path] = movie_bytes(file_path, int(m["Org_file_size"]))
        total = len(content)
        rng = self.headers.get("Range")
        if not rng:
            return self.send(200, content, "video/mp4", [("Accept-Ranges", "bytes")])
        r = re.match(r"^bytes=(\d*)-(\d*)$", rng.strip())
        if r is None or (r.group(1) == "" and r.group(2) == ""):
            return self.send(416, b"", "video/mp4", [("Content-Range", "bytes */%d" % total)], note=rng)
        if r.group(1) == "":                       # bytes=-N: the last N bytes
            start, end = max(total - int(r.group(2)), 0), total - 1
        else:
            start = int(r.group(1))
            end = min(int(r.group(2)), total - 1) if r.group(2) else total - 1
        if start >= total or start > end:
            return self.send(416, b"", "video/mp4", [("Content-Range", "bytes */%d" % total)], note=rng)
        self.send(206, content[start:end + 1], "video/mp4",
                  [("Accept-Ranges", "bytes"), ("Content-Range", "bytes %d-%d/%d" % (start, end, total))], note=rng)


def main():
    global STORE
    ap = argparse.ArgumentParser(description="Stand-in for the app's web server")
    ap.add_argument("--port", type=int, default=8080)
    args = ap.parse_args()
    STORE = Store()
    httpd = ThreadingHTTPServer(("127.0.0.1", args.port), Handler)
    httpd.daemon_threads = True
    print("webserver listening on http://127.0.0.1:%d" % httpd.server_address[1], flush=True)
    try:
        httpd.serve_forever()
    except KeyboardInterrupt:
        pass
    finally:
        httpd.server_close()
    return 0


if __name__ == "__main__":
    sys.exit(main())
