"""Stand-in for the bank's API (api.bank.example/v1, pci-api.bank.example/v1): start and home
screen, user profile and settings, products and their transactions, card and account operations,
smart pushes and split-bill requests; the test hook PUT /__start-settings.
"""
import base64
import store
from store import route, err, DB, deep, fmt, new_id, norm_phone
from routes_products import ORDERS

PRIVATE = ('pan', 'cvv', 'pin', 'limits')


# ---- user ------------------------------------------------------------------------------------------
def profile_response(cl):
    p = {k: v for k, v in cl['profile'].items() if k != 'language'}
    caps = {'cards': True, 'loans': True, 'deposits': True, 'currentAccounts': True}
    return {'userProfile': p, 'identifier': {'idSpace': 'MOBILE', 'ecoSystem': 'BANK', 'id': cl['profile']['phone']},
            'productOpenCapability': caps}


def new_client(phone, iin):
    """A client created by sign-up: a profile and no products yet."""
    pid = new_id('P')
    prof = deep(DB['clients'][next(iter(DB['clients']))]['profile'])
    prof.update({'profileId': pid, 'phone': phone, 'iin': iin, 'email': '', 'addresses': [],
                 'name': {'first': None, 'last': None, 'middle': None}, 'secretQuestion': '', 'secretAnswer': '',
                 'isBiometriaConfirmed': False, 'createdOn': fmt(), 'registeredOn': fmt(), 'updatedOn': fmt(),
                 'termsAccepted': {'FORTE_PAYMENT_ORDER': False}})
    cl = {'password': '', 'mustUpdatePassword': True, 'idLevel': 'L2', 'termsAccepted': True, 'profile': prof,
          'cards': [], 'accounts': [], 'settings': {'profileId': pid, 'defaultAccount': {'entityType': None, 'id': None},
                                                    'transactionsSecurityMethod': 'OTP'},
          'paymentProfile': None, 'dailyLimits': {'transfer': 1000000, 'payment': 500000},
          'bonus': {'balance': {'amount': 0.0, 'currency': 'KZT'}, 'isCategorySelected': False,
                    'bonusPurchaseStatus': False},
          'smartPushes': [], 'blockedUsers': [], 'notifications': [], 'templates': [], 'paymentTemplates': []}
    from routes_more import SIGNUP
    early = SIGNUP.pop(norm_phone(phone), {})
    prof.update(early.get('profile', {}))
    if early.get('signUpProductId'):
        cl['signUpProductId'] = early['signUpProductId']
    DB['clients'][norm_phone(phone)] = cl
    return cl


@route('GET', 'v1', 'user/profile-and-settings')
def profile_and_settings(req):
    cl = req.client
    return {'profile': profile_response(cl), 'settings': cl['settings'], 'paymentProfile': cl.get('paymentProfile')}


@route('GET', 'v1', 'user/profile')
def user_profile(req):
    return profile_response(req.client)


@route('GET', 'v1', 'user/settings')
def user_settings(req):
    if not req.client['settings'].get('defaultAccount', {}).get('id'):
        raise err('ANTHILL.40400235', 'Настройки пользователя ещё не заданы')
    return req.client['settings']


@route('PUT', 'v1', 'user/settings/defaultAccount')
def default_account(req):
    b = req.body or {}
    store.product(req.client, b.get('id'))
    req.client['settings']['defaultAccount'] = {'entityType': b.get('entityType'), 'id': b.get('id')}
    return None


@route('PUT', 'v1', 'user/settings/transactionsSecurityMethod')
def security_method(req):
    m = (req.body or {}).get('method')
    if m not in ('OTP', 'LOCAL_BIOMETRY', 'UNKNOWN'):
        raise err('ANTHILL.40000015', 'Неизвестный способ подтверждения')
    req.client['settings']['transactionsSecurityMethod'] = m
    req.client['profile']['transactionsSecurityMethod'] = m
    return {'status': 0, 'message': 'OK'}


