"""Stand-in for the bank's ID server (id.bank.example): the OpenID token endpoint multiplexed by
`action`, biometric login, e-mail, eGov and FaceTec steps, and the test hook GET /__sms/latest.
"""
import hashlib, json, secrets, time
import store
from store import route, err, Raw, DB, fmt, norm_phone


NEW_PHONE = store.state({})   # a new phone of a client: the proofs it gave ('otp': a CHANGE_PHONE code, 'face': a scan)


def _body(req):
    b = (req.body or {}).get('body') if isinstance(req.body, dict) else None
    if isinstance(b, str):
        try:
            return json.loads(b)
        except ValueError:
            return {}
    return b or {}


def _phone(req, body):
    u = body.get('username') or (req.body or {}).get('username') or ''
    return norm_phone(str(u).replace('MOBILE:', ''))


def _profile_response(cl):
    from routes_home import profile_response
    return profile_response(cl)


def _claims(phone, level, scopes):
    cl = store.client(phone)
    p = (cl or {}).get('profile', {})
    name = p.get('name') or {}
    id_level = (cl or {}).get('idLevel', 'L2')
    # the product chosen in the app's sign-up; one chosen on the bank's site only sends a person not yet identified (L2)
    # to the face check: once identified, they choose in the app, which asks eGov for their documents first
    product = (cl or {}).get('signUpProductId') or ((cl or {}).get('siteProductId') if id_level == 'L2' else None)
    return {
        'sub': p.get('profileId', 'new-' + phone), 'preferred_username': phone, 'iin': p.get('iin'),
        'email': p.get('email'), 'idLevel': id_level,
        'signUpProductId': product, 'isChild': p.get('isChild', False),
        'isBiometriaRequired': False, 'isBiometriaConfirmed': bool(p.get('isBiometriaConfirmed')),
        'isBiometricsPassedToDay': False, 'faceAccessToken': secrets.token_hex(8),
        'residentState': 'RESIDENT', 'family_name': name.get('last'), 'given_name': name.get('first'),
        'middle_name': name.get('middle'), 'anthill_scopes': scopes,
        'anthill_token': store.issue(phone, level), 'iat': int(time.time()), 'exp': int(time.time()) + store.TTL,
    }


def _forte_id_token(req, phone, level, scopes, refresh=True):
    claims = _claims(phone, level, scopes)
    store.TOKENS[claims['anthill_token']]['scopes'] = scopes   # an operation's SMS code: its scope (LOAN_REPAYMENT, ...)
    req.cookies.append('KEYCLOAK_SESSION=%s; Path=/auth/realms/mainRealm/; Secure' % secrets.token_hex(8))
    return {'access_token': store.jwt_encode(claims), 'expires_in': store.TTL,
            'refresh_expires_in': 10 * store.TTL,
            'refresh_token': store.issue_refresh(phone) if refresh is True else (refresh or ''), 'token_type': 'bearer',
            'not-before-policy': 0, 'session_state': secrets.token_hex(8), 'scope': 'openid offline_access'}


def _token(phone, level, scopes):
    return {'accessToken': store.issue(phone, level), 'refreshToken': store.issue_refresh(phone),
            'tokenType': 'bearer', 'expiresIn': store.TTL, 'scope': scopes, 'hash': None}


def _caller_phone(req):
    if not req.token:
        raise err('ANTHILL.40106036', 'Токен доступа не найден')
    return req.token['phone']


def _user(req):
    cl = store.client(_caller_phone(req))
    if cl is None or req.token['level'] != 'user':
        raise err('ANTHILL.40106027', 'Нет доступа')
    return cl


def _user_scopes(cl):
    if cl.get('mustUpdatePassword'):
        return ['UPDATE_PWD']
    if not cl.get('termsAccepted', True):
        return ['SIGN_TERMS']
    return ['GENERAL']


