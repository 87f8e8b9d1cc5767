"""Stand-in for the bank's API: loans and their repayments, installments on the credit card, and credit
applications (cash loan, credit limit, the express credit-card loan).
"""
import store
from store import route, err, DB, deep, fmt, new_id
from routes_transfers import PENDING, needs_otp, prepared, source_account
from routes_products import amount_of, new_iban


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


def otp_confirmed(req, scope):
    """True once per SMS code: the request carries the token the app got for a code of this scope (authByOtp)."""
    rec = req.token or {}
    if scope in (rec.get('scopes') or []) and not rec.get('otpUsed'):
        rec['otpUsed'] = True
        return True
    return False


def _confirm_repayment(req, rid, method):
    cl = req.client
    op = prepared(rid, cl)
    if not op.get('done'):
        if needs_otp(cl, op) and method != 'LOCAL_BIOMETRY' and rid not in store.CONFIRMED \
                and not otp_confirmed(req, 'LOAN_REPAYMENT'):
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
    """Repayment of a credit card's own debt (monthly, grace period, early) or of its installments, from a debit account."""
    cl, b = req.client, req.body or {}
    src = store.product_account(cl, b.get('debitAccountNumber'))
    dst = store.product_account(cl, b.get('creditCardAccount'))
    amount, cur = amount_of(b, 'repayment')
    if b.get('repaymentType') != 'FULL_INSTALLMENT_REPAYMENT':   # the card's own debt
        _, t = store.move(src, dst, amount, cur or 'KZT', 'Погашение кредитной карты', 'Погашение задолженности')
        t['repaymentType'] = b.get('repaymentType')   # the card's history shows each repayment by its type
        if dst.get('spentCreditLimit'):
            dst['spentCreditLimit']['amount'] = round(max(dst['spentCreditLimit']['amount'] - amount, 0), 2)
        return None
    # An installment is repaid apart from the card's limit: the money leaves src and goes to the card's installments
    store.debit(src, store.convert(amount, cur or 'KZT', src['availableBalance']['currency']), 'Погашение рассрочки', 'PAYMENT')
    store.add_tx(dst, amount, 'Погашение рассрочки', 'INCOME', repaymentType='FULL_INSTALLMENT_REPAYMENT')
    left = amount
    for i in cl.get('installments', []):
        if i['status'] == 'FORMALIZED' and left > 0 and dst['iban'] in {r['iban'] for r in store.find_card(i['card'])[1]['accounts']}:
            part = min(left, i['amount'] + i['over'] - i['paid'])
            i['paid'], left = round(i['paid'] + part, 2), left - part
    return None


# ---- installments on the credit card ---------------------------------------------------------------
RATES = {m: 0.0 if m <= 6 else 9.9 if m <= 12 else 14.9 for m in range(1, 25)}   # % a year by the term in months


def credit_card(cl, card_id):
    kind, card = store.product(cl, card_id)
    if kind != 'card' or not card['flags'] & 0x4:
        raise err('ANTHILL.40000100', 'Рассрочка доступна только по кредитной карте')
    accs = [store.find_account(r['iban'])[1] for r in card['accounts']]
    return card, next((a for a in accs if a.get('cardAccountType') == 'CREDIT'), accs[0])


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
    return {'maxMonthTerm': 24, 'maxMonthTermWithoutOverpayment': 6, 'interestRates': [RATES[m] for m in sorted(RATES)]}   # by month - 1


