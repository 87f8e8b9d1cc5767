#!/bin/sh
# Starts the bank stand-in server (stubs/bank/server.py) in the background unless it already
# answers, and waits until it does, on BANK_HOST (default 127.0.0.1). Log: stubs/bank/var/server.log, pid: var/server.pid.
cd "$(dirname "$0")" || exit 1
mkdir -p var
ping() { curl -s -o /dev/null --max-time 2 --cacert cert.pem --resolve id.bank.example:${PORT:-443}:${BANK_HOST:-127.0.0.1} \
    "https://id.bank.example:${PORT:-443}/__sms/latest"; }
ping && { echo "bank stand-in already running"; exit 0; }
# the python that has segno (card QR codes): Debian's python3-segno serves /usr/bin/python3, which a python3 on PATH may not be
py=python3; python3 -c 'import segno' 2>/dev/null || py=/usr/bin/python3
nohup "$py" server.py --host "${BANK_HOST:-127.0.0.1}" --port "${PORT:-443}" --pidfile var/server${BANK_HOST:+-$BANK_HOST}.pid "$@" >>var/server.log 2>&1 &
for i in $(seq 1 50); do ping && { echo "bank stand-in started (pid $(cat var/server${BANK_HOST:+-$BANK_HOST}.pid))"; exit 0; }; sleep 0.2; done
echo "bank stand-in did not start; see stubs/bank/var/server.log" >&2; exit 1
