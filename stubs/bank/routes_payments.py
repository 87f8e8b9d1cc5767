"""Stand-in for the bank's API: payments for services (catalogue, prepare/confirm, history, receipts),
payment templates, invoices and client payment orders. Confirmed payments move money.
"""
import re
import store
from store import route, err, Raw, DB, deep, fmt, new_id
from routes_transfers import LOGO, PENDING, money, needs_otp, prepared, source_account

# ---- payments --------------------------------------------------------------------------------------
OTP_FROM_KZT = 10000.0   # payments from this amount on are confirmed by an OTP
CDN = 'https://api.bank.example/v1/static'   # the app asks a logo at <CDN>/<theme>/<file>


def cdn_file(logo):
    """A logo as the file name the app puts under the CDN (for the answers whose logos it builds so)."""
    return logo.rsplit('/', 1)[-1]


def service(sid):
    s = next((s for s in DB['services'] if sid in (s['id'], s['sid'])), None)
    if s is None:
        raise err('ANTHILL.40400040', 'Услуга не найдена')
    return s


def category(cid):
    return next((c for c in DB['serviceCategories'] if c['id'] == cid), None)


def need_check(s):
    """Services with a debt are looked up before paying, unless the seed says otherwise."""
    return s.get('needCheck', s.get('debt') is not None)


def device_program(s):
    """A mobile operator's phone field: the operator is looked up from the number (ported numbers)."""
    phone = next((f['sid'] for f in s['fields'] if f['fieldType'] == 'PHONE'), None)
    return {'code': 'MNP_MOBILE', 'parameters': {'phoneNumberSid': phone}} if phone and s['serviceCategoryId'] == '1' else None


def preloaded(s):
    return {'id': s['id'], 'serviceCategoryId': s['serviceCategoryId'], 'defaultGatewayId': None, 'name': s['name'],
            'label': s['name'], 'sid': s['sid'], 'canBeScheduled': False, 'canCreateTemplate': True, 'enabled': True,
            'hidden': False, 'logo': s['logo'], 'isExpress': False, 'isComplex': False,
            'isNeedCheckBeforePrepare': need_check(s), 'position': int(s['id']),
            'createdAt': '2024-01-01T00:00:00.000+0600', 'transferToFBankType': None, 'isDeleted': False,
            'amount': None, 'count': None, 'bin': s.get('bin')}


def service_dto(s):
    c = category(s['serviceCategoryId'])
    return {'amountable': s.get('amountable', False), 'amountEditable': s.get('amountEditable', True), 'canBeScheduled': False,
            'createdAt': '2024-01-01T00:00:00.000+0600', 'deviceProgram': device_program(s), 'hidden': False, 'id': s['id'],
            'isExpress': False, 'isNeedCheckBeforePrepare': need_check(s), 'logo': s['logo'],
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
    page, size = int(req.arg('allPage', 0) or 0), int(req.arg('allPageSize', 0) or 0)
    return {'popularServices': [v for v, s in zip(views, _in_category(req.arg('categoryId'))) if s.get('popular')],
            'allServices': views[page * size:(page + 1) * size] if size else views}


@route('GET', 'v1', 'payments/service-categories/{categoryId}/services/V2', public=True)
def services_v2(req):
    return [dict(preloaded(s), logo=cdn_file(s['logo'])) for s in _in_category(req.params['categoryId'])]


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
    if mobile_line(p) is not None:
        return service_dto(service(MOBILE_SID))
    prefix = {'701': '101', '702': '101', '775': '101', '705': '102', '777': '102', '707': '103', '747': '103'}
    if p[:3] not in prefix:
        raise err('ANTHILL.50009506', 'Оператор для этого номера не найден')
    return service_dto(service(prefix[p[:3]]))


@route('GET', 'v1', 'payments/cdn/settings', public=True)
def cdn(req):
    return {'url': CDN}


@route('GET', 'v1', 'static/{theme}/{name}', public=True)
def cdn_image(req):
    from routes_more import static_image
    return static_image(req)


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
    return {'result': ok, 'serviceLimitBadResult': None if lo <= amount <= hi else (-1 if amount < lo else 1),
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
    return [{'profileId': cl['profile']['profileId'], 'product': p, 'alias': p['productDetails']['productTitle']} for p in out]


@route('POST', 'v1', 'payments/prepare/V2')
def prepare_payment(req):
    cl, b = req.client, req.body or {}
    s = service(b.get('serviceId'))
    inputs = b.get('inputs') or {}
    info = b.get('additionalInfo') or {}
    if not inputs and info.get('accounts'):   # a bill paid from its details: the account the bank found for it
        inputs = {s['fields'][0]['sid']: info['accounts'][0].get('number')}
    for f in s['fields']:
        v = str(inputs.get(f['sid']) or inputs.get(f['id']) or '')
        if f['isRequired'] and not v:
            raise err('ANTHILL.40000041', 'Заполните поле «%s»' % f['name'])
        if f['fieldType'] == 'PHONE' and v and len(store.norm_phone(v)) != 10:
            raise err('ANTHILL.40000042', 'Неверный номер телефона')
        if f['fieldType'] == 'PHONE' and s['sid'] == MOBILE_SID and mobile_line(v) is None:
            raise err('ANTHILL.40000044', 'Номер не обслуживается банковским оператором')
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
                    'additionalInfo': b.get('additionalInfo'),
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
            'additionalInfo': op['additionalInfo'],
            'product': op['product']})
        op['done'] = True
        if s['sid'] == MOBILE_SID:   # a top-up of the bank's own line lands on its balance
            line = mobile_line(next(v for k, v in op['inputs'].items() if k in ('phoneNumber', 'F-phone')))
            line['balance'] = round(line['balance'] + store.convert(op['amount'], op['currency'], 'KZT'), 2)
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
            'items': [{k: p[k] for k in keys} | {'service': dict(p['service'], logo=cdn_file(p['service']['logo']))} for p in page]}


