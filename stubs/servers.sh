#!/usr/bin/env bash
# Starts/stops the local server stand-ins on 127.0.0.1: S3 (s3rver) 4571, Cognito Identity 4572, iContact 4573.
set -eu
cd "$(dirname "$0")"
ports="4571 4572 4573"
stop() {
  [ -f run/pids ] || return 0
  pids=$(cat run/pids); kill $pids 2>/dev/null || true
  for p in $pids; do for i in $(seq 50); do kill -0 $p 2>/dev/null || break; sleep 0.1; done; done
  rm -f run/pids
}
case "${1:-}" in
start)
  [ -d node_modules/s3rver ] || npm ci --no-audit --no-fund >/dev/null
  if [ ! -f tls/truststore.p12 ]; then
    mkdir -p tls && rm -f tls/*
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=127.0.0.1 -addext subjectAltName=IP:127.0.0.1 \
      -keyout tls/key.pem -out tls/cert.pem 2>/dev/null
    keytool -importcert -noprompt -alias stubs -file tls/cert.pem -keystore tls/truststore.p12 -storetype PKCS12 -storepass changeit >/dev/null 2>&1
  fi
  stop
  rm -rf run && mkdir run && cp -r s3data run/s3data   # s3rver writes .md5 files next to the objects
  node node_modules/s3rver/bin/s3rver.js -d run/s3data -a 127.0.0.1 -p 4571 --key tls/key.pem --cert tls/cert.pem >run/s3rver.log 2>&1 &
  echo $! >>run/pids
  node cognito.js 4572 >run/cognito.log 2>&1 &
  echo $! >>run/pids
  node icontact.js 4573 >run/icontact.log 2>&1 &
  echo $! >>run/pids
  for p in $ports; do
    for i in $(seq 100); do (exec 3<>/dev/tcp/127.0.0.1/$p) 2>/dev/null && break; sleep 0.1; done
    (exec 3<>/dev/tcp/127.0.0.1/$p) 2>/dev/null || { echo "port $p not up, see stubs/run/*.log" >&2; stop; exit 1; }
  done ;;
stop) stop ;;
*) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
