"""Stand-in for the bank's server: the card data handed on to the Google Pay and Samsung Pay wallet apps."""
import json

import store
from store import route


# ---- wallets: the opaque payment card data a wallet app takes (it is only handed on) ---------------
@route('POST', 'v1', 'cards/google-provision/{id}')
def google_provision(req):
    _, card = store.product(req.client, req.params['id'])
    b = req.body or {}
    data = store._b64(json.dumps({'pan': card['pan'], 'exp': card['expirationDate'][:7], 'name': card['customerFullName'],
                                  'device': b.get('clientDeviceID'), 'wallet': b.get('clientWalletAccountID')}).encode())
    return {'paymentSystem': card['paymentSystem'], 'data': data}


@route('POST', 'v1', 'tokenization-go/samsung')
def samsung_payload(req):
    b = req.body or {}
    _, card = store.product(req.client, b.get('externalID'))
    # The wallet app reads the card's last four digits from the payload (stubs/android/com/samsung)
    return {'payload': json.dumps({'last4Fpan': card['pan'][-4:], 'device': b.get('clientDeviceId'),
                                   'wallet': b.get('clientWalletAccountId')})}
