#!/usr/bin/env bash
# System packages the build and the tests need (Debian 12): aapt (v1, Android 10's) and its tools, and
# mosquitto, the MQTT broker the app's live queue events come through.
# android-framework-res (API 29 framework-res.apk) is only needed if the build links against it
# instead of the API 34 resources taken from org.robolectric:android-all:14 (the pom's default).
set -euo pipefail
need=()
command -v aapt  >/dev/null || need+=(aapt)
command -v unzip >/dev/null || need+=(unzip)
command -v zip   >/dev/null || need+=(zip)
command -v perl  >/dev/null || need+=(perl)
[ ! -f /usr/share/android-framework-res/framework-res.apk ] && need+=(android-framework-res)
[ -x /usr/sbin/mosquitto ] || need+=(mosquitto)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi
aapt version
