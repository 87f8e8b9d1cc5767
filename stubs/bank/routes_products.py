"""Stand-in for the bank's API: opening and closing deposits, accounts and cards,
certificates and exchange bids (loans: routes_loans.py; wallets: routes_wallets.py). Every operation changes the store.
"""
import base64, io, urllib.parse
import segno
import store
from store import route, err, Raw, DB, fmt, new_id
from routes_transfers import source_account

# ---- opening and closing products ----------------------------------------------------------------
ORDERS = store.state({})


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


# ---- exchange (forex bids) -------------------------------------------------------------------------
INSTRUMENTS = {1: ('USD', 'KZT'), 2: ('EUR', 'KZT'), 3: ('RUB', 'KZT')}
BIDS = store.state([])   # every client's bids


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
    return {'resCode': 1 if ok else 0, 'resMes': None if ok else 'Примите соглашение'}


@route('GET', 'fx', 'agreement')
def fx_agreement(req):
    # the app shows the agreement's text as it comes
    return {'agrId': 1, 'agreement': 'Соглашение об обмене валюты на бирже банка. Заявки на покупку и продажу валюты '
            'исполняются по курсу заявки, если он не хуже рыночного; деньги списываются со счетов, выбранных в настройках '
            'обмена, в момент подачи заявки и возвращаются при её отмене.', 'tag': 'FOREX'}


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
        # a level of the book per rate: the bank's own at the market rate, the client's at theirs; a level within 3% of
        # the market stands inside the book, one beyond it outside
        for r in sorted({m} | {b['rate'] for b in mine if b['orderType'] == t}):
            my = [{'reqId': b['reqId'], 'orderType': t, 'sumBase': b['sumBase'], 'rate': b['rate'], 'state': 'ACTIVE',
                   'stateDat': fmt()} for b in mine if b['orderType'] == t and b['rate'] == r]
            out.append({'myOrders': my, 'orderType': t, 'rate': r, 'sumBase': (50000.0 if r == m else 0.0) +
                        sum(o['sumBase'] for o in my), 'offers': 'InSide' if abs(r - m) <= m * 0.03 else 'OutSide'})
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
    """DAY: today's rates every half hour from 10:00, as times of day; YEAR: a rate a day from date_from (else a
    year back) to today, as dates (the forms the app parses for each period)."""
    i = int(req.arg('instrId', 1))
    m = market(i, 'SELL')
    today = store.now()
    td = store.datetime.timedelta
    if req.arg('period') == 'DAY':
        start = today.replace(hour=10, minute=0, second=0, microsecond=0)
        return [{'date': (start + td(minutes=30 * k)).strftime('%H:%M:%S%z'), 'rate': round(m * (1 + 0.002 * ((k * 7) % 5 - 2)), 2)}
                for k in range(16)]
    days = (today - store.parse_date(req.arg('date_from'), today - td(days=365))).days
    return [{'date': store.day(today - td(days=d)), 'rate': round(m * (1 + 0.002 * ((d * 7) % 5 - 2)), 2)}
            for d in range(days, -1, -1)]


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
FLAGS = {'CARD': 3, 'CARDACCOUNT': 3, 'MULTICARD': 9, 'VIRTUALCARD': 17, 'CREDITCARD': 5, 'CARDACCOUNTCHILD': 259}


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


def issue_card(cl, reg, cur, delivery, oid=None, address=None):
    """A new card of catalogue product reg with its own card account; a courier brings the plastic of a DELIVERY one to address."""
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
                 'cardIssueState': 'DELIVERING_BY_COURIER' if delivery == 'DELIVERY' else 'WITHOUT_PLASTIC', 'cardState': 'OPEN'})
    if delivery:
        card['delivery'] = address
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
    card = issue_card(cl, reg, b.get('currency') or reg['currency'], req.arg('deliveryType'), b.get('orderId') or new_id('PO'),
                      b.get('branchCode') or b.get('deliveryAddress'))
    return {'cardExternalId': card['cardExternalId'], 'orderId': b.get('orderId')}


@route('GET', 'v1', 'cards/issue-status')
def card_issue_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    if not o.get('productId'):
        return {'iban': None, 'accountNumber': None, 'contractNumber': None, 'cardExternalId': None, 'maskedPan': None,
                'nameOnCard': None, 'productName': o.get('productName'), 'orderStatus': 'SUBMITTED'}
    _, card = store.find_card(o['productId'])
    return {'iban': card['accounts'][0]['iban'], 'accountNumber': card['accounts'][0]['accountNumber'],
            'contractNumber': 'CC-' + card['cardExternalId'], 'cardExternalId': card['cardExternalId'],
            'maskedPan': card['maskedCardPan'], 'nameOnCard': card['customerFullName'], 'productName': card['productName'],
            'orderStatus': {'COMPLETED': 'DONE', 'DONE': 'DONE', 'FAILED_TO_OPEN': 'ERROR'}.get(o['status'], 'SUBMITTED')}


@route('POST', 'v1', 'cards/check-virtual-card-issue')
def virtual_card_limit(req):
    return {'result': sum(1 for k in req.client['cards'] if k['flags'] & 0x10 and k['cardState'] == 'OPEN') < 3}


