"""Stand-in for the bank's server: a parent registering a child, and the child asking the parent for money."""
import store
from store import route, err


def _child_card(cl):
    return next((k for k in cl['cards'] if k['flags'] & 0x100), None)


@route('GET', 'v1', 'child/parent-phone')
def parent_phone(req):
    parent = req.client.get('parentPhone')
    if not parent:
        raise err('ANTHILL.40400114', 'Родитель не найден')
    return {'phone': parent}


@route('POST', 'v1', 'child/request-money-from-parent')
def request_money(req):
    from routes_home import smart_push
    b = req.body or {}
    parent = store.client(req.client.get('parentPhone'))
    if parent is None:
        raise err('ANTHILL.40400114', 'Родитель не найден')
    link = 'forteapp://transfers?destinationType=MY_PRODUCTS&phone=%s&amount=%s&iban=%s&isMadeByParent=true' % (
        req.client['profile']['phone'], b.get('amount'), b.get('iban'))
    smart_push(parent, req.client, b.get('message') or 'Пришли, пожалуйста, %s %s' % (b.get('amount'), b.get('currency')),
               link, 'REQUEST_MONEY_FROM_PARENT')
    return None


@route('POST', 'v1', 'oauth/child/generate-otp')
def child_otp(req):
    b = req.body or {}
    iin = str(b.get('iin') or '')
    if len(iin) != 12 or not iin.isdigit():
        raise err('ANTHILL.40003609', 'Неверный ИИН ребёнка')
    if int(iin[:2]) < 6:
        raise err('ANTHILL.40006604', 'Ребёнку должно быть от 6 до 18 лет')
    phone = store.norm_phone(b.get('identifier'))
    # the code goes to the child's phone, as the app's code screen says
    store.send_otp(phone, ['CHILD_REGISTRATION'], 'CHILD-' + iin)
    req.client['childRequest'] = {'iin': iin, 'phone': phone, 'city': b.get('registrationCityId')}
    return None


@route('POST', 'v1', 'oauth/child/register')
def child_register(req):
    from routes_home import new_client
    rq = req.client.get('childRequest')
    if not rq:
        raise err('ANTHILL.40003610', 'Сначала запросите код')
    store.check_otp(rq['phone'], str((req.body or {}).get('otp') or ''))
    if store.client(rq['phone']) is not None:
        raise err('ANTHILL.40003611', 'Этот номер уже зарегистрирован')
    child = new_client(rq['phone'], rq['iin'])
    child['profile']['isChild'] = True
    child['parentPhone'] = req.client['profile']['phone']
    req.client['childRequest'] = None
    return None
