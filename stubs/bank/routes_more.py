"""Stand-in for the bank's server: documents (PDF generated on the fly), pages the app opens in a
WebView (3-DS ACS page, terms), notifications and the remaining reference data.
"""
import re
import urllib.parse

import store
from store import route, err, Raw, DB, fmt


def pdf(title):
    """A minimal valid one-page PDF showing title."""
    text = ''.join(c if 32 <= ord(c) < 127 and c not in '()\\' else '?' for c in title)
    objs = ['<< /Type /Catalog /Pages 2 0 R >>', '<< /Type /Pages /Kids [3 0 R] /Count 1 >>',
            '<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R '
            '/Resources << /Font << /F1 5 0 R >> >> >>', None,
            '<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>']
    stream = 'BT /F1 18 Tf 60 780 Td (%s) Tj 0 -24 Td (%s) Tj ET' % (text, fmt()[:19])
    objs[3] = '<< /Length %d >>\nstream\n%s\nendstream' % (len(stream), stream)
    out, offs = '%PDF-1.4\n', []
    for i, o in enumerate(objs, 1):
        offs.append(len(out))
        out += '%d 0 obj\n%s\nendobj\n' % (i, o)
    xref = len(out)
    out += 'xref\n0 %d\n0000000000 65535 f \n' % (len(objs) + 1) + ''.join('%010d 00000 n \n' % o for o in offs)
    out += 'trailer\n<< /Size %d /Root 1 0 R >>\nstartxref\n%d\n%%%%EOF\n' % (len(objs) + 1, xref)
    return Raw(out.encode('latin-1'), 'application/pdf')


@route('GET', 'v1', 'documents/{name}', public=True)
@route('GET', 'web', 'documents/{name}', public=True)
def document(req):
    return pdf(req.params['name'])


def web_page(req):
    """Any page of the bank's sites (FAQ, contacts, product pages): a plain page naming what was asked."""
    host = (req.headers.get('Host') or '').split(':')[0]
    title = '%s/%s' % (host, req.path)
    return Raw('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head><body><h1>%s</h1>'
               '<p>Stand-in page of the bank.</p></body></html>' % (title, title), 'text/html; charset=utf-8')


@route('GET', 'web', 'pages/{name}', public=True)
@route('GET', 'v1', 'pages/{name}', public=True)
def page(req):
    n = TERMS.get(req.params['name'], req.params['name'])
    return Raw('<!DOCTYPE html><html><head><meta charset="utf-8"><title>%s</title></head>'
               '<body><h1>%s</h1><p>Stand-in page of the bank.</p></body></html>' % (n, n), 'text/html; charset=utf-8')


def b64(title):
    import base64
    return base64.b64encode(pdf(title).body).decode()


def doc_answer(title):
    return {'pdf': b64(title)}


# ---- registry: catalogue, terms, statements --------------------------------------------------------
TERMS = {'registration-prior-agreement': 'Согласие на сбор и обработку данных', 'agreement-terms': 'Договор выпуска карты',
         'credit-card-information': 'Информация о кредитной карте', 'client-order-agreement': 'Соглашение о платёжных поручениях',
         'premier-lounge-add-conditions': 'Условия Premier Lounge'}


@route('GET', 'v1', 'registry/terms/{name}', public=True)
def terms(req):
    n = req.params['name']
    if n not in TERMS:
        raise err('ANTHILL.40400070', 'Документ не найден')
    # the lounge conditions are read as HTML text, the other terms as PDF documents
    kind = 'pages' if n == 'premier-lounge-add-conditions' else 'documents'
    return {'id': n, 'lang': req.headers.get('Accept-Language', 'ru')[:2], 'name': TERMS[n], 'order': 1,
            'url': 'https://api.bank.example/v1/%s/%s' % (kind, n), 'version': '1.0'}


@route('GET', 'v1', 'registry/products', public=True)
def product_registries(req):
    cats = (req.arg('category') or '').split(',')
    return [r for r in DB['productRegistry'] if (not cats[0] or r['category'] in cats) and
            (not req.arg('currency') or r['currency'] == req.arg('currency'))]


