#!/usr/bin/env bash
# Starts Debian's mosquitto on localhost:1883 (the app's MQTT broker) unless one is listening.
set -euo pipefail
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  /usr/sbin/mosquitto -d -p 1883
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && break; sleep 0.1; done
fi
