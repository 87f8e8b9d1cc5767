"""Stand-in for the bank's API: transfers, payments, loan repayments, deposits and exchange bids.
Every confirmed operation moves money between the accounts of the store and leaves history entries.
"""
import re
import store
from store import route, err, Raw, DB, deep, fmt, new_id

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
        if op['dst'] is None and 'FOREIGN_CARD' in (op.get('type') or ''):
            creq = store._b64(('{"threeDSServerTransID":"%s","messageType":"CReq"}' % tid).encode())
            return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': False, 'status': 'IN_PROGRESS',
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
    frm, to = req.arg('fromCurrency'), req.arg('toCurrency')
    return {'amountDestination': store.convert(amount, frm, to), 'fromCurrency': frm, 'toCurrency': to,
            'fromRate': store.rate(frm)[0], 'toRate': store.rate(to)[1]}


@route('GET', 'v1', 'kkdd-rate')
def kkdd_rate(req):
    return {'fromRate': store.rate(req.arg('fromCurrency', 'KZT'))[0], 'toRate': store.rate(req.arg('toCurrency', 'KZT'))[1]}


@route('POST', 'v1', 'transfers/check-transfer-anthill-limit')
def check_transfer_limit(req):
    cl = req.client
    left = cl['dailyLimits'].get('transfer', 0) - cl.setdefault('dailyUsed', {}).get('transfer', 0)
    return {'limitAmount': max(left, 0), 'currency': 'KZT'}


@route('GET', 'v1', 'swift/transfers/not-viewed-alert')
def swift_alert(req):
    return {'alert': False}


@route('GET', 'v1', 'transfers/destination/account')
def destination_account_info(req):
    iban = (req.arg('iban') or '').replace(' ', '').upper()
    if not re.fullmatch(r'KZ[0-9A-Z]{18}', iban):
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
    item = lambda title, value: {'transactionPropertyType': 'ITEM', 'title': title, 'value': value, 'logo': None, 'color': None}
    props = [{'transactionPropertyType': 'HEADER', 'value': t['destinationName']}, item('Сумма', t['amount']),
             item('Дата', t['createdAt'][:16].replace('T', ' ')), {'transactionPropertyType': 'DIVIDER'},
             item('Статус', t['statusProperty']['title']), item('Банк', t['bank'])]
    return {'id': t['transferId'], 'title': t['destinationName'], 'transferType': t.get('kind', 'TRANSFER'),
            'transactionProperties': props, 'status': t['status'], 'canGetCheck': True, 'canCreateTemplate': t.get('kind', 'TRANSFER') == 'TRANSFER',
            'isPossibleToRepeatTransfer': False, 'dataToRepeatTransfer': None, 'templateName': None}


@route('GET', 'v1', 'transfers/{transferId}/details-to-reverse')
def details_to_reverse(req):
    cl = req.client
    op = PENDING.get(req.params['transferId'])
    if op is None or not op.get('done') or op['phone'] != cl['profile']['phone'] or not op['dst']:
        raise err('ANTHILL.40400034', 'Перевод нельзя вернуть')
    owner, dst = store.find_account(op['dst'])
    src = store.find_account(op['src'])[1]
    return {'source': dto(forte_account(src), cl), 'destination': dto(contact(owner['profile']['phone']) if owner is not cl else forte_account(dst)),
            'amount': op['amount'], 'currency': op['currency']}


