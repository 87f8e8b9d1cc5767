"""Stand-in for the bank's API: transfers, payments, loan repayments, deposits and exchange bids.
Every confirmed operation moves money between the accounts of the store and leaves history entries.
"""
import store
from store import route, err, DB, deep, fmt, new_id

LOGO = 'https://api.bank.example/v1/static/logo.png'
PENDING = {}   # operation id -> prepared operation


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


def dto(product, cl=None):
    return {'product': product, 'alias': None, 'profileId': cl['profile']['profileId'] if cl else None, 'logo': LOGO}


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
    return own_products(req.client, kinds)


@route('GET', 'v1', 'profile/transfers/loan-repayment-source-products')
def loan_source_products(req):
    return own_products(req.client, ('CARD', 'CURRENT'))


@route('GET', 'v1', 'profile/transfers/destination-products/v2')
def destination_products(req):
    if req.arg('hideOwnProducts') == 'true':
        return {'destinations': [dto(t) for t in req.client.get('savedDestinations', [])]}
    return {'destinations': own_products(req.client) + [dto(t) for t in req.client.get('savedDestinations', [])]}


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
    saved = next((s for s in cl.get('savedDestinations', []) if s['productId'] == pid), None)
    if saved:
        return None, None   # a card or account of another bank: the money leaves the bank
    raise err('ANTHILL.40400033', 'Получатель не найден')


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
                    'smartPushId': b.get('smartPushId'), 'type': b.get('destinationProductType')}
    dst_details = details(dst, 'Счёт зачисления') if own and dst else [
        {'name': 'recipient', 'title': 'Получатель', 'value': _recipient_name(owner, b.get('destinationProductId')), 'logo': LOGO}]
    return {'transferId': tid, 'sourceDetails': details(src, 'Счёт списания'), 'destinationDetails': dst_details,
            'amount': money(amount), 'currency': cur, 'commission': money(fee), 'total': money(amount + fee),
            'isOtpVerificationRequired': PENDING[tid]['otp'], 'is3DSVerificationRequired': False,
            'preparedTransfer3DSData': None}


def _recipient_name(owner, fallback):
    if owner is None:
        return fallback or ''
    n = owner['profile']['name']
    return '%s %s.' % (n.get('first') or '', (n.get('last') or '')[:1])


def execute_transfer(cl, tid, op):
    src = store.find_account(op['src'])[1]
    owner, dst = store.find_account(op['dst']) if op['dst'] else (None, None)
    kzt = store.convert(op['amount'], op['currency'], 'KZT')
    if owner is not cl:
        store.check_limit(cl, kzt, 'transfer')
    name = _recipient_name(owner, op['dstName']) if owner is not cl else (dst.get('productTitle') or dst['iban'])
    extra = {'transferId': tid, 'receiptId': tid, 'dataSource': 'TRANSFER', 'canBeReversed': owner is not cl}
    total = store.convert(op['amount'] + op['fee'], op['currency'], src['availableBalance']['currency'])
    store.debit(src, total, 'Перевод: %s' % name, 'TRANSFER_OUT', tx_id=tid + 'D', **extra)
    if dst is not None:
        me = cl['profile']['name']
        store.credit(dst, store.convert(op['amount'], op['currency'], dst['availableBalance']['currency']),
                     'Перевод от %s %s.' % (me.get('first') or '', (me.get('last') or '')[:1]) if owner is not cl
                     else 'Перевод между своими счетами', 'TRANSFER_IN', tx_id=tid + 'C', **extra)
    if op.get('smartPushId'):
        from routes_home import remove_smart_push_by_id
        remove_smart_push_by_id(cl, op['smartPushId'], 'PAID')
    cl.setdefault('transfers', []).insert(0, {
        'transferId': tid, 'transferType': op.get('type') or 'TRANSFER', 'destinationName': name,
        'amount': '%s %s' % (money(op['amount']), op['currency']),
        'statusProperty': {'title': 'Выполнен', 'logo': LOGO, 'color': '#2E7D32'}, 'dstLogo': LOGO,
        'createdAt': fmt(), 'bank': 'Bank' if dst is not None else 'Другой банк', 'status': 'DONE'})
    op['done'] = True


@route('POST', 'v1', 'transfers/confirm/v2')
def confirm_transfer(req):
    cl, b = req.client, req.body or {}
    tid = b.get('transferId')
    op = prepared(tid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and b.get('securityMethod') != 'LOCAL_BIOMETRY' and tid not in store.CONFIRMED:
            return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': False,
                    'status': 'REQUIRED_OTP_CONFIRM', 'needForteKeyBanner': False, 'acsURL': None, 'cReq': None}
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
    t = next((t for t in req.client.get('transfers', []) if t['transferId'] == req.params['id']), None)
    if t is None:
        raise err('ANTHILL.40400034', 'Операция не найдена')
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
    frm, to = req.arg('fromCurrency') or req.arg('from'), req.arg('toCurrency') or req.arg('to')
    return {'amount': store.convert(amount, frm, to), 'currency': to, 'rate': store.convert(1, frm, to)}