@route('GET', 'v1', 'registry/products/{id}', public=True)
def product_registry(req):
    r = next((r for r in DB['productRegistry'] if r['id'] == req.params['id']), None)
    if r is None:
        raise err('ANTHILL.40400050', 'Продукт не найден в каталоге')
    return r


@route('GET', 'v1', 'registry/products/currencies', public=True)
def product_currencies(req):
    return sorted({r['currency'] for r in DB['productRegistry'] if not req.arg('category') or r['category'] == req.arg('category')})


@route('GET', 'v1', 'registry/products/deposits', public=True)
def deposit_registry(req):
    groups = {}
    for r in DB['productRegistry']:
        if r['category'] != 'DEPO':
            continue
        g = groups.setdefault(r['name'], {'id': 'G' + r['id'], 'name': r['name'], 'layout': r['cardLayout'],
                                          'cashWithdrawalTariff': None, 'prematureClosureTerms': None, 'currencyGroups': []})
        g['currencyGroups'].append({'currency': r['currency'], 'properties': r['properties'], 'depositsIds': [r['id']], 'deposits': [r]})
    return {'definitions': {'effectiveRate': 'Годовая эффективная ставка вознаграждения'}, 'depositGroups': list(groups.values())}


@route('GET', 'v1', 'statements/issue-card-application')
@route('GET', 'v1', 'statements/reissue-card-application')
@route('GET', 'v1', 'statements/close-card')
def card_statements(req):
    return doc_answer('%s %s' % (req.path, ' '.join('%s=%s' % kv for kv in sorted(req.q.items()))))


def _statement_of(req, acc, kind):
    txs = DB.get('transactions', {}).get(acc['iban'], [])
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    sel = [t for t in txs if (not lo or store.parse_date(t['date']) >= lo) and (not hi or store.parse_date(t['date']) <= hi)]
    return doc_answer('%s %s: %d operations, balance %.2f %s' % (kind, acc['iban'], len(sel), acc['availableBalance']['amount'],
                                                                  acc['availableBalance']['currency']))


@route('GET', 'v1', 'accounts/{productId}/statements/{type}')
def statement(req):
    return _statement_of(req, store.product_account(req.client, req.params['productId']), 'Statement')


@route('GET', 'v1', 'accounts/{accountNumber}/statements/cards/new')
def statement_new(req):
    return _statement_of(req, store.product_account(req.client, req.params['accountNumber']), 'Statement')


@route('GET', 'v1', 'accounts/{productId}/loans/schedule')
def loan_schedule(req):
    acc = store.product_account(req.client, req.params['productId'])
    return doc_answer('Schedule %s: next %.2f' % (acc.get('contractNumber'), acc['nextPaymentAmount']['amount']))


@route('GET', 'v1', 'statements/statement-of-account')
def account_certificate(req):
    acc = store.product_account(req.client, req.arg('iban'))
    bal = ' balance %.2f' % acc['availableBalance']['amount'] if req.arg('isShowBalance') == 'true' else ''
    return doc_answer('Certificate %s%s' % (acc['iban'], bal))


@route('GET', 'v1', 'statements/statement-of-absence-of-debt-on-loans')
def loan_certificate(req):
    debt = sum(-a['availableBalance']['amount'] for a in req.client['accounts'] if a['accountType'] == 'LOAN')
    return doc_answer('Loans debt %.2f KZT' % debt)


@route('POST', 'v1', 'statements/statement-of-accounts')
@route('POST', 'v1', 'statements/certificate-with-statement-of-account')
@route('POST', 'v1', 'accounts/application')
@route('POST', 'v1', 'accounts/close-application')
def account_documents(req):
    b = req.body or {}
    ref = (b.get('iban') or b.get('accountNumber') or ','.join(b.get('ibans') or []) or
           ','.join(a.get('iban') or '' for a in b.get('accounts') or []) or req.client['profile']['iin'])
    return doc_answer('%s %s' % (req.path, ref))


