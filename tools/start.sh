#!/usr/bin/env bash
# The start: installs what the build needs, starts the MQTT broker, then launches the app's launcher
# activity under Robolectric against the stand-in backend and prints the texts on screen.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/install-apt.sh >/dev/null
bash tools/broker.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false | grep -E "^(==|backend:)"