@route('GET', 'v1', 'profile/payments/aggregated-by-service')
def payments_aggregated(req):
    items, by = _payments(req), {}
    for p in items:
        s = by.setdefault(p['service']['id'], dict(p['service'], logo=cdn_file(p['service']['logo']), amount=0.0, count=0))
        s['amount'] = round(s['amount'] + p['amount'], 2)
        s['count'] += 1
    page, size = int(req.arg('page', 0) or 0), int(req.arg('pageSize', 0) or 0)
    services = list(by.values())
    return {'totalCount': len(items), 'totalAmount': round(sum(p['amount'] for p in items), 2),
            'services': services[page * size:(page + 1) * size] if size else services}


@route('GET', 'v1', 'payments/receipt/{id}')
def payment_receipt(req):
    from routes_home import b64pdf
    p = next((p for p in req.client.get('payments', []) if p['id'] == req.params['id']), None)
    if p is None:
        raise err('ANTHILL.40400034', 'Платёж не найден')
    return {'pdf': b64pdf('Receipt %s %s %.2f %s' % (p['id'], p['service']['sid'], p['amount'], p['currency']))}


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
            'sid': s['sid'], 'isNeedCheckBeforePrepare': d['isNeedCheckBeforePrepare'], 'canBeScheduled': False, 'amountable': d['amountable'],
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


def _inputs(s, values, name='sid'):
    return [{'name': f[name], 'title': f['name'], 'value': str(values.get(f['sid'], '')), 'logo': LOGO} for f in s['fields']]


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
def payment_templates(req, offset='offset', limit='limit'):
    items = sorted(req.client.setdefault('paymentTemplates', []), key=lambda t: t['position'])
    off, lim = int(req.arg(offset, 0) or 0), int(req.arg(limit, 200) or 200)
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