def _formalize(cl, b, tx_id=None):
    card, acc = credit_card(cl, b.get('cardExternalId'))
    amount, cur = amount_of(b, 'installmentAmount')
    months = int(b.get('durationInMonths') or 0)
    if months not in RATES:
        raise err('ANTHILL.40000102', 'Срок рассрочки: от 1 до 24 мес.')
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
    """The card's active operations, by the app's service ids: 1 pending installment, 2 card debt, 3 installments, 4 cash loan."""
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    mine = installments(req.client, card)
    out = [{'serviceId': '1', 'name': 'Рассрочка на %d мес.' % i['months'], 'installmentId': i['id'], 'value': bal(i['amount'])}
           for i in mine if i['status'] == 'PENDING']
    if debt_of(acc) > 0:
        out.append({'serviceId': '2', 'name': 'Кредитный лимит', 'installmentId': None, 'value': bal(debt_of(acc))})
    left = sum(i['amount'] + i['over'] - i['paid'] for i in mine if i['status'] == 'FORMALIZED')
    if left > 0:
        out.append({'serviceId': '3', 'name': 'Рассрочки', 'installmentId': None, 'value': bal(left)})
    out += [{'serviceId': '4', 'name': a['productTitle'], 'installmentId': None, 'value': deep(a['outstandingDebtAmount'])}
            for a in cash_loans(req.client, card)]
    return out


def cash_loans(cl, card):
    """Open cash loans paid out to one of the card's accounts."""
    ibans = {r['iban'] for r in card['accounts']}
    return [a for a in cl['accounts'] if a['accountType'] == 'LOAN' and a.get('accountState') == 'OPEN' and a.get('creditCardAccount') in ibans]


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
    """The cash loan paid out to the card (its contract, what is repaid and what is left)."""
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    ln = next(iter(cash_loans(req.client, card)), None)
    if ln is None:
        raise err('ANTHILL.40400060', 'Кредит не найден')
    left, total = ln['outstandingDebtAmount']['amount'], ln['contractAmount']['amount']
    months = ln['durationInMonths']
    return {'cashTotalPayment': bal(ln['nextPaymentAmount']['amount']), 'totalCashOverduePayment': None, 'cashFinesPayment': None, 'cashOverduePayment': None,
            'paidDurationInMonths': months - ln['paymentsCount'], 'durationInMonths': months, 'paidAmount': bal(total - left),
            'contractAmount': bal(total), 'availableBalance': bal(left), 'contractStartDate': ln['contractStartDate'],
            'contractEndDate': ln['contractEndDate'], 'nextPaymentDate': ln['nextPaymentDate'], 'currentDate': fmt()}


