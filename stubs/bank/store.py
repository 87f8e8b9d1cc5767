"""Stand-in for the bank's server: its in-memory store (seeded from data.json), route registry,
AnthillApiError, tokens and the SMS outbox. Everything a call changes stays changed while the
server runs; nothing is written back to data.json.
"""
import base64, copy, datetime, hashlib, hmac, itertools, json, os, random, re, secrets, threading, time

HERE = os.path.dirname(os.path.abspath(__file__))
LOCK = threading.RLock()
ROUTES = []          # (method, space, regex, number of parameters, fn, public)
DB = {}              # the seeded data, changed in place
TOKENS = {}          # anthill token -> {phone, level: client|register|user, exp}
REFRESH = {}         # refresh token -> {phone, exp}
OTPS = {}            # phone -> {code, scope, operationId, exp}
CONFIRMED = set()    # operation ids confirmed by an OTP
STATE = [TOKENS, REFRESH, OTPS, CONFIRMED]   # what a reset empties
DATA_FILE = None
TTL = 1800
SECRET = secrets.token_bytes(32)
TZ = datetime.timezone(datetime.timedelta(hours=6))
_ids = itertools.count(100000)


# ---- routes and answers ------------------------------------------------------------------------
def route(method, space, path, public=False):
    """Registers fn for METHOD in space (v1, fx, id, admin, web) at path; {x} segments are parameters."""
    def deco(fn):
        rx = re.compile('^' + re.sub(r'\\{(\w+)\\}', r'(?P<\1>[^/]+)', re.escape(path.strip('/'))) + '$')
        for m in method.split('|'):
            ROUTES.append((m, space, rx, path.count('{'), fn, public))
        return fn
    return deco


class Raw:
    """A non-JSON answer."""
    def __init__(self, body, ctype='text/plain; charset=utf-8', status=200, headers=None):
        self.body = body if isinstance(body, bytes) else body.encode('utf-8')
        self.ctype, self.status, self.headers = ctype, status, headers or {}


class ApiError(Exception):
    """An error in the AnthillApiError form; the code's first three digits are the HTTP status."""
    def __init__(self, status, code, message):
        super().__init__(message)
        self.status, self.code, self.message = status, code, message

    def body(self):
        return {'system': self.code.split('.')[0], 'status': self.status, 'series': 1, 'code': self.code,
                'message': self.message, 'developerMessage': None, 'moreInfo': None}


def err(code, message):
    system, digits = code.split('.')
    return ApiError(int(digits[:3]), code, message)


# ---- time, ids ------------------------------------------------------------------------------------
def now():
    return datetime.datetime.now(TZ)


