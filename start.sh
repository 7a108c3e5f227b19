#!/bin/bash
# Starts the stub backend, runs HexActivity under Robolectric against it (HexLauncher), leaves
# target/screen.png and prints what the screen shows, then stops the server.
# Usage: ./start.sh [port [extra mvn args]]
set -e
cd "$(dirname "$0")"
port=${1:-8765}
shift || true
mkdir -p target
java stubs/backend/BackendServer.java "$port" > target/backend.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 100); do (echo > /dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
rm -f target/screen.png target/screen.txt
mvn -q test -Dtest=HexLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dhex.baseUrl=http://127.0.0.1:$port/ "$@"
echo "Screenshot: target/screen.png"
cat target/screen.txt
