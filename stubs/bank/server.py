#!/usr/bin/env python3
"""Stand-in for the bank's server (api/pci-api/id/admin-api.bank.example), for running the app
and its tests on this machine. Python 3.11 standard library only.

  python3 stubs/bank/server.py [--host 127.0.0.1] [--port 443] [--data FILE] [--pidfile FILE]

Serves HTTPS with cert.pem/key.pem (CN *.bank.example); the app reaches it through the JVM
flags -Djdk.net.hosts.file=stubs/bank/hosts -Djavax.net.ssl.trustStore=stubs/bank/truststore.jks.
Routes are registered by routes_*.py; the state lives in store.py (seeded from data.json).
"""
import argparse, importlib, json, os, re, ssl, sys, threading, traceback, urllib.parse
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)
import store  # noqa: E402
from store import ApiError, Raw  # noqa: E402

class Req:
    def __init__(self, h, method, space, path, query, body, raw):
        self.h, self.method, self.space, self.path, self.q, self.body, self.raw = h, method, space, path, query, body, raw
        self.headers = h.headers
        self.params = {}
        self.client = None   # the signed-in client (dict) for authorised calls
        self.token = None
        self.cookies = []

    def arg(self, name, default=None):
        return self.q.get(name, default)


def split_space(host, path):
    host = (host or '').split(':')[0].lower()
    p = path
    if p.startswith('/fx/v1/api/'):
        return 'fx', p[len('/fx/v1/api/'):]
    if p.startswith('/v1/'):
        return 'v1', p[4:]
    if host.startswith('admin-api'):
        return 'admin', p.lstrip('/')
    if host.startswith('id.') or p.startswith('/auth/') or p.startswith('/__'):
        return 'id', p.lstrip('/')
    return 'web', p.lstrip('/')


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'
    server_version = 'BankStandIn/1.0'

    def log_message(self, fmt, *args):
        if not self.server.quiet:
            sys.stderr.write('%s %s\n' % (self.log_date_time_string(), fmt % args))

    def _handle(self):
        url = urllib.parse.urlsplit(self.path)
        path = urllib.parse.unquote(url.path).rstrip(' ')
        query = {k: v[0] for k, v in urllib.parse.parse_qs(url.query, keep_blank_values=True).items()}
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        ctype = self.headers.get('Content-Type') or ''
        body = None
        if raw:
            if 'x-www-form-urlencoded' in ctype:
                body = {k: v[0] for k, v in urllib.parse.parse_qs(raw.decode('utf-8'), keep_blank_values=True).items()}
            elif 'multipart' not in ctype:
                try:
                    body = json.loads(raw.decode('utf-8'))
                except ValueError:
                    body = raw.decode('utf-8', 'replace')
        space, sub = split_space(self.headers.get('Host'), path)
        req = Req(self, self.command, space, sub, query, body, raw)
        try:
            fn, public = self._match(req)
            with store.LOCK:
                store.authenticate(req, required=not public and space in ('v1', 'fx'))
                result = fn(req)
            self._send_result(result, req)
        except ApiError as e:
            self._send(e.status, json.dumps(e.body(), ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')
        except Exception as e:  # a fault of the stand-in: say so in the AnthillApiError form
            traceback.print_exc()
            err = ApiError(500, 'ANTHILL.50000000', 'Internal error of the stand-in server: %s' % e)
            self._send(500, json.dumps(err.body(), ensure_ascii=False).encode('utf-8'), 'application/json; charset=utf-8')

    def _match(self, req):
        best = None
        for m, space, rx, np, fn, public in store.ROUTES:
            if m != req.method or space != req.space:
                continue
            mo = rx.match(req.path.rstrip('/'))
            if mo and (best is None or np < best[0]):
                best = (np, mo.groupdict(), fn, public)
        if best is None and req.space == 'web' and req.method in ('GET', 'POST'):
            from routes_more import web_page   # the bank's web pages the app shows in a WebView
            return web_page, True
        if best is None:
            raise ApiError(404, 'ANTHILL.40400000', 'No such endpoint: %s %s' % (req.method, req.path))
        req.params = best[1]
        return best[2], best[3]

    def _send_result(self, result, req):
        headers = [('Set-Cookie', c) for c in req.cookies]
        if isinstance(result, Raw):
            self._send(result.status, result.body, result.ctype, headers + list(result.headers.items()))
        elif result is None:
            self._send(200, b'', None, headers)
        else:
            self._send(200, json.dumps(result, ensure_ascii=False).encode('utf-8'),
                       'application/json; charset=utf-8', headers)

    def _send(self, status, body, ctype, headers=()):
        self.send_response(status)
        if ctype:
            self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(body)))
        for k, v in headers:
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = do_HEAD = _handle


class TLSServer(ThreadingHTTPServer):
    """Each connection's TLS handshake runs in its own thread, so a slow client holds up no other."""
    daemon_threads = True

    def __init__(self, addr, handler, ctx):
        super().__init__(addr, handler)
        self.ctx = ctx

    def finish_request(self, request, client_address):
        try:
            request = self.ctx.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError):
            request.close()
            return
        super().finish_request(request, client_address)


def main():
    ap = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=443)
    ap.add_argument('--data', default=os.path.join(HERE, 'data.json'))
    ap.add_argument('--pidfile')
    ap.add_argument('--token-ttl', type=int, default=1800, help='seconds an access token lives')
    ap.add_argument('--quiet', action='store_true')
    a = ap.parse_args()
    store.load(a.data, a.token_ttl)
    for name in sorted(f[:-3] for f in os.listdir(HERE) if f.startswith('routes_') and f.endswith('.py')):
        importlib.import_module(name)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(os.path.join(HERE, 'cert.pem'), os.path.join(HERE, 'key.pem'))
    srv = TLSServer((a.host, a.port), Handler, ctx)
    srv.quiet = a.quiet
    if a.pidfile:
        with open(a.pidfile, 'w') as f:
            f.write(str(os.getpid()))
    print('bank stand-in listening on https://%s:%d' % (a.host, a.port), flush=True)
    srv.serve_forever()


if __name__ == '__main__':
    main()