@route('POST', 'v1', 'user/profile/language')
def language(req):
    req.client['profile']['language'] = (req.body or {}).get('language')
    return None


@route('PUT', 'v1', 'user/profile/messenger')
def messenger(req):
    b = req.body or {}
    req.client['profile']['defaultMessenger'] = b.get('messenger') or b.get('defaultMessenger')
    return None


@route('PUT', 'v1', 'profile/payment-service-region')
def service_region(req):
    rid = str((req.body or {}).get('serviceRegionId'))
    region = next((r for r in DB.get('regions', []) if str(r.get('id')) == rid), None)
    name = region['localizedName'] if region else {'ru': rid, 'en': rid, 'kk': rid}
    req.client['paymentProfile'] = {'profileId': req.client['profile']['profileId'],
                                    'serviceRegion': {'id': rid, 'localizedName': name}}
    return None


def _address(b, aid):
    a = {k: b.get(k) for k in ('region', 'city', 'street', 'cityId', 'house', 'isDefault', 'flat')}
    a['id'] = aid
    a['fullAddress'] = b.get('fullAddress') or ', '.join(x for x in (a['city'], a['street'], a['house']) if x) + \
        (', кв. %s' % a['flat'] if a['flat'] else '')
    return a


@route('POST', 'v1', 'user/profile/address')
def add_address(req):
    addrs = req.client['profile'].setdefault('addresses', [])
    a = _address(req.body or {}, new_id('ADR'))
    if a['isDefault']:
        for x in addrs:
            x['isDefault'] = False
    addrs.append(a)
    return None


@route('PUT', 'v1', 'user/profile/address/{addressId}')
def change_address(req):
    addrs = req.client['profile'].get('addresses') or []
    for i, x in enumerate(addrs):
        if x['id'] == req.params['addressId']:
            addrs[i] = _address(req.body or {}, x['id'])
            if addrs[i]['isDefault']:
                for y in addrs:
                    y['isDefault'] = y is addrs[i]
            return None
    raise err('ANTHILL.40400016', 'Адрес не найден')


@route('DELETE', 'v1', 'user/profile/address/{addressId}')
def delete_address(req):
    addrs = req.client['profile'].get('addresses') or []
    left = [x for x in addrs if x['id'] != req.params['addressId']]
    if len(left) == len(addrs):
        raise err('ANTHILL.40400016', 'Адрес не найден')
    req.client['profile']['addresses'] = left
    return None


@route('GET', 'v1', 'user/profile/secret-question')
def secret_question(req):
    cl = req.client or store.client(req.arg('username'))
    if cl is None:
        raise err('ANTHILL.40400017', 'Пользователь не найден')
    qid = cl['profile'].get('secretQuestion')
    q = next((q for q in DB['secretQuestions'] if q['id'] == qid), None)
    return {'secretQuestion': q}


@route('PUT', 'v1', 'user/profile/secret-question')
def change_secret_question(req):
    b = req.body or {}
    req.client['profile']['secretQuestion'] = str(b.get('secretQuestion', ''))
    req.client['profile']['secretAnswer'] = str(b.get('secretAnswer', ''))
    return profile_response(req.client)


# ---- start screen ------------------------------------------------------------------------------
@route('GET', 'v1', 'registry/app-version', public=True)
def app_version(req):
    return {'appVersions': DB['appVersions']}


@route('GET', 'v1', 'system-settings/remote-access-restriction', public=True)
def remote_access(req):
    return {'enabled': bool(DB['remoteAccess'].get((req.arg('os') or 'ANDROID').upper(), False))}


@route('PUT', 'id', '__start-settings', public=True)
def start_settings(req):
    """Test hook: the bank publishes start settings: the body's appVersions (its app releases) and remoteAccess
    (the screen-capture block by OS) stand in place of the seeded ones until the next reset."""
    b = req.body or {}
    DB.update({k: b[k] for k in ('appVersions', 'remoteAccess') if k in b})
    return None


@route('GET', 'v1', 'rates', public=True)
@route('GET', 'v1', 'best-exchange-rates', public=True)
def rates(req):
    return DB['rates']


