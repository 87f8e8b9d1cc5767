"""Stand-in for the bank's API: transfers, payments, loan repayments, deposits and exchange bids.
Every confirmed operation moves money between the accounts of the store and leaves history entries.
"""
import store
from store import route, err, DB, deep, fmt, new_id
