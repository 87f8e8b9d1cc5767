"""Stand-in for the bank's server: the card data handed on to the Google Pay and Samsung Pay wallet apps."""
import store
from store import route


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