@route('GET', 'v1', 'installment/credit-data')
def inst_credit_data(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    debt = debt_of(acc)
    # The card's monthly payment (5 % of its debt) and the next payment of the cash loan paid out to it, each with its date
    ln = next(iter(cash_loans(req.client, card)), None)
    cash = ln['nextPaymentAmount']['amount'] if ln else 0
    return {'availableBalance': deep(acc['availableBalance']), 'availableOverLimit': deep(acc['creditLimitAmount'] or bal(0)),
            'allMonthlyPayment': bal(debt * 0.05 + cash),
            'allOverduePayment': bal(0), 'paymentDate': acc.get('minMonthPaymentDate'), 'totalMonthlyPayment': bal(debt * 0.05),
            'totalOverduePayment': bal(0), 'overdueDate': None, 'overduePayment': None, 'finesPayment': bal(0),
            'isMonthlyPaymentActive': debt + cash > 0, 'pastDays': 10, 'allDays': 55, 'graceBalance': bal(debt),
            'startGraceDate': fmt(store.now() - store.datetime.timedelta(days=10)),
            'endGraceDate': fmt(store.now() + store.datetime.timedelta(days=45)), 'cashOverduePayment': None, 'cashFinesPayment': None,
            'cashTotalPayment': bal(cash) if cash else None, 'totalCashOverduePayment': None, 'currentDate': fmt(),
            'nextPaymentDate': ln['nextPaymentDate'] if ln else None}


@route('GET', 'v1', 'installment/repayments')
def inst_history(req):
    card, acc = credit_card(req.client, req.arg('cardExternalId'))
    lo, hi = store.parse_date(req.arg('fromDate')), store.parse_date(req.arg('toDate'))
    return [{'repaymentId': t['id'], 'repaymentStatus': 'SUCCESS', 'repaymentDate': t['date'], 'name': t['title'],
             'repaymentAmount': bal(t['amount']['amount'], t['amount']['currency']),
             'repaymentType': t.get('repaymentType') or 'EARLY_RK_REPAYMENT'}
            for t in DB.get('transactions', {}).get(acc['iban'], []) if t['amount']['amount'] > 0 and
            (not lo or store.parse_date(t['date']) >= lo) and (not hi or store.parse_date(t['date']) <= hi)]


# ---- credit application (cash loan or credit limit on the card) ------------------------------------
LOAN_REQUESTS = store.state({})
STATUS_TEXT = {'AWAITING_DECISION': 'Выберите условия', 'AWAITING_CONFIRMATION': 'Подтвердите кредит кодом из SMS',
               'DONE': 'Кредит выдан', 'DECLINED': 'Вы отказались от кредита'}


def _loan_request(cl, rid):
    r = LOAN_REQUESTS.get(rid)
    if r is None or r['phone'] != cl['profile']['phone']:
        raise err('ANTHILL.40400130', 'Заявка не найдена')
    return r


@route('GET', 'v1', 'forte-black-loan/check-active-requests')
def black_loan_active(req):
    r = next((r for r in LOAN_REQUESTS.values() if r['phone'] == req.client['profile']['phone'] and
              r['status'] in ('AWAITING_DECISION', 'AWAITING_CONFIRMATION')), None)
    # A request the client put off from Home stays open at its step: the check tells it apart, its status tells the step
    status = r and ('CLIENT_CANCELED' if r.get('canceled') else r['status'])
    return {'hasCredit': r is not None, 'requestId': r and r['id'], 'status': status,
            'creditType': r and r['type'] or _loans_taken(req.client, req.arg('cardExternalId')), 'creditRequestType': r and r['type']}


def _loans_taken(cl, card_id):
    """The loans a card already carries: its credit limit (CARD), a cash loan issued to it (CASH), or both."""
    card = next((k for k in cl['cards'] if k['cardExternalId'] == card_id), None)
    if card is None:
        return None
    limit = any(((store.find_account(r['iban'])[1] or {}).get('creditLimitAmount') or {}).get('amount', 0) > 0 for r in card['accounts'])
    cash = bool(cash_loans(cl, card))
    return 'BOTH' if limit and cash else 'CARD' if limit else 'CASH' if cash else None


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
    # The monthly income the client declared in the questionnaire, else what came in on the accounts
    income = float(r['attrs'].get('AvgSum') or 0) or sum(t['amount']['amount'] for a in req.client['accounts']
                                                         for t in DB.get('transactions', {}).get(a['iban'], []) if t['type'] == 'INCOME')
    top = max(round(income * 5, -4), 100000)
    # The monthly payment the client can carry: 40 % of the income
    payment = round(max(income * 0.4, top / 60 * 1.1), 2)
    items = [{'productNumber': 'CASH-1', 'loanType': 'CASH', 'amountMax': top, 'amountMin': 50000, 'termMax': 60, 'termMin': 6,
              'aPeriod': None, 'rate': 19}, {'productNumber': 'CARD-1', 'loanType': 'CARD', 'amountMax': top / 2, 'amountMin': 50000,
                                              'termMax': 36, 'termMin': 12, 'aPeriod': 55, 'rate': 24}]
    if r['type'] != 'BOTH':
        items = [i for i in items if i['loanType'] == r['type']]
    return {'code': 'IS-0000', 'message': 'OK', 'loanInfo': {'hit': 1, 'maxLoanAmount': top, 'maxLoanTerm': 60,
                                                             'loanPaymentSum': payment, 'sasId': 'SAS-' + r['id'],
                                                             'choiceList': items}}


@route('POST', 'v1', 'forte-black-loan/decision')
def black_loan_decision(req):
    b = req.body or {}
    r = _loan_request(req.client, b.get('requestId'))
    if (b.get('decision') or '').upper() in ('REJECT', 'DECLINE', 'NO'):
        r['status'] = 'DECLINED'
        return None
    r.update(status='AWAITING_CONFIRMATION', cash=b.get('cashLoan'), card=b.get('cardLoan'), canceled=False)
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
    _loan_request(req.client, req.params['requestId'])['canceled'] = True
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