@route('GET', 'v1', 'registry/secret-question', public=True)
def secret_questions(req):
    return DB['secretQuestions']


@route('GET', 'v1', 'registry/digital-city-cfo', public=True)
def cities(req):
    hd = req.arg('hasDelivery')
    return [c for c in DB['cities'] if hd is None or str(c['hasDelivery']).lower() == hd.lower()]


# ---- smart pushes, split bill -------------------------------------------------------------------
@route('GET', 'v1', 'smart-push/filter')
def smart_pushes(req):
    off, lim = int(req.arg('offset', 0)), int(req.arg('limit', 20))
    return req.client['smartPushes'][off:off + lim]


@route('DELETE', 'v1', 'smart-push/{smartPushId}')
def remove_smart_push(req):
    req.client['smartPushes'] = [s for s in req.client['smartPushes'] if s['smartPushId'] != req.params['smartPushId']]
    return None


@route('POST', 'v1', 'child/reject-money-request')
def reject_money_request(req):
    remove_smart_push_by_id(req.client, (req.body or {}).get('smartPushId'), 'REJECTED')
    return None


def remove_smart_push_by_id(cl, sid, status):
    for s in cl['smartPushes']:
        if s['smartPushId'] == sid:
            s['status'] = status
    cl['smartPushes'] = [s for s in cl['smartPushes'] if s['smartPushId'] != sid]


@route('GET', 'v1', 'split-bill/is-user-blocked')
def is_user_blocked(req):
    """Whether split-bill requests from this client are blocked: someone they asked has blocked them."""
    me = norm_phone(req.client['profile']['phone'])
    return {'isUserBlocked': any(me in c['blockedUsers'] for c in DB['clients'].values())}


@route('PUT', 'v1', 'split-bill/block-user')
def block_user(req):
    b = req.body or {}
    phone = norm_phone(b.get('phone'))
    if phone not in req.client['blockedUsers']:
        req.client['blockedUsers'].append(phone)
    remove_smart_push_by_id(req.client, b.get('smartPushId'), 'BLOCKED')
    return None


@route('POST', 'v1', 'split-bill/users-info')
def users_info(req):
    out = []
    for ph in (req.body or {}).get('phones', []):
        cl = store.client(ph)
        out.append({'phone': ph, 'isClient': cl is not None,
                    'name': deep(cl['profile']['name']) if cl else {'first': None, 'last': None, 'middle': None}})
    return out


def smart_push(to_cl, from_cl, text, link, ptype, amount=None):
    sid = new_id('SP')
    name = from_cl['profile']['name']
    sp = {'smartPushId': sid, 'phone': from_cl['profile']['phone'],
          'button': {'ru': 'Перевести', 'en': 'Transfer', 'kk': 'Аудару'},
          'text': {'ru': text, 'en': text, 'kk': text},
          'title': {'ru': '%s %s' % (name.get('first') or '', (name.get('last') or '')[:1]), 'en': '', 'kk': ''},
          'timer': None, 'expiredOn': None, 'link': link, 'available': {'main': True}, 'transactionId': new_id('T'),
          'notificationText': {'ru': text, 'en': text, 'kk': text}, 'categoryId': None, 'isSmsEnabled': False,
          'isPushEnabled': True, 'navigation': True, 'status': 'ACTIVE', 'notificationId': new_id('N'),
          'language': 'ru', 'isViewed': False, 'createdOn': fmt(), 'updatedOn': fmt(), 'smartPushType': ptype,
          'displayTime': None,
          'extraButtons': [{'text': {'ru': 'Отклонить', 'en': 'Decline', 'kk': 'Бас тарту'}, 'type': 'REJECT'}]}
    to_cl['smartPushes'].insert(0, sp)
    return sp