@route('PUT', 'v1', 'cards/{cardId}/delivery')
def issue_plastic(req):
    _, card = store.product(req.client, req.params['cardId'])
    b = req.body or {}
    if not (b.get('branchCode') or b.get('address') or b.get('street')):
        raise err('ANTHILL.40000080', 'Укажите отделение или адрес доставки')
    # a reissued card gets a new plastic, valid three years from now, that the client activates once it comes
    card['cardIssueState'] = 'DELIVERING_BY_COURIER' if not b.get('branchCode') or b.get('isReissue') else 'WITHOUT_PLASTIC'
    card['delivery'] = b
    if b.get('isReissue'):
        card['expirationDate'] = fmt(store.now().replace(year=store.now().year + 3))
    return {'status': 0, 'message': 'Карта будет доставлена' if not b.get('branchCode') else 'Карту можно забрать в отделении'}


@route('GET', 'v1', 'cards/reissue-status')
def reissue_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    return {'status': 'SUCCESS', 'message': 'Карта перевыпущена'}


@route('GET', 'v1', 'cards/bond-with-plastic-status')
def bond_status(req):
    o = ORDERS.get(req.arg('orderId'))
    if o is None:
        raise err('ANTHILL.40400053', 'Заявка не найдена')
    _, card = store.find_card(o['card'])
    card['cardIssueState'] = 'WITH_PLASTIC'
    return {'status': 'SUCCESS', 'message': 'Карта привязана', 'cardExternalId': card['cardExternalId'],
            'maskedCardPan': card['maskedCardPan'], 'productName': card['productName']}


CLOSING = store.state({})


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
    if st != 'SUCCESS':   # the app takes any 200 as closed: a refusal is an error answer
        raise err('ANTHILL.40000060', {'HAVE_BALANCE': 'Карту нельзя закрыть: на ней остались деньги',
                                       'HAVE_LOAN': 'Карту нельзя закрыть: погасите задолженность'}.get(st, 'Заявка не найдена'))
    card['cardState'] = 'CLOSED'
    for r in card['accounts']:
        a = store.find_account(r['iban'])[1]
        a['accountState'] = 'CLOSED'
    return {'status': 0, 'message': 'Карта закрыта'}


@route('GET', 'v1', 'cards/{id}/qr-code')
def card_qr(req):
    """The card's QR for receiving money: the link the app's scanner opens as a transfer to this card, as a PNG
    data URL percent-encoded twice (the app decodes it twice and keeps what follows the comma)."""
    _, card = store.product(req.client, req.params['id'])
    png = io.BytesIO()
    segno.make('https://bank.example/transfer/card/%s' % card['cardExternalId'], error='m').save(png, kind='png', scale=8, border=2)
    url = 'data:image/png;base64,' + base64.b64encode(png.getvalue()).decode()
    return Raw(urllib.parse.quote(urllib.parse.quote(url, safe=''), safe=''))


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
            'middleName': n.get('middle'), 'operationDate': fmt(), 'cardSubscriptionChargeDate': fmt(month.replace(year=month.year + month.month // 12, month=month.month % 12 + 1)),
            'chargeResetCondition': spent >= 500000 or acc['availableBalance']['amount'] >= 4000000,   # the app's totals
            'availableBalanceDeposit': acc['availableBalance']['amount'], 'transactionAmount': spent,
            'requiredDepositReplacementAmount': max(4000000 - acc['availableBalance']['amount'], 0),
            'requiredTransactionAmount': max(500000 - spent, 0), 'cardExternalId': card['cardExternalId'],
            'cardNumber': card['maskedCardPan'], 'createdDate': card['openDate']}


@route('GET', 'v1', 'user/document-information')
def person_info(req):
    return {'docType': 'ID_CARD', 'docNumber': '0%s' % req.client['profile']['iin'][-8:], 'docIssuer': 'МВД РК',
            'docIssueDate': '2020-01-15', 'address': (req.client['profile'].get('addresses') or [{}])[0].get('fullAddress') or '',
            'isResident': True, 'birthDate': '19%s-%s-%s' % (req.client['profile']['iin'][:2], req.client['profile']['iin'][2:4],
                                                            req.client['profile']['iin'][4:6]), 'docExpireDate': '2030-01-15'}


# ---- certificates of no loan debt ----------------------------------------------------------------------
@route('GET', 'v1', 'bpm/check-for-loan-statement-application-duplicates')
def loan_statement_duplicate(req):
    today = store.day()
    return {'isDuplicate': any(a['startDate'][:10] == today and a['status'] in ('1', '2') for a in req.client.get('loanStatements', []))}


@route('POST', 'v1', 'bpm/create-new-loan-statement-application')
def loan_statement_create(req):
    b = req.body or {}
    req.client.setdefault('loanStatements', []).insert(0, {'iin': b.get('iin') or req.client['profile']['iin'],
        'certificateNumber': new_id('CERT'), 'channel': 'MOBILE', 'status': '5', 'startDate': fmt()})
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