@route('POST', 'id', 'auth/realms/{realm}/protocol/openid-connect/token')
def token(req):
    form = req.body if isinstance(req.body, dict) else {}
    action = form.get('action')
    body = _body(req)
    if action is None:
        if form.get('grant_type') != 'refresh_token':
            raise err('FORTE_ID.40000001', 'Неподдерживаемый запрос')
        rec = store.REFRESH.get(form.get('refresh_token') or '')
        if not rec or rec['exp'] < time.time():
            raise err('ANTHILL.40306045', 'Сессия завершена, войдите снова')
        cl = store.client(rec['phone'])
        return _forte_id_token(req, rec['phone'], 'user', _user_scopes(cl), refresh=form['refresh_token'])
    if action == 'authByClientCredentials':
        phone = norm_phone(form.get('username'))
        return _token(phone, 'client', ['CLIENT'])
    if action == 'generateOtp':
        phone = _phone(req, body) or _caller_phone(req)
        scope = body.get('scope') or ['AUTH']
        store.send_otp(phone, scope, body.get('operationId'))
        return None
    if action == 'authByOtp':
        phone = _phone(req, body)
        code = str(body.get('password', '')).replace('OTP:', '')
        store.check_otp(phone, code, body.get('operationId'))
        cl = store.client(phone)
        if cl is None:
            if 'CHANGE_PHONE' in (body.get('scope') or []):
                NEW_PHONE.setdefault(phone, set()).add('otp')
            return _forte_id_token(req, phone, 'register', ['REGISTER'], refresh=False)
        cl['attempts'] = 0
        return _forte_id_token(req, phone, 'user', body.get('scope') or ['AUTH'], refresh=False)
    if action == 'authByPassword':
        phone = _phone(req, body)
        cl = store.client(phone)
        if cl is None:
            raise err('ANTHILL.40106026', 'Пользователь не найден')
        if cl.get('blocked'):
            raise err('ANTHILL.40306065', 'Вход заблокирован, восстановите пароль')
        if str(body.get('password', '')).replace('PWD:', '') != cl['password']:
            cl['attempts'] = cl.get('attempts', 0) + 1
            if cl['attempts'] >= 5:
                cl['blocked'] = True
                raise err('ANTHILL.40306065', 'Вход заблокирован после 5 неверных попыток')
            raise err('ANTHILL.40106053', 'Неверный пароль. Осталось попыток: %d' % (5 - cl['attempts']))
        cl['attempts'] = 0
        cl['rememberDevice'] = req.headers.get('Remember-Device') == '1'
        return _forte_id_token(req, phone, 'user', _user_scopes(cl))
    if action == 'authBySecret':
        phone = _phone(req, body)
        cl = store.client(phone)
        if cl is None:
            raise err('ANTHILL.40106026', 'Пользователь не найден')
        answer = str(body.get('password', '')).replace('SECRET:', '')
        if answer.strip().lower() != cl['profile']['secretAnswer'].strip().lower():
            raise err('ANTHILL.40106099', 'Неверный ответ на секретный вопрос')
        return _forte_id_token(req, phone, 'user', body.get('scope') or ['GENERAL'], refresh=False)
    if action == 'logout':
        phone = _caller_phone(req)
        # the session ends; a device kept (forgetDevice "0") keeps its refresh token for the next fingerprint login
        kept = {k: v for k, v in store.REFRESH.items() if v['phone'] == phone} if str(body.get('forgetDevice')) == '0' else {}
        store.revoke(phone)
        store.REFRESH.update(kept)
        return None
    if action == 'signUp':
        from routes_home import new_client
        phone = _caller_phone(req)
        if store.client(phone) is not None:
            raise err('ANTHILL.40003607', 'Клиент уже зарегистрирован')
        iin = str(body.get('iin', ''))
        if len(iin) != 12 or not iin.isdigit():
            raise err('ANTHILL.40000013', 'ИИН должен состоять из 12 цифр')
        old = next((k for k, c in DB['clients'].items() if c['profile'].get('iin') == iin), None)
        if old is not None:
            # a client of the bank on another phone: the new number is theirs once it took a CHANGE_PHONE code and
            # their face was scanned from it
            if NEW_PHONE.get(phone) != {'otp', 'face'}:
                raise err('ANTHILL.40006607', 'Клиент с этим ИИН зарегистрирован на другой номер')
            cl = DB['clients'][phone] = DB['clients'].pop(old)
            cl['profile']['phone'], cl['mustUpdatePassword'] = phone, True
            req.token['level'] = 'user'
            return {'userProfile': {'idLevel': cl['idLevel'], 'isBiometriaRequired': False, 'residentState': 'RESIDENT'}}
        cl = new_client(phone, iin)
        req.token['level'] = 'user'
        # a person the bank has not yet identified (below L3) proves who they are with a face scan first
        return {'userProfile': {'idLevel': cl['idLevel'], 'isBiometriaRequired': cl['idLevel'] != 'L3',
                                'residentState': 'RESIDENT'}}
    cl = _user(req)
    if action == 'acceptTerms':
        cl['termsAccepted'] = True
        for k, v in body.items():
            cl['profile'].setdefault('termsAccepted', {})[k] = v
        return _profile_response(cl)
    if action == 'changeSecretQuestion':
        cl['profile']['secretQuestion'] = str(body.get('secretQuestion', ''))
        cl['profile']['secretAnswer'] = str(body.get('secretAnswer', ''))
        return _profile_response(cl)
    if action == 'updatePassword':
        pwd = str(body.get('password', '')).replace('PWD:', '')
        if len(pwd) < 4:
            raise err('ANTHILL.40000014', 'Пароль слишком короткий')
        cl['password'], cl['mustUpdatePassword'], cl['blocked'], cl['attempts'] = pwd, False, False, 0
        return None
    raise err('FORTE_ID.40000002', 'Неизвестное действие %s' % action)


