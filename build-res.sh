#!/usr/bin/env bash
# Unpacks the library AARs onto the class path and compiles res/ with Debian's aapt into R and
# target/app-resources.ap_. Run by Maven (generate-sources) with the AAR lists that
# maven-dependency-plugin wrote in initialize.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
stamp=$T/res.stamp
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml pom.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
mkdir -p $T/aars $T/classes $T/test-classes $T/generated-sources/r
resargs=(); pkgs=()
unpack() { # list-file dest-classes
  tr ':' '\n' < "$1" | while read -r aar; do
    [ -n "$aar" ] || continue
    d=$T/aars/$(basename "$aar" .aar)
    [ -d "$d" ] || { mkdir -p "$d"; unzip -qo "$aar" -d "$d"; }
    [ -f "$d/classes.jar" ] && unzip -qn "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qn "$j" -d "$2"; done
    echo "$d"
  done
}
mapfile -t main_aars < <(unpack $T/aars-compile.txt $T/classes)
tr ':' '\n' < $T/aars-test.txt | grep -vxFf <(tr ':' '\n' < $T/aars-compile.txt) | paste -sd: > $T/aars-testonly.txt || true
unpack $T/aars-testonly.txt $T/test-classes > /dev/null
for d in "${main_aars[@]}"; do
  [ -d "$d/res" ] && resargs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf $T/generated-sources/r/*
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" -A src/main/assets \
  -I "$FW" -J $T/generated-sources/r --extra-packages "$extra" -F $T/app-resources.ap_
touch "$stamp"
