"""Stand-in for the bank's API: transfers (own products, by phone, by IBAN, to cards of other banks with
3-DS, instant payments to other banks, international cash transfers), their templates, history and receipts,
cash from an ATM by code. Confirmed transfers move money and leave history entries.
"""
import json
import re
import store
from store import route, err, Raw, DB, deep, fmt, new_id

LOGO = 'https://api.bank.example/v1/static/logo.png'
PENDING = store.state({})   # operation id -> prepared operation


def money(x):
    return '%.2f' % x


# ---- products as the transfer screens see them ---------------------------------------------------
def forte_account(acc, ptype='MY_FORTE_ACCOUNT'):
    return {'productId': acc['iban'], 'productType': ptype, 'logo': LOGO, 'productDetailedType': acc['accountType'],
            'productDetails': {'productName': acc.get('productName'), 'productTitle': acc.get('productTitle') or acc['iban'],
                               'account': acc.get('accountNumber') or acc['iban'][-10:], 'iban': acc['iban'],
                               'state': acc.get('accountState', 'OPEN'), 'balance': deep(acc['availableBalance']),
                               'cardLayout': acc.get('cardLayout'), 'cardAccountType': acc.get('cardAccountType'),
                               'isCurrencyConversionAllowed': True}}


def my_card(card, acc):
    return {'productId': card['cardExternalId'], 'productType': 'MY_FORTE_CARD', 'logo': LOGO,
            'productDetailedType': card['flags'],
            'productDetails': {'cardAccount': forte_account(acc, 'FORTE_ACCOUNT'), 'productTitle': card['productTitle'],
                               'productName': card['productName'], 'isCardOwner': True,
                               'customerFullName': card['customerFullName'], 'maskedCardPan': card['maskedCardPan'],
                               'state': card['cardState'], 'paymentSystem': card['paymentSystem'],
                               'expirationDate': card['expirationDate'],
                               'holderName': '%s %s' % (card['cardHolder']['firstName'], card['cardHolder']['lastName']),
                               'bankName': card.get('bankName'), 'cardLayout': card.get('cardLayout'),
                               'isCurrencyConversionAllowed': True}}


def dto(product, cl=None):   # a product the client has not renamed goes by its own title, as the bank sends it
    return {'product': product, 'alias': product['productDetails'].get('productTitle'), 'profileId': cl['profile']['profileId'] if cl else None, 'logo': LOGO}


def own_products(cl, kinds=('CARD', 'CURRENT', 'DEPO'), open_only=True):
    out = []
    for card in cl['cards']:
        if 'CARD' in kinds and (card['cardState'] == 'OPEN' or not open_only):
            for ref in card['accounts']:
                _, acc = store.find_account(ref['iban'])
                out.append(dto(my_card(card, acc), cl))
    for acc in cl['accounts']:
        if acc['accountType'] in kinds and acc['accountType'] != 'CARD' and acc.get('accountState') == 'OPEN':
            out.append(dto(forte_account(acc), cl))
    return out


@route('GET', 'v1', 'profile/transfers/source-products')
def source_products(req):
    t = req.arg('transferType', 'COMMON')
    kinds = ('CARD',) if t in ('EMERGENCY_CASH', 'SMP_TRANSFER', 'FORTE_KEY') else ('CARD', 'CURRENT')
    out = []
    for p in own_products(req.client, kinds):   # a card of one's own is a source with all its accounts (FORTE_CARD)
        d = p['product']
        if d['productType'] == 'MY_FORTE_CARD':
            prev = next((q for q in out if q['product']['productId'] == d['productId']), None)
            if prev:
                prev['product']['productDetails']['cardAccounts'].append(d['productDetails']['cardAccount'])
                continue
            det = dict(d['productDetails'])
            det['cardAccounts'] = [det.pop('cardAccount')]
            p['product'] = dict(d, productType='FORTE_CARD', productDetails=det)
        out.append(p)
    return out


@route('GET', 'v1', 'profile/transfers/loan-repayment-source-products')
def loan_source_products(req):
    # a loan is repaid from one's own money: cards with all their accounts (FORTE_CARD) unless only a credit line, current accounts
    return [p for p in source_products(req) if p['product']['productType'] != 'FORTE_CARD' or any(
        a['productDetails']['cardAccountType'] != 'CREDIT' for a in p['product']['productDetails']['cardAccounts'])]


@route('GET', 'v1', 'profile/transfers/destination-products/v2')
def destination_products(req):
    if req.arg('hideOwnProducts') == 'true':
        return {'destinations': [dto(t) for t in req.client.get('savedDestinations', [])]}
    kids = [c for c in DB['clients'].values() if c.get('parentPhone') == req.client['profile']['phone']]
    return {'destinations': own_products(req.client) + [p for c in kids for p in own_products(c, ('CARD',))] +
            [dto(t) for t in req.client.get('savedDestinations', [])]}   # a parent tops up the children's cards too


def _one(req, pid, iban):
    cl = req.client
    kind, p = store.product(cl, pid)
    if kind == 'account':
        return dto(forte_account(p), cl)
    acc = store.find_account(iban)[1] if iban else store.card_account(p)
    return dto(my_card(p, acc), cl)


@route('GET', 'v1', 'profile/transfers/source-product/{productId}')
def source_product(req):
    return _one(req, req.params['productId'], req.arg('sourceCardAccountIban'))


@route('GET', 'v1', 'profile/transfers/destination-product/{productId}')
def destination_product(req):
    if store.client(req.params['productId']) is not None:   # a contact's phone, as a template to a person names it
        return dto(contact(req.params['productId']))
    return _one(req, req.params['productId'], req.arg('destinationCardAccountIban'))


def contact(phone, ptype='CONTACT_WITH_DEFAULT_CARD'):
    cl = store.client(phone)
    if cl is None:
        raise err('ANTHILL.40400030', 'Получатель с таким номером не найден')
    n = cl['profile']['name']
    return {'productId': store.norm_phone(phone), 'productType': ptype, 'logo': LOGO, 'productDetailedType': None,
            'productDetails': {'shortClientName': '%s %s.' % (n.get('first') or '', (n.get('last') or '')[:1]),
                               'bankName': 'Bank', 'bankLogo': LOGO, 'bin': None}}


@route('POST', 'v1', 'transfers/destination/contact')
def verify_contact(req):
    b = req.body or {}
    if store.norm_phone(b.get('phoneNumber')) == store.norm_phone(req.client['profile']['phone']):
        raise err('ANTHILL.40000031', 'Нельзя перевести самому себе по номеру телефона')
    return [contact(b.get('phoneNumber'), b.get('productType') or 'CONTACT_WITH_DEFAULT_CARD')]


def default_account_of(cl):
    d = cl['settings']['defaultAccount'].get('id')
    for card in cl['cards']:
        if d in (card['cardExternalId'],) and card['cardState'] == 'OPEN':
            return store.card_account(card)
    for card in cl['cards']:
        if card['cardState'] == 'OPEN':
            return store.card_account(card)
    raise err('ANTHILL.40400032', 'У получателя нет карты для зачисления')