@route('POST', 'v1', 'split-bill/notify-users')
def notify_users(req):
    out = []
    me = req.client
    for m in (req.body or {}).get('messages', []):
        to = store.client(m.get('phone'))
        if to is None:
            e = err('ANTHILL.40400018', 'Получатель не является клиентом банка')
            out.append({'phone': m.get('phone'), 'smartPushId': None, 'error': e.body()})
        elif norm_phone(me['profile']['phone']) in to['blockedUsers']:
            e = err('ANTHILL.40300019', 'Получатель ограничил запросы от вас')
            out.append({'phone': m.get('phone'), 'smartPushId': None, 'error': e.body()})
        else:
            link = 'forteapp://transfers?destinationType=MOBILE&phone=%s&amount=%s' % (me['profile']['phone'], m.get('amountDebt'))
            sp = smart_push(to, me, m.get('message') or 'Разделить счёт: %s KZT' % m.get('amountDebt'), link, 'SPLIT_BILL')
            link += '&smartPushId=' + sp['smartPushId']
            sp['link'] = link
            out.append({'phone': m.get('phone'), 'smartPushId': sp['smartPushId'], 'error': None})
    return {'result': out}


# ---- products ----------------------------------------------------------------------------------
def card_out(card):
    c = {k: v for k, v in card.items() if k not in PRIVATE}
    accs = [store.find_account(r['iban'])[1] for r in card['accounts']]
    c['availableBalances'] = [deep(a['availableBalance']) for a in accs if a]
    if card['flags'] & 0x40:   # a credit-debit card: own and credit funds together
        c['totalBlackCardAvailableBalance'] = {'amount': round(sum(b['amount'] for b in c['availableBalances']), 2),
                                               'currency': c['availableBalances'][0]['currency']}
    for kind, sign in (('lastIncomeTransaction', 1), ('lastOutcomeTransaction', -1)):
        for a in accs:
            t = next((t for t in DB.get('transactions', {}).get(a['iban'], []) if t['amount']['amount'] * sign > 0), None)
            if t:
                c[kind] = {'balance': deep(t['amount']), 'date': t['date']}
                break
    return c


@route('GET', 'v1', 'accounts-and-cards/v2')
def accounts_and_cards(req):
    cl = req.client
    cards = [card_out(k) for k in cl['cards'] if k.get('cardState') != 'CLOSED']
    accounts = [deep(a) for a in cl['accounts'] if a.get('accountState') != 'CLOSED' or a.get('accountType') != 'CARD']
    if req.arg('forDefaultProduct') == 'true':
        cards = [c for c in cards if (c.get('capability') or {}).get('forDefaultProduct')]
        accounts = [a for a in accounts if (a.get('capability') or {}).get('forDefaultProduct')]
    return {'cards': cards, 'accounts': accounts}


def _product_txs(req):
    acc = store.product_account(req.client, req.params['productId'])
    if req.arg('accountNumber'):
        _, a2 = store.find_account(req.arg('accountNumber'))
        if a2 is not None and a2 in req.client['accounts']:
            acc = a2
    return acc, DB.get('transactions', {}).get(acc['iban'], [])


@route('GET', 'v1', '{productType}/{productId}/transactions')
def transactions(req):
    if req.params['productType'] not in ('cards', 'accounts'):
        raise err('ANTHILL.40400000', 'No such endpoint')
    acc, txs = _product_txs(req)
    if req.arg('fromDate') or req.arg('toDate'):
        lo = store.parse_date(req.arg('fromDate'))
        hi = store.parse_date(req.arg('toDate'))
        if hi and len(req.arg('toDate')) <= 10:
            hi = hi.replace(hour=23, minute=59, second=59)
        op = (req.arg('operationType') or 'ALL').upper()
        sel = []
        for t in txs:
            d = store.parse_date(t['date'])
            if (lo and d < lo) or (hi and d > hi):
                continue
            a, ty = t['amount']['amount'], t['type']
            if (op == 'CREDIT' and a < 0 or op == 'DEBIT' and a > 0 or op == 'PAYMENT' and ty not in ('PAYMENT', 'PURCHASE')
                    or op == 'TRANSFER' and not ty.startswith('TRANSFER') or op == 'ATM_WITHDRAWAL' and ty != 'WITHDRAWAL'):
                continue
            sel.append(t)
        return sel
    off = req.arg('offset')
    start = 0
    if off:
        ids = [t['id'] for t in txs]
        start = ids.index(off) + 1 if off in ids else (int(off) if off.isdigit() else 0)
    page = txs[start:start + int(req.arg('limit', 20))]
    return [dict(t, nextTran=(txs[start + i + 1]['id'] if start + i + 1 < len(txs) else None),
                 prevTran=(txs[start + i - 1]['id'] if start + i > 0 else None)) for i, t in enumerate(page)]