# ---- public: banners, services, branches, agreements ---------------------------------------------
@route('GET', 'v1', 'registry/banners', public=True)
def banners(req):
    return [dict(b, order=i) for i, b in enumerate(DB['banners'])]


@route('GET', 'v1', 'registry/regions', public=True)
def regions(req):
    return [{'id': r['id'], 'localizedName': r['localizedName'], 'lang': r['lang'], 'order': r['order']} for r in DB['regions']]


@route('GET', 'v1', 'services/all', public=True)
def all_services(req):
    return {'services': DB['mainServices']}


@route('GET', 'v1', 'services')
def my_services(req):
    mine = req.client.get('favouriteServices') or {}
    items = [dict(s, **mine.get(s['id'], {})) for s in DB['mainServices']]
    if req.client['profile'].get('isChild'):
        items = [s for s in items if s['isChildAllowed']]
    return {'services': items}


@route('POST', 'v1', 'services')
def save_services(req):
    req.client['favouriteServices'] = {s['id']: {'isVisible': s['isVisible'], 'order': s['order']}
                                       for s in (req.body or {}).get('services', [])}
    return None


@route('GET', 'admin', 'agreements', public=True)
def admin_agreements(req):
    return DB['agreements']


# ---- notifications --------------------------------------------------------------------------------
def _notes(req):
    if req.client is None:
        return []
    return req.client['notifications']


@route('GET', 'v1', 'notification/category', public=True)
def notification_categories(req):
    off = set((req.client or {}).get('mutedCategories', []))
    return [dict(c, isActive=c['categoryId'] not in off,
                 unreadAmount=sum(1 for n in _notes(req) if n['categoryId'] == c['categoryId'] and n['status'] not in ('READ', 'DELETED')))
            for c in DB['notificationCategories']]


@route('GET', 'v1', 'notification/filter')
def notification_messages(req):
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    sel = [n for n in _notes(req) if n['categoryId'] == req.arg('categoryId') and n['status'] != 'DELETED' and
           (not lo or store.parse_date(n['createdOn']) >= lo) and (not hi or store.parse_date(n['createdOn']) <= hi)]
    if not sel and int(req.arg('offset', 0)) == 0:
        raise err('ANTHILL.40455511', 'Уведомлений нет')
    off = int(req.arg('offset', 0))
    return sel[off:off + int(req.arg('limit', 20))]


@route('PUT', 'v1', 'notification/set-status')
def notification_status(req):
    b = req.body or {}
    for n in _notes(req):
        if n['notificationId'] in (b.get('notificationIds') or []):
            n['status'], n['updatedOn'] = b.get('status', 'READ'), fmt()
    return None


@route('PUT', 'v1', 'notification/set-all-status')
def notification_status_all(req):
    b = req.body or {}
    for n in _notes(req):
        if n['categoryId'] == b.get('categoryId'):
            n['status'], n['updatedOn'] = b.get('status', 'READ'), fmt()
    return None


@route('PUT', 'v1', 'notification/category/set-activation')
def notification_activation(req):
    muted = set(req.client.get('mutedCategories', []))
    for cid, active in (req.body or {}).items():
        if not active and not next(c for c in DB['notificationCategories'] if c['categoryId'] == cid)['canDisable']:
            raise err('ANTHILL.40000071', 'Эти уведомления нельзя отключить')
        (muted.discard if active else muted.add)(cid)
    req.client['mutedCategories'] = sorted(muted)
    return None


@route('PUT', 'v1', 'notification/{id}/set-deliverance', public=True)
def notification_delivered(req):
    for c in DB['clients'].values():
        for n in c['notifications']:
            if n['notificationId'] == req.params['id']:
                n['isDelivered'] = True
    return None


@route('GET', 'v1', 'static/{name}', public=True)
@route('GET', 'web', 'static/{name}', public=True)
def static_image(req):
    """A 1x1 PNG for every logo and image URL the answers carry."""
    import base64
    return Raw(base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR4nGPok/P+DwAE'
                                'LAH35cpzHAAAAABJRU5ErkJggg=='), 'image/png')


