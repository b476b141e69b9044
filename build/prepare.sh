#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven collected into
# target/aars, puts their classes on the class path, and runs Debian's aapt over the app's
# resources and theirs to make the R classes and the resource apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
unpack() { # aar-file classes-dir
  local d=$t/aar/$(basename "$1" .aar)
  [ -f "$d/.done" ] && return 0
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$2"; done
  touch "$d/.done"
}
res=(-S src/main/res); pkgs=com.binauralbeats.hypnosis
for a in $t/aars/main/*.aar; do
  unpack "$a" $t/classes
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
for a in $t/aars/test/*.aar; do
  [ -f $t/aars/main/$(basename "$a") ] || unpack "$a" $t/test-classes
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --custom-package com.brateno.relaxsleepwell --extra-packages "$pkgs" -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.brateno.relaxsleepwell
P