@route('GET', 'v1', '{sourceProductType}/{productId}/transactions/{transactionId}')
def transaction_details(req):
    req.params['productId'] = req.params['productId']
    acc, txs = _product_txs(req)
    t = next((t for t in txs if t['id'] == req.params['transactionId']), None)
    if t is None:
        raise err('ANTHILL.40401201', 'Операция не найдена')
    amount = '%.2f %s' % (t['amount']['amount'], t['amount']['currency'])
    props = [('OPERATION_TYPE', 'Операция', [('Тип', t['type'])]),
             ('SOURCE' if t['amount']['amount'] < 0 else 'DESTINATION', 'Счёт', [('IBAN', acc['iban'])]),
             ('TRANSACTION_DETAILS', 'Детали', [('Описание', t['title']), ('Date and time', t['date'][:19].replace('T', ' ')),
                                                ('Статус', t['status'])]),
             ('FINANCE', 'Сумма', [('Сумма', amount)])]
    return {'id': t['id'], 'transactionProperties': [
        {'data': [{'title': a, 'value': str(v), 'order': j, 'display': 'LINE', 'code': code} for j, (a, v) in enumerate(rows)],
         'order': i, 'code': code, 'header': head} for i, (code, head, rows) in enumerate(props)],
        'canGetCheck': t.get('receiptId') is not None, 'canCreateTemplate': t.get('transferId') is not None,
        'splitBillInfo': {'totalAmount': -t['amount']['amount'], 'totalAmountCurrency': t['amount']['currency'], 'message': t['title']}
        if t['type'] == 'PURCHASE' and t['amount']['amount'] < 0 else None, 'dataSource': t.get('dataSource', 'COLVIR'), 'iban': acc['iban'],
        'accountType': acc.get('accountType'), 'canBeReversed': t.get('canBeReversed', False),
        'isSmpTransaction': t.get('isSmp', False)}


@route('GET', 'v1', 'cards/pan/{id}')
def card_pan(req):
    _, card = store.product(req.client, req.params['id'])
    return {'pan': card['pan']}


@route('GET', 'v1', 'cards/cvv/{id}')
def card_cvv(req):
    _, card = store.product(req.client, req.params['id'])
    return {'cvv': card['cvv']}


def _card(req, key='cardId'):
    kind, card = store.product(req.client, req.params[key])
    if kind != 'card':
        raise err('ANTHILL.40413290', 'Карта не найдена')
    return card


@route('GET', 'v1', 'cards/{cardId}/limits')
def card_limits(req):
    card = _card(req)
    return card['limits']


@route('PUT', 'v1', 'cards/{cardId}/limits/{limitId}')
def set_card_limit(req):
    card = _card(req)
    b = req.body or {}
    value = b.get('amount', b.get('currentValue', b.get('value')))
    for lim in card['limits']:
        if str(lim['id']) == req.params['limitId']:
            if not lim['editable']:
                raise err('ANTHILL.40000020', 'Этот лимит нельзя изменить')
            if value is None or float(value) < 0 or (lim['maxValue'] is not None and float(value) > lim['maxValue']):
                raise err('ANTHILL.40024628', 'Лимит должен быть от 0 до %s' % lim['maxValue'])
            lim['currentValue'] = float(value)
            return None
    raise err('ANTHILL.40400021', 'Лимит не найден')