# ---- Premier Lounge -----------------------------------------------------------------------------
AIRPORTS = [('ALA', 'Алматы, Международный аэропорт'), ('NQZ', 'Астана, Нурсултан Назарбаев'), ('IST', 'Стамбул'),
            ('DXB', 'Дубай')]


def _lounge_card(req, card_id):
    kind, card = store.product(req.client, card_id)
    if kind != 'card' or not card.get('hasPremierLounge'):
        raise err('ANTHILL.40000110', 'К карте не подключён Premier Lounge')
    # a card's passes: the seeded ones (the client's "lounges" by card), else the card tariff's 4 from its opening
    lounges = req.client.setdefault('lounges', {})
    return lounges.setdefault(card['cardExternalId'], {'maximum': 4, 'used': [], 'added': [
        {'tranDate': card['openDate'][:10], 'maximum': 4, 'current': 4, 'description': 'Проходы по тарифу карты'}]}), card


@route('GET', 'v1', 'premier-lounge/count/{productId}')
def lounge_count(req):
    lg, card = _lounge_card(req, req.params['productId'])
    # the passes last until the January after the last were added (as the app's pass screens read them)
    added = [store.parse_date(a['tranDate']) for a in lg['added']]
    return {'maximum': str(lg['maximum']), 'current': str(len(lg['used'])), 'available': str(lg['maximum'] - len(lg['used'])),
            'expDate': '01.01.%d' % (max(added).year + 1) if added else _dmy(card['expirationDate'])}


def _dmy(s, pattern='%d.%m.%Y'):
    """A stored date as the lounge screens parse it."""
    return store.parse_date(s).strftime(pattern)


def _between(items, key, req):
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    return [i for i in items if (not lo or store.parse_date(i[key]) >= lo) and (not hi or store.parse_date(i[key]) <= hi)]


@route('GET', 'v1', 'premier-lounge/passes/{cardNumber}')
def lounge_used(req):
    lg, card = _lounge_card(req, req.params['cardNumber'])
    return {'airportPasses': [dict(p, date=_dmy(p['date'], '%d.%m.%Y %H:%M:%S')) for p in _between(lg['used'], 'date', req)]}


@route('GET', 'v1', 'premier-lounge/added-passes/{cardNumber}')
def lounge_added(req):
    lg, card = _lounge_card(req, req.params['cardNumber'])
    return {'addedAirportPasses': [dict(a, tranDate=_dmy(a['tranDate'])) for a in _between(lg['added'], 'tranDate', req)]}


@route('GET', 'v1', 'premier-lounge/airports')
def lounge_airports(req):
    return {'airports': [{'name': c, 'title': t} for c, t in AIRPORTS]}


# ---- Visa alias (transfers to the phone number across banks) ---------------------------------------
@route('GET', 'v1', 'visa-alias')
def visa_alias(req):
    a = req.client.get('visaAlias')
    if not a:
        return {'card': None}
    _, card = store.find_card(a)
    return {'card': {'recipientPrimaryAccountNumber': card['pan'][:6] + '******' + card['pan'][-4:],
                     'issuerName': 'Bank', 'cardType': card['productTitle']}}


@route('POST', 'v1', 'visa-alias/create/{externalId}')
@route('POST', 'v1', 'visa-alias/update/{externalId}')
def visa_alias_set(req):
    _, card = store.product(req.client, req.params['externalId'])
    if card.get('paymentSystem') != 'VISA':
        raise err('ANTHILL.40000111', 'Привязать можно только карту Visa')
    req.client['visaAlias'] = card['cardExternalId']
    return None


@route('DELETE', 'v1', 'visa-alias')
def visa_alias_delete(req):
    req.client['visaAlias'] = None
    return None