def resolve_destination(cl, pid, ptype, iban=None):
    """(owner client, account) of a transfer destination given by id and product type."""
    if ptype and ptype.startswith('CONTACT'):
        to = store.client(pid)
        if to is None:
            raise err('ANTHILL.40400030', 'Получатель с таким номером не найден')
        return to, default_account_of(to)
    if iban:
        owner, acc = store.find_account(iban)
        if acc:
            return owner, acc
    owner, card = store.find_card(pid)
    if card:
        return owner, store.card_account(card)
    owner, acc = store.find_account(pid)
    if acc:
        return owner, acc
    saved = _saved_destination(cl, pid)
    if saved:   # an account of this bank saved by its IBAN, else a card or account of another bank: the money leaves the bank
        return store.find_account(saved['iban']) if saved.get('iban') else (None, None)
    raise err('ANTHILL.40400033', 'Получатель не найден')


def _saved_destination(cl, pid):
    """The client's saved destination (a card or account of another bank, or one saved by IBAN) with this productId."""
    return next((s for s in cl.get('savedDestinations', []) if s['productId'] == pid), None)


def source_account(cl, pid, iban=None):
    if iban:
        acc = next((a for a in cl['accounts'] if a['iban'] == iban), None)
        if acc:
            return acc
    return store.product_account(cl, pid)


def prepared(op_id, cl):
    op = PENDING.get(op_id)
    if op is None or op['phone'] != cl['profile']['phone']:
        raise err('ANTHILL.40400034', 'Операция не найдена или устарела')
    return op


def needs_otp(cl, op):
    return op['otp'] and cl['settings'].get('transactionsSecurityMethod', 'OTP') == 'OTP'


def details(acc, title):
    return [{'name': 'account', 'title': title, 'value': acc['iban'], 'logo': LOGO},
            {'name': 'product', 'title': 'Продукт', 'value': acc.get('productTitle') or acc.get('productName') or '', 'logo': LOGO}]


@route('POST', 'v1', 'transfers/prepare/v2')
def prepare_transfer(req):
    cl, b = req.client, req.body or {}
    if b.get('sourceProductType') == 'FOREIGN_CARD':
        return prepare_foreign_top_up(cl, b)
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban'))
    owner, dst = resolve_destination(cl, b.get('destinationProductId'), b.get('destinationProductType'),
                                     b.get('destinationCardAccountIban'))
    amount, cur = float(b.get('amount') or 0), b.get('currency') or src['availableBalance']['currency']
    if amount <= 0:
        raise err('ANTHILL.40000012', 'Укажите сумму перевода')
    if dst is not None and dst['iban'] == src['iban']:
        raise err('ANTHILL.40000035', 'Счета списания и зачисления совпадают')
    own = owner is cl
    fee = 0.0 if owner is not None else round(max(amount * 0.01, 200 if cur == 'KZT' else 1), 2)
    need = store.convert(amount + fee, cur, src['availableBalance']['currency'])
    if need > src['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    tid = new_id('TR')
    PENDING[tid] = {'kind': 'transfer', 'phone': cl['profile']['phone'], 'src': src['iban'],
                    'dst': dst['iban'] if dst else None, 'dstName': b.get('destinationProductId'),
                    'amount': amount, 'currency': cur, 'fee': fee, 'otp': not own, 'comment': b.get('comment'),
                    'smartPushId': b.get('smartPushId'), 'type': b.get('destinationProductType'),
                    'childRequest': b.get('isMadeByParent') and owner is not None and owner.get('parentPhone') == cl['profile']['phone']}
    dst_details = details(dst, 'Счёт зачисления') if own and dst else [
        {'name': 'destination', 'title': 'Получатель', 'value': _recipient_name(owner, b.get('destinationProductId')), 'logo': LOGO}]
    return {'transferId': tid, 'sourceDetails': details(src, 'Счёт списания'), 'destinationDetails': dst_details,
            'amount': money(amount), 'currency': cur, 'commission': money(fee), 'total': money(amount + fee),
            'isOtpVerificationRequired': PENDING[tid]['otp'], 'is3DSVerificationRequired': False,
            'preparedTransfer3DSData': None}


def _recipient_name(owner, fallback):
    if owner is None:
        return fallback or ''
    n = owner['profile']['name']
    return '%s %s.' % (n.get('first') or '', (n.get('last') or '')[:1])


def prepare_foreign_top_up(cl, b):
    """A top-up of my own product from my saved card of another bank: that bank takes the money after its 3-DS check."""
    tok = next((t for t in cl.get('cardTokens', []) if t['cardUID'] == b.get('sourceProductId')), None)
    card = TEMP_CARDS.get(b.get('foreignCardCacheIdentifier'))
    if tok is None or card is None or card['phone'] != cl['profile']['phone'] or card['pan'][-4:] != tok['maskedPan'][-4:]:
        raise err('ANTHILL.40413290', 'Данные карты не найдены')
    owner, dst = resolve_destination(cl, b.get('destinationProductId'), b.get('destinationProductType'), b.get('destinationCardAccountIban'))
    amount, cur = float(b.get('amount') or 0), b.get('currency') or 'KZT'
    if amount <= 0:
        raise err('ANTHILL.40000012', 'Укажите сумму перевода')
    if owner is not cl:
        raise err('ANTHILL.40400033', 'Получатель не найден')
    tid = new_id('TR')
    PENDING[tid] = {'kind': 'transfer', 'phone': cl['profile']['phone'], 'src': None, 'card': tok['maskedPan'],
                    'cache': b.get('foreignCardCacheIdentifier'), 'dst': dst['iban'], 'dstName': None, 'amount': amount,
                    'currency': cur, 'fee': 0.0, 'otp': False, 'comment': b.get('comment'), 'type': b.get('destinationProductType')}
    return {'transferId': tid, 'sourceDetails': [{'name': 'card', 'title': 'Карта списания', 'value': tok['maskedPan'], 'logo': LOGO}],
            'destinationDetails': [dict(d, name='destination' + d['name'].title()) for d in details(dst, 'Счёт зачисления')],
            'amount': money(amount), 'currency': cur,
            'commission': money(0), 'total': money(amount), 'isOtpVerificationRequired': False,
            'is3DSVerificationRequired': True, 'preparedTransfer3DSData': None}


def execute_transfer(cl, tid, op):
    src = store.find_account(op['src'])[1] if op['src'] else None
    owner, dst = store.find_account(op['dst']) if op['dst'] else (None, None)
    kzt = store.convert(op['amount'], op['currency'], 'KZT')
    if owner is not cl:
        store.check_limit(cl, kzt, 'transfer')
    name = _recipient_name(owner, op['dstName']) if owner is not cl else (dst.get('productTitle') or dst['iban'])
    extra = {'transferId': tid, 'receiptId': tid, 'dataSource': 'TRANSFER', 'canBeReversed': owner is not cl}
    if src is not None:   # else the money comes from a card of another bank, which took it after the 3-DS check
        total = store.convert(op['amount'] + op['fee'], op['currency'], src['availableBalance']['currency'])
        store.debit(src, total, 'Перевод: %s' % name, 'TRANSFER_OUT', tx_id=tid + 'D', **extra)
    if dst is not None:
        me = cl['profile']['name']
        store.credit(dst, store.convert(op['amount'], op['currency'], dst['availableBalance']['currency']),
                     'Перевод от %s %s.' % (me.get('first') or '', (me.get('last') or '')[:1]) if owner is not cl
                     else 'Пополнение с карты %s' % op['card'] if op.get('card')
                     else 'Перевод между своими счетами', 'TRANSFER_IN', tx_id=tid + 'C', **extra)
    if op.get('smartPushId'):
        from routes_home import remove_smart_push_by_id
        remove_smart_push_by_id(cl, op['smartPushId'], 'PAID')
    if op.get('childRequest'):   # the parent answered the child's money request: it leaves the parent's home
        from routes_home import remove_smart_push_by_id
        sp = next((s for s in cl['smartPushes'] if s['smartPushType'] == 'REQUEST_MONEY_FROM_PARENT' and s['phone'] == owner['profile']['phone']), None)
        if sp:
            remove_smart_push_by_id(cl, sp['smartPushId'], 'PAID')
    cl.setdefault('transfers', []).insert(0, {
        'transferId': tid, 'transferType': op['type'] if op.get('type') in ('SMP_TRANSFER', 'GOLDEN_CROWN_TRANSFER') else 'TRANSFER',
        'destinationName': name,
        'amount': '%s %s' % (money(op['amount']), op['currency']),
        'statusProperty': {'title': 'Выполнен', 'logo': LOGO, 'color': '#2E7D32'}, 'dstLogo': LOGO,
        'createdAt': fmt(), 'bank': 'Bank' if dst is not None else 'Другой банк', 'status': 'DONE', **_to(cl, op),
        'repeat': {k: op.get(k) for k in ('src', 'dst', 'dstName', 'type', 'amount', 'currency')}   # a transfer from my money
                  if src is not None and op.get('type') not in ('SMP_TRANSFER', 'GOLDEN_CROWN_TRANSFER') else None})
    op['done'] = True


def _to(cl, op):
    """Where a transfer went, as its details show it: the phone number it was sent to, or the account."""
    typ = op.get('type') or ''
    if typ == 'SMP_TRANSFER' or typ.startswith('CONTACT'):
        return {'phone': '+7' + store.norm_phone((op['dstName'] or '').split(',')[0])}
    if typ.endswith('ACCOUNT'):
        return {'account': op['dst'] or (_saved_destination(cl, op['dstName']) or {}).get('iban') or op['dstName']}
    return {}


@route('POST', 'v1', 'transfers/confirm/v2')
def confirm_transfer(req):
    cl, b = req.client, req.body or {}
    tid = b.get('transferId')
    op = prepared(tid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and b.get('securityMethod') != 'LOCAL_BIOMETRY' and tid not in store.CONFIRMED:
            return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': False,
                    'status': 'REQUIRED_OTP_CONFIRM', 'needForteKeyBanner': False, 'acsURL': None, 'cReq': None}
        if op.get('card'):   # the card of another bank: its issuer's 3-DS challenge comes first (confirm-3ds goes on)
            if b.get('foreignCardCacheIdentifier') != op['cache']:
                raise err('ANTHILL.40413290', 'Данные карты не найдены')
            creq = store._b64(('{"threeDSServerTransID":"%s","messageType":"CReq"}' % tid).encode())
            return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': False, 'status': 'REQUIRED_OTP_CONFIRM',
                    'needForteKeyBanner': False, 'acsURL': ACS_URL, 'cReq': creq}
        execute_transfer(cl, tid, op)
    return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': True, 'status': 'DONE',
            'needForteKeyBanner': False, 'acsURL': None, 'cReq': None}