def regular_out(cl, t, r):
    """A template's regular payment: its source product, the months paid since its start and its last date."""
    s, (kind, p) = service(t['serviceId']), store.product(cl, r['productId'])
    start, count, today = store.parse_date(r['startDate']), r.get('deadlineAfterCount'), store.now()
    month = lambda n: start.replace(year=start.year + (start.month - 1 + n) // 12, month=(start.month - 1 + n) % 12 + 1)
    made = sum(1 for n in range(count or 1) if month(n) <= today)
    return {'id': r['id'], 'paymentsMadeCount': made, 'cardAccountSource': None, 'amount': r['amount'], 'currency': t['currency'],
            'source': payment_product(cl, store.card_account(p), p) if kind == 'card' else payment_product(cl, p),
            'startDate': fmt(start), 'deadlineType': r['deadlineType'], 'deadlineAfterCount': count,
            'endDate': fmt(month(count - 1)) if count else None, 'inputs': _inputs(s, t['inputs']),
            'serviceWithDetails': service_dto(s)}


@route('GET', 'v1', 'profile/payment-templates/regular-payment/{templateId}')
def regular_payments(req):
    t = _template(req.client, req.params['templateId'])
    return [regular_out(req.client, t, r) for r in t.get('regular', [])]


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
            'inputs': _inputs(s, i['inputs'], 'name'), 'expireDate': fmt(store.now() + store.datetime.timedelta(days=20)),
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
    return {'invoices': [invoice_out(i) for i in items[:n]], 'templates': payment_templates(req, 'templatesOffset', 'templatesLimit'), 'invoicesTotalCount': len(items)}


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
    if s.get('info') == 'PENALTY':
        return {'service': preloaded(s), 'serviceCategory': service_dto(s)['serviceCategory'], 'additionalInfo': penalties(req, s, number)}
    if s.get('info') == 'MSB':   # an organisation's bill to the client: its payee and the open bill itself
        i = next((i for i in invoices(req.client) if i['serviceId'] == s['id']), None) or _invoice(req.client, '')
        return {'service': preloaded(s), 'serviceCategory': service_dto(s)['serviceCategory'], 'additionalInfo': {
            'jsonClass': 'MSB', 'additionalInfoType': 'MSB', 'beneficiary': s['beneficiary'], 'invoice': {
                'id': i['id'], 'amount': i['amount'], 'currency': 'KZT', 'documentNumber': i['id'], 'formedDate': i['createdAt'],
                'expireDate': fmt(store.now() + store.datetime.timedelta(days=20)), 'knp': '859', 'purpose': s['purpose'], 'comment': s['purpose']}}}
    return {'service': preloaded(s), 'serviceCategory': service_dto(s)['serviceCategory'],
            'additionalInfo': {'jsonClass': 'SIMPLE', 'additionalInfoType': 'SIMPLE',
                               'accounts': [{'number': number, 'clientName': '%s %s' % (req.client['profile']['name'].get('last') or '',
                                                                                        req.client['profile']['name'].get('first') or ''),
                                             'clientAddress': None, 'balance': -debt, 'notification': None, 'balanceTitle': 'Задолженность'}]}}


def penalties(req, s, iin):
    """The unpaid fines recorded for an IIN; a fine is paid once a payment to this service carries it (the app sends it in additionalInfo)."""
    owner = next((c for c in DB['clients'].values() if c['profile'].get('iin') == iin), None)
    if owner is None:
        raise err('ANTHILL.40400041', 'По ИИН %s ничего не найдено' % iin)
    paid = {f.get('actNumber') for c in DB['clients'].values() for p in c.get('payments', []) if p['service']['id'] == s['id']
            for f in (p.get('additionalInfo') or {}).get('penalties') or []}
    name = owner['profile']['name']
    return {'jsonClass': 'PENALTY', 'additionalInfoType': 'PENALTY', 'iin': iin, 'fullName': '%s %s' % (name.get('last'), name.get('first')),
            'birthday': None, 'penalties': [{'requestNumber': f['actNumber'], 'organizationName': f['organizationName'], 'actNumber': f['actNumber'],
                                             'protocolDate': f['protocolDate'], 'penaltyName': f['penaltyName'], 'penaltyAmount': f['penaltyAmount'],
                                             'kbk': '204101', 'kno': '600', 'knp': '911', 'details': []}
                                            for f in DB.get('penalties', []) if f['iin'] == iin and f['actNumber'] not in paid]}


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
FILES = store.state({})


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
    oid = new_id('AS')
    o = {'id': oid, 'profileId': cl['profile']['profileId'], 'status': 'ON_CONFIRMATION', 'sourceAccount': b['sourceAccount'],
         'amount': amount, 'currency': b.get('currency') or 'KZT', 'destination': b.get('destination'),
         'namePayments': b.get('namePayments'), 'message': b.get('message'),
         'userFiles': [{'id': f.get('id'), 'name': f.get('name')} for f in b.get('userFiles') or []],
         'managerFiles': [{'id': oid, 'name': 'Поручение.pdf'}],   # the order's PDF, which assignment_file draws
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
    acc = store.product_account(cl, o['sourceAccount'])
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


# ---- the bank's own mobile operator --------------------------------------------------------------
MOBILE_SID = 'FORTEMOBILE'   # the operator's service in the payments catalogue


def mobile_line(phone):
    """The operator's line of this number (balance, packages), or None when another operator serves it."""
    return DB.get('bankMobile', {}).get(store.norm_phone(phone))


@route('GET', 'v1', 'user/forte-mobile/{phoneNumber}/balance')
def forte_mobile(req):
    p = store.norm_phone(req.params['phoneNumber'])
    line = mobile_line(p) or {}
    return {'logo': 'https://api.bank.example/v1/static/logo.png', 'productId': '7' + p, 'productType': 'MOBILE',
            'productDetails': {'balance': line.get('balance', 0), 'internetTariffBalance': line.get('internetMb', 0),
                               'isForteMobile': bool(line),
                               'isSubscriber': p in req.client.setdefault('mobileSubscriptions', []),
                               'mobileOperator': 'Bank Mobile' if line else 'Other',
                               'otherOperatorsBalance': line.get('minutes', 0), 'smsBalance': line.get('sms', 0),
                               'forteMobileDiscountInfo': None}}


@route('POST', 'v1', 'user/forte-mobile/{phoneNumber}/subscribe')
def forte_mobile_subscribe(req):
    subs = req.client.setdefault('mobileSubscriptions', [])
    p = store.norm_phone(req.params['phoneNumber'])
    if mobile_line(p) is None:
        raise err('ANTHILL.40400071', 'Номер не обслуживается банковским оператором')
    if p in subs:
        return {'status': 1, 'message': 'Номер уже подключён'}
    subs.append(p)
    return {'status': 0, 'message': 'Подключено'}