# ---- assistant and chat ---------------------------------------------------------------------------
@route('GET', 'v1', 'assistance')
def assistance(req):
    links = [('Telegram', 'https://t.me/examplebot'), ('WhatsApp', 'https://api.whatsapp.com/send?phone=77000000000'),
             ('Позвонить', 'tel:7575')]
    return {'contactWithinKz': '7575', 'foreignContact': '+7 727 000 00 00',
            'defaultMessenger': req.client['profile'].get('defaultMessenger'),
            'actions': [{'position': i, 'name': n, 'logo': None, 'link': l} for i, (n, l) in enumerate(links)],
            'isPersonalManagerAvailable': False, 'personalManagerBanner': None, 'personalManagerInfo': None}


@route('POST', 'v1', 'chat2desk/a-api')
@route('POST', 'v1', 'chat2desk/a-api/{transactionId}')
@route('POST', 'v1', 'chat2desk/t-api/{transferId}')
@route('POST', 'v1', 'chat2desk/p-api/{paymentId}')
def chat_send(req):
    req.client.setdefault('chat', []).append({'path': req.path, 'body': req.body, 'time': fmt()})
    return None


@route('POST', 'v1', 'chat2desk/a-api/transaction/map')
def chat_send_map(req):
    ok = isinstance(req.body, dict) and bool(req.body)
    if ok:
        req.client.setdefault('chat', []).append({'path': req.path, 'body': req.body, 'time': fmt()})
    return ok


# ---- Ashyq, referrals, card tokens ------------------------------------------------------------------
@route('POST', 'v1', 'ashyq/get-user-status')
def ashyq_status(req):
    return {'status': req.client.get('ashyqStatus', 1)}


@route('POST', 'v1', 'ashyq/check-in-user')
def ashyq_check_in(req):
    url = (req.body or {}).get('url') or ''
    if not url.startswith('http://zertteu.gov.kz/qr/'):
        raise err('ANTHILL.40000112', 'QR-код не распознан')
    req.client.setdefault('ashyqVisits', []).append({'url': url, 'time': fmt()})
    return {'status': req.client.get('ashyqStatus', 1)}


@route('POST', 'v1', 'referrals/summary')
def referrals(req):
    phones = (req.body or {}).get('contactPhones') or []
    invited = req.client.setdefault('referrals', [])
    return {'notClientPhones': [p for p in phones if store.client(p) is None],
            'referralAmount': 2000.0, 'referralLink': 'https://bank.example/r/%s' % req.client['profile']['profileId'],
            'referralTotalAmount': 2000.0 * len(invited)}


@route('PUT', 'v1', 'referrals/bind-link')
def bind_referral(req):
    # the link the client opened names the inviter's profile in its path (the shared link) or in its query
    # (the app's link: utm_campaign, deep_link_sub10), possibly inside a nested, encoded link
    words = set(re.split(r'[/?&=#]+', urllib.parse.unquote((req.body or {}).get('link') or '')))
    for c in DB['clients'].values():
        if c['profile']['profileId'] in words and c is not req.client:
            c.setdefault('referrals', []).append(req.client['profile']['profileId'])
            return None
    raise err('ANTHILL.40400113', 'Ссылка не найдена')



@route('GET', 'v1', 'user/card-tokens/isNeedCardHolderName')
def need_holder_name(req):
    return {'isNeed': not any(k['pan'].startswith(str(req.arg('bin', ''))[:6]) for c in DB['clients'].values() for k in c['cards'])}


@route('PUT', 'v1', 'user/card-tokens')
def hide_foreign_card(req):
    uid = req.arg('cardUID')
    req.client['savedDestinations'] = [s for s in req.client.get('savedDestinations', []) if s['productId'] != uid]
    return None


# ---- public reference data ------------------------------------------------------------------------
@route('GET', 'v1', 'registry/kbes', public=True)
def kbes(req):
    return [{'id': c, 'code': c, 'name': n} for c, n in (('17', 'Юр. лицо, резидент'), ('19', 'Физ. лицо, резидент'),
                                                         ('29', 'Физ. лицо, нерезидент'))]