@route('GET', 'v1', 'profile/transfers/status')
def transfer_status(req):
    t = next((t for t in req.client.get('transfers', []) if t['transferId'] == req.arg('transferId')), None)
    if t is None:
        op = PENDING.get(req.arg('transferId'))
        if op is None:
            raise err('ANTHILL.40400034', 'Операция не найдена')
        return {'status': 'IN_PROGRESS', 'errorMessage': None}
    return {'status': t['status'], 'errorMessage': None}


@route('GET', 'v1', 'transfers/receipt/{id}')
@route('GET', 'v1', 'golden-crown/transfers/receipt/{id}')
@route('GET', 'v1', 'smp/transfer/receipt/{id}')
def transfer_receipt(req):
    from routes_home import b64pdf
    rid = req.params['id']
    t = next((t for t in req.client.get('transfers', []) if t['transferId'] == rid), None)
    if t is None:
        # a product's transaction asks by its own id (the details' id): the receipt shows that transaction
        x = next((x for a in req.client['accounts'] for x in DB.get('transactions', {}).get(a['iban'], [])
                  if x['id'] == rid and x.get('receiptId')), None)
        if x is None:
            raise err('ANTHILL.40400034', 'Операция не найдена')
        return {'pdf': b64pdf('Receipt %s %s %s' % (x['receiptId'], x['amount']['amount'], x['amount']['currency']))}
    return {'pdf': b64pdf('Receipt %s %s' % (t['transferId'], t['amount']))}


@route('GET', 'v1', 'profile/transfers')
def transfer_history(req):
    items = req.client.get('transfers', [])
    lo, hi = store.parse_date(req.arg('fromDT')), store.parse_date(req.arg('toDT'))
    items = [t for t in items if (not lo or store.parse_date(t['createdAt']) >= lo) and
             (not hi or store.parse_date(t['createdAt']) <= hi) and
             (not req.arg('status') or t['status'] == req.arg('status'))]
    page, size = int(req.arg('page', 1)), int(req.arg('pageSize', 50))
    start = (max(page, 1) - 1) * size
    return {'historyItems': items[start:start + size], 'total': len(items)}


@route('GET', 'v1', 'convert')
def convert_currency(req):
    amount = float(req.arg('amount', 0))
    frm, to = req.arg('fromCurrency'), req.arg('toCurrency')
    return {'amountDestination': store.convert(amount, frm, to), 'fromCurrency': frm, 'toCurrency': to,
            'fromRate': store.rate(frm)[0], 'toRate': store.rate(to)[1]}


@route('GET', 'v1', 'kkdd-rate')
def kkdd_rate(req):
    # toRate / fromRate is what one unit of fromCurrency buys of toCurrency (the bank buys from, sells to)
    frm, to = req.arg('fromCurrency', 'KZT'), req.arg('toCurrency', 'KZT')
    return {'fromRate': store.rate(to)[1], 'toRate': store.rate(frm)[0]}


@route('POST', 'v1', 'transfers/check-transfer-anthill-limit')
def check_transfer_limit(req):
    cl = req.client
    left = cl['dailyLimits'].get('transfer', 0) - cl.setdefault('dailyUsed', {}).get('transfer', 0)
    return {'limitAmount': max(left, 0), 'currency': 'KZT'}


@route('GET', 'v1', 'swift/transfers/not-viewed-alert')
def swift_alert(req):
    # the badge on SWIFT transfers: one of the client's SWIFT transfers changed since they last saw it (on the bank's web page)
    return {'alert': any(not t['viewed'] for t in req.client.get('swiftTransfers', []))}