@route('PUT', 'v1', 'cards/{cardId}')
def card_operation(req):
    op = (req.arg('operType') or '').lower()
    # the app renames any product here: a card, or a current account or deposit by its IBAN
    card = store.product(req.client, req.params['cardId'])[1] if op == 'rename' else _card(req)
    b = req.body if isinstance(req.body, dict) else {}
    if op == 'block':
        card['cardState'] = {'LOST': 'LOST', 'STOLEN': 'STOLEN'}.get(b.get('blockingReason'), 'BLOCKED')
        return None
    if op in ('activate', 'unblock'):
        if card['cardState'] in ('LOST', 'STOLEN'):
            raise err('ANTHILL.40000022', 'Утерянную или украденную карту нельзя разблокировать, перевыпустите её')
        card['cardState'] = 'OPEN'
        return {'cardExternalId': card['cardExternalId'], 'cardState': 'OPEN'}
    if op == 'rename':
        card['productTitle'] = b.get('name')
        return None
    if op == 'bond-with-plastic':
        card['cardIssueState'] = 'DELIVERING_BY_COURIER'
        oid = new_id('ORD')
        ORDERS[oid] = {'status': 'SUCCESS', 'card': card['cardExternalId'], 'phone': req.client['profile']['phone']}
        return {'status': 0, 'message': 'Заявка на привязку принята', 'orderId': oid}
    if op in ('reissue', 'reissue-online-card'):
        oid = new_id('ORD')
        card['expirationDate'] = fmt(store.now().replace(year=store.now().year + 3))
        ORDERS[oid] = {'status': 'SUCCESS', 'card': card['cardExternalId'], 'phone': req.client['profile']['phone']}
        return {'orderId': oid, 'message': 'Карта будет перевыпущена'}
    raise err('ANTHILL.40000023', 'Неизвестная операция %s' % op)


@route('PUT', 'v1', 'accounts/{accountId}')
def account_operation(req):
    op = (req.arg('operType') or '').lower()
    acc = store.product_account(req.client, req.params['accountId'])
    if op == 'rename':
        acc['productTitle'] = (req.body or {}).get('name')
        return None
    raise err('ANTHILL.40000023', 'Неизвестная операция %s' % op)


@route('PUT', 'v1', 'accounts/settings')
def balance_visibility(req):
    for pid, visible in (req.body or {}).items():
        _, p = store.product(req.client, pid)
        p['balanceIsVisibleOnMain'] = bool(visible)
    return None


@route('POST', 'v1', 'cards/change-card-pin/{id}')
def change_pin(req):
    card = _card(req, 'id')
    b = req.body or {}
    pin = str(b.get('pin') or b.get('newPin') or b.get('pinCode') or '')
    if len(pin) != 4 or not pin.isdigit():
        raise err('ANTHILL.40000024', 'ПИН-код должен состоять из 4 цифр')
    card['pin'], card['isPinSet'] = pin, True
    return None


@route('GET', 'v1', 'registry/cards-bins/{id}')
def card_bin(req):
    b = req.params['id'][:6]
    own = any(k['pan'].startswith(b) for c in DB['clients'].values() for k in c['cards'])
    return {'id': b, 'name': 'Bank' if own else 'Other bank', 'isForteBank': own,
            'paymentSystem': 'MASTER_CARD' if b[0] == '5' else 'VISA', 'issuer': 'Bank' if own else 'Other bank',
            'issuerCountry': 'KZ', 'logoUrl': 'https://api.bank.example/v1/static/logo.png'}


@route('GET', 'v1', 'bonus/balance')
def bonus_balance(req):
    return req.client['bonus']


@route('GET', 'v1', 'facade/notification/unread-count')
def unread_count(req):
    n = req.client['notifications']
    unread = [m for m in n if m.get('status') not in ('READ', 'DELETED')]
    from routes_payments import invoices
    return {'count': len(unread), 'invoiceCount': sum(1 for i in invoices(req.client) if not i['isSeen'])}


def b64pdf(title):
    from routes_more import pdf
    return base64.b64encode(pdf(title).body).decode()