KNPS = [('119', 'Перевод собственных средств', None, True), ('342', 'Безвозмездная помощь', None, True),
        ('911', 'Налоги', None, False), ('859', 'Прочие переводы', None, False)]


@route('GET', 'v1', 'registry/knps', public=True)
def knps(req):
    return [{'id': c, 'code': c, 'name': n, 'parentId': p, 'top': t, 'order': i, 'lang': 'ru'} for i, (c, n, p, t) in enumerate(KNPS)]


@route('GET', 'v1', 'registry/parent-and-popular-knps', public=True)
def knps_popular(req):
    items = knps(req)
    return {'parent': [k for k in items if k['parentId'] is None], 'popular': [k for k in items if k['top']]}


@route('GET', 'v1', 'registry/branches', public=True)
def branches(req):
    day = {'dayType': 'WORKDAY', 'start': {'hour': 9, 'minute': 0}, 'end': {'hour': 18, 'minute': 0}}
    off = {'dayType': 'DAY_OFF', 'start': None, 'end': None}
    week = {d: (off if d == 'sunday' else day) for d in ('monday', 'tuesday', 'wednesday', 'thursday', 'friday', 'saturday', 'sunday')}
    return [{'id': 'BR%d' % i, 'name': n, 'lang': 'ru', 'order': i, 'status': 'OPEN', 'code': 'BR%d' % i, 'cityId': c['id'],
             'address': a, 'hasPickup': True, 'hasDelivery': c['hasDelivery'], 'latitude': lat, 'longitude': lon,
             'schedule': week, 'clientType': 'ALL'}
            for i, (n, a, lat, lon, c) in enumerate([('Отделение на Абая', 'Алматы, пр. Абая, 10', 43.238, 76.945, DB['cities'][0]),
                                                     ('Отделение на Кабанбай батыра', 'Астана, Кабанбай батыра, 5', 51.128, 71.430, DB['cities'][1])])]


# ---- sign-up steps on the PCI host ----------------------------------------------------------------
SIGNUP = store.state({})   # phone -> choices made before the client exists (city, product)


def _signup(req):
    """The client signing up: an existing one, or the choices of a phone that has passed the OTP only."""
    if req.client is not None:
        return req.client
    if req.token and req.token['level'] == 'register':
        return SIGNUP.setdefault(req.token['phone'], {'profile': {}})
    raise err('ANTHILL.40106027', 'Нет доступа')


@route('PUT', 'v1', 'oauth/signup/registration-city', public=True)
def signup_city(req):
    cl = _signup(req)
    cid = str((req.body or {}).get('cityId'))
    city = next((c for c in DB['cities'] if c['id'] == cid), None)
    if city is None:
        return {'status': 1, 'message': 'Город не найден'}
    cl['profile']['registrationCityId'], cl['profile']['registrationCityName'] = cid, city['name']
    return {'status': 0, 'message': 'OK'}


@route('PUT', 'v1', 'oauth/signup/product-id', public=True)
def signup_product(req):
    cl = _signup(req)
    pid = (req.body or {}).get('signUpProductId')
    if not any(r['id'] == pid for r in DB['productRegistry']):
        raise err('ANTHILL.40400050', 'Продукт не найден в каталоге')
    cl['signUpProductId'] = pid
    return None


@route('POST', 'v1', 'oauth/client/kyc', public=True)
def kyc(req):
    cl = _signup(req)
    if cl.get('idLevel', 'L2') != 'L3':
        raise err('FORTE_ID.50001214', 'Идентификация не пройдена')
    return None


@route('GET', 'v1', 'oauth/update-data-agreement', public=True)
def new_phone_agreement(req):
    return doc_answer('Agreement on updating personal data')


@route('PUT', 'v1', 'profile/codeword')
def codeword(req):
    w = str((req.body or {}).get('codeword') or '')
    if len(w) < 3:
        raise err('ANTHILL.40000123', 'Кодовое слово слишком короткое')
    req.client['codeword'] = w
    return None