@route('GET', 'v1', 'transfers/destination/account')
def destination_account_info(req):
    iban = (req.arg('iban') or '').replace(' ', '').upper()
    if not re.fullmatch(r'KZ[0-9A-Z]{16,20}', iban):
        raise err('ANTHILL.40000090', 'Неверный IBAN')
    owner, acc = store.find_account(iban)
    if owner is not None:
        n = owner['profile']['name']
        return {'isForteBank': True, 'details': {'isForteAccount': True, 'isLegalAccount': False, 'holderResidency': 'RESIDENT',
                'holderKbe': 19, 'holderName': '%s %s' % (n.get('last') or '', n.get('first') or ''), 'iinOrBin': owner['profile']['iin'],
                'iban': iban, 'bankName': 'Bank', 'bankLogo': LOGO}}
    return {'isForteBank': False, 'details': None}


def _saved(cl, product):
    pid = new_id('SD')
    product['productId'] = pid
    cl.setdefault('savedDestinations', []).append(product)
    return {'profileDestinationProduct': {'createdAt': fmt(), 'destinationProduct': product, 'id': pid,
                                          'profileId': cl['profile']['profileId'], 'status': 'ACTIVE'}}


@route('POST', 'v1', 'transfers/destination/account')
def save_destination_account(req):
    b = req.body or {}
    owner, acc = store.find_account(b.get('iban'))
    if acc is not None:
        return _saved(req.client, {'productType': 'THIRD_PERSON_FORTE_ACCOUNT', 'logo': LOGO, 'productDetailedType': acc['accountType'],
                                   'productDetails': {'name': b.get('name') or '', 'bankName': 'Bank'}, 'iban': acc['iban']})
    return _saved(req.client, {'productType': 'FOREIGN_ACCOUNT', 'logo': LOGO, 'productDetailedType': None,
                               'productDetails': {'name': b.get('name') or '', 'bankName': 'Другой банк'}, 'iban': b.get('iban')})


@route('POST', 'v1', 'transfers/destination/legal-account')
def save_destination_legal(req):
    b = req.body or {}
    return _saved(req.client, {'productType': 'FOREIGN_LEGAL_ACCOUNT', 'logo': LOGO, 'productDetailedType': None,
                               'productDetails': {'name': b.get('name') or '', 'bankName': b.get('bankName') or 'Другой банк'},
                               'iban': b.get('iban')})


def _history_item(cl, tid):
    t = next((t for t in cl.get('transfers', []) if t['transferId'] == tid), None)
    if t is None:
        raise err('ANTHILL.40400034', 'Перевод не найден')
    return t


@route('GET', 'v1', 'profile/transfers/{transferId}')
def transfer_details(req):
    t = _history_item(req.client, req.params['transferId'])
    r = t.get('repeat')
    item = lambda title, value: {'transactionPropertyType': 'ITEM', 'title': title, 'value': value, 'logo': None, 'color': None}
    to = [item('Phone number', t['phone'])] if t.get('phone') else [item('Account', t['account'])] if t.get('account') else []
    props = [{'transactionPropertyType': 'HEADER', 'value': t['destinationName']}, item('Получатель', t['destinationName'])] + to + [item('Amount', t['amount']),
             item('Date and time', t['createdAt'][:16].replace('T', ' ')), {'transactionPropertyType': 'DIVIDER'},
             item('Status', t['statusProperty']['title']), item('Банк', t['bank'])]
    return {'id': t['transferId'], 'title': t['destinationName'], 'transferType': t.get('kind', 'TRANSFER'),
            'transactionProperties': props, 'status': t['status'], 'canGetCheck': True, 'canCreateTemplate': bool(r),
            'isPossibleToRepeatTransfer': bool(r), 'templateName': t['destinationName'], 'dataToRepeatTransfer': r and {
                'isMadeFromTemplate': False, 'canMakeTransferFromTemplate': False, 'transferTemplateId': None, 'webViewInput': None,
                'preparedInput': dict(_source_input(req.client, r['src']), transferType='TRANSFER', amount=r['amount'],
                                      currency=r['currency'], destination=dto(_destination(req.client, r)))}}


def _source_input(cl, iban):
    """The source of a transfer to repeat as the app asks for it again: a card with the account, else the account."""
    card = next((k for k in cl['cards'] if any(a['iban'] == iban for a in k['accounts'])), None)
    if card is not None:
        return {'sourceProductId': card['cardExternalId'], 'sourceProductType': 'FORTE_CARD', 'sourceCardAccountIban': iban,
                'sourceProductDetailedType': card['flags']}
    return {'sourceProductId': iban, 'sourceProductType': 'MY_FORTE_ACCOUNT', 'sourceCardAccountIban': None,
            'sourceProductDetailedType': store.find_account(iban)[1]['accountType']}


@route('GET', 'v1', 'transfers/{transferId}/details-to-reverse')
def details_to_reverse(req):
    # its receiver returns an incoming transfer (the id of its operation, as the details give it) to the sender's card
    cl, tid = req.client, req.params['transferId']
    t, acc = next(((t, a) for a in cl['accounts'] for t in DB.get('transactions', {}).get(a['iban'], [])
                   if tid in (t['id'], t.get('transferId')) and t['type'] == 'TRANSFER_IN'), (None, None))
    owner, frm = store.find_account(t.get('fromIban') or PENDING.get(t.get('transferId'), {}).get('src')) if t and t.get('canBeReversed') else (None, None)
    if frm is None:
        raise err('ANTHILL.40400034', 'Перевод нельзя вернуть')
    card = next(k for k in owner['cards'] if any(r['iban'] == frm['iban'] for r in k['accounts']))
    n = '%s %s.' % (owner['profile']['name'].get('first') or '', (owner['profile']['name'].get('last') or '')[:1])
    return {'source': dto(forte_account(acc), cl), 'destination': dto({
        'productId': card['cardExternalId'], 'productType': 'THIRD_PERSON_FORTE_CARD', 'logo': LOGO, 'productDetailedType': card['flags'],
        'productDetails': {'maskedCardPan': card['maskedCardPan'], 'holderName': n, 'maskedHolderName': n, 'iban': frm['iban'],
                           'account': frm.get('accountNumber') or frm['iban'][-10:], 'bankName': 'Bank', 'paymentSystem': card['paymentSystem']}}),
            'amount': t['amount']['amount'], 'currency': t['amount']['currency']}


@route('GET', 'v1', 'smp/incoming-transfers/{incomingTransferId}/details-to-reverse')
def smp_details_to_reverse(req):
    cl = req.client
    t = next((t for a in cl['accounts'] for t in DB.get('transactions', {}).get(a['iban'], [])
              if t['id'] == req.params['incomingTransferId'] and t['amount']['amount'] > 0), None)
    if t is None:
        raise err('ANTHILL.40400034', 'Перевод не найден')
    acc = next(a for a in cl['accounts'] if t in DB['transactions'].get(a['iban'], []))
    return {'source': dto(forte_account(acc), cl), 'destination': {'accountNumber': t.get('fromAccount'), 'phoneNumber': t.get('fromPhone'),
            'recipientId': t.get('smpRecipientId') or 'KASPI', 'shortClientName': t.get('additionalTitle') or t['title'],
            'bankLogo': LOGO, 'bankNameRu': 'Другой банк'}, 'amount': t['amount']['amount'], 'currency': t['amount']['currency']}


