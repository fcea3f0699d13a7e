#!/bin/sh
# Builds the game and starts it on the phone stand-in: sh stubs/phone.sh [SCRIPT], commands from
# SCRIPT or standard input (see stubs/phone/phone/Phone.java).
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/phone.classpath </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.awt.headless=true \
  -cp "target/test-classes:target/classes:$(cat target/phone.classpath):target/aar/classes.jar" phone.Phone "$@"
