#!/usr/bin/env bash
# Starts Debian's PostgreSQL and the app's parse-server on localhost:1337; the server's PID goes to server/parse-server.pid.
set -e
cd "$(dirname "$0")"
service postgresql start
su postgres -c "psql -c \"CREATE ROLE s_q LOGIN PASSWORD 's_q'\"" 2>/dev/null || true
su postgres -c "createdb -O s_q s_q" 2>/dev/null || true
./node_modules/.bin/parse-server config.json > parse-server.log 2>&1 &
echo $! > parse-server.pid
for i in $(seq 60); do
  curl -sf http://localhost:1337/parse/health && exit 0
  sleep 1
done
cat parse-server.log
exit 1