@route('POST', 'id', 'auth/realms/{realm}/biometry/auth-biometry')
def auth_biometry(req):
    phone = norm_phone(str((req.body or {}).get('username', '')).replace('MOBILE:', ''))
    cl = store.client(phone)
    if cl is None or not cl.get('biometryEnabled', True):
        raise err('ANTHILL.40106026', 'Вход по отпечатку недоступен')
    return _token(phone, 'user', _user_scopes(cl))


@route('POST', 'id', 'auth/realms/{realm}/verification/email/save')
def save_email(req):
    _user(req)['profile']['email'] = (req.body or {}).get('email')
    return None


@route('GET', 'id', '__sms/latest', public=True)
def sms_latest(req):
    """Test hook: the last SMS sent to ?phone= (any form of the number)."""
    phone = norm_phone(req.arg('phone'))
    for m in reversed(DB.get('sms', [])):
        if not phone or m['phone'] == phone:
            return {'phone': '+7' + m['phone'], 'text': m['text'], 'code': m['code'], 'time': m['time']}
    raise err('ANTHILL.40455511', 'Сообщений нет')


@route('POST', 'id', '__reset', public=True)
def reset(req):
    """Test hook: the store goes back to data.json (balances, operations, sessions and codes)."""
    store.reset()
    return None


# ---- eGov (public client): documents shared from the government database after an SMS code ---------
@route('POST', 'id', 'auth/realms/{realm}/gov-kz/bmg/validate', public=True)
def egov_validate(req):
    phone = norm_phone((req.body or {}).get('phone'))
    # a client whose documents eGov has already shared with the bank has nothing more to share
    return {'valid': len(phone) == 10 and not (store.client(phone) or {}).get('egovDocuments')}


@route('POST', 'id', 'auth/realms/{realm}/gov-kz/send-otp', public=True)
def egov_send_otp(req):
    phone = norm_phone((req.body or {}).get('phone'))
    if len(phone) != 10:
        raise err('ANTHILL.40000013', 'Неверный номер телефона')
    store.send_otp(phone, ['SCOPE_EGOV_VALIDATION'], 'EGOV-' + phone)
    return {}


@route('POST', 'id', 'auth/realms/{realm}/gov-kz/get-pdf', public=True)
def egov_documents(req):
    b = req.body or {}
    phone = norm_phone(b.get('phone'))
    store.check_otp(phone, str(b.get('otp') or ''), 'EGOV-' + phone)
    cl = store.client(phone)
    if cl is not None:
        cl['egovDocuments'] = fmt()
    return {'valid': True}


# ---- FaceTec (the SDK's server side; the scans are taken as they come) -----------------------------
@route('GET', 'id', 'auth/realms/{realm}/faceMap/v2/getParameters')
def facetec_params(req):
    return {'deviceLicenseKeyIdentifier': 'stand-in', 'publicFaceMapEncryptionKey': '', 'appLicenseKey': ''}


FACE_SESSIONS = store.state(set())


@route('GET', 'id', 'auth/realms/{realm}/faceMap/v2/session-token/{userId}/{faceAccessToken}')
def facetec_session(req):
    token = secrets.token_hex(16)
    FACE_SESSIONS.add(token)
    return {'success': True, 'sessionToken': token}


def _face_check(req, scan):
    """A scan of a session this server opened identifies the caller (the face matched to the state register's
    photo of the IIN): the client is identified (L3). The result blob is the scan's digest."""
    if req.params['sessionToken'] not in FACE_SESSIONS or not scan:
        return ''
    cl = store.client(req.token['phone']) if req.token else None
    if req.token and req.token['phone'] in NEW_PHONE:
        NEW_PHONE[req.token['phone']].add('face')
    if cl:
        cl['idLevel'] = 'L3'
        cl['profile']['isBiometriaConfirmed'] = True
    return hashlib.sha256(str(scan).encode()).hexdigest()


@route('POST', 'id', 'auth/realms/{realm}/faceMap/v2/enrollment-3d/{userId}/{sessionToken}')
def facetec_enroll(req):
    body = req.body if isinstance(req.body, dict) else json.loads(req.body or '{}')
    blob = _face_check(req, body.get('faceScan'))
    return {'wasProcessed': bool(blob), 'scanResultBlob': blob, 'externalDatabaseRefID': req.params['userId']}


@route('POST', 'id', 'auth/realms/{realm}/faceMap/v2/match-3d-2d-idscan/{userId}/{sessionToken}')
def facetec_match(req):
    body = req.body if isinstance(req.body, dict) else json.loads(req.body or '{}')
    blob = _face_check(req, body.get('idScan'))
    return {'success': bool(blob), 'scanResultBlob': blob, 'externalDatabaseRefID': req.params['userId']}
