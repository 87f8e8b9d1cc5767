"""Stand-in for the bank's server: the bonus (cashback) programme: categories, limits, accruals and gifts."""
import store
from store import route, err, DB, fmt


def _bonus(req):
    """The client's bonus programme; 'selected' is this month's choice (categories are chosen month by month)."""
    b = req.client['bonus']
    month = store.now().strftime('%Y-%m')
    # A client seeded as having chosen, chose cafés and taxis for this month
    choices = b.setdefault('choices', {month: [1, 2]} if b.get('isCategorySelected') else {})
    b['selected'] = choices.get(month, [])
    return b


def _cats(ids):
    return [{k: v for k, v in c.items() if k != 'mcc'} for c in DB['bonusCategories'] if c['categoryId'] in ids]


@route('GET', 'v1', 'registry/bonus-categories')
def bonus_categories(req):
    return _cats([c['categoryId'] for c in DB['bonusCategories']])


@route('GET', 'v1', 'bonus/category')
def bonus_selected(req):
    return {'categories': _cats(_bonus(req)['selected']), 'currentDate': fmt()}


@route('GET', 'v1', 'bonus/check-selected-categories')
def bonus_check(req):
    sel = _bonus(req)['selected']
    return {'status': 'ALREADY_SET' if sel else 'NOT_FOUND', 'title': 'Категории этого месяца уже выбраны' if sel else None,
            'message': 'Новые категории можно выбрать в следующем месяце' if sel else None}


@route('GET', 'v1', 'bonus/info')
def bonus_limits(req):
    return {'minAmount': 1000.0, 'minCountSelectedGroup': 1, 'maxCountSelectedGroup': 3}


@route('PUT', 'v1', 'bonus/set-category')
def bonus_set(req):
    ids = [int(i) for i in (req.body or {}).get('selectedCategoryIds', [])]
    known = {c['categoryId'] for c in DB['bonusCategories']}
    if not 1 <= len(ids) <= 3 or not set(ids) <= known:
        raise err('ANTHILL.40000072', 'Выберите от 1 до 3 категорий')
    b = _bonus(req)
    if b['selected']:
        raise err('ANTHILL.40000073', 'Категории этого месяца уже выбраны')
    b['choices'][store.now().strftime('%Y-%m')] = b['selected'] = ids
    b['isCategorySelected'] = True
    return None


@route('GET', 'v1', 'bonus/mcc-group')
def bonus_mcc(req):
    c = next((c for c in DB['bonusCategories'] if str(c['categoryId']) == req.arg('categoryId')), None)
    if c is None:
        raise err('ANTHILL.40401201', 'Категория не найдена')
    return {'mccCodes': c['mcc']}


@route('PUT', 'v1', 'bonus/set-bonus-purchase')
def bonus_purchase(req):
    _bonus(req)['bonusPurchaseStatus'] = bool((req.body or {}).get('useBonus'))
    return {'status': 0, 'message': 'OK'}


@route('GET', 'v1', 'bonus/push-info')
def bonus_push(req):
    return {'sendPush': not _bonus(req)['selected']}


def _purchases(req, card_id, lo=None, hi=None):
    """The card's purchases on any of its accounts (a credit card buys on its credit account)."""
    kind, p = store.product(req.client, card_id)
    ibans = [r['iban'] for r in p['accounts']] if kind == 'card' else [p['iban']]
    return [t for iban in ibans for t in DB.get('transactions', {}).get(iban, []) if t['type'] == 'PURCHASE' and
            (not lo or store.parse_date(t['date']) >= lo) and (not hi or store.parse_date(t['date']) <= hi)]


def _category(t, ids):
    """The one chosen category a purchase earns its bonus in: the one its MCC is in, else the first chosen (the seeded
    purchases carry no MCC)."""
    return next((c['categoryId'] for c in DB['bonusCategories'] if c['categoryId'] in ids and t.get('mcc') in c['mcc']),
                ids[0] if ids else None)


@route('POST', 'v1', 'bonus/transactions')
def bonus_transactions(req):
    b = req.body or {}
    cat = next((c for c in DB['bonusCategories'] if str(c['categoryId']) == str(b.get('categoryId'))), None)
    pct = cat['cbPercent'] if cat else 1
    txs = _purchases(req, b.get('cardExternalId'), store.parse_date(b.get('fromDate')), store.parse_date(b.get('toDate')))
    txs = [t for t in txs if not cat or _category(t, _bonus(req)['selected']) == cat['categoryId']]
    return {'transactions': [{'id': t['id'], 'transactionDate': t['date'], 'terminalOwner': t['title'],
                              'purchasedBalance': {'amount': -t['amount']['amount'], 'currency': t['amount']['currency']},
                              'cashBackBalance': {'amount': round(-t['amount']['amount'] * pct / 100, 2), 'currency': t['amount']['currency']},
                              'status': 'SUCCESS', 'type': 'PURCHASE', 'isToken': False} for t in txs]}


@route('GET', 'v1', 'bonus/campaign')
def bonus_gifts(req):
    gifts = req.client.setdefault('giftBonuses', [{'id': 'G1', 'date': fmt(), 'reason': 'Приветственный бонус',
                                                    'bonusBalance': {'amount': 1000.0, 'currency': 'KZT'}}])
    return {'totalBalance': {'amount': sum(g['bonusBalance']['amount'] for g in gifts), 'currency': 'KZT'}, 'bonuses': gifts}


@route('POST', 'v1', 'bonus/accumulated-info')
def bonus_accumulated(req):
    b = req.body or {}
    # the requested month's purchases (requestedDate: its first day), each in its one category, at the list's bonus
    lo = store.parse_date(b.get('requestedDate'), store.now()).replace(day=1, hour=0, minute=0, second=0, microsecond=0)
    txs = _purchases(req, b.get('cardExternalId'), lo, (lo + store.datetime.timedelta(days=32)).replace(day=1) - store.datetime.timedelta(seconds=1))
    sel = _bonus(req)['selected']
    cats = _cats(sel)
    back = lambda c: sum(store.convert(round(-t['amount']['amount'] * c['cbPercent'] / 100, 2), t['amount']['currency'], 'KZT')
                         for t in txs if _category(t, sel) == c['categoryId'])
    backs = [{'categoryId': str(c['categoryId']), 'cashBackBalance': {'amount': round(back(c), 2), 'currency': 'KZT'},
              'name': c['name'], 'description': c['description'], 'categoryType': c['categoryType'], 'logoUrl': c['logoUrl']} for c in cats]
    return {'accumulatedBalance': {'amount': round(sum(x['cashBackBalance']['amount'] for x in backs), 2), 'currency': 'KZT'},
            'cashBacks': backs}