@route('GET', 'v1', 'smp/incoming-transfers/{incomingTransferId}/details-to-reverse')
def smp_details_to_reverse(req):
    cl = req.client
    t = next((t for a in cl['accounts'] for t in DB.get('transactions', {}).get(a['iban'], [])
              if t['id'] == req.params['incomingTransferId'] and t['amount']['amount'] > 0), None)
    if t is None:
        raise err('ANTHILL.40400034', 'Перевод не найден')
    acc = next(a for a in cl['accounts'] if t in DB['transactions'].get(a['iban'], []))
    return {'source': dto(forte_account(acc), cl), 'destination': {'accountNumber': None, 'phoneNumber': t.get('fromPhone'),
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
            'destinationDetails': [{'name': 'recipient', 'title': 'Получатель', 'value': PENDING[tid]['dstName'], 'logo': LOGO}],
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
    PENDING[tid] = {'kind': 'cash', 'phone': cl['profile']['phone'], 'src': src['iban'], 'amount': float(amount), 'currency': 'KZT', 'otp': True}
    return {'amount': money(amount), 'commission': money(0), 'currency': 'KZT', 'isOtpVerificationRequired': True,
            'sourceDetails': details(src, 'Счёт списания'), 'total': money(amount), 'transferId': tid}


@route('POST', 'v1', 'transfers/confirm-emergency-cash')
def emergency_confirm(req):
    cl, tid = req.client, (req.body or {}).get('emergencyCashTransferId')
    op = prepared(tid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and tid not in store.CONFIRMED:
            raise err('ANTHILL.40106066', 'Подтвердите операцию кодом из SMS')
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
    src = store.find_account(t['src'])[1]
    s = forte_account(src, 'FORTE_ACCOUNT')
    s['productDetails']['number'] = src.get('accountNumber')
    s['productDetails']['cardLayout'] = s['productDetails']['cardLayout'] or {'url': None, 'bgColor': '#8E1E4B', 'eTag': None}
    owner, dst = store.find_account(t['dst']) if t['dst'] else (None, None)
    dest = forte_account(dst) if owner is cl else (contact(owner['profile']['phone']) if owner else
                                                     {'productId': t['dstName'] or '', 'productType': 'FOREIGN_CARD', 'logo': LOGO,
                                                      'productDetailedType': None, 'productDetails': {'maskedCardPan': t['dstName'] or ''}})
    return {'id': t['id'], 'name': t['name'], 'transferType': 'TRANSFER', 'source': {'product': s, 'alias': src['iban']},
            'destination': dto(dest), 'destinationLegalAccountAdditionalInfo': None,
            'regularTransferActualCount': len(t.get('regular', [])), 'canCreateRegularTemplate': True}


def _save_template(req, name_key, regular_key):
    cl, b = req.client, req.body or {}
    op = prepared(b.get('transferId'), cl)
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


# ---- payments --------------------------------------------------------------------------------------
OTP_FROM_KZT = 10000.0   # payments from this amount on are confirmed by an OTP


def service(sid):
    s = next((s for s in DB['services'] if sid in (s['id'], s['sid'])), None)
    if s is None:
        raise err('ANTHILL.40400040', 'Услуга не найдена')
    return s


def category(cid):
    return next((c for c in DB['serviceCategories'] if c['id'] == cid), None)


def preloaded(s):
    return {'id': s['id'], 'serviceCategoryId': s['serviceCategoryId'], 'defaultGatewayId': None, 'name': s['name'],
            'label': s['name'], 'sid': s['sid'], 'canBeScheduled': False, 'canCreateTemplate': True, 'enabled': True,
            'hidden': False, 'logo': s['logo'], 'isExpress': False, 'isComplex': False,
            'isNeedCheckBeforePrepare': s.get('debt') is not None, 'position': int(s['id']),
            'createdAt': '2024-01-01T00:00:00.000+0600', 'transferToFBankType': None, 'isDeleted': False,
            'amount': None, 'count': None, 'bin': s.get('bin')}


def service_dto(s):
    c = category(s['serviceCategoryId'])
    return {'amountable': True, 'amountEditable': s.get('amountEditable', True), 'canBeScheduled': False,
            'createdAt': '2024-01-01T00:00:00.000+0600', 'deviceProgram': None, 'hidden': False, 'id': s['id'],
            'isExpress': False, 'isNeedCheckBeforePrepare': s.get('debt') is not None, 'logo': s['logo'],
            'name': s['name'], 'serviceCategory': {'id': c['id'], 'sid': 'cat-' + c['id'], 'name': c['name'],
                                                   'logo': c['logo']},
            'serviceFields': s['fields'], 'nestedServices': [], 'serviceViews': None, 'sid': s['sid'],
            'useBonus': False}


@route('GET', 'v1', 'payments/service-categories', public=True)
def service_categories(req):
    parent = req.arg('parentCategoryId') or None
    return {'categories': [{k: c[k] for k in ('id', 'name', 'logo', 'action')}
                           for c in DB['serviceCategories'] if c['parent'] == parent]}


def _in_category(cid):
    ids = {cid} | {c['id'] for c in DB['serviceCategories'] if c['parent'] == cid}
    return [s for s in DB['services'] if s['serviceCategoryId'] in ids]


@route('GET', 'v1', 'payments/services', public=True)
def services(req):
    views = [{'id': s['id'], 'serviceCategoryId': s['serviceCategoryId'], 'name': s['name'], 'logo': s['logo'],
              'isNew': s.get('isNew', False), 'bin': s.get('bin')} for s in _in_category(req.arg('categoryId'))]
    return {'popularServices': [v for v, s in zip(views, _in_category(req.arg('categoryId'))) if s.get('popular')],
            'allServices': views}


@route('GET', 'v1', 'payments/service-categories/{categoryId}/services/V2', public=True)
def services_v2(req):
    return [preloaded(s) for s in _in_category(req.params['categoryId'])]


@route('GET', 'v1', 'payments/V2/services', public=True)
def search_services(req):
    if req.arg('sid'):
        return service_dto(service(req.arg('sid')))
    name = (req.arg('name') or '').lower()
    pool = _in_category(req.arg('categoryId')) if req.arg('categoryId') else DB['services']
    return [preloaded(s) for s in pool if name in s['name'].lower()]


@route('GET', 'v1', 'payments/V2/services/{serviceId}', public=True)
def service_v2(req):
    return service_dto(service(req.params['serviceId']))


@route('GET', 'v1', 'payments/device-program/mnp/service-by-phone/{phoneNumber}')
def service_by_phone(req):
    p = store.norm_phone(req.params['phoneNumber'])
    prefix = {'701': '101', '702': '101', '775': '101', '705': '102', '777': '102', '707': '103', '747': '103'}
    if p[:3] not in prefix:
        raise err('ANTHILL.50009506', 'Оператор для этого номера не найден')
    return service_dto(service(prefix[p[:3]]))


@route('GET', 'v1', 'payments/cdn/settings', public=True)
def cdn(req):
    return {'url': 'https://api.bank.example/v1/static/'}


@route('GET', 'v1', 'payments/service-regions', public=True)
def service_regions(req):
    return {'regions': DB['regions']}


@route('POST', 'v1', 'payments/check-payment-amount-limit')
def check_payment_amount(req):
    b = req.body or {}
    s = service(b.get('serviceId')) if b.get('serviceId') else None
    amount = float(b.get('amount') or 0)
    lo, hi = (s['minAmount'], s['maxAmount']) if s else (1, 1000000)
    cl = req.client
    left = cl['dailyLimits'].get('payment', 1e12) - cl.setdefault('dailyUsed', {}).get('payment', 0)
    ok = lo <= amount <= hi and amount <= left
    return {'result': ok, 'serviceLimitBadResult': None if lo <= amount <= hi else (0 if amount < lo else 1),
            'isDayMaxAmountLimitExceeded': amount > left, 'minAmount': lo, 'maxAmount': hi, 'minBonusAmount': 0}


@route('POST', 'v1', 'payments/check-daily-payment-count-limit')
def check_payment_count(req):
    return {'result': len(req.client.get('payments', [])) < 100}


@route('POST', 'v1', 'payments/service-account-balance-or-debt')
def service_balance(req):
    b = req.body or {}
    s = service(b.get('serviceId') or b.get('id') or '')
    for f in s['fields']:
        if f['isRequired'] and not (b.get('inputs') or {}).get(f['sid'], True):
            raise err('ANTHILL.40000041', 'Заполните поле «%s»' % f['name'])
    paid = sum(p['amount'] for c in DB['clients'].values() for p in c.get('payments', []) if p['service']['id'] == s['id'])
    return {'balance': None if s.get('debt') is None else round(max(s['debt'] - paid, 0), 2)}


def payment_product(cl, acc, card=None):
    det = {'productTitle': acc.get('productTitle') or (card or {}).get('productTitle') or acc['iban'],
           'productName': acc.get('productName'), 'iban': acc['iban'], 'number': acc.get('accountNumber'),
           'state': acc.get('accountState', 'OPEN'), 'balance': deep(acc['availableBalance']),
           'layout': acc.get('cardLayout'), 'cardAccountType': acc.get('cardAccountType')}
    account = {'productId': acc['iban'], 'productType': 'FORTE_ACCOUNT', 'productAlias': None, 'logo': LOGO,
               'productDetails': det, 'productDetailedType': acc['accountType']}
    if card is None:
        return account
    accs = [store.find_account(r['iban'])[1] for r in card['accounts']]
    return {'productId': card['cardExternalId'], 'productType': 'FORTE_CARD', 'productAlias': None, 'logo': LOGO,
            'productDetailedType': card['flags'],
            'productDetails': {'cardAccounts': [payment_product(cl, a) for a in accs], 'cardAccount': account,
                               'productTitle': card['productTitle'], 'productName': card['productName'],
                               'isCardOwner': True, 'customerFullName': card['customerFullName'],
                               'maskedPan': card['maskedCardPan'], 'state': card['cardState'],
                               'paymentSystem': card['paymentSystem'], 'expirationDate': card['expirationDate'],
                               'holderName': '%s %s' % (card['cardHolder']['firstName'], card['cardHolder']['lastName']),
                               'bankName': card.get('bankName'), 'layout': card.get('cardLayout')}}


@route('GET', 'v1', 'profile/payments/products')
@route('GET', 'v1', 'profile/payments/regular-template-products')
def payment_products(req):
    cl = req.client
    out = [payment_product(cl, store.card_account(k), k) for k in cl['cards'] if k['cardState'] == 'OPEN']
    out += [payment_product(cl, a) for a in cl['accounts'] if a['accountType'] == 'CURRENT' and a['accountState'] == 'OPEN']
    return [{'profileId': cl['profile']['profileId'], 'product': p, 'alias': p['productId']} for p in out]


@route('POST', 'v1', 'payments/prepare/V2')
def prepare_payment(req):
    cl, b = req.client, req.body or {}
    s = service(b.get('serviceId'))
    inputs = b.get('inputs') or {}
    for f in s['fields']:
        v = str(inputs.get(f['sid']) or inputs.get(f['id']) or '')
        if f['isRequired'] and not v:
            raise err('ANTHILL.40000041', 'Заполните поле «%s»' % f['name'])
        if f['fieldType'] == 'PHONE' and v and len(store.norm_phone(v)) != 10:
            raise err('ANTHILL.40000042', 'Неверный номер телефона')
    amount, cur = float(b.get('amount') or 0), b.get('currency') or 'KZT'
    if not s['minAmount'] <= amount <= s['maxAmount']:
        raise err('ANTHILL.40000043', 'Сумма должна быть от %s до %s KZT' % (s['minAmount'], s['maxAmount']))
    src = source_account(cl, b.get('productId'), b.get('cardAccountIban'))
    fee = 0.0
    if store.convert(amount + fee, cur, src['availableBalance']['currency']) > src['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    pid = new_id('PM')
    otp = store.convert(amount, cur, 'KZT') >= OTP_FROM_KZT
    PENDING[pid] = {'kind': 'payment', 'phone': cl['profile']['phone'], 'src': src['iban'], 'service': s['id'],
                    'amount': amount, 'currency': cur, 'fee': fee, 'otp': otp, 'inputs': inputs,
                    'product': {'productId': b.get('productId'), 'cardAccountIban': b.get('cardAccountIban'),
                                'productType': b.get('productType') or 'FORTE_CARD',
                                'productDetailedType': str(b.get('productDetailedType') or '')}}
    return {'amount': {'amount': amount, 'currency': cur}, 'commission': {'amount': fee, 'currency': cur},
            'total': {'amount': amount + fee, 'currency': cur}, 'needToCheckOtp': otp, 'needToCheck3ds': False,
            'paymentId': pid, 'prepared3dsData': None, 'paidByCard': amount, 'paidByBonus': 0}


@route('POST', 'v1', 'payments/confirm/V2')
def confirm_payment(req):
    cl, b = req.client, req.body or {}
    pid = b.get('paymentId')
    op = prepared(pid, cl)
    s = service(op['service'])
    if not op.get('done'):
        if needs_otp(cl, op) and b.get('method') != 'LOCAL_BIOMETRY' and pid not in store.CONFIRMED:
            raise err('ANTHILL.40106066', 'Подтвердите платёж кодом из SMS')
        store.check_limit(cl, store.convert(op['amount'], op['currency'], 'KZT'), 'payment')
        src = store.find_account(op['src'])[1]
        account = ' '.join(str(v) for v in op['inputs'].values())
        store.debit(src, store.convert(op['amount'] + op['fee'], op['currency'], src['availableBalance']['currency']),
                    s['name'], 'PAYMENT', tx_id=pid + 'D', additionalTitle=account, receiptId=pid, dataSource='PAYMENT')
        cl.setdefault('payments', []).insert(0, {
            'id': pid, 'service': preloaded(s), 'amount': op['amount'], 'currency': op['currency'], 'createdAt': fmt(),
            'servicePersonAccount': account, 'status': 'DONE', 'inputs': op['inputs'], 'src': op['src'],
            'product': op['product']})
        op['done'] = True
        paid = sum(p['amount'] for p in cl['payments'] if p['service']['id'] == s['id'])
        for inv in cl.get('invoices', []):
            if inv['serviceId'] == s['id'] and inv['status'] == 'NEW' and paid >= inv['amount']:
                inv['status'] = 'PAID'
    inputs = [{'name': f['sid'], 'title': f['name'], 'value': str(op['inputs'].get(f['sid'], '')), 'logo': LOGO}
              for f in s['fields']]
    return {'paymentId': pid, 'status': 'DONE', 'canCreateTemplate': True, 'canCreateRegularTemplate': False,
            'inputDetails': inputs}


def _payments(req):
    items = req.client.get('payments', [])
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    return [p for p in items if (not lo or store.parse_date(p['createdAt']) >= lo) and
            (not hi or store.parse_date(p['createdAt']) <= hi) and
            (not req.arg('status') or p['status'] == req.arg('status')) and
            (not req.arg('serviceId') or p['service']['id'] == req.arg('serviceId'))]


@route('GET', 'v1', 'profile/payments')
def payment_history(req):
    items = _payments(req)
    off, lim = int(req.arg('offset', 0)), req.arg('limit')
    page = items[off:off + int(lim)] if lim else items[off:]
    keys = ('id', 'service', 'amount', 'currency', 'createdAt', 'servicePersonAccount', 'status')
    return {'totalCount': len(items), 'totalAmount': round(sum(p['amount'] for p in items), 2),
            'items': [{k: p[k] for k in keys} for p in page]}


@route('GET', 'v1', 'profile/payments/aggregated-by-service')
def payments_aggregated(req):
    items, by = _payments(req), {}
    for p in items:
        s = by.setdefault(p['service']['id'], dict(p['service'], amount=0.0, count=0))
        s['amount'] = round(s['amount'] + p['amount'], 2)
        s['count'] += 1
    return {'totalCount': len(items), 'totalAmount': round(sum(p['amount'] for p in items), 2),
            'services': list(by.values())}


@route('GET', 'v1', 'payments/receipt/{id}')
def payment_receipt(req):
    from routes_home import b64pdf
    p = next((p for p in req.client.get('payments', []) if p['id'] == req.params['id']), None)
    if p is None:
        raise err('ANTHILL.40400034', 'Платёж не найден')
    return {'pdf': b64pdf('Receipt %s %s %.2f %s' % (p['id'], p['service']['sid'], p['amount'], p['currency']))}


# ---- opening and closing products ----------------------------------------------------------------
ORDERS = {}


def new_iban(kind):
    n = sum(len(c['accounts']) for c in DB['clients'].values()) + len(ORDERS) + 1
    return 'KZ99%s%013d' % (kind[:4].upper(), n)


def registry(pid):
    r = next((r for r in DB['productRegistry'] if pid in (r['id'], r.get('productCode'))), None)
    if r is None:
        raise err('ANTHILL.40400050', 'Продукт не найден в каталоге')
    return r


def amount_of(b, *keys):
    for k in keys:
        v = b.get(k)
        if isinstance(v, dict):
            return float(v.get('amount') or 0), v.get('currency')
        if v is not None:
            return float(v), b.get('currency')
    return 0.0, None


def open_deposit(cl, b):
    """Opens a deposit from a registry product, funded from the source account; returns its order."""
    r = registry(b.get('productId') or b.get('productCode'))
    if r['category'] != 'DEPO':
        raise err('ANTHILL.40000051', 'Это не депозитный продукт')
    amount, cur = amount_of(b, 'sourceCreditBalance', 'amount')
    cur = cur or r['currency']
    if amount < float(r.get('minAmount') or 0):
        raise err('ANTHILL.40000052', 'Минимальная сумма депозита %s %s' % (r['minAmount'], r['currency']))
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban') or b.get('sourceAccountIban'))
    iban = new_iban('DEPO')
    start, months = store.now(), int(r.get('duration') or 12)
    acc = {'accountType': 'DEPO', 'accountState': 'OPEN', 'accruedAmount': {'amount': 0.0, 'currency': r['currency']},
           'actualBalance': {'amount': 0.0, 'currency': r['currency']}, 'availableBalance': {'amount': 0.0, 'currency': r['currency']},
           'contractNumber': 'DEP-' + iban[-6:], 'durationInMonths': months,
           'contractEndDate': fmt(start + store.datetime.timedelta(days=30 * months)), 'contractStartDate': fmt(start),
           'openDate': fmt(start), 'iban': iban, 'initialAmount': {'amount': amount, 'currency': r['currency']},
           'interestPaymentAccount': b.get('interestPaymentAccountIban'), 'interestRate': r.get('rate'),
           'minBalance': {'amount': 0.0, 'currency': r['currency']}, 'productName': r['name'], 'isWithdrawalAllowed': True,
           'productTitle': r['name'], 'balanceIsVisibleOnMain': True, 'cardLayout': r['cardLayout'],
           'capability': {'forDefaultProduct': False}, 'isCertificateAllowed': True, 'orderId': None, 'orderErrorMessage': None,
           'isInterestCapitalized': bool(b.get('isInterestCapitalized'))}
    out = store.convert(amount, cur, src['availableBalance']['currency'])
    store.debit(src, out, 'Открытие депозита %s' % r['name'], 'TRANSFER_OUT')
    cl['accounts'].append(acc)
    store.credit(acc, store.convert(amount, cur, r['currency']), 'Пополнение при открытии', 'TRANSFER_IN')
    acc['actualBalance']['amount'] = acc['availableBalance']['amount']
    oid = new_id('DO')
    acc['orderId'] = oid
    ORDERS[oid] = {'phone': cl['profile']['phone'], 'status': 'COMPLETED', 'productId': iban, 'kind': 'DEPO',
                   'productName': r['name'], 'currency': r['currency'], 'amount': amount}
    return oid, acc


def order_answer(oid):
    o = ORDERS.get(oid)
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    return {'orderId': oid, 'status': o['status'], 'errorMessageOpt': None, 'createdProductId': o['productId']}


@route('POST', 'v1', 'user-orders/deposits')
def create_deposit(req):
    oid, acc = open_deposit(req.client, req.body or {})
    ORDERS[oid]['status'] = 'CREATED'
    o = ORDERS[oid]
    return {'profileId': req.client['profile']['profileId'], 'orderId': oid, 'currency': o['currency'],
            'accountType': 'DEPO', 'productName': o['productName'], 'productId': acc['iban'], 'balance': o['amount'],
            'status': 'CREATED', 'terms': acc['durationInMonths'], 'createdOn': fmt(), 'updatedOn': fmt()}


@route('PUT', 'v1', 'user-orders/deposits/{orderId}/confirm')
@route('PUT', 'v1', 'user-orders/current-accounts/{orderId}/confirm')
def confirm_order(req):
    o = ORDERS.get(req.params['orderId'])
    if o is not None and o['status'] == 'CREATED':
        o['status'] = 'COMPLETED'
    return order_answer(req.params['orderId'])


@route('GET', 'v1', 'user-orders/deposits/{orderId}')
@route('GET', 'v1', 'user-orders/current-accounts/{orderId}')
def order_status(req):
    return order_answer(req.params['orderId'])


@route('PUT', 'v1', 'user-orders/deposits/{orderId}/hide')
@route('PUT', 'v1', 'user-orders/current-accounts/{orderId}/hide')
def hide_order(req):
    o = ORDERS.get(req.params['orderId'])
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    o['hidden'] = True
    for a in req.client['accounts']:
        if a.get('orderId') == req.params['orderId'] and a['accountState'] != 'OPEN':
            req.client['accounts'].remove(a)
            break
    return order_answer(req.params['orderId'])


@route('POST', 'v1', 'accounts')
def create_account(req):
    b = req.body or {}
    if (req.arg('accountType') or 'DEPO') == 'DEPO':
        oid, acc = open_deposit(req.client, dict(b, sourceCreditBalance=b.get('amount')))
        return {'orderId': oid, 'iban': acc['iban'], 'status': 'COMPLETED'}
    return order_current_account(req)


@route('POST', 'v1', 'user-orders/current-accounts')
def order_current_account(req):
    cl, b = req.client, req.body or {}
    reg = next((r for r in DB['productRegistry'] if r['id'] == b.get('productId')), None)
    cur = b.get('currency') or (reg or {}).get('currency') or 'KZT'
    if cur not in ('KZT', 'USD', 'EUR', 'RUB'):
        raise err('ANTHILL.40000054', 'Валюта %s недоступна' % cur)
    iban = new_iban('CURR')
    oid = new_id('AO')
    cl['accounts'].append({'accountType': 'CURRENT', 'accountState': 'OPEN', 'contractNumber': 'CUR-' + iban[-6:],
                           'iban': iban, 'lastActivityDate': fmt(), 'openDate': fmt(), 'productName': 'Текущий счёт',
                           'productTitle': 'Текущий счёт %s' % cur, 'availableBalance': {'amount': 0.0, 'currency': cur},
                           'balanceIsVisibleOnMain': True, 'cardLayout': {'url': None, 'bgColor': '#3B5998', 'eTag': None},
                           'capability': {'forDefaultProduct': True}, 'isCertificateAllowed': True, 'orderId': oid,
                           'orderErrorMessage': None})
    ORDERS[oid] = {'phone': cl['profile']['phone'], 'status': 'CREATED', 'productId': iban, 'kind': 'CURRENT',
                   'productName': 'Текущий счёт', 'currency': cur, 'amount': 0}
    return order_answer(oid)


def _closing(cl, iban):
    acc = next((a for a in cl['accounts'] if a['iban'] == iban), None)
    if acc is None:
        raise err('ANTHILL.40400055', 'Счёт не найден')
    return acc


@route('POST', 'v1', 'user-orders/accounts/close-orders')
def close_account_order(req):
    cl, b = req.client, req.body or {}
    acc = _closing(cl, b.get('iban'))
    dest = next((store.card_account(k) for k in cl['cards'] if k['cardState'] == 'OPEN'), None)
    oid = new_id('CO')
    error = None
    if acc['accountType'] == 'CURRENT' and any(a['accountType'] in ('DEPO', 'LOAN') and a.get('interestPaymentAccount') == acc['iban']
                                               for a in cl['accounts']):
        error = {'title': 'Счёт нельзя закрыть', 'message': 'К счёту привязан депозит', 'code': 'DEPOSIT_AGREEMENT_PRESENCE_ERROR'}
    ORDERS[oid] = {'phone': cl['profile']['phone'], 'status': 'FAILED' if error else 'NEW', 'productId': acc['iban'],
                   'kind': 'CLOSE', 'dest': dest['iban'] if dest else None, 'error': error}
    return {'orderId': oid, 'status': ORDERS[oid]['status'], 'remainingBalanceDestinationAccount': dest['iban'] if dest else None,
            'error': error}


@route('PUT', 'v1', 'user-orders/accounts/close-orders/{orderId}/confirm')
def confirm_close_account(req):
    cl = req.client
    o = ORDERS.get(req.params['orderId'])
    if o is None or o['kind'] != 'CLOSE':
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    if o['status'] == 'NEW':
        acc = _closing(cl, o['productId'])
        left = acc['availableBalance']['amount'] + (acc.get('accruedAmount') or {}).get('amount', 0)
        if left > 0:
            if o['dest'] is None:
                raise err('ANTHILL.40000056', 'Нет счёта для перевода остатка')
            dest = store.find_account(o['dest'])[1]
            acc['availableBalance']['amount'] = left
            store.move(acc, dest, left, acc['availableBalance']['currency'], 'Закрытие счёта', 'Остаток закрытого счёта %s' % acc['iban'])
        acc['accountState'] = 'CLOSED'
        cl['accounts'].remove(acc)
        cl.setdefault('closedAccounts', []).append(acc)
        o['status'] = 'DONE'
    return {'orderId': req.params['orderId'], 'status': o['status'], 'remainingBalanceDestinationAccount': o['dest'],
            'error': o.get('error')}


@route('GET', 'v1', 'user-orders/accounts/close-orders/{orderId}')
def close_account_status(req):
    o = ORDERS.get(req.params['orderId'])
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    return {'id': req.params['orderId'], 'status': o['status'], 'error': o.get('error')}


# ---- loans -----------------------------------------------------------------------------------------
def loan(cl, number):
    acc = next((a for a in cl['accounts'] if a['accountType'] == 'LOAN' and number in (a.get('contractNumber'), a['iban'], str(a.get('contractId')))), None)
    if acc is None:
        raise err('ANTHILL.40400060', 'Кредит не найден')
    return acc


def repay(cl, acc, src, amount, cur, kind):
    """Repays a loan: money leaves src, the debt and the schedule go down."""
    debt = acc['outstandingDebtAmount']['amount']
    if kind == 'FULL_REPAYMENT':
        amount, cur = debt + acc['interestAmount']['amount'], acc['outstandingDebtAmount']['currency']
    if amount <= 0:
        raise err('ANTHILL.40000012', 'Укажите сумму погашения')
    store.debit(src, store.convert(amount, cur, src['availableBalance']['currency']),
                'Погашение кредита %s' % acc['contractNumber'], 'PAYMENT')
    interest = min(acc['interestAmount']['amount'], amount)
    principal = min(amount - interest, debt)
    acc['interestAmount']['amount'] = round(acc['interestAmount']['amount'] - interest, 2)
    for k in ('outstandingDebtAmount', 'mainDebt'):
        acc[k]['amount'] = round(acc[k]['amount'] - principal, 2)
    for k in ('availableBalance', 'actualBalance'):
        acc[k]['amount'] = -acc['outstandingDebtAmount']['amount']
    nxt = acc['totalNextPaymentAmount']['amount']
    acc['totalNextPaymentAmount']['amount'] = acc['nextPaymentAmount']['amount'] = round(max(nxt - amount, 0), 2)
    acc['lastPaymentDate'] = fmt()
    store.add_tx(acc, amount, 'Погашение', 'INCOME')
    if acc['outstandingDebtAmount']['amount'] <= 0.005:
        acc['accountState'] = 'CLOSED'
    rec = {'id': new_id('LR'), 'repayType': kind, 'debtAmount': {'amount': principal, 'currency': cur},
           'interestAmount': {'amount': interest, 'currency': cur}, 'repayAmount': {'amount': amount, 'currency': cur},
           'status': 'DONE', 'createdAt': fmt(), 'contractNumber': acc['contractNumber']}
    cl.setdefault('loanRepayments', []).insert(0, rec)
    return rec


@route('POST', 'v1', 'loans/check/V2')
def repayment_data(req):
    b = req.body or {}
    acc = loan(req.client, b.get('contractNumber') or b.get('iban'))
    return {'loanRepaymentSourceAccount': acc.get('repaymentAccount') or '',
            'fullRepayment': {'amount': round(acc['outstandingDebtAmount']['amount'] + acc['interestAmount']['amount'], 2),
                              'currency': acc['outstandingDebtAmount']['currency']},
            'nextPaymentDate': acc.get('nextPaymentDate')}


def _prepare_repayment(req, amount_key):
    cl, b = req.client, req.body or {}
    acc = loan(cl, b.get('contractNumber'))
    src = source_account(cl, b.get('sourceProductId'), b.get('sourceCardAccountIban'))
    amount, cur = amount_of(b, amount_key)
    if b.get('repayType') != 'FULL_REPAYMENT' and amount <= 0:
        raise err('ANTHILL.40000012', 'Укажите сумму погашения')
    rid = new_id('LP')
    PENDING[rid] = {'kind': 'loan', 'phone': cl['profile']['phone'], 'src': src['iban'], 'loan': acc['iban'],
                    'amount': amount, 'currency': cur or 'KZT', 'type': b.get('repayType'), 'otp': True}
    n = cl['profile']['name']
    return rid, '%s %s %s' % (n.get('last') or '', n.get('first') or '', n.get('middle') or '')


def _confirm_repayment(req, rid, method):
    cl = req.client
    op = prepared(rid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and method != 'LOCAL_BIOMETRY' and rid not in store.CONFIRMED:
            raise err('ANTHILL.40059604', 'Подтвердите погашение кодом из SMS')
        acc = store.find_account(op['loan'])[1]
        repay(cl, acc, store.find_account(op['src'])[1], op['amount'], op['currency'], op['type'])
        op['done'] = True
    return None


@route('POST', 'v1', 'loans/prepare/V2')
def prepare_repayment(req):
    rid, name = _prepare_repayment(req, 'repayment')
    req.client['lastLoanPrepare'] = rid
    return {'customerFullName': name.strip()}


@route('POST', 'v1', 'loans/confirm/V2')
def confirm_repayment(req):
    b = req.body or {}
    rid = req.client.get('lastLoanPrepare')
    op = prepared(rid, req.client) if rid else None
    if op is None or op['loan'] != loan(req.client, b.get('contractNumber'))['iban']:
        rid, _ = _prepare_repayment(req, 'repayment')
    return _confirm_repayment(req, rid, b.get('method') or b.get('securityMethod'))


@route('POST', 'v1', 'loans/prepare')
def prepare_repayment_v3(req):
    rid, name = _prepare_repayment(req, 'repayAmount')
    return {'loanRepaymentId': rid, 'customerFullName': name.strip()}


@route('POST', 'v1', 'loans/confirm')
def confirm_repayment_v3(req):
    b = req.body or {}
    return _confirm_repayment(req, b.get('loanRepaymentId'), b.get('method') or b.get('securityMethod'))


@route('GET', 'v1', 'loans/loan-repayments')
def loan_repayments(req):
    items = [r for r in req.client.get('loanRepayments', []) if r['contractNumber'] == req.arg('contractNumber')]
    if req.arg('sortOrder', 'DESC').startswith('ASC'):
        items = items[::-1]
    off, lim = int(req.arg('offset', 0)), int(req.arg('limit', 20))
    return [{k: v for k, v in r.items() if k != 'contractNumber'} for r in items[off:off + lim]]


@route('POST', 'v1', 'accounts/repayment')
def credit_card_repayment(req):
    """Repayment of a credit card's debt from a debit account (installments screen)."""
    cl, b = req.client, req.body or {}
    src = store.product_account(cl, b.get('debitAccountNumber'))
    dst = store.product_account(cl, b.get('creditCardAccount'))
    amount, cur = amount_of(b, 'repayment')
    store.move(src, dst, amount, cur or 'KZT', 'Погашение кредитной карты', 'Погашение задолженности')
    if dst.get('spentCreditLimit'):
        dst['spentCreditLimit']['amount'] = round(max(dst['spentCreditLimit']['amount'] - amount, 0), 2)
    left = amount
    for i in cl.get('installments', []):
        if i['status'] == 'FORMALIZED' and left > 0 and store.find_card(i['card'])[1]['accounts'][0]['iban'] == dst['iban']:
            part = min(left, i['amount'] + i['over'] - i['paid'])
            i['paid'], left = round(i['paid'] + part, 2), left - part
    return None


# ---- exchange (forex bids) -------------------------------------------------------------------------
INSTRUMENTS = {1: ('USD', 'KZT'), 2: ('EUR', 'KZT'), 3: ('RUB', 'KZT')}
BIDS = []   # every client's bids


def fx_date(dt=None):
    return (dt or store.now()).strftime('%Y-%m-%dT%H:%M:%S%z')


def instrument(i):
    base, quot = INSTRUMENTS.get(int(i), (None, None))
    if base is None:
        raise err('ANTHILL.50047415', 'Инструмент не найден')
    return {'instrId': int(i), 'codeFi': '%s/%s_TOM' % (base, quot), 'nameFi': '%s/%s' % (base, quot), 'dueDat': 'TOM',
            'baseCur': base, 'quotCur': quot, 'state': 'OPEN', 'dec': 2, 'aliquot': 1.0,
            'minAmount': 100.0 if base != 'RUB' else 10000.0, 'priority': int(i), 'auctionTime': None,
            'maxAmountFl': 1000000.0, 'maxAmountJr': None, 'flagBaseCurrency': None, 'flagQuotCurrency': None,
            'iconBaseCurrency': None}


def fx_accounts(cl):
    """The accounts the client trades from, one per currency (chosen in the exchange settings)."""
    chosen = cl.setdefault('fxAccounts', {})
    for a in cl['accounts']:
        cur = a['availableBalance']['currency']
        if a['accountType'] in ('CURRENT', 'CARD') and a['accountState'] == 'OPEN' and cur not in chosen:
            chosen[cur] = a['iban']
    return chosen


def fx_access(cl):
    if not cl.get('fxAgreement'):
        raise err('ANTHILL.50047417', 'Нет доступа к валютному обмену: примите соглашение')


def fb(amount, cur):
    return {'amount': round(amount, 2), 'currency': cur, 'balance': {'amount': round(amount, 2), 'currency': cur}}


def bid_out(b):
    base, quot = INSTRUMENTS[b['instrId']]
    done = b['sumExec'] or 0.0
    return {'createDate': b['createDate'], 'instrId': b['instrId'], 'reqId': b['reqId'], 'orderType': b['orderType'],
            'rate': b['rate'], 'wquot': b['rate'], 'relatedOrders': [], 'state': b['state'],
            'stateDate': [{b['state']: b['stateDat']}], 'sumBase': b['sumBase'], 'sumCom': 0.0, 'sumExec': done,
            'sumQuot': b['sumQuot'], 'userId': b['userId'], 'financialInstrument': instrument(b['instrId']),
            'amountBaseBalance': fb(b['sumBase'], base), 'executedBalance': fb(done, base),
            'amountQuoteBalance': fb(b['sumQuot'], quot), 'rateBalance': {'amount': b['rate'], 'currency': quot, 'decimal': 2},
            'averageWeightedRateBalance': {'amount': b['rate'], 'currency': quot, 'decimal': 2},
            'residueBalance': fb(b['sumBase'] - done, base), 'executedProgress': int(100 * done / b['sumBase']),
            'dealText': None}


def market(instr, order_type):
    """The bank's price for a BUY (its sell rate) or SELL (its buy rate) of the base currency."""
    buy, sell = store.rate(INSTRUMENTS[int(instr)][0])
    return sell if order_type == 'BUY' else buy


def try_execute(cl, b):
    base, quot = INSTRUMENTS[b['instrId']]
    m = market(b['instrId'], b['orderType'])
    if (b['orderType'] == 'BUY' and b['rate'] >= m) or (b['orderType'] == 'SELL' and b['rate'] <= m):
        acc = fx_accounts(cl)
        got_cur, got = (base, b['sumBase']) if b['orderType'] == 'BUY' else (quot, b['sumQuot'])
        dst = store.find_account(acc[got_cur])[1]
        store.credit(dst, got, 'Обмен валюты, заявка %d' % b['reqId'], 'TRANSFER_IN')
        b.update(state='satisfied', stateDat=fx_date(), sumExec=b['sumBase'])


@route('GET', 'fx', 'bidusr/access')
def fx_get_access(req):
    ok = bool(req.client.get('fxAgreement'))
    return {'resCode': 0 if ok else 1, 'resMes': None if ok else 'Примите соглашение'}


@route('GET', 'fx', 'agreement')
def fx_agreement(req):
    return {'agrId': 1, 'agreement': 'https://api.bank.example/v1/pages/forex-agreement', 'tag': 'FOREX'}


@route('POST', 'fx', 'agreement')
def fx_set_agreement(req):
    if int((req.body or {}).get('agrId', 0)) != 1:
        return {'resCode': 1, 'resMes': 'Неизвестное соглашение'}
    req.client['fxAgreement'] = True
    return {'resCode': 0, 'resMes': None}


@route('GET', 'fx', 'bidusr/acc/exchange')
def fx_user_accounts(req):
    out = []
    for cur, iban in fx_accounts(req.client).items():
        a = store.find_account(iban)[1]
        out.append({'accCode': iban, 'accCurr': cur, 'accName': a.get('productTitle') or a.get('productName') or iban,
                    'accBal': a['availableBalance']['amount']})
    return out


@route('POST', 'fx', 'bidusr/acc/exchange')
def fx_set_accounts(req):
    chosen = fx_accounts(req.client)
    for a in (req.body or {}).get('acc', []):
        acc = next((x for x in req.client['accounts'] if x['iban'] == a.get('code')), None)
        if acc is None or acc['availableBalance']['currency'] != a.get('curr'):
            return {'resultCode': 1, 'resultMessage': 'Счёт %s не подходит' % a.get('code')}
        chosen[a['curr']] = a['code']
    return {'resultCode': 0, 'resultMessage': None}


@route('GET', 'fx', 'bidusr/acc/actual')
def fx_actual_accounts(req):
    cur = req.arg('currCode')
    return {'actualAccount': [{'accCode': a['iban'], 'accName': a.get('productTitle') or a['iban'],
                               'accBal': a['availableBalance']['amount']} for a in req.client['accounts']
                              if a['availableBalance']['currency'] == cur and a['accountType'] in ('CURRENT', 'CARD')
                              and a['accountState'] == 'OPEN']}


@route('GET', 'fx', 'bidusr/acc/balance')
def fx_balance(req):
    _, a = store.find_account(req.arg('account'))
    if a is None or a not in req.client['accounts']:
        return {'balance': 0.0, 'resCode': 1, 'resMes': 'Счёт не найден'}
    return {'balance': a['availableBalance']['amount'], 'resCode': 0, 'resMes': None}


@route('GET', 'fx', 'financialInstruments')
def fx_instruments(req):
    return [instrument(i) for i in INSTRUMENTS]


@route('GET', 'fx', 'financialInstruments/exchange/getActualCurrency')
def fx_actual_currency(req):
    return {'actualCurrency': sorted({c for pair in INSTRUMENTS.values() for c in pair})}


@route('GET', 'fx', 'financialInstruments/exchange/bestExchangeRate')
def fx_best_rate(req):
    i = int(req.arg('instrId', 1))
    return {'BUY': market(i, 'BUY'), 'SELL': market(i, 'SELL')}


@route('GET', 'fx', 'financialInstruments/exchange/rate')
def fx_rate(req):
    m = market(req.arg('instrId', 1), req.arg('operationType', 'BUY'))
    return {'acceptLimitMin': round(m * 0.97, 2), 'acceptLimitMax': round(m * 1.03, 2),
            'unAcceptLimitMin': round(m * 0.9, 2), 'unAcceptLimitMax': round(m * 1.1, 2)}


@route('GET', 'fx', 'financialInstruments/exchange/order/calculateFee')
def fx_fee(req):
    return {'fee': 0.0}


@route('GET', 'fx', 'financialInstruments/exchange/actualOffers')
def fx_offers(req):
    i = int(req.arg('instrId', 1))
    mine = [b for b in BIDS if b['instrId'] == i and b['state'] == 'active' and b['userId'] == req.client['profile']['profileId']]
    out = []
    for t in ('BUY', 'SELL'):
        m = market(i, t)
        my = [{'reqId': b['reqId'], 'orderType': t, 'sumBase': b['sumBase'], 'rate': b['rate'], 'state': 'ACTIVE',
               'stateDat': fmt()} for b in mine if b['orderType'] == t]
        out.append({'myOrders': my, 'orderType': t, 'rate': m, 'sumBase': 50000.0, 'offers': '12'})
    return out


@route('GET', 'fx', 'financialInstruments/exchange/lastClosedOrder/{instrId}')
def fx_last_closed(req):
    i = int(req.params['instrId'])
    done = [b for b in BIDS if b['instrId'] == i and b['state'] == 'satisfied' and
            (req.arg('all') == 'true' or b['userId'] == req.client['profile']['profileId'])]
    if not done:
        return {'reqId': None, 'orderType': None, 'sumBase': 0.0, 'rate': market(i, 'BUY'), 'state': None, 'stateDat': None}
    b = done[-1]
    return {'reqId': b['reqId'], 'orderType': b['orderType'], 'sumBase': b['sumBase'], 'rate': b['rate'],
            'state': 'SATISFIED', 'stateDat': fmt()}


@route('GET', 'fx', 'financialInstruments/exchange/chart')
def fx_chart(req):
    i = int(req.arg('instrId', 1))
    m = market(i, 'SELL')
    today = store.now()
    return [{'date': store.day(today - store.datetime.timedelta(days=d)), 'rate': round(m * (1 + 0.002 * ((d * 7) % 5 - 2)), 2)}
            for d in range(30, -1, -1)]


@route('POST', 'fx', 'financialInstruments/exchange/order')
def fx_create_order(req):
    cl, b = req.client, req.body or {}
    fx_access(cl)
    i, t = int(b.get('instrId') or 0), b.get('orderType')
    ins = instrument(i)
    amount, rate = float(b.get('amount') or 0), float(b.get('rate') or 0)
    if t not in ('BUY', 'SELL') or rate <= 0:
        return {'order': None, 'resCode': 1, 'resMes': 'Неверные параметры заявки'}
    if amount < ins['minAmount']:
        return {'order': None, 'resCode': 2, 'resMes': 'Минимальная сумма %s %s' % (ins['minAmount'], ins['baseCur'])}
    base, quot = INSTRUMENTS[i]
    acc = fx_accounts(cl)
    if base not in acc or quot not in acc:
        return {'order': None, 'resCode': 3, 'resMes': 'Выберите счета в %s и %s в настройках обмена' % (base, quot)}
    pay_cur, pay = (quot, round(amount * rate, 2)) if t == 'BUY' else (base, amount)
    src = store.find_account(acc[pay_cur])[1]
    if src['availableBalance']['amount'] < pay:
        return {'order': None, 'resCode': 4, 'resMes': 'Недостаточно средств на счёте %s' % src['iban']}
    rid = 5000 + len(BIDS) + 1
    store.debit(src, pay, 'Обмен валюты, заявка %d' % rid, 'TRANSFER_OUT')
    bid = {'reqId': rid, 'userId': cl['profile']['profileId'], 'instrId': i, 'createDate': fmt(), 'orderType': t,
           'rate': rate, 'sumBase': amount, 'sumQuot': round(amount * rate, 2), 'sumExec': None, 'state': 'active',
           'stateDat': fx_date(), 'payFrom': src['iban'], 'paid': pay}
    BIDS.append(bid)
    try_execute(cl, bid)
    return {'order': {'reqId': rid, 'userId': bid['userId'], 'instrId': i, 'createDate': fx_date(), 'orderType': t,
                      'rate': rate, 'sumBase': amount, 'sumQuot': bid['sumQuot'], 'sumExec': bid['sumExec'], 'sumCom': 0.0,
                      'state': bid['state']}, 'resCode': 0, 'resMes': None}


@route('DELETE', 'fx', 'financialInstruments/exchange/order')
def fx_cancel(req):
    ids, done = (req.body or {}).get('reqId') or [], []
    for b in BIDS:
        if b['reqId'] in ids and b['userId'] == req.client['profile']['profileId'] and b['state'] == 'active':
            store.credit(store.find_account(b['payFrom'])[1], b['paid'], 'Отмена заявки %d' % b['reqId'], 'TRANSFER_IN')
            b.update(state='canceled', stateDat=fx_date())
            done.append(b['reqId'])
    return {'resCode': 0 if done else 1, 'resMes': 'OK' if done else 'Нет активных заявок для отмены', 'canceledOrders': done}


@route('GET', 'fx', 'bidusr/orders/day')
def fx_orders_day(req):
    today = store.day()
    return [bid_out(b) for b in BIDS if b['userId'] == req.client['profile']['profileId'] and b['createDate'][:10] == today]


@route('GET', 'fx', 'bidusr/orders/history')
def fx_orders_history(req):
    from routes_home import b64pdf
    mine = [b for b in BIDS if b['userId'] == req.client['profile']['profileId']]
    return {'pdf': b64pdf('Exchange orders %s..%s: %d' % (req.arg('dateFrom'), req.arg('dateTo'), len(mine)))}


# ---- issuing, reissuing and closing cards -------------------------------------------------------
FLAGS = {'CARD': 3, 'CARDACCOUNT': 3, 'MULTICARD': 9, 'VIRTUALCARD': 17, 'CREDITCARD': 5, 'CARDACCOUNTCHILD': 257}


@route('POST', 'v1', 'user/product-order')
def create_product_order(req):
    cl, b = req.client, req.body or {}
    oid = new_id('PO')
    ORDERS[oid] = {'phone': cl['profile']['phone'], 'status': 'CREATED', 'productId': None, 'kind': 'CARD',
                   'productName': b.get('productName'), 'currency': b.get('currency') or 'KZT', 'amount': b.get('balance'),
                   'accountType': b.get('accountType'), 'registryId': b.get('productId'), 'cardFlag': b.get('cardFlag')}
    return {'profileId': cl['profile']['profileId'], 'orderId': oid, 'currency': ORDERS[oid]['currency'],
            'accountType': b.get('accountType'), 'productName': b.get('productName'), 'productId': b.get('productId'),
            'balance': b.get('balance'), 'status': 'CREATED', 'terms': b.get('terms'), 'createdOn': fmt(), 'updatedOn': fmt()}


def issue_card(cl, reg, cur, plastic, oid=None):
    """A new card of catalogue product reg with its own card account."""
    from copy import deepcopy
    n = sum(len(c['cards']) for c in DB['clients'].values()) + 1
    iban = new_iban('CARD')
    acc = deepcopy(cl['accounts'][0]) if cl['accounts'] and cl['accounts'][0]['accountType'] == 'CARD' else None
    acc = acc or deepcopy(DB['clients']['7011234567']['accounts'][0])
    acc.update({'iban': iban, 'accountNumber': iban[-10:], 'currencyCode': cur, 'openDate': fmt(),
                'availableBalance': {'amount': 0.0, 'currency': cur}, 'productTitle': reg['name'],
                'blockedIncomeAmount': {'amount': 0.0, 'currency': cur}, 'blockedOutcomeAmount': {'amount': 0.0, 'currency': cur},
                'cardAccountType': 'CREDIT' if reg['category'] == 'CREDITCARD' else 'DEBIT'})
    if reg['category'] == 'CREDITCARD':
        acc['availableBalance']['amount'] = 300000.0
        acc['creditLimitAmount'] = {'amount': 300000.0, 'currency': cur}
    cl['accounts'].append(acc)
    pan = '440043%010d' % (9000000 + n)
    n1 = cl['profile']['name']
    holder = ((n1.get('first') or 'CLIENT').upper(), (n1.get('last') or '').upper())
    card = deepcopy(DB['clients']['7011234567']['cards'][0])
    card.update({'flags': FLAGS.get(reg['category'], 3), 'paymentSystem': reg.get('paymentSystem', 'VISA'), 'openDate': fmt(),
                 'cardLayout': reg['cardLayout'], 'cardHolder': {'firstName': holder[0], 'lastName': holder[1]},
                 'productTitle': reg['name'], 'productName': reg['name'], 'maskedCardPan': pan[:6] + '******' + pan[-4:],
                 'pan': pan, 'cvv': '%03d' % (n * 37 % 1000), 'pin': None, 'isPinSet': False,
                 'expirationDate': fmt(store.now().replace(year=store.now().year + 5)), 'accounts': [{'iban': iban, 'accountNumber': iban[-10:]}],
                 'customerFullName': ' '.join(holder), 'hasPremierLounge': False, 'cardExternalId': 'C%d' % (9000 + n),
                 'cardIssueState': 'WITH_PLASTIC' if plastic else 'WITHOUT_PLASTIC', 'cardState': 'OPEN'})
    cl['cards'].append(card)
    if oid:
        ORDERS.setdefault(oid, {'phone': cl['profile']['phone'], 'kind': 'CARD'}).update(status='COMPLETED', productId=card['cardExternalId'])
    return card


@route('POST', 'v1', 'cards')
def issue_card_route(req):
    cl, b = req.client, req.body or {}
    o = ORDERS.get(b.get('orderId') or '')
    reg = None
    for key in (b.get('colvirId'), (o or {}).get('registryId'), b.get('productId')):
        reg = next((r for r in DB['productRegistry'] if key and key in (r['id'], r['colvirId'], r.get('productCode'))), None)
        if reg:
            break
    if reg is None:
        cat = {'virtual': 'VIRTUALCARD', 'withoutplastic': 'VIRTUALCARD'}.get((req.arg('cardType') or '').lower(), 'CARD')
        reg = next(r for r in DB['productRegistry'] if r['category'] == cat)
    if reg['category'] == 'VIRTUALCARD' and sum(1 for k in cl['cards'] if k['flags'] & 0x10 and k['cardState'] == 'OPEN') >= 3:
        raise err('ANTHILL.40003607', 'Достигнут лимит виртуальных карт')
    card = issue_card(cl, reg, b.get('currency') or reg['currency'], req.arg('deliveryType') is not None, b.get('orderId') or new_id('PO'))
    return {'cardExternalId': card['cardExternalId'], 'orderId': b.get('orderId')}


@route('GET', 'v1', 'cards/issue-status')
def card_issue_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    if not o.get('productId'):
        return {'iban': None, 'accountNumber': None, 'contractNumber': None, 'cardExternalId': None, 'maskedPan': None,
                'nameOnCard': None, 'productName': o.get('productName'), 'orderStatus': 'IN_PROGRESS'}
    _, card = store.find_card(o['productId'])
    return {'iban': card['accounts'][0]['iban'], 'accountNumber': card['accounts'][0]['accountNumber'],
            'contractNumber': 'CC-' + card['cardExternalId'], 'cardExternalId': card['cardExternalId'],
            'maskedPan': card['maskedCardPan'], 'nameOnCard': card['customerFullName'], 'productName': card['productName'],
            'orderStatus': o['status']}


@route('POST', 'v1', 'cards/check-virtual-card-issue')
def virtual_card_limit(req):
    return {'result': sum(1 for k in req.client['cards'] if k['flags'] & 0x10 and k['cardState'] == 'OPEN') < 3}


@route('PUT', 'v1', 'cards/{cardId}/delivery')
def issue_plastic(req):
    _, card = store.product(req.client, req.params['cardId'])
    b = req.body or {}
    if not (b.get('branchCode') or b.get('address') or b.get('street')):
        raise err('ANTHILL.40000080', 'Укажите отделение или адрес доставки')
    card['cardIssueState'] = 'DELIVERING_BY_COURIER' if not b.get('branchCode') else 'WITHOUT_PLASTIC'
    card['delivery'] = b
    return {'status': 0, 'message': 'Карта будет доставлена' if not b.get('branchCode') else 'Карту можно забрать в отделении'}


@route('GET', 'v1', 'cards/reissue-status')
def reissue_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    return {'status': 'DONE', 'message': 'Карта перевыпущена'}


@route('GET', 'v1', 'cards/bond-with-plastic-status')
def bond_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    _, card = store.find_card(o['card'])
    card['cardIssueState'] = 'WITH_PLASTIC'
    return {'status': 'SUCCESS', 'message': 'Карта привязана', 'cardExternalId': card['cardExternalId'],
            'maskedCardPan': card['maskedCardPan'], 'productName': card['productName']}


CLOSING = {}


@route('POST', 'v1', 'cards/check-closing-card')
def close_card_request(req):
    b = req.body or {}
    _, card = store.product(req.client, b.get('extId') or b.get('accountId'))
    CLOSING[b.get('requestId')] = {'card': card['cardExternalId'], 'phone': req.client['profile']['phone']}
    return {'status': 0, 'message': 'Заявка принята'}


def _closing_check(cl, rid):
    c = CLOSING.get(rid)
    if c is None:
        return 'NOT_FOUND', None, []
    _, card = store.find_card(c['card'])
    accs = [store.find_account(r['iban'])[1] for r in card['accounts']]
    lst = [{'maskedPan': card['maskedCardPan'], 'isSupplement': bool(card['flags'] & 0x20), 'product': card['productName'],
            'accountRefs': [{'iban': a['iban'], 'accountNumber': a['accountNumber'], 'availableBalance': a['availableBalance']} for a in accs]}]
    if card['flags'] & 0x4 and any(a['availableBalance']['amount'] < (a.get('creditLimitAmount') or {}).get('amount', 0) for a in accs):
        return 'HAVE_LOAN', card, lst
    if any(a['availableBalance']['amount'] > 0 for a in accs) and not card['flags'] & 0x4:
        return 'HAVE_BALANCE', card, lst
    return 'SUCCESS', card, lst


@route('POST', 'v1', 'cards/check-status-closing-card')
def close_card_status(req):
    st, card, lst = _closing_check(req.client, (req.body or {}).get('requestId'))
    msg = {'HAVE_BALANCE': 'Переведите остаток с карты перед закрытием', 'HAVE_LOAN': 'Погасите задолженность по карте',
           'NOT_FOUND': 'Заявка не найдена', 'SUCCESS': None}[st]
    return {'status': {'status': st, 'title': None, 'message': msg}, 'responseList': lst}


@route('POST', 'v1', 'cards/close-card')
def close_card(req):
    cl = req.client
    st, card, _ = _closing_check(cl, (req.body or {}).get('requestId'))
    if st != 'SUCCESS':
        return {'status': 1, 'message': 'Карту нельзя закрыть: %s' % st}
    card['cardState'] = 'CLOSED'
    for r in card['accounts']:
        a = store.find_account(r['iban'])[1]
        a['accountState'] = 'CLOSED'
    return {'status': 0, 'message': 'Карта закрыта'}


@route('GET', 'v1', 'cards/{id}/qr-code')
def card_qr(req):
    _, card = store.product(req.client, req.params['id'])
    return store.Raw('BANKPAY:%s:%s' % (card['cardExternalId'], card['accounts'][0]['iban']))


@route('GET', 'v1', 'solo-card/calc/{productId}')
def solo_calc(req):
    cl = req.client
    _, card = store.product(cl, req.params['productId'])
    acc = store.card_account(card)
    n = cl['profile']['name']
    month = store.now().replace(day=1)
    spent = -sum(t['amount']['amount'] for t in DB.get('transactions', {}).get(acc['iban'], [])
                 if t['type'] == 'PURCHASE' and store.parse_date(t['date']) >= month)
    return {'externalId': card['cardExternalId'], 'iin': cl['profile']['iin'], 'firstName': n.get('first'), 'lastName': n.get('last'),
            'middleName': n.get('middle'), 'operationDate': fmt(), 'cardSubscriptionChargeDate': fmt(month.replace(month=month.month % 12 + 1)),
            'chargeResetCondition': spent >= 100000 or acc['availableBalance']['amount'] >= 500000,
            'availableBalanceDeposit': acc['availableBalance']['amount'], 'transactionAmount': spent,
            'requiredDepositReplacementAmount': max(500000 - acc['availableBalance']['amount'], 0),
            'requiredTransactionAmount': max(100000 - spent, 0), 'cardExternalId': card['cardExternalId'],
            'cardNumber': card['maskedCardPan'], 'createdDate': card['openDate']}


@route('GET', 'v1', 'user/document-information')
def person_info(req):
    return {'docType': 'ID_CARD', 'docNumber': '0%s' % req.client['profile']['iin'][-8:], 'docIssuer': 'МВД РК',
            'docIssueDate': '2020-01-15', 'address': (req.client['profile'].get('addresses') or [{}])[0].get('fullAddress') or '',
            'isResident': True, 'birthDate': '19%s-%s-%s' % (req.client['profile']['iin'][:2], req.client['profile']['iin'][2:4],
                                                            req.client['profile']['iin'][4:6]), 'docExpireDate': '2030-01-15'}


# ---- installments on the credit card ---------------------------------------------------------------
RATES = {3: 0.0, 6: 0.0, 12: 9.9, 24: 14.9}


def credit_card(cl, card_id):
    kind, card = store.product(cl, card_id)
    if kind != 'card' or not card['flags'] & 0x4:
        raise err('ANTHILL.40000100', 'Рассрочка доступна только по кредитной карте')
    return card, store.card_account(card)


def debt_of(acc):
    return round(max(acc['creditLimitAmount']['amount'] - acc['availableBalance']['amount'], 0), 2)


def estimate(amount, months, rate):
    over = round(amount * rate / 100 * months / 12, 2)
    return over, round((amount + over) / months, 2)


def bal(x, cur='KZT'):
    return {'amount': round(x, 2), 'currency': cur}


def installments(cl, card):
    return [i for i in cl.setdefault('installments', []) if i['card'] == card['cardExternalId']]


def inst_out(i):
    paid = i['paid']
    return {'installmentId': i['id'], 'installmentAmount': bal(i['amount']), 'repaidAmount': bal(paid),
            'monthlyPayment': bal(i['monthly']), 'period': i['months'], 'actualPeriod': int(paid // i['monthly']) if i['monthly'] else 0,
            'isInstallmentPaymentActive': paid < i['amount'] + i['over']}


@route('POST', 'v1', 'installment/check-calculator-estimation')
def inst_estimate(req):
    b = req.body or {}
    amount, _ = amount_of(b, 'installmentAmount')
    months = int(b.get('durationInMonths') or 0)
    if months <= 0 or amount <= 0:
        raise err('ANTHILL.40000101', 'Укажите сумму и срок')
    over, monthly = estimate(amount, months, float(b.get('interestRate') or RATES.get(months, 14.9)))
    return {'overPaymentAmount': over, 'totalAmount': round(amount + over, 2), 'monthlyPaymentAmount': monthly}


@route('GET', 'v1', 'installment/calculator-info')
def inst_config(req):
    return {'maxMonthTerm': 24, 'maxMonthTermWithoutOverpayment': 6, 'interestRates': sorted(set(RATES.values()))}


def _formalize(cl, b, tx_id=None):
    card, acc = credit_card(cl, b.get('cardExternalId'))
    amount, cur = amount_of(b, 'installmentAmount')
    months = int(b.get('durationInMonths') or 0)
    if months not in RATES:
        raise err('ANTHILL.40000102', 'Срок рассрочки: %s мес.' % ', '.join(map(str, RATES)))
    over, monthly = estimate(amount, months, RATES[months])
    if tx_id is None and amount > acc['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Сумма больше доступного лимита')
    i = {'id': new_id('IN'), 'card': card['cardExternalId'], 'amount': amount, 'months': months, 'over': over, 'monthly': monthly,
         'paid': 0.0, 'start': fmt(), 'tx': tx_id, 'status': 'FORMALIZED' if tx_id else 'PENDING'}
    cl.setdefault('installments', []).append(i)
    return i


@route('POST', 'v1', 'installment/formalize-after-purchase')
def inst_after(req):
    b = req.body or {}
    if any(i.get('tx') == b.get('transactionId') for i in req.client.get('installments', [])):
        raise err('ANTHILL.40000103', 'Покупка уже оформлена в рассрочку')
    _formalize(req.client, b, b.get('transactionId'))
    return None


@route('POST', 'v1', 'installment/formalize-before-purchase')
def inst_before(req):
    _formalize(req.client, req.body or {})
    return None


@route('POST', 'v1', 'installment/check-next-installment')
def inst_has_pending(req):
    card, _ = credit_card(req.client, (req.body or {}).get('cardExternalId'))
    return {'hasNextInstallment': any(i['status'] == 'PENDING' for i in installments(req.client, card))}


@route('GET', 'v1', 'installment/pending')
def inst_pending(req):
    card, _ = credit_card(req.client, req.arg('cardExternalId'))
    i = next((i for i in installments(req.client, card) if i['status'] == 'PENDING' and
              (not req.arg('installmentId') or i['id'] == req.arg('installmentId'))), None)
    if i is None:
        raise err('ANTHILL.40401201', 'Ожидающей рассрочки нет')
    return {'installmentId': i['id'], 'installmentAmount': bal(i['amount']), 'monthPeriod': i['months'],
            'overpaymentAmount': bal(i['over']), 'monthlyPayment': bal(i['monthly']),
            'expirationDate': fmt(store.parse_date(i['start']) + store.datetime.timedelta(days=30))}


@route('GET', 'v1', 'installment/formalized')
def inst_formalized(req):
    card, _ = credit_card(req.client, req.arg('cardExternalId'))
    return [inst_out(i) for i in installments(req.client, card) if i['status'] == 'FORMALIZED']


@route('GET', 'v1', 'installment/services')
def inst_services(req):
    card, _ = credit_card(req.client, req.arg('cardExternalId'))
    return [{'serviceId': 'INSTALLMENT', 'name': 'Рассрочка на %d мес.' % i['months'], 'installmentId': i['id'],
             'value': bal(i['amount'] + i['over'] - i['paid'])} for i in installments(req.client, card)]


@route('GET', 'v1', 'installment/{id}')
def inst_details(req):
    i = next((i for i in req.client.get('installments', []) if i['id'] == req.params['id']), None)
    if i is None:
        raise err('ANTHILL.40401201', 'Рассрочка не найдена')
    total = i['amount'] + i['over']
    start = store.parse_date(i['start'])
    n_paid = int(i['paid'] // i['monthly']) if i['monthly'] else 0
    return {'installmentId': i['id'], 'totalPaymentBalance': bal(total), 'paidBalance': bal(i['paid']),
            'notPaidBalance': bal(total - i['paid']), 'totalCountPayments': i['months'], 'countPaidPayments': n_paid,
            'startPaymentDate': fmt(start), 'endPaymentDate': fmt(start + store.datetime.timedelta(days=30 * i['months'])),
            'nextPaymentBalance': bal(min(i['monthly'], total - i['paid'])) if i['paid'] < total else None,
            'nextPaymentDate': fmt(start + store.datetime.timedelta(days=30 * (n_paid + 1))) if i['paid'] < total else None,
            'overduePayment': None, 'overdueDate': None, 'mainDebt': bal(i['amount'] - min(i['paid'], i['amount'])),
            'interestAmount': bal(i['over'])}


@route('GET', 'v1', 'installment/transactions')
def inst_candidates(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    used = {i.get('tx') for i in req.client.get('installments', [])}
    txs = [t for t in DB.get('transactions', {}).get(acc['iban'], []) if t['type'] == 'PURCHASE']
    off, lim = int(req.arg('offset', 0)), int(req.arg('limit', 20))
    return [{'id': t['id'], 'transactionDate': t['date'], 'terminalOwner': t['title'],
             'installmentAmount': bal(-t['amount']['amount'], t['amount']['currency']), 'inProgress': t['id'] in used}
            for t in txs[off:off + lim]]


@route('POST', 'v1', 'installment/check-overdue')
def inst_overdue(req):
    card, acc = credit_card(req.client, (req.body or {}).get('cardExternalId'))
    late = acc.get('minMonthPaymentDate') and store.parse_date(acc['minMonthPaymentDate']) < store.now() and debt_of(acc) > 0
    return {'hasOverdue': bool(late), 'errorMsg': 'Есть просроченный платёж' if late else None}


@route('GET', 'v1', 'installment/credit-by-card')
def inst_credit_by_card(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    debt = debt_of(acc)
    monthly = round(debt * 0.05 + sum(i['monthly'] for i in installments(req.client, card) if i['paid'] < i['amount'] + i['over']), 2)
    return {'totalPayment': bal(debt), 'mainDebt': bal(debt), 'interestAmount': acc.get('interestDebt') or bal(0),
            'penaltyAmount': bal(0), 'paymentDate': acc.get('minMonthPaymentDate'), 'monthlyPayment': bal(monthly),
            'overdueDate': None, 'overduePayment': None, 'isCreditCardPaymentActive': debt > 0}


@route('GET', 'v1', 'installment/credit-by-cash')
def inst_credit_by_cash(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    cash = -sum(t['amount']['amount'] for t in DB.get('transactions', {}).get(acc['iban'], []) if t['type'] == 'WITHDRAWAL')
    return {'cashTotalPayment': bal(cash), 'totalCashOverduePayment': bal(0), 'cashFinesPayment': bal(0), 'cashOverduePayment': bal(0),
            'paidDurationInMonths': 0, 'durationInMonths': 12, 'paidAmount': bal(0), 'contractAmount': bal(cash),
            'availableBalance': deep(acc['availableBalance']), 'contractStartDate': acc['openDate'],
            'contractEndDate': fmt(store.now() + store.datetime.timedelta(days=365)), 'nextPaymentDate': acc.get('minMonthPaymentDate'),
            'currentDate': fmt()}


@route('GET', 'v1', 'installment/credit-data')
def inst_credit_data(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    debt = debt_of(acc)
    return {'availableBalance': deep(acc['availableBalance']), 'availableOverLimit': bal(0), 'allMonthlyPayment': bal(debt * 0.05),
            'allOverduePayment': bal(0), 'paymentDate': acc.get('minMonthPaymentDate'), 'totalMonthlyPayment': bal(debt * 0.05),
            'totalOverduePayment': bal(0), 'overdueDate': None, 'overduePayment': None, 'finesPayment': bal(0),
            'isMonthlyPaymentActive': debt > 0, 'pastDays': 10, 'allDays': 55, 'graceBalance': bal(debt),
            'startGraceDate': fmt(store.now() - store.datetime.timedelta(days=10)),
            'endGraceDate': fmt(store.now() + store.datetime.timedelta(days=45)), 'cashOverduePayment': None, 'cashFinesPayment': None,
            'cashTotalPayment': None, 'totalCashOverduePayment': None, 'currentDate': fmt(), 'nextPaymentDate': acc.get('minMonthPaymentDate')}


@route('GET', 'v1', 'installment/repayments')
def inst_history(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    return [{'repaymentId': t['id'], 'repaymentStatus': 'DONE', 'repaymentDate': t['date'], 'name': t['title'],
             'repaymentAmount': bal(t['amount']['amount'], t['amount']['currency']), 'repaymentType': 'CREDIT_CARD'}
            for t in DB.get('transactions', {}).get(acc['iban'], []) if t['amount']['amount'] > 0 and
            (not lo or store.parse_date(t['date']) >= lo) and (not hi or store.parse_date(t['date']) <= hi)]


# ---- cards of other banks: tokenization with a 3-DS challenge ---------------------------------------
TEMP_CARDS = {}   # identifier -> card data typed in the app (PCI host)
CRES = {}         # identifier -> the cres the ACS page returned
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
        return {'cardTokenOrder': _order(cl, 'PREPARED'), 'profileProduct': None, 'acsURL': ACS_URL, 'cReq': creq}
    return {'cardTokenOrder': _order(cl, 'DONE', tok), 'profileProduct': _add_foreign(cl, tok), 'acsURL': None, 'cReq': None}


@route('POST', 'v1', 'acs/challenge', public=True)
def acs_page(req):
    """The card issuer's 3-DS challenge page: it answers at once with a cres for the creq."""
    creq = (req.body or {}).get('creq', '') if isinstance(req.body, dict) else ''
    cres = 'CRES-' + store._b64(creq.encode())[:24]
    return Raw('<!DOCTYPE html><html><head><script>window.opener.postMessage(\'{"cres":"%s"}\')</script>'
               '<title>3-D Secure</title></head><body><p>Подтверждение покупки... готово.</p></body></html>' % cres,
               'text/html; charset=utf-8')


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
    if t is None or 'pendingToken' not in t or not str(CRES.get(b.get('temporaryCresIdentifier'), '')).startswith('CRES-'):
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
    if not str(CRES.get(b.get('temporaryCresIdentifier'), '')).startswith('CRES-'):
        raise err('ANTHILL.40000122', 'Проверка 3-D Secure не пройдена')
    if not op.get('done'):
        execute_transfer(cl, tid, op)
    return {'transferId': tid, 'amount': money(op['amount']), 'canCreateTemplate': True, 'status': 'DONE',
            'needForteKeyBanner': False, 'acsURL': None, 'cReq': None}


# ---- payment templates, invoices, details ---------------------------------------------------------
def _payment(cl, pid):
    p = next((p for p in cl.get('payments', []) if p['id'] == pid), None)
    if p is None:
        raise err('ANTHILL.40400034', 'Платёж не найден')
    return p


def service_with_details(s):
    d = service_dto(s)
    fields = [{'id': f['id'], 'sid': f['sid'], 'fieldType': f['fieldType'], 'name': f['name'], 'description': f['description'],
               'placeholder': f['placeholder'], 'isRequired': f['isRequired'], 'defaultValue': f['defaultValue'],
               'dictionaryValues': f['dictionaryValues'], 'createdAt': f['createdAt'], 'parentFieldSid': None,
               'mask': f['mask'], 'value': None, 'showName': True, 'editable': True} for f in s['fields']]
    return {'id': s['id'], 'serviceCategory': d['serviceCategory'], 'parentServiceId': None, 'name': s['name'], 'label': s['name'],
            'sid': s['sid'], 'isNeedCheckBeforePrepare': d['isNeedCheckBeforePrepare'], 'canBeScheduled': False, 'amountable': True,
            'amountEditable': d['amountEditable'], 'enabled': True, 'hidden': False, 'logo': s['logo'], 'isExpress': False,
            'createdAt': d['createdAt'], 'serviceFields': fields, 'nestedServices': [], 'canCreateTemplate': True,
            'deviceProgram': None, 'fixedPaymentAmount': None, 'useBonus': False}


def _source(cl, product):
    acc = source_account(cl, product['productId'], product.get('cardAccountIban'))
    if product['productType'] == 'FORTE_ACCOUNT':
        return {'productId': product['productId'], 'productType': 'FORTE_ACCOUNT', 'productDetailedType': acc['accountType'], 'iban': acc['iban']}
    return {'productId': product['productId'], 'productType': product['productType'],
            'productDetailedType': int(product['productDetailedType']) if product['productDetailedType'].isdigit() else None,
            'iban': acc['iban']}


def _inputs(s, values):
    return [{'name': f['sid'], 'title': f['name'], 'value': str(values.get(f['sid'], '')), 'logo': LOGO} for f in s['fields']]


def template_out(cl, t):
    s = service(t['serviceId'])
    return {'id': t['id'], 'name': t['name'], 'source': _source(cl, t['product']), 'amount': t['amount'], 'currency': t['currency'],
            'account': ' '.join(str(v) for v in t['inputs'].values()), 'inputs': _inputs(s, t['inputs']),
            'serviceWithDetails': service_with_details(s), 'isSubscribedToInvoices': t.get('isSubscribedToInvoices', False)}


def template_v2(cl, t):
    s = service(t['serviceId'])
    return {'id': t['id'], 'profileId': cl['profile']['profileId'], 'serviceId': s['id'], 'name': t['name'],
            'source': _source(cl, t['product']), 'amount': t['amount'], 'currency': t['currency'],
            'inputs': [{'serviceFieldId': f['id'], 'serviceFieldSid': f['sid'], 'serviceFieldType': f['fieldType'] if f['fieldType'] != 'PHONE' else 'TEXT',
                        'value': str(t['inputs'].get(f['sid'], ''))} for f in s['fields']],
            'status': 'DONE', 'lastSuccessfulPaymentId': t.get('paymentId'), 'createdAt': t['createdAt']}


def _template(cl, tid):
    t = next((t for t in cl.setdefault('paymentTemplates', []) if t['id'] == tid), None)
    if t is None:
        raise err('ANTHILL.40400093', 'Шаблон не найден')
    return t


@route('POST', 'v1', 'profile/payment-templates')
def create_payment_template(req):
    cl, b = req.client, req.body or {}
    p = _payment(cl, b.get('paymentId'))
    t = {'id': new_id('PT'), 'name': b.get('paymentTemplateName') or p['service']['name'], 'serviceId': p['service']['id'],
         'product': p['product'], 'amount': p['amount'], 'currency': p['currency'], 'inputs': p['inputs'], 'paymentId': p['id'],
         'createdAt': fmt(), 'position': len(cl.setdefault('paymentTemplates', []))}
    cl['paymentTemplates'].append(t)
    return {'paymentTemplate': template_v2(cl, t)}


@route('PUT', 'v1', 'profile/payment-template')
def edit_payment_template(req):
    cl, b = req.client, req.body or {}
    t = _template(cl, b.get('templateId'))
    for k in ('name', 'amount', 'currency', 'isSubscribedToInvoices'):
        if b.get(k) is not None:
            t[k] = b[k]
    if b.get('sourceProductId'):
        t['product'] = {'productId': b['sourceProductId'], 'cardAccountIban': b.get('sourceCardAccountIban'),
                        'productType': b.get('sourceProductType') or 'FORTE_CARD', 'productDetailedType': str(b.get('sourceProductDetailedType') or '')}
    return {'paymentTemplate': template_v2(cl, t)}


@route('GET', 'v1', 'profile/payment-templates/V2')
def payment_templates(req):
    items = sorted(req.client.setdefault('paymentTemplates', []), key=lambda t: t['position'])
    off, lim = int(req.arg('offset', 0) or 0), int(req.arg('limit', 200) or 200)
    return [template_out(req.client, t) for t in items[off:off + lim]]


@route('GET', 'v1', 'profile/payment-templates/{paymentId}/V2')
def payment_template(req):
    return template_out(req.client, _template(req.client, req.params['paymentId']))


@route('DELETE', 'v1', 'profile/payment-template/{id}')
def delete_payment_template(req):
    _template(req.client, req.params['id'])
    req.client['paymentTemplates'] = [t for t in req.client['paymentTemplates'] if t['id'] != req.params['id']]
    return None


@route('GET', 'v1', 'profile/payment-templates-for-reordering')
def templates_for_reordering(req):
    return [{'id': t['id'], 'title': t['name'], 'subtitle': service(t['serviceId'])['name'], 'logo': LOGO}
            for t in sorted(req.client.setdefault('paymentTemplates', []), key=lambda t: t['position'])]


@route('PUT', 'v1', 'profile/payment-templates-for-reordering')
def reorder_templates(req):
    for item in (req.body or {}).get('items', []):
        _template(req.client, item.get('templateId'))['position'] = int(item.get('position', 0))
    return Raw('OK')


@route('GET', 'v1', 'profile/payment-templates/regular-payment/{templateId}')
def regular_payments(req):
    return _template(req.client, req.params['templateId']).get('regular', [])


@route('DELETE', 'v1', 'profile/regular-payment-template/{id}')
def delete_regular_payment(req):
    for t in req.client.get('paymentTemplates', []):
        t['regular'] = [r for r in t.get('regular', []) if r.get('id') != req.params['id']]
    return None


def invoices(cl):
    """Bills of the services with a debt, one per service the client has paid or has a template for."""
    out = cl.setdefault('invoices', [])
    if not out and not cl.get('invoicesSeeded'):
        cl['invoicesSeeded'] = True
        for s in DB['services']:
            if s.get('debt'):
                out.append({'id': new_id('INV'), 'serviceId': s['id'], 'amount': s['debt'], 'inputs': {'account': '1234567'},
                            'createdAt': fmt(), 'name': s['name'], 'status': 'NEW', 'isSeen': False})
    return [i for i in out if i['status'] == 'NEW']


def invoice_out(i):
    s = service(i['serviceId'])
    p = preloaded(s)
    return {'id': i['id'], 'name': i['name'], 'service': {k: p[k] for k in ('id', 'serviceCategoryId', 'name', 'label', 'sid', 'canBeScheduled',
                                                                       'enabled', 'hidden', 'logo', 'isExpress', 'createdAt')} | {'parentServiceId': None},
            'comment': 'Счёт за %s' % store.now().strftime('%m.%Y'), 'amount': i['amount'], 'currency': 'KZT',
            'inputs': _inputs(s, i['inputs']), 'expireDate': store.day(store.now() + store.datetime.timedelta(days=20)),
            'createdAt': i['createdAt'], 'templateId': None, 'isSubscribedToInvoices': True, 'isSeen': i['isSeen']}


@route('GET', 'v1', 'profile/payment-invoices')
def payment_invoices(req):
    items = invoices(req.client)
    off = int(req.arg('offset', 0))
    lim = int(req.arg('limit') or len(items))
    return [invoice_out(i) for i in items[off:off + lim]]


@route('GET', 'v1', 'profile/payment-invoices-and-templates')
def invoices_and_templates(req):
    items = invoices(req.client)
    n = int(req.arg('invoicesFixedSize', 4))
    return {'invoices': [invoice_out(i) for i in items[:n]], 'templates': payment_templates(req), 'invoicesTotalCount': len(items)}


def _invoice(cl, iid):
    i = next((i for i in cl.get('invoices', []) if i['id'] == iid or i['id'] == iid.split('_')[0]), None)
    if i is None:
        raise err('ANTHILL.40400094', 'Счёт не найден')
    return i


@route('GET', 'v1', 'profile/payment-invoices/invoice-by-deeplink/{compoundId}')
def invoice_by_link(req):
    invoices(req.client)
    return invoice_out(_invoice(req.client, req.params['compoundId']))


@route('PUT', 'v1', 'profile/payment-invoices/{invoiceId}/cancel')
def cancel_invoice(req):
    _invoice(req.client, req.params['invoiceId'])['status'] = 'CANCELED'
    return {'status': 'CANCELED', 'message': None}


@route('PUT', 'v1', 'profile/payment-invoices/{invoiceId}')
def edit_invoice(req):
    i, b = _invoice(req.client, req.params['invoiceId']), req.body or {}
    for k in ('name', 'isSeen'):
        if b.get(k) is not None:
            i[k] = b[k]
    return None


@route('GET', 'v1', 'payments/service/{serviceId}/notification')
def service_notification(req):
    s = service(req.params['serviceId'])
    return {'serviceNotificationDTO': {'message': 'Оплата зачисляется в течение часа', 'withServiceBlock': False} if s.get('debt') else None}


@route('POST', 'v1', 'payments/service/{serviceId}/details')
def service_details(req):
    s = service(req.params['serviceId'])
    b = req.body if isinstance(req.body, dict) else {}
    number = str(b.get('account') or next(iter(b.values()), '') if b else '')
    paid = sum(p['amount'] for p in req.client.get('payments', []) if p['service']['id'] == s['id'])
    debt = round(max((s.get('debt') or 0) - paid, 0), 2)
    return {'service': preloaded(s), 'serviceCategory': service_dto(s)['serviceCategory'],
            'additionalInfo': {'jsonClass': 'SIMPLE', 'additionalInfoType': 'SIMPLE',
                               'accounts': [{'number': number, 'clientName': '%s %s' % (req.client['profile']['name'].get('last') or '',
                                                                                        req.client['profile']['name'].get('first') or ''),
                                             'clientAddress': None, 'balance': -debt, 'notification': None, 'balanceTitle': 'Задолженность'}]}}


@route('GET', 'v1', 'profile/payments/v2/{paymentId}')
def payment_details(req):
    p = _payment(req.client, req.params['paymentId'])
    s = service(p['service']['id'])
    item = lambda title, value: {'transactionPropertyType': 'ITEM', 'title': title, 'value': value, 'logo': None, 'color': None}
    props = [{'transactionPropertyType': 'HEADER', 'value': s['name']}, item('Сумма', '%s %s' % (money(p['amount']), p['currency'])),
             item('Дата', p['createdAt'][:16].replace('T', ' ')), {'transactionPropertyType': 'DIVIDER'}] + \
        [item(f['name'], str(p['inputs'].get(f['sid'], ''))) for f in s['fields']]
    prod = p['product']
    return {'id': p['id'], 'transactionProperties': props,
            'dataToRepeatPayment': {'paymentTemplateId': None, 'preparedInput': {
                'productId': prod['productId'], 'cardAccountIban': prod.get('cardAccountIban'), 'productType': prod['productType'],
                'serviceId': s['id'], 'amount': p['amount'], 'currency': p['currency'], 'productDetailedType': prod['productDetailedType'],
                'inputs': p['inputs']}},
            'canGetCheck': True, 'canCreateTemplate': True, 'canMakePaymentFromTemplate': False, 'isPossibleToRepeatPayment': True,
            'status': p['status'], 'serviceName': s['name']}


# ---- client payment orders (assignments) -----------------------------------------------------------
FILES = {}


def _orders(cl):
    return cl.setdefault('assignments', [])


def _assignment(cl, oid):
    o = next((o for o in _orders(cl) if o['id'] == oid), None)
    if o is None:
        raise err('ANTHILL.40400095', 'Поручение не найдено')
    return o


@route('GET', 'v1', 'document-api/client-order')
def assignments(req):
    items = _orders(req.client)
    if req.arg('isFavorite') == 'true':
        items = sorted([o for o in items if o['isFavorite']], key=lambda o: o['position'] or 0)
    else:
        items = sorted(items, key=lambda o: o['createdAt'], reverse=(req.arg('sortOrder', 'DESC') != 'ASC'))
    return {'orders': items}


@route('POST', 'v1', 'document-api/client-order')
def create_assignment(req):
    cl, b = req.client, req.body or {}
    if not cl['profile'].get('termsAccepted', {}).get('FORTE_PAYMENT_ORDER'):
        raise err('ANTHILL.40300096', 'Примите соглашение о платёжных поручениях')
    acc = store.product_account(cl, b.get('sourceAccount'))
    amount = float(b.get('amount') or 0)
    if amount <= 0 or not b.get('destination'):
        raise err('ANTHILL.40000097', 'Укажите сумму и получателя')
    if store.convert(amount, b.get('currency') or 'KZT', acc['availableBalance']['currency']) > acc['availableBalance']['amount']:
        raise err('ANTHILL.40000410', 'Недостаточно средств на счёте')
    o = {'id': new_id('AS'), 'profileId': cl['profile']['profileId'], 'status': 'ON_CONFIRMATION', 'sourceAccount': acc['iban'],
         'amount': amount, 'currency': b.get('currency') or 'KZT', 'destination': b.get('destination'),
         'namePayments': b.get('namePayments'), 'message': b.get('message'),
         'userFiles': [{'id': f.get('id'), 'name': f.get('name')} for f in b.get('userFiles') or []], 'managerFiles': [],
         'createdAt': fmt(), 'position': None, 'isFavorite': bool(b.get('isFavorite'))}
    _orders(cl).append(o)
    return o


@route('PUT', 'v1', 'document-api/client-order')
def update_assignment(req):
    b = req.body or {}
    o = _assignment(req.client, b.get('id'))
    for k in ('destination', 'isFavorite', 'position'):
        if b.get(k) is not None:
            o[k] = b[k]
    return None


@route('PUT', 'v1', 'document-api/client-order/reorder')
def reorder_assignments(req):
    for item in (req.body or {}).get('items', []):
        _assignment(req.client, item.get('id'))['position'] = int(item.get('position', 0))
    return None


@route('PUT', 'v1', 'document-api/client-order/confirm')
def confirm_assignment(req):
    cl = req.client
    o = _assignment(cl, (req.body or {}).get('orderId'))
    if o['status'] != 'ON_CONFIRMATION':
        raise err('ANTHILL.40000098', 'Поручение уже подписано')
    if o['id'] not in store.CONFIRMED and cl['settings'].get('transactionsSecurityMethod', 'OTP') == 'OTP':
        raise err('ANTHILL.40106066', 'Подпишите поручение кодом из SMS')
    acc = store.find_account(o['sourceAccount'])[1]
    store.debit(acc, store.convert(o['amount'], o['currency'], acc['availableBalance']['currency']),
                'Платёжное поручение: %s' % o['destination'], 'TRANSFER_OUT')
    o['status'] = 'SIGNED'
    return None


@route('POST', 'v1', 'document-api/client-order/client-order-agreement')
def accept_assignment_terms(req):
    req.client['profile'].setdefault('termsAccepted', {})['FORTE_PAYMENT_ORDER'] = True
    return None


@route('POST', 'v1', 'document-api/client-order/file')
def upload_assignment_file(req):
    fid = new_id('F')
    m = re.search(rb'filename="([^"]*)"', req.raw or b'')
    FILES[fid] = {'name': m.group(1).decode('utf-8', 'replace') if m else fid, 'data': req.raw, 'phone': req.client['profile']['phone']}
    return {'id': fid}


@route('GET', 'v1', 'document-api/client-order/file')
def assignment_file(req):
    fid = req.arg('id')
    if fid in FILES:
        data = FILES[fid]['data']
        start = data.find(b'\r\n\r\n')
        return Raw(data[start + 4:data.rfind(b'\r\n--')] if start >= 0 else data, 'application/octet-stream')
    o = next((o for o in _orders(req.client) if o['id'] == fid), None)
    if o is None:
        raise err('ANTHILL.40400099', 'Файл не найден')
    from routes_more import pdf
    return pdf('Payment order %s: %.2f %s to %s' % (o['id'], o['amount'], o['currency'], o['destination']))


# ---- credit application (cash loan or credit limit on the card) ------------------------------------
LOAN_REQUESTS = {}
STATUS_TEXT = {'AWAITING_DECISION': 'Выберите условия', 'AWAITING_CONFIRMATION': 'Подтвердите кредит кодом из SMS',
               'DONE': 'Кредит выдан', 'DECLINED': 'Вы отказались от кредита', 'DELETED': 'Заявка отменена'}


def _loan_request(cl, rid):
    r = LOAN_REQUESTS.get(rid)
    if r is None or r['phone'] != cl['profile']['phone']:
        raise err('ANTHILL.40400130', 'Заявка не найдена')
    return r


@route('GET', 'v1', 'forte-black-loan/check-active-requests')
def black_loan_active(req):
    r = next((r for r in LOAN_REQUESTS.values() if r['phone'] == req.client['profile']['phone'] and
              r['status'] in ('AWAITING_DECISION', 'AWAITING_CONFIRMATION')), None)
    return {'hasCredit': r is not None, 'requestId': r and r['id'], 'status': r and r['status'],
            'creditType': r and r['type'], 'creditRequestType': r and r['type']}


@route('POST', 'v1', 'forte-black-loan/user-order/start')
def black_loan_start(req):
    b = req.body or {}
    rid = new_id('BL')
    LOAN_REQUESTS[rid] = {'id': rid, 'phone': req.client['profile']['phone'], 'type': b.get('creditRequestType') or 'CASH',
                          'status': 'AWAITING_DECISION', 'attrs': {a.get('key'): a.get('value') for a in b.get('attributes') or []}}
    return {'requestId': rid}


@route('GET', 'v1', 'forte-black-loan/user-order/status/{requestId}')
def black_loan_status(req):
    r = _loan_request(req.client, req.params['requestId'])
    t = STATUS_TEXT.get(r['status'], r['status'])
    return {'status': r['status'], 'statusMessage': {'ru': t, 'en': t, 'kk': t}}


@route('GET', 'v1', 'forte-black-loan/decisions/{requestId}')
def black_loan_decisions(req):
    r = _loan_request(req.client, req.params['requestId'])
    income = sum(t['amount']['amount'] for a in req.client['accounts'] for t in DB.get('transactions', {}).get(a['iban'], [])
                 if t['type'] == 'INCOME')
    top = max(round(income * 5, -4), 100000)
    items = [{'productNumber': 'CASH-1', 'loanType': 'CASH', 'amountMax': top, 'amountMin': 50000, 'termMax': 60, 'termMin': 6,
              'aPeriod': None, 'rate': 19}, {'productNumber': 'CARD-1', 'loanType': 'CARD', 'amountMax': top / 2, 'amountMin': 50000,
                                              'termMax': 36, 'termMin': 12, 'aPeriod': 55, 'rate': 24}]
    if r['type'] != 'BOTH':
        items = [i for i in items if i['loanType'] == r['type']]
    return {'code': 'IS-0000', 'message': 'OK', 'loanInfo': {'hit': 1, 'maxLoanAmount': top, 'maxLoanTerm': 60,
                                                             'loanPaymentSum': round(top / 60 * 1.1, 2), 'sasId': 'SAS-' + r['id'],
                                                             'choiceList': items}}


@route('POST', 'v1', 'forte-black-loan/decision')
def black_loan_decision(req):
    b = req.body or {}
    r = _loan_request(req.client, b.get('requestId'))
    if (b.get('decision') or '').upper() in ('REJECT', 'DECLINE', 'NO'):
        r['status'] = 'DECLINED'
        return None
    r.update(status='AWAITING_CONFIRMATION', cash=b.get('cashLoan'), card=b.get('cardLoan'))
    return None


@route('POST', 'v1', 'forte-black-loan/otp')
def black_loan_otp(req):
    r = _loan_request(req.client, (req.body or {}).get('requestId'))
    store.send_otp(req.client['profile']['phone'], ['LOAN'], r['id'])
    return None


@route('POST', 'v1', 'forte-black-loan/confirm')
def black_loan_confirm(req):
    cl, b = req.client, req.body or {}
    r = _loan_request(cl, b.get('requestId'))
    if (b.get('decision') or '').upper() in ('REJECT', 'DECLINE', 'NO'):
        r['status'] = 'DECLINED'
        return None
    if r['status'] != 'AWAITING_CONFIRMATION':
        raise err('ANTHILL.40000131', 'Сначала выберите условия кредита')
    if b.get('otp'):
        store.check_otp(cl['profile']['phone'], str(b['otp']), r['id'])
    elif r['id'] not in store.CONFIRMED:
        raise err('ANTHILL.40059604', 'Неверный код подтверждения')
    if r.get('cash'):
        c = r['cash']
        amount, months, rate_ = float(c['amount']), int(c['loanTerm']), float(c['loanRate'])
        dst = store.product_account(cl, c['iban'])
        iban = new_iban('LOAN')
        monthly = round(amount * (1 + rate_ / 100 * months / 12) / months, 2)
        cl['accounts'].append({'accountType': 'LOAN', 'accountState': 'OPEN', 'availableBalance': {'amount': -amount, 'currency': 'KZT'},
            'iban': iban, 'openDate': fmt(), 'productTitle': 'Кредит наличными', 'balanceIsVisibleOnMain': True,
            'cardLayout': {'url': None, 'bgColor': '#6A1B9A', 'eTag': None}, 'capability': {'forDefaultProduct': False},
            'contractId': int(iban[-6:]), 'commissionAmount': bal(0), 'contractAmount': bal(amount),
            'contractEndDate': fmt(store.now() + store.datetime.timedelta(days=30 * months)), 'contractNumber': 'LN-' + iban[-6:],
            'contractStartDate': fmt(), 'durationInMonths': months, 'interestAmount': bal(0), 'interestRate': rate_,
            'lastPaymentDate': None, 'nextPaymentAmount': bal(monthly), 'nextPaymentDate': fmt(store.now() + store.datetime.timedelta(days=30)),
            'outstandingDebtAmount': bal(amount), 'overdueCommissionAmount': bal(0), 'overdueInterestAmount': bal(0),
            'overduePrincipalAmount': bal(0), 'paymentsCount': months, 'penaltyAmount': bal(0), 'productName': 'Кредит наличными',
            'repaymentAccount': dst['iban'], 'repaymentMethod': 'ANNUITY', 'sourceAccount': dst['iban'],
            'totalNextPaymentAmount': bal(monthly), 'mainDebt': bal(amount), 'branchId': 1, 'actualBalance': bal(-amount),
            'creditCardAccount': None})
        store.credit(dst, amount, 'Выдача кредита LN-%s' % iban[-6:], 'INCOME')
    if r.get('card'):
        c = r['card']
        _, card = store.product(cl, c['externalId'])
        acc = store.card_account(card)
        limit = float(c['amount'])
        old = (acc.get('creditLimitAmount') or {}).get('amount', 0)
        acc['creditLimitAmount'] = bal(limit)
        acc['availableBalance']['amount'] = round(acc['availableBalance']['amount'] + limit - old, 2)
    r['status'] = 'DONE'
    return None


@route('DELETE', 'v1', 'forte-black-loan/user-order/{requestId}')
def black_loan_cancel(req):
    _loan_request(req.client, req.params['requestId'])['status'] = 'DELETED'
    return None


@route('GET', 'v1', 'forte-black-loan/document/{requestId}')
def black_loan_contract(req):
    from routes_home import b64pdf
    r = _loan_request(req.client, req.params['requestId'])
    c = r.get('cash') or r.get('card') or {}
    return {'base64Pdf': b64pdf('Loan contract %s: %s KZT, %s months' % (r['id'], c.get('amount'), c.get('loanTerm')))}


@route('GET', 'v1', 'forte-black-loan/history-info/{requestId}')
def black_loan_history(req):
    r = _loan_request(req.client, req.params['requestId'])
    cash, card = r.get('cash') or {}, r.get('card') or {}
    return {'resultInfo': {'code': 'IS-0000', 'message': 'OK'},
            'forteBlackLoanInfo': {'hit': 1, 'requestId': r['id'], 'branchCode': None, 'creditAmount': card.get('amount'),
                                   'creditTerm': card.get('loanTerm'), 'creditRate': card.get('loanRate'), 'cashAmount': cash.get('amount'),
                                   'cashTerm': cash.get('loanTerm'), 'cashRate': cash.get('loanRate')}}


# ---- international cash transfers (Golden Crown) ----------------------------------------------------
GC_COUNTRIES = [('RU', 'Россия', [('1', 'Москва'), ('2', 'Санкт-Петербург')], ['RUB', 'USD']),
                ('UZ', 'Узбекистан', [('3', 'Ташкент')], ['USD']), ('KG', 'Кыргызстан', [('4', 'Бишкек')], ['USD', 'KGS'])]


@route('GET', 'v1', 'registry/countries', public=True)
def countries(req):
    return [{'code': c, 'name': n, 'flagUrl': LOGO, 'mask': '+# (###) ###-##-##'} for c, n in
            (('7', 'Казахстан'), ('7', 'Россия'), ('998', 'Узбекистан'), ('996', 'Кыргызстан'))]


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


# ---- certificates of no loan debt ----------------------------------------------------------------------
@route('GET', 'v1', 'bpm/check-for-loan-statement-application-duplicates')
def loan_statement_duplicate(req):
    today = store.day()
    return {'isDuplicate': any(a['startDate'][:10] == today for a in req.client.get('loanStatements', []))}


@route('POST', 'v1', 'bpm/create-new-loan-statement-application')
def loan_statement_create(req):
    b = req.body or {}
    req.client.setdefault('loanStatements', []).insert(0, {'iin': b.get('iin') or req.client['profile']['iin'],
        'certificateNumber': new_id('CERT'), 'channel': 'MOBILE', 'status': 'DONE', 'startDate': fmt()})
    return None


@route('POST', 'v1', 'bpm/get-loan-statement-application-history')
def loan_statement_history(req):
    b = req.body or {}
    lo, hi = store.parse_date(b.get('fromDate')), store.parse_date(b.get('toDate'))
    items = [a for a in req.client.get('loanStatements', []) if (not lo or store.parse_date(a['startDate']) >= lo) and
             (not hi or store.parse_date(a['startDate']) <= hi + store.datetime.timedelta(days=1))]
    return {'status': 'SUCCESS', 'history': {'applications': items}}


@route('GET', 'v1', 'bpm/get-loan-statement-details')
def loan_statement_details(req):
    a = next((a for a in req.client.get('loanStatements', []) if a['certificateNumber'] == req.arg('certificateNumber')), None)
    if a is None:
        raise err('ANTHILL.40400141', 'Справка не найдена')
    from routes_home import b64pdf
    debt = sum(-x['availableBalance']['amount'] for x in req.client['accounts'] if x['accountType'] == 'LOAN')
    return dict(a, comments=None, statements=[b64pdf('Certificate %s: loans debt %.2f KZT' % (a['certificateNumber'], debt))])


# ---- wallets: the opaque payment card data a wallet app takes (it is only handed on) ---------------
@route('POST', 'v1', 'cards/google-provision/{id}')
def google_provision(req):
    _, card = store.product(req.client, req.params['id'])
    data = store._b64(('{"pan":"%s","exp":"%s","name":"%s"}' % (card['pan'], card['expirationDate'][:7],
                                                               card['customerFullName'])).encode())
    return {'paymentSystem': card['paymentSystem'], 'data': data}


@route('POST', 'v1', 'tokenization-go/samsung')
def samsung_payload(req):
    b = req.body or {}
    _, card = store.product(req.client, b.get('externalID'))
    return {'payload': store._b64(('{"pan":"%s","device":"%s","wallet":"%s"}' % (card['pan'], b.get('clientDeviceId'),
                                                                                b.get('clientWalletAccountId'))).encode())}