def fmt(dt=None):
    """A Date as the app's Gson reads it: yyyy-MM-dd'T'HH:mm:ss.SSSZ."""
    dt = dt or now()
    return dt.strftime('%Y-%m-%dT%H:%M:%S.') + '%03d' % (dt.microsecond // 1000) + dt.strftime('%z')


def day(dt=None):
    return (dt or now()).strftime('%Y-%m-%d')


def parse_date(s, default=None):
    if not s:
        return default
    s = s.strip().replace(' ', '+')
    for f in ('%Y-%m-%dT%H:%M:%S.%f%z', '%Y-%m-%dT%H:%M:%S%z', '%Y-%m-%dT%H:%M:%S.%f', '%Y-%m-%dT%H:%M:%S',
              '%Y-%m-%d', '%d.%m.%Y'):
        try:
            d = datetime.datetime.strptime(s, f)
            return d if d.tzinfo else d.replace(tzinfo=TZ)
        except ValueError:
            pass
    return default


def new_id(prefix=''):
    return '%s%d' % (prefix, next(_ids))


# ---- loading --------------------------------------------------------------------------------------
def state(obj):
    """Registers a module's run-time state (a dict, list or set) so that reset() empties it."""
    STATE.append(obj)
    return obj


def reset():
    """Back to the seeded data: every balance, operation, token and code made since the start is dropped."""
    for obj in STATE:
        obj.clear()
    DB.clear()
    load(DATA_FILE, TTL)


def load(path, ttl):
    global TTL, DATA_FILE
    TTL, DATA_FILE = ttl, path
    with open(path, encoding='utf-8') as f:
        DB.update(json.load(f))
    # seed/*.json add to it, by area: objects merge key by key, lists grow, other values replace.
    def merge(into, add):
        for k, v in add.items():
            if isinstance(v, dict) and isinstance(into.get(k), dict):
                merge(into[k], v)
            elif isinstance(v, list) and isinstance(into.get(k), list):
                into[k].extend(v)
            else:
                into[k] = v
    seed = os.path.join(os.path.dirname(path), 'seed')
    for name in sorted(os.listdir(seed)) if os.path.isdir(seed) else []:
        if name.endswith('.json'):
            with open(os.path.join(seed, name), encoding='utf-8') as f:
                merge(DB, json.load(f))
    today = now()
    # Dates in the data file may be written relative to today: "@-30" is 30 days ago, "@+365" a year on.
    def rel(o):
        if isinstance(o, dict):
            return {k: rel(v) for k, v in o.items()}
        if isinstance(o, list):
            return [rel(v) for v in o]
        if isinstance(o, str) and re.fullmatch(r'@[+-]?\d+(d)?', o):
            d = today + datetime.timedelta(days=int(o[1:].rstrip('d')))
            return day(d) if o.endswith('d') else fmt(d)
        return o
    for k in list(DB):
        DB[k] = rel(DB[k])
    os.makedirs(os.path.join(HERE, 'var'), exist_ok=True)


def client(phone):
    return DB['clients'].get(norm_phone(phone))


def norm_phone(p):
    d = re.sub(r'\D', '', str(p or ''))
    if len(d) == 11 and d[0] in '78':
        d = d[1:]
    return d


# ---- JWT and tokens -------------------------------------------------------------------------------
def _b64(b):
    return base64.urlsafe_b64encode(b).rstrip(b'=').decode()


def _unb64(s):
    return base64.urlsafe_b64decode(s + '=' * (-len(s) % 4))


def jwt_encode(claims):
    head = _b64(json.dumps({'alg': 'HS256', 'typ': 'JWT'}).encode())
    body = _b64(json.dumps(claims, ensure_ascii=False).encode())
    sig = _b64(hmac.new(SECRET, (head + '.' + body).encode(), hashlib.sha256).digest())
    return head + '.' + body + '.' + sig


def jwt_decode(tok):
    try:
        head, body, sig = tok.split('.')
        good = _b64(hmac.new(SECRET, (head + '.' + body).encode(), hashlib.sha256).digest())
        return json.loads(_unb64(body)) if hmac.compare_digest(sig, good) else None
    except (ValueError, TypeError):
        return None


def issue(phone, level):
    tok = secrets.token_hex(20)
    TOKENS[tok] = {'phone': norm_phone(phone), 'level': level, 'exp': time.time() + TTL}
    return tok


def issue_refresh(phone):
    tok = secrets.token_hex(24)
    REFRESH[tok] = {'phone': norm_phone(phone), 'exp': time.time() + 10 * TTL}
    return tok


def bearer_records(req):
    """Token records of the Bearer values the request carries (anthill tokens, or JWTs holding one)."""
    out = []
    for v in req.headers.get_all('Authorization') or []:
        for part in v.split(','):
            part = part.strip()
            if part.lower().startswith('bearer '):
                tok = part[7:].strip()
                if tok.count('.') == 2:
                    claims = jwt_decode(tok) or {}
                    tok = claims.get('anthill_token', '')
                rec = TOKENS.get(tok)
                out.append(rec if rec else {'unknown': True})
    return out


def authenticate(req, required):
    recs = bearer_records(req)
    live = [r for r in recs if 'unknown' not in r and r['exp'] > time.time()]
    users = [r for r in live if r['level'] == 'user']
    rec = (users or live or [None])[0]
    req.token = rec
    if rec and rec['level'] == 'user':
        req.client = client(rec['phone'])
    if required and req.client is None:
        if any('unknown' not in r for r in recs):
            raise err('ANTHILL.40106551', 'Сессия истекла, войдите снова')
        raise err('ANTHILL.40106036', 'Токен доступа не найден')


def revoke(phone):
    for d in (TOKENS, REFRESH):
        for k in [k for k, v in d.items() if v['phone'] == phone]:
            del d[k]


# ---- SMS ------------------------------------------------------------------------------------------
def send_otp(phone, scope, operation_id=None):
    phone = norm_phone(phone)
    code = '%06d' % random.randint(0, 999999)
    OTPS[phone] = {'code': code, 'scope': scope, 'operationId': operation_id, 'exp': time.time() + 300,
                   'tries': 0}
    text = 'Код подтверждения: %s. Никому не сообщайте его.' % code
    with open(os.path.join(HERE, 'var', 'sms.log'), 'a', encoding='utf-8') as f:
        f.write('%s\t+7%s\t%s\n' % (fmt(), phone, text))
    DB.setdefault('sms', []).append({'phone': phone, 'text': text, 'code': code, 'time': fmt()})
    return code


def check_otp(phone, code, operation_id=None):
    o = OTPS.get(norm_phone(phone))
    if not o or o['exp'] < time.time():
        raise err('ANTHILL.40106066', 'Код подтверждения устарел, запросите новый')
    if o['code'] != code:
        o['tries'] += 1
        if o['tries'] >= 3:
            del OTPS[norm_phone(phone)]
        raise err('ANTHILL.40106066', 'Неверный код подтверждения')
    del OTPS[norm_phone(phone)]
    if operation_id or o['operationId']:
        CONFIRMED.add(operation_id or o['operationId'])
    return o


# ---- products and money ---------------------------------------------------------------------------
def all_accounts():
    for c in DB['clients'].values():
        for a in c['accounts']:
            yield c, a


def find_account(iban_or_number):
    for c, a in all_accounts():
        if iban_or_number in (a.get('iban'), a.get('accountNumber'), a.get('contractNumber')):
            return c, a
    return None, None


def find_card(card_id):
    for c in DB['clients'].values():
        for k in c['cards']:
            if card_id in (k['cardExternalId'], k.get('maskedCardPan'), k.get('pan')):
                return c, k
    return None, None


def card_account(card):
    _, a = find_account(card['accounts'][0]['iban'])
    return a


def product(cl, pid):
    """A client's card (by external id or PAN) or account (by IBAN); raises a 404 if none."""
    for k in cl['cards']:
        if pid in (k['cardExternalId'], k.get('pan'), k.get('maskedCardPan')):
            return 'card', k
    for a in cl['accounts']:
        if pid in (a['iban'], a.get('accountNumber'), a.get('contractNumber')):
            return 'account', a
    raise err('ANTHILL.40413290', 'Продукт не найден')


def product_account(cl, pid):
    kind, p = product(cl, pid)
    return card_account(p) if kind == 'card' else p


def rate(cur):
    """Tenge per unit of cur: (buy, sell) of the bank."""
    if cur == 'KZT':
        return 1.0, 1.0
    for r in DB['rates']:
        if r['currency'] == cur:
            return r['buy'], r['sell']
    raise err('ANTHILL.40000404', 'Валюта %s не поддерживается' % cur)


def convert(amount, frm, to):
    """The amount in to that amount in frm buys at the bank's rates."""
    if frm == to:
        return round(amount, 2)
    kzt = amount * rate(frm)[0]
    return round(kzt / rate(to)[1], 2)


def add_tx(acc, amount, title, ttype, tx_id=None, **extra):
    if acc.get('accountType') == 'DEPO' and acc.get('actualBalance'):
        acc['actualBalance']['amount'] = acc['availableBalance']['amount']
    acc['lastActivityDate'] = fmt()
    tx = {'id': tx_id or new_id('TX'), 'title': title, 'additionalTitle': extra.pop('additionalTitle', None),
          'date': fmt(), 'amount': {'amount': round(amount, 2), 'currency': acc['availableBalance']['currency']},
          'cashBack': None, 'type': ttype, 'status': 'SUCCESS', 'mibCode': 0, 'nextTran': None, 'prevTran': None,
          'smartPush': None, 'isVisibleOnMain': True, 'docId': None, 'docDepId': None, 'systemComment': None}
    tx.update(extra)
    DB.setdefault('transactions', {}).setdefault(acc['iban'], []).insert(0, tx)
    return tx


def debit(acc, amount, title, ttype='TRANSFER_OUT', **extra):
    bal = acc['availableBalance']
    if acc.get('accountState', 'OPEN') != 'OPEN':
        raise err('ANTHILL.40000411', 'Счёт списания закрыт или заблокирован')
    if amount <= 0:
        raise err('ANTHILL.40000412', 'Сумма должна быть больше нуля')
    if bal['amount'] + 1e-9 < amount:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    bal['amount'] = round(bal['amount'] - amount, 2)
    return add_tx(acc, -amount, title, ttype, **extra)


def credit(acc, amount, title, ttype='TRANSFER_IN', **extra):
    bal = acc['availableBalance']
    bal['amount'] = round(bal['amount'] + amount, 2)
    return add_tx(acc, amount, title, ttype, **extra)


def move(src, dst, amount, currency, title_out, title_in, kind='TRANSFER'):
    """Moves amount (in currency) from account src to account dst, converting at the bank's rates."""
    out_amount = convert(amount, currency, src['availableBalance']['currency'])
    in_amount = convert(amount, currency, dst['availableBalance']['currency'])
    t1 = debit(src, out_amount, title_out, kind + '_OUT' if kind == 'TRANSFER' else kind)
    t2 = credit(dst, in_amount, title_in, 'TRANSFER_IN')
    return t1, t2


def check_limit(cl, amount_kzt, kind):
    """Daily transfer/payment limit of the client (limits[kind], KZT)."""
    lim = cl.setdefault('dailyLimits', {}).get(kind)
    if cl.setdefault('dailyUsed', {}).get('day') != day():
        cl['dailyUsed'] = {'day': day()}
    used = cl['dailyUsed'].get(kind, 0)
    if lim is not None and used + amount_kzt > lim:
        code = 'ANTHILL.40030301' if kind == 'transfer' else 'ANTHILL.40009249'
        raise err(code, 'Превышен лимит на операции: доступно %.2f KZT' % max(lim - used, 0))
    cl['dailyUsed'][kind] = used + amount_kzt


def deep(o):
    return copy.deepcopy(o)