# ---- instant payments to other banks (SMP) --------------------------------------------------------
SMP_BANKS = [('KASPI', 'Kaspi Bank'), ('HALYK', 'Halyk Bank'), ('JUSAN', 'Jusan Bank'), ('BCC', 'Bank CenterCredit')]


@route('GET', 'v1', 'smp/recipients')
def smp_recipients(req):
    return {'recipients': [{'id': i, 'localizationName': n, 'logoUrl': LOGO} for i, n in SMP_BANKS]}


@route('POST', 'v1', 'smp/destination-product')
def smp_destination(req):
    b = req.body or {}
    if b.get('recipientId') not in dict(SMP_BANKS) or len(store.norm_phone(b.get('phoneNumber'))) != 10:
        raise err('ANTHILL.40400091', 'Получатель в этом банке не найден')
    return {'shortClientName': 'Получатель %s' % store.norm_phone(b.get('phoneNumber'))[-4:]}


@route('POST', 'v1', 'smp/transfer/prepare')
def smp_prepare(req):
    cl, b = req.client, req.body or {}
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban'))
    amount, cur = float(b.get('amount') or 0), b.get('currency') or 'KZT'
    if amount <= 0:
        raise err('ANTHILL.40000012', 'Укажите сумму перевода')
    if store.convert(amount, cur, src['availableBalance']['currency']) > src['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    tid = new_id('SMP')
    bank = dict(SMP_BANKS).get(b.get('smpRecipientId'), 'Другой банк')
    PENDING[tid] = {'kind': 'transfer', 'phone': cl['profile']['phone'], 'src': src['iban'], 'dst': None,
                    'dstName': '%s, %s' % (b.get('destinationProductId'), bank), 'amount': amount, 'currency': cur, 'fee': 0.0,
                    'otp': True, 'type': 'SMP_TRANSFER'}
    return {'smpTransferId': tid, 'sourceDetails': details(src, 'Счёт списания'),
            'destinationDetails': [{'name': 'destination', 'title': 'Получатель', 'value': PENDING[tid]['dstName'], 'logo': LOGO}],
            'amountDetails': [{'name': 'amount', 'title': 'Сумма', 'value': '%s %s' % (money(amount), cur), 'logo': LOGO}],
            'amount': amount, 'currency': cur, 'isOtpVerificationRequired': True}


@route('POST', 'v1', 'smp/transfer/confirm')
def smp_confirm(req):
    cl, tid = req.client, (req.body or {}).get('smpTransferId')
    op = prepared(tid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and tid not in store.CONFIRMED:
            return {'smpTransferId': tid, 'canCreateTemplate': False, 'status': 'REQUIRED_OTP_CONFIRM'}
        execute_transfer(cl, tid, op)
    return {'smpTransferId': tid, 'canCreateTemplate': False, 'status': 'DONE'}


# ---- cash from an ATM without a card --------------------------------------------------------------
@route('POST', 'v1', 'transfers/prepare-emergency-cash')
def emergency_prepare(req):
    cl, b = req.client, req.body or {}
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban'))
    amount = int(b.get('amount') or 0)
    if amount <= 0 or amount % 1000:
        raise err('ANTHILL.40000092', 'Сумма должна быть кратна 1000 ₸')
    if amount > src['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    tid = new_id('EC')
    PENDING[tid] = {'kind': 'cash', 'phone': cl['profile']['phone'], 'src': src['iban'], 'amount': float(amount), 'currency': 'KZT'}
    return {'amount': money(amount), 'commission': money(0), 'currency': 'KZT', 'isOtpVerificationRequired': False,
            'sourceDetails': details(src, 'Счёт списания'), 'total': money(amount), 'transferId': tid}


@route('POST', 'v1', 'transfers/confirm-emergency-cash')
def emergency_confirm(req):
    cl, tid = req.client, (req.body or {}).get('emergencyCashTransferId')
    op = prepared(tid, cl)
    if not op.get('done'):   # the app confirms the cash code with no SMS step
        store.debit(store.find_account(op['src'])[1], op['amount'], 'Снятие наличных без карты', 'WITHDRAWAL')
        op['code'] = '%06d' % (int(tid[2:]) * 7919 % 1000000)
        op['done'] = True
        cl.setdefault('transfers', []).insert(0, {'transferId': tid, 'transferType': 'EMERGENCY_CASH_TRANSFER', 'kind': 'EMERGENCY_CASH_TRANSFER',
            'destinationName': 'Банкомат', 'amount': '%s KZT' % money(op['amount']),
            'statusProperty': {'title': 'Выполнен', 'logo': LOGO, 'color': '#2E7D32'}, 'dstLogo': LOGO,
            'createdAt': fmt(), 'bank': 'Bank', 'status': 'DONE'})
    return {'atmCode': op['code'], 'atmCodeEndDate': fmt(store.now() + store.datetime.timedelta(hours=24))}


# ---- transfer templates ---------------------------------------------------------------------------
def _template_out(cl, t):
    if t.get('type') == 'GOLDEN_CROWN_TRANSFER':   # a cash pick-up abroad: its own shape, as the app reads it
        country = next(c for c in GC_COUNTRIES if c[0] == t['country'])
        return {'id': t['id'], 'name': t['name'], 'transferType': t['type'], 'recipient': t['recipient'], 'countryCode': country[0],
                'countryName': country[1], 'cityId': str(t['city']), 'cityName': dict(country[2])[str(t['city'])]}
    src = store.find_account(t['src'])[1]
    s = forte_account(src, 'FORTE_ACCOUNT')
    s['productDetails']['number'] = src.get('accountNumber')
    s['productDetails']['cardLayout'] = s['productDetails']['cardLayout'] or {'url': None, 'bgColor': '#8E1E4B', 'eTag': None}
    return {'id': t['id'], 'name': t['name'], 'transferType': 'TRANSFER', 'source': {'product': s, 'alias': src['iban']},
            'destination': dto(_destination(cl, t)), 'destinationLegalAccountAdditionalInfo': None,
            'regularTransferActualCount': len(t.get('regular', [])), 'canCreateRegularTemplate': True}


def _destination(cl, t):
    """The destination product of a template or a past transfer (dst: the account, dstName: a card of another bank)."""
    owner, dst = store.find_account(t['dst']) if t['dst'] else (None, None)
    return forte_account(dst) if owner is cl else (contact(owner['profile']['phone']) if owner else
                                                   {'productId': t['dstName'] or '', 'productType': 'FOREIGN_CARD', 'logo': LOGO,
                                                    'productDetailedType': None, 'productDetails': {'maskedCardPan': t['dstName'] or ''}})


def _save_template(req, name_key, regular_key):
    cl, b = req.client, req.body or {}
    past = next((t for t in cl.get('transfers', []) if t['transferId'] == b.get('transferId') and t.get('repeat')), None)
    op = past['repeat'] if past else prepared(b.get('transferId'), cl)   # a past transfer from the history, or one just made
    t = {'id': new_id('TT'), 'name': b.get(name_key) or 'Шаблон', 'src': op['src'], 'dst': op['dst'], 'dstName': op.get('dstName'),
         'type': op.get('type'), 'amount': op['amount'], 'currency': op['currency'], 'regular': b.get(regular_key) or []}
    cl.setdefault('templates', []).append(t)
    return {'id': t['id']}


@route('POST', 'v1', 'profile/transfer-templates')
def save_transfer_template(req):
    return _save_template(req, 'transferTemplateName', 'regularTransfers')


@route('POST', 'v1', 'profile/transfer-templates/v2')
def save_transfer_template_v2(req):
    return _save_template(req, 'transferTemplateName', 'regularTransferTemplateSettings')


@route('PUT', 'v1', 'profile/transfer-template')
def edit_transfer_template(req):
    b = req.body or {}
    t = next((t for t in req.client.get('templates', []) if t['id'] == b.get('templateId')), None)
    if t is None:
        raise err('ANTHILL.40400093', 'Шаблон не найден')
    t['name'], t['regular'] = b.get('name') or t['name'], b.get('regularTransferTemplateSettings') or t['regular']
    return {'id': t['id']}


@route('GET', 'v1', 'profile/transfer-templates/v3')
def transfer_templates(req):
    page, size = int(req.arg('page', 1)), int(req.arg('pageSize', 50))
    items = [_template_out(req.client, t) for t in req.client.get('templates', [])]
    return items[(page - 1) * size: page * size]


@route('DELETE', 'v1', 'profile/transfer-template/{id}')
def delete_transfer_template(req):
    before = len(req.client.get('templates', []))
    req.client['templates'] = [t for t in req.client.get('templates', []) if t['id'] != req.params['id']]
    if len(req.client['templates']) == before:
        raise err('ANTHILL.40400093', 'Шаблон не найден')
    return None


@route('GET', 'v1', 'profile/transfer-templates/regular-transfer/{id}')
def regular_transfers(req):
    t = next((t for t in req.client.get('templates', []) if t['id'] == req.params['id']), None)
    if t is None:
        raise err('ANTHILL.40400093', 'Шаблон не найден')
    return [dict(r, id='%s-%d' % (t['id'], i)) for i, r in enumerate(t['regular'])]


@route('DELETE', 'v1', 'profile/regular-transfer-template/{id}')
def delete_regular_transfer(req):
    for t in req.client.get('templates', []):
        ids = ['%s-%d' % (t['id'], i) for i in range(len(t['regular']))]
        if req.params['id'] in ids:
            del t['regular'][ids.index(req.params['id'])]
            return None
    raise err('ANTHILL.40400093', 'Регулярный перевод не найден')


@route('POST', 'v1', 'transfers/prepare-by-template/v2')
def prepare_from_template(req):
    cl, b = req.client, req.body or {}
    t = next((t for t in cl.get('templates', []) if t['id'] == b.get('templateId')), None)
    if t is None:
        raise err('ANTHILL.40400093', 'Шаблон не найден')
    owner, dst = store.find_account(t['dst']) if t['dst'] else (None, None)
    dtype = 'CONTACT_WITH_DEFAULT_CARD' if owner is not None and owner is not cl else None
    req.body = {'sourceProductId': b.get('sourceProductId'), 'sourceCardAccountIban': b.get('sourceCardAccountIban'),
                'destinationProductId': owner['profile']['phone'] if dtype else (t['dst'] or t['dstName']),
                'destinationProductType': dtype or t.get('type'), 'amount': b.get('amount') or t['amount'],
                'currency': b.get('currency') or t['currency'], 'comment': b.get('comment')}
    return prepare_transfer(req)


# ---- cards of other banks: tokenization with a 3-DS challenge ---------------------------------------
TEMP_CARDS = store.state({})   # identifier -> card data typed in the app (PCI host)
CRES = store.state({})         # identifier -> the cres the ACS page returned
ACS = store.state({})          # acsTransID -> the challenge the issuer's ACS opened: the 3-DS transaction and its outcome
ACS_URL = 'https://api.bank.example/v1/acs/challenge'


def luhn_ok(pan):
    digits = [int(d) for d in reversed(pan) if d.isdigit()]
    total = sum(d if i % 2 == 0 else (d * 2 - 9 if d * 2 > 9 else d * 2) for i, d in enumerate(digits))
    return len(digits) >= 16 and total % 10 == 0


@route('PUT', 'v1', 'temporary/cards')
def put_temporary_card(req):
    b = req.body or {}
    pan = str(b.get('pan') or '').replace(' ', '')
    if not luhn_ok(pan):
        raise err('ANTHILL.40413290', 'Данные карты не найдены: проверьте номер')
    exp = (int(b.get('expirationYear') or 0) % 100, int(b.get('expirationMonth') or 0))
    now = store.now()
    if not 1 <= exp[1] <= 12 or exp < (now.year % 100, now.month):
        raise err('ANTHILL.40000120', 'Срок действия карты истёк')
    ident = new_id('TMP')
    TEMP_CARDS[ident] = dict(b, pan=pan, phone=req.client['profile']['phone'])
    return {'identifier': ident}


def foreign_product(tok):
    return {'productId': tok['cardUID'], 'productType': 'FOREIGN_CARD', 'productAlias': tok['title'], 'logo': LOGO,
            'productDetailedType': 0,
            'productDetails': {'maskedPan': tok['maskedPan'], 'expirationDate': '20%02d-%02d-01T00:00:00.000+0600' % (tok['expirationYear'] % 100, tok['expirationMonth']),
                               'holderName': tok['nameOnCard'], 'customerFullName': tok['nameOnCard'], 'paymentSystem': tok['paymentSystem'],
                               'bankName': tok['issuer'], 'bankCountry': 'KZ', 'layout': {'url': None, 'bgColor': '#455A64', 'eTag': None}}}


def _token(cl, t):
    pan = t['pan']
    uid = new_id('FC')
    tok = {'id': uid, 'profileId': cl['profile']['profileId'], 'cardUID': uid, 'title': 'Карта *' + pan[-4:], 'isVisible': True,
           'maskedPan': pan[:6] + '******' + pan[-4:], 'nameOnCard': t.get('nameOnCard') or '', 'bin': pan[:6], 'isForteBank': False,
           'paymentSystem': 'MASTER_CARD' if pan[0] == '5' else 'VISA', 'issuer': 'Другой банк', 'issuerCountry': 'KZ',
           'expirationMonth': int(t.get('expirationMonth') or 1), 'expirationYear': int(t.get('expirationYear') or 0),
           'is3DSEnrolled': int(pan[-1]) % 2 == 1, 'createdOn': fmt()}
    return tok


def _order(cl, status, tok=None):
    return {'profileId': cl['profile']['profileId'], 'orderId': new_id('TO'), 'workFlowId': None, 'status': status,
            'purchaseOrderIdentifier': None, 'cardToken': tok, 'cresTranId': None, 'createdOn': fmt(), 'updatedOn': fmt()}


def _add_foreign(cl, tok):
    cl.setdefault('cardTokens', []).append(tok)
    p = foreign_product(tok)
    cl.setdefault('savedDestinations', []).append({'productId': tok['cardUID'], 'productType': 'FOREIGN_CARD', 'logo': LOGO,
                                                   'productDetailedType': None,
                                                   'productDetails': {k: p['productDetails'][k] for k in ('maskedPan', 'holderName', 'customerFullName', 'paymentSystem', 'bankName', 'bankCountry')}
                                                   | {'maskedCardPan': tok['maskedPan'], 'expirationDate': p['productDetails']['expirationDate'], 'cardLayout': None}})
    return {'profileId': cl['profile']['profileId'], 'product': p, 'alias': tok['title']}


@route('POST', 'v1', 'user/card-token-orders/execute')
def execute_card_token(req):
    cl = req.client
    t = TEMP_CARDS.get((req.body or {}).get('temporaryCardIdentifier'))
    if t is None or t['phone'] != cl['profile']['phone']:
        raise err('ANTHILL.40413290', 'Данные карты не найдены')
    tok = _token(cl, t)
    if tok['is3DSEnrolled']:
        t['pendingToken'] = tok
        creq = store._b64(('{"threeDSServerTransID":"%s","messageType":"CReq"}' % tok['id']).encode())
        return {'cardTokenOrder': _order(cl, 'REQUIRED_OTP_CONFIRM'), 'profileProduct': None, 'acsURL': ACS_URL, 'cReq': creq}
    return {'cardTokenOrder': _order(cl, 'DONE', tok), 'profileProduct': _add_foreign(cl, tok), 'acsURL': None, 'cReq': None}


def _form(req):
    return req.body if isinstance(req.body, dict) else {}


@route('POST', 'v1', 'acs/challenge', public=True)
def acs_page(req):
    """The card issuer's 3-DS challenge page for the creq: a form the cardholder confirms or cancels."""
    try:
        tid = json.loads(store._unb64(_form(req).get('creq') or ''))['threeDSServerTransID']
    except (ValueError, KeyError, TypeError):
        raise err('ANTHILL.40000123', 'Неверный запрос 3-D Secure')
    aid = new_id('ACS')
    ACS[aid] = {'tid': tid, 'status': None}
    return Raw('<!DOCTYPE html><html><head><title>3-D Secure</title></head><body><form method="post" action="%s/result">'
               '<p>Подтвердите операцию картой другого банка</p><input type="hidden" name="acsTransID" value="%s">'
               '<button type="submit" name="answer" value="confirm">Подтвердить</button>'
               '<button type="submit" name="answer" value="cancel">Отменить</button></form></body></html>' % (ACS_URL, aid),
               'text/html; charset=utf-8')


@route('POST', 'v1', 'acs/challenge/result', public=True)
def acs_result(req):
    """The challenge form's answer: the page hands the cres (the outcome of the challenge) to the page that opened it."""
    b = _form(req)
    a = ACS.get(b.get('acsTransID'))
    if a is None or a['status']:
        raise err('ANTHILL.40000123', 'Сессия 3-D Secure не найдена')
    a['status'] = 'Y' if b.get('answer') == 'confirm' else 'N'
    cres = store._b64(json.dumps({'threeDSServerTransID': a['tid'], 'acsTransID': b['acsTransID'], 'messageType': 'CRes',
                                  'messageVersion': '2.2.0', 'transStatus': a['status']}).encode())
    return Raw('<!DOCTYPE html><html><head><script>window.opener.postMessage(\'{"cres":"%s"}\')</script>'
               '<title>3-D Secure</title></head><body><p>Готово</p></body></html>' % cres, 'text/html; charset=utf-8')


def challenge_passed(cres_id, trans_id):
    """Whether the cres stored under cres_id is the ACS's answer for trans_id's challenge, and the cardholder passed it."""
    try:
        c = json.loads(store._unb64(str(CRES.get(cres_id) or '')))
    except ValueError:
        return False
    a = ACS.get(c.get('acsTransID'))
    return a is not None and a['tid'] == c.get('threeDSServerTransID') == trans_id and a['status'] == c.get('transStatus') == 'Y'


@route('PUT', 'v1', 'temporary/cres')
def put_cres(req):
    cres = (req.body or {}).get('cres')
    if not cres:
        raise err('ANTHILL.40000121', 'Нет ответа 3-D Secure')
    ident = new_id('CRS')
    CRES[ident] = cres
    return {'identifier': ident}


@route('PUT', 'v1', 'temporary/paresandcvvs')
def put_pares(req):
    b = req.body or {}
    CRES[b.get('identifier')] = b.get('pares')
    return None


@route('POST', 'v1', 'user/card-token-orders/execute/challenge-flow')
def card_token_challenge(req):
    cl, b = req.client, req.body or {}
    t = TEMP_CARDS.get(b.get('temporaryCardIdentifier'))
    if t is None or 'pendingToken' not in t or not challenge_passed(b.get('temporaryCresIdentifier'), t['pendingToken']['id']):
        raise err('ANTHILL.40000122', 'Проверка 3-D Secure не пройдена')
    tok = t.pop('pendingToken')
    return {'cardTokenOrder': _order(cl, 'DONE', tok), 'profileProduct': _add_foreign(cl, tok)}


@route('PUT', 'v1', 'user/card-tokens/{id}')
def update_card_token(req):
    cl, b = req.client, req.body or {}
    tok = next((t for t in cl.get('cardTokens', []) if t['id'] == req.params['id']), None)
    if tok is None:
        raise err('ANTHILL.40413290', 'Карта не найдена')
    tok['title'] = b.get('title') or tok['title']
    if 'isVisible' in b:
        tok['isVisible'] = bool(b['isVisible'])
    return {'cardToken': tok, 'profileProduct': {'profileId': cl['profile']['profileId'], 'product': foreign_product(tok), 'alias': tok['title']}}


@route('GET', 'v1', 'tokenization/cards/bin')
def card_info_by_bin(req):
    b = str(req.arg('bin') or '')[:6]
    own = any(k['pan'].startswith(b) for c in DB['clients'].values() for k in c['cards'])
    return {'id': b, 'name': 'Bank' if own else 'Другой банк', 'order': 1, 'lang': 'ru', 'isForteBank': own,
            'paymentSystem': 'MASTER_CARD' if b[:1] == '5' else 'VISA', 'issuer': 'Bank' if own else 'Другой банк',
            'issuerCountry': 398, 'logoUrl': LOGO, 'psLogoUrl': LOGO}


@route('POST', 'v1', 'tokenization/cards/destination')
def card_destination(req):
    cl, b = req.client, req.body or {}
    pan = str(b.get('pan') or '').replace(' ', '')
    owner, card = store.find_card(b.get('cardExternalId') or pan)
    if card is not None:
        n = owner['profile']['name']
        product = {'productId': card['cardExternalId'], 'productType': 'THIRD_PERSON_FORTE_CARD' if owner is not cl else 'MY_FORTE_CARD',
                   'logo': LOGO, 'productDetailedType': card['flags'],
                   'productDetails': {'maskedCardPan': card['maskedCardPan'], 'holderName': '%s %s.' % (n.get('first') or '', (n.get('last') or '')[:1]),
                                      'maskedHolderName': '%s %s.' % (n.get('first') or '', (n.get('last') or '')[:1]),
                                      'account': card['accounts'][0]['accountNumber'], 'iban': card['accounts'][0]['iban'],
                                      'bankName': 'Bank', 'paymentSystem': card['paymentSystem'], 'cardLayout': card.get('cardLayout')}}
        pan = card['pan']
    elif luhn_ok(pan):
        product = {'productId': 'PAN-' + pan[-4:] + pan[:6], 'productType': 'THIRD_PERSON_FOREIGN_CARD', 'logo': LOGO, 'productDetailedType': None,
                   'productDetails': {'maskedCardPan': pan[:6] + '******' + pan[-4:], 'holderName': b.get('nameOnCard'),
                                      'bankName': 'Другой банк', 'paymentSystem': 'MASTER_CARD' if pan[0] == '5' else 'VISA'}}
        cl.setdefault('savedDestinations', []).append(dict(product))
    else:
        raise err('ANTHILL.40413290', 'Данные карты не найдены')
    return {'cardPan': pan[:6] + '******' + pan[-4:], 'profileProduct': {'id': new_id('PD'), 'profileId': cl['profile']['profileId'],
            'product': product, 'alias': None, 'createdAt': fmt(), 'status': 'ACTIVE'}}


@route('POST', 'v1', 'transfers/confirm-3ds')
def confirm_transfer_3ds(req):
    cl, b = req.client, req.body or {}
    tid = b.get('transferId')
    op = prepared(tid, cl)
    if b.get('foreignCardCacheIdentifier') != op.get('cache') or not challenge_passed(b.get('temporaryCresIdentifier'), tid):
        raise err('ANTHILL.40000122', 'Проверка 3-D Secure не пройдена')
    if not op.get('done'):
        execute_transfer(cl, tid, op)
    return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': True, 'status': 'DONE',
            'needForteKeyBanner': False, 'acsURL': None, 'cReq': None}


# ---- international cash transfers (Golden Crown) ----------------------------------------------------
GC_COUNTRIES = [('RU', 'Россия', [('1', 'Москва'), ('2', 'Санкт-Петербург')], ['RUB', 'USD']),
                ('UZ', 'Узбекистан', [('3', 'Ташкент')], ['USD']), ('KG', 'Кыргызстан', [('4', 'Бишкек')], ['USD', 'KGS'])]


@route('GET', 'v1', 'registry/countries', public=True)
def countries(req):
    return [{'code': c, 'name': n, 'flagUrl': LOGO, 'mask': m} for c, n, m in   # the mask: the number's own digits, after the code
            (('7', 'Казахстан', '### ### ## ##'), ('7', 'Россия', '### ### ## ##'), ('998', 'Узбекистан', '## ### ## ##'),
             ('996', 'Кыргызстан', '### ### ###'))]


@route('GET', 'v1', 'registry/goldencrown/countries')
def gc_countries(req):
    res = [{'id': c, 'name': n, 'code': c, 'lang': 'ru', 'order': i, 'active': True} for i, (c, n, _, _) in enumerate(GC_COUNTRIES)]
    return {'page': 1, 'pageSize': len(res), 'total': len(res), 'results': res}


@route('GET', 'v1', 'registry/goldencrown/cities/{countryCode}')
def gc_cities(req):
    c = next((c for c in GC_COUNTRIES if c[0] == req.params['countryCode']), None)
    if c is None:
        raise err('ANTHILL.40400140', 'Страна не найдена')
    res = [{'id': i, 'name': n, 'currencies': c[3], 'countryCode': c[0], 'lang': 'ru'} for i, n in c[2]]
    return {'page': 1, 'pageSize': len(res), 'total': len(res), 'results': res}


def gc_fee(amount, cur):
    return round(max(amount * 0.015, 1.0), 2)


@route('POST', 'v1', 'golden-crown/fee')
def gc_fee_route(req):
    b = req.body or {}
    amount, frm, to = float(b.get('amount') or 0), b.get('fromCurrency') or 'KZT', b.get('toCurrency') or 'USD'
    fee = gc_fee(amount, to)
    total = store.convert(amount + fee, to, frm) if frm != to else amount + fee
    rate = store.convert(1, to, frm)
    return {'fee': '%s %s' % (money(fee), to), 'total': '%s %s' % (money(total), frm), 'rate': '1 %s = %s %s' % (to, rate, frm),
            'note': None, 'feeAmount': fee, 'feeCurrency': to, 'totalAmount': total, 'totalCurrency': frm}


@route('POST', 'v1', 'golden-crown/prepare')
def gc_prepare(req):
    cl, b = req.client, req.body or {}
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban'))
    amount, cur = float(b.get('amount') or 0), b.get('currency') or 'USD'
    fee = gc_fee(amount, cur)
    total = store.convert(amount + fee, cur, src['availableBalance']['currency'])
    if total > src['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    r = b.get('recipient') or {}
    name = ' '.join(x for x in (r.get('lastName'), r.get('firstName'), r.get('middleName')) if x)
    tid = new_id('GC')
    PENDING[tid] = {'kind': 'transfer', 'phone': cl['profile']['phone'], 'src': src['iban'], 'dst': None, 'dstName': name,
                    'amount': amount, 'currency': cur, 'fee': fee, 'otp': True, 'type': 'GOLDEN_CROWN_TRANSFER', 'recipient': r,
                    'country': b.get('countryCode'), 'city': b.get('cityId')}
    return {'transferId': tid, 'sourceDetails': [{'name': 'account', 'title': 'Счёт списания', 'value': src['iban']}],
            'receiverDetails': [{'name': 'name', 'title': 'Получатель', 'value': name},
                                {'name': 'phone', 'title': 'Телефон', 'value': r.get('phone') or ''}],
            'amount': money(amount), 'currency': cur, 'fee': money(fee), 'total': '%s %s' % (money(total), src['availableBalance']['currency']),
            'rate': str(store.convert(1, cur, src['availableBalance']['currency']))}


@route('POST', 'v1', 'golden-crown/confirm')
def gc_confirm(req):
    cl, tid = req.client, (req.body or {}).get('goldenCrownTransferId')
    op = prepared(tid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and tid not in store.CONFIRMED:
            raise err('ANTHILL.40106066', 'Подтвердите перевод кодом из SMS')
        execute_transfer(cl, tid, op)
        cl['transfers'][0]['kind'] = 'GOLDEN_CROWN_TRANSFER'
        op['oid'] = '%010d' % (int(tid[2:]) * 7919 % 10 ** 10)
    return {'goldenCrownTransferId': tid, 'oid': op['oid']}


@route('POST', 'v1', 'profile/golden-crown-transfer-templates')
def gc_template(req):
    cl, b = req.client, req.body or {}
    op = prepared(b.get('transferId'), cl)
    t = {'id': new_id('TT'), 'name': b.get('templateName') or 'Перевод', 'src': op['src'], 'dst': None, 'dstName': op['dstName'],
         'type': 'GOLDEN_CROWN_TRANSFER', 'amount': op['amount'], 'currency': op['currency'], 'regular': [],
         'recipient': op['recipient'], 'country': op['country'], 'city': op['city']}
    cl.setdefault('templates', []).append(t)
    return {'id': t['id']}


@route('POST', 'v1', 'transfers/destination/contact-directory')
def contact_directory(req):
    out = []
    for name, phone in ((req.body or {}).get('contactDirectory') or {}).items():
        if store.client(phone) is not None and store.client(phone) is not req.client:
            c = contact(phone)
            out.append(c)
    return {'response': out}
