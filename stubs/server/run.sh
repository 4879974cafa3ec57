#!/usr/bin/env bash
# Backend replacement (a stand-in for the app's server): compiles the sources with javac into a
# temp dir against the Gson jar in ~/.m2 and runs the server in the foreground on 127.0.0.1.
# Usage: stubs/server/run.sh [PORT]   (default 8080)
set -euo pipefail
PORT="${1:-8080}"
HERE="$(cd "$(dirname "$0")" && pwd)"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar"
if [ ! -f "$GSON" ]; then
  (cd "$(mktemp -d)" && mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5)
fi
OUT="$(mktemp -d)"
trap 'rm -rf "$OUT"' EXIT
javac -encoding UTF-8 -nowarn -d "$OUT" -cp "$GSON" "$HERE"/java/stubserver/*.java
java -Dfile.encoding=UTF-8 -Dstub.log=true -Dstub.seed="$HERE/seed.json" ${STUB_JAVA_OPTS:-} \
  -cp "$OUT:$GSON" stubserver.StubServer "$PORT"
