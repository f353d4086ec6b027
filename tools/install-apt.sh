#!/usr/bin/env bash
# System packages the build and the tests need (Debian 12): aapt (v1, Android 10's) and its tools, and
# mosquitto, the MQTT broker the app's live queue events come through.
# android-framework-res: Debian's framework-res.apk (API 29), which the pom links the app's
# resources against.
set -euo pipefail
need=()
command -v aapt  >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
command -v perl  >/dev/null || need+=(perl)
[ ! -f /usr/share/android-framework-res/framework-res.apk ] && need+=(android-framework-res)
[ -x /usr/sbin/mosquitto ] || need+=(mosquitto)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
aapt version
